/*
 * A single-line EditText for the search bar that forwards every text change to the listener given
 * at construction. Zero width with weight 1 lets it take whatever width the bar's other children
 * leave.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The search field; it tells its listener of every change of its text. */
public class GameHelperSearchEditText extends EditText {

	public interface onGameHelperSearchListener {
		void onTextChanged(CharSequence s);
	}

	/**
	 * listener must not be null. It is called for typed text and for setText from code, including
	 * "" when the field is cleared.
	 */
	public GameHelperSearchEditText(Context context, final onGameHelperSearchListener listener) {
		super(context);
		setHint("Search");
		setSingleLine(true);
		setTextColor(0xFF222222);
		setHintTextColor(0xFF888888);
		setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only this callback forwards; beforeTextChanged and afterTextChanged do nothing.
				listener.onTextChanged(s);
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
}
