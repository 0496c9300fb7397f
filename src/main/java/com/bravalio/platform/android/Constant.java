package com.bravalio.platform.android;

import com.bravalio.platform.android.helpcenter.model.HelpDocument;

/**
 * Settings a game fills in before it opens the help center.
 */
public class Constant {
	public static String platformURL = "";
	public static int gameID = 0;
	public static String language = "";
	/** The title of the document to open first, "" for none. */
	public static String helperTargetTiele = "";
	/** The id of the document to open first, -1 for none. */
	public static int helperTargetId = -1;
	public static HelpDocument targetDocumentObject = null;
}
