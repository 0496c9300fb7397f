/*
 * One tab slot, 40 dp high. Zero width with weight 1 splits the strip equally, so three slots each
 * take a third.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** One tab slot. */
public class GameHelperTabHostIndicator extends RelativeLayout {

	public GameHelperTabHostIndicator(Context context) {
		super(context);
		setBackgroundColor(0xFFDDE6EE);
		setLayoutParams(new LinearLayout.LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1));
	}
}
