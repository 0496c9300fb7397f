package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** The pages of the current menu and its siblings. */
public class GameHelperViewPager extends ViewPager {

	public GameHelperViewPager(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}
}
