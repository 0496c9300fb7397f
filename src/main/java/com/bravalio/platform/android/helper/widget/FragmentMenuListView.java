/*
 * A ListView of HelpDocument rows: a tap hands the tapped row's document to
 * GameHelpCenterActivity.loadDocumentObject. The flag only selects the background.
 */
package com.bravalio.platform.android.helper.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravalio.platform.android.helpcenter.GameHelpCenterActivity;
import com.bravalio.platform.android.helpcenter.model.HelpDocument;

/** A list of documents; tapping a row opens its document. */
public class FragmentMenuListView extends ListView {

	public FragmentMenuListView(Context context, boolean isSearchResult) {
		super(context);
		setBackgroundColor(isSearchResult ? 0xFFFFF6DC : 0xFFFFFFFF);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOnItemClickListener(new OnItemClickListener() {

			// The cast requires the view's context to be a GameHelpCenterActivity; in any other
			// context the first tap throws ClassCastException.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((GameHelpCenterActivity) getContext()).loadDocumentObject((HelpDocument) parent.getItemAtPosition(position));
			}
		});
	}
}
