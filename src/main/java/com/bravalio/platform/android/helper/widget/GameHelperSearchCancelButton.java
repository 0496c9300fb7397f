/*
 * A wrap-content "Clear" button for a horizontal LinearLayout such as the search bar; its click
 * behaviour comes from the listener its user installs.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/** Clears the search field. */
public class GameHelperSearchCancelButton extends Button {

	public GameHelperSearchCancelButton(Context context) {
		super(context);
		setText("Clear");
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
