/*
 * The help center's root RelativeLayout, which fills its parent; children such as the title bar
 * and body place themselves with RelativeLayout rules.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/** The help center's full-screen background. */
public class GameHelperMainLayout extends RelativeLayout {

	public GameHelperMainLayout(Context context) {
		super(context);
		setBackgroundColor(0xFFF2F2F2);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
