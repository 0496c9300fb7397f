/*
 * A horizontal, vertically centred LinearLayout for the search row. It spans its parent's width,
 * is as tall as its content, and has 8 dp padding on all sides.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/** The search bar. */
public class GameHelperSearchLayout extends LinearLayout {

	public GameHelperSearchLayout(Context context) {
		super(context);
		// At density 3.0 this is 24 px; the cast truncates fractions.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xFFFFFFFF);
		setPadding(padding, padding, padding, padding);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
