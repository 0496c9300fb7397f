/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.bravalio.platform.android.utils;

import android.util.Log;

public class XinydUtils {
	private static final String TAG = "XinydSDK";

	public static void logE(String msg) {
		Log.e(TAG, msg);
	}
}
