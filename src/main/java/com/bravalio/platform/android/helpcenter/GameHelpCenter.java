package com.bravalio.platform.android.helpcenter;

import com.bravalio.platform.android.Constant;
import com.bravalio.platform.android.helpcenter.model.HelpDocument;

import java.util.ArrayList;

/**
 * The help center's navigation state: the downloaded tree, the document shown, the selected tab
 * slot and the titles of the current document's siblings.
 */
public class GameHelpCenter {
	public static HelpDocument rootDocument = null;
	public static HelpDocument targetDocument = null;
	private static HelpDocument curDocument = null;
	private static int curTab = 0;
	private static ArrayList<String> tabList = new ArrayList<String>();

	public static HelpDocument getCurDocument() {
		return curDocument;
	}

	/**
	 * Makes document current; the tab list becomes the titles of its siblings, empty for the root.
	 */
	public static void setCurDocument(HelpDocument document) {
		curDocument = document;
		tabList = new ArrayList<String>();
		if (document.getParent() != null) {
			for (HelpDocument sibling : document.getParent().getMenu().getMenuList()) {
				tabList.add(sibling.getTitle());
			}
		}
	}

	/**
	 * Makes current the sibling at position in the order shown, which runs right to left for
	 * ar_SA.
	 */
	public static void setCurDocument(int position) {
		ArrayList<HelpDocument> siblings = curDocument.getParent().getMenu().getMenuList();
		if (Constant.language.equals("ar_SA")) {
			position = siblings.size() - position - 1;
		}
		setCurDocument(siblings.get(position));
	}

	public static int getCurTab() {
		return curTab;
	}

	public static void setCurTab(int tab) {
		curTab = tab;
	}

	public static ArrayList<String> getTabList() {
		return tabList;
	}

	public static boolean isRoot() {
		return curDocument == null || curDocument == rootDocument;
	}

	public static void clear() {
		rootDocument = null;
		targetDocument = null;
		curDocument = null;
		curTab = 0;
		tabList = new ArrayList<String>();
	}
}
