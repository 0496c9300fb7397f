/*
 * A vertical LinearLayout that fills its RelativeLayout parent starting below the view with id
 * TITLELAYOUT_ID, so the body never covers the title bar.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravalio.platform.android.helpcenter.GameHelpCenterActivity;

/** The content below the title bar. */
public class GameHelperBodyLayout extends LinearLayout {

	public GameHelperBodyLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, GameHelpCenterActivity.TITLELAYOUT_ID);
		setLayoutParams(params);
	}
}
