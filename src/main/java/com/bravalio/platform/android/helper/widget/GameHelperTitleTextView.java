/*
 * The title-bar text: white, one line and centred. It ends in an ellipsis when it is wider than
 * the space the bar leaves between its paddings.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The title, centred in the title bar. */
public class GameHelperTitleTextView extends TextView {

	public GameHelperTitleTextView(Context context) {
		super(context);
		setTextColor(0xFFFFFFFF);
		setTextSize(18);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
