package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The title in a tab slot; the selected slot shows in a colour of its own. */
public class GameHelperTabTextView extends TextView {

	public GameHelperTabTextView(Context context) {
		super(context);
		setTextSize(15);
		setSingleLine(true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(params);
	}

	public void managerTextView(boolean selected, String title) {
		setText(title);
		setTextColor(selected ? 0xFFC25E00 : 0xFF444444);
		setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
	}
}
