package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** The container of the main menu and of an article. */
public class GameHelperMenuLayout extends LinearLayout {

	public GameHelperMenuLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
