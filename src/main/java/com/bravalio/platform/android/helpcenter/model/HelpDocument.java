package com.bravalio.platform.android.helpcenter.model;

import com.bravalio.platform.android.Constant;
import com.bravalio.platform.android.helpcenter.GameHelpCenter;
import com.bravalio.platform.android.helpcenter.GameHelpCenterActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One node of the help tree: a menu {"id", "title", "list"} or an article {"id", "title",
 * "content"}. Decoding a node records it as the target document when it matches Constant's
 * target, and indexes each article's title for the search.
 */
public class HelpDocument {
	private int id;
	private String title;
	private String content;
	private HelpDocument parent;
	private int siblingsNo;
	private HelpMenu menu = null;

	public HelpDocument(JSONObject json, HelpDocument parent, int siblingsNo) throws JSONException {
		this.id = json.getInt("id");
		this.title = json.getString("title");
		this.parent = parent;
		this.siblingsNo = siblingsNo;
		if (id == Constant.helperTargetId || title.equals(Constant.helperTargetTiele)) {
			GameHelpCenter.targetDocument = this;
		}
		JSONArray list = json.optJSONArray("list");
		if (list != null) {
			menu = new HelpMenu();
			for (int i = 0; i < list.length(); i++) {
				menu.getMenuList().add(new HelpDocument(list.getJSONObject(i), this, i));
			}
		} else {
			content = json.optString("content");
			if (!GameHelpCenterActivity.searchMap.containsKey(title)) {
				GameHelpCenterActivity.searchTitleList.add(title);
				GameHelpCenterActivity.searchMap.put(title, this);
			}
		}
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public HelpDocument getParent() {
		return parent;
	}

	public int getSiblingsNo() {
		return siblingsNo;
	}

	public HelpMenu getMenu() {
		return menu;
	}

	public boolean isMenu() {
		return menu != null;
	}

	public boolean isArticle() {
		return menu == null;
	}
}
