/*
 * Backs a ListView with one TextView row per HelpDocument. getView creates or reuses a row, then
 * sets the document's title with one leading three-character marker removed. HelpCenterFragment
 * uses it to list a menu's entries.
 */
package com.bravalio.platform.android.helpcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravalio.platform.android.helpcenter.model.HelpDocument;

import java.util.ArrayList;

/**
 * Rows of documents by title, over the very list it is given.
 */
public class HelpCenterSearchResultAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HelpDocument> list;

	public HelpCenterSearchResultAdapter(Context context, ArrayList<HelpDocument> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions; FragmentMenuListView's click handler looks items up by position,
		// not by id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a row this adapter built earlier, so the cast holds; only a
		// new row is styled, and a reused row keeps its style.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			// Converts 14 dp to pixels: at density 2.0 that is 28 px.
			int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
			row.setPadding(padding, padding, padding, padding);
			row.setTextColor(0xFF222222);
			row.setTextSize(16);
		}
		String title = list.get(position).getTitle();
		// Strips a single marker, and only at the start: "[!]Bind account" shows as "Bind
		// account".
		if (title.startsWith("[?]") || title.startsWith("[!]")) {
			title = title.substring(3);
		}
		row.setText(title);
		return row;
	}
}
