package com.bravalio.platform.android.helpcenter.model;

import java.util.ArrayList;

/**
 * The children of a menu document, in the order the server lists them.
 */
public class HelpMenu {
	private ArrayList<HelpDocument> menuList = new ArrayList<HelpDocument>();

	public ArrayList<HelpDocument> getMenuList() {
		return menuList;
	}
}
