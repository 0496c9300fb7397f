/*
 * A TextView styled as the "Contact us" button. It is pinned to the right edge, and its height
 * follows the TITLELAYOUT_ID view through the top and bottom alignment rules. Its text is centred.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.platform.android.helpcenter.GameHelpCenterActivity;

/** The button at the right of the title bar that contacts support. */
public class GameHelperConnectButton extends TextView {

	public GameHelperConnectButton(Context context) {
		super(context);
		// 12 dp in pixels, applied left and right only; vertical padding stays 0 because the
		// alignment rules set the height.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setText("Contact us");
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFFC25E00);
		setGravity(Gravity.CENTER);
		setPadding(padding, 0, padding, 0);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_TOP, GameHelpCenterActivity.TITLELAYOUT_ID);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, GameHelpCenterActivity.TITLELAYOUT_ID);
		setLayoutParams(params);
	}
}
