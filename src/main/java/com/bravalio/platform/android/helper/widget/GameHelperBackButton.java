/*
 * A "Back" button pinned to the left edge of a RelativeLayout. It is stretched to the top and
 * bottom of the view with id TITLELAYOUT_ID, so it takes the title bar's height.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bravalio.platform.android.helpcenter.GameHelpCenterActivity;

/** The back button at the left of the title bar. */
public class GameHelperBackButton extends Button {

	public GameHelperBackButton(Context context) {
		super(context);
		setText("Back");
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFF1E4260);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// These rules only take effect when the TITLELAYOUT_ID view is a sibling in the same
		// RelativeLayout.
		params.addRule(RelativeLayout.ALIGN_TOP, GameHelpCenterActivity.TITLELAYOUT_ID);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, GameHelpCenterActivity.TITLELAYOUT_ID);
		setLayoutParams(params);
	}
}
