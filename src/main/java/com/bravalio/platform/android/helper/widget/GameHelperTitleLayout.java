/*
 * The bar pinned to the top of the RelativeLayout root, 48 dp high. It centres its child and keeps
 * 90 dp clear on each side.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** The bar across the top that holds the title. */
public class GameHelperTitleLayout extends LinearLayout {

	public GameHelperTitleLayout(Context context) {
		super(context);
		float dp = getResources().getDisplayMetrics().density;
		setBackgroundColor(0xFF2B5B84);
		setGravity(Gravity.CENTER);
		// The side padding keeps the title clear of the back and contact buttons, which lie over
		// the bar's left and right edges.
		setPadding((int) (90 * dp), 0, (int) (90 * dp), 0);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * dp));
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		setLayoutParams(params);
	}
}
