/*
 * A FragmentTabHost that spans the body's width and is as tall as its tabs; the tabs and their
 * fragments are added by its user.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTabHost;

/** The strip of tab slots across the body. */
public class GameHelperTabHost extends FragmentTabHost {

	public GameHelperTabHost(Context context) {
		super(context);
		setBackgroundColor(0xFFFFFFFF);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
