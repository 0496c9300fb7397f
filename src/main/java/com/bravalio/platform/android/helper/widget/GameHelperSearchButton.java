package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/** Searches the article titles for the text in the search field. */
public class GameHelperSearchButton extends Button {

	public GameHelperSearchButton(Context context) {
		super(context);
		setText("Search");
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
