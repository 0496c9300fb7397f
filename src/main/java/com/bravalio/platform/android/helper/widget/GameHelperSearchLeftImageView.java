/*
 * A 20 dp square with a solid background and no image. It sits before the search field, with a
 * right margin of half its side.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A small solid square that stands for the search icon. */
public class GameHelperSearchLeftImageView extends ImageView {

	public GameHelperSearchLeftImageView(Context context) {
		super(context);
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		setBackgroundColor(0xFF2B5B84);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		// Integer halving in pixels: at density 1.5, size is 30 px and the margin 15 px.
		params.rightMargin = size / 2;
		setLayoutParams(params);
	}
}
