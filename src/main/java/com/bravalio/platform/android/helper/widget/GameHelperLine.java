/*
 * A divider across its LinearLayout parent's width; the height is 1 raw pixel, not 1 dp, so it is
 * one pixel on every density.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A 1 px rule. */
public class GameHelperLine extends View {

	public GameHelperLine(Context context) {
		super(context);
		setBackgroundColor(0xFFCCCCCC);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}
}
