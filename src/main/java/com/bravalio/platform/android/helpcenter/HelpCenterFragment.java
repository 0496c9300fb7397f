package com.bravalio.platform.android.helpcenter;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravalio.platform.android.helpcenter.adapter.HelpCenterSearchResultAdapter;
import com.bravalio.platform.android.helpcenter.model.HelpDocument;
import com.bravalio.platform.android.helper.widget.FragmentMenuListView;

/**
 * Shows one document: a menu as the list of its entries, an article as its HTML content. The
 * tab host's placeholder tabs make it with no document and get an empty view.
 */
public class HelpCenterFragment extends Fragment {
	public HelpDocument object = null;

	public HelpCenterFragment() {
	}

	public HelpCenterFragment(HelpDocument object) {
		this.object = object;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (object == null) {
			return new View(getActivity());
		}
		if (object.isMenu()) {
			ListView listView = new FragmentMenuListView(getActivity(), false);
			listView.setAdapter(new HelpCenterSearchResultAdapter(getActivity(), object.getMenu().getMenuList()));
			return listView;
		}
		TextView contentText = new TextView(getActivity());
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		contentText.setPadding(padding, padding, padding, padding);
		contentText.setTextColor(0xFF222222);
		contentText.setText(Html.fromHtml(object.getContent()));
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		return contentText;
	}
}
