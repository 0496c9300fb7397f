/*
 * Sends one form-encoded POST and returns the whole reply as a UTF-8 string; makeRequest keeps no
 * state between calls, and each call opens and then releases its own connection.
 */
package com.bravalio.platform.android.config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class XinydNetwork {

	/**
	 * POSTs param and action=<action>, form-encoded in UTF-8, to url and returns the response
	 * body. Any failure, an HTTP error status included, throws.
	 */
	public static String makeRequest(String url, HashMap<String, String> param, String action) throws Exception {
		// action always comes first; the map's entries follow in HashMap iteration order, which is
		// unspecified, so the server must not depend on their order.
		StringBuilder body = new StringBuilder("action=" + URLEncoder.encode(action, "UTF-8"));
		for (Map.Entry<String, String> entry : param.entrySet()) {
			body.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Each phase fails after 15000 ms (15 s), so a silent server ends in an exception
			// instead of an endless wait.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				// read returns -1 at end of stream; until then each chunk of up to 4096 bytes is
				// appended, so a 10000-byte reply takes at least three reads.
				for (int n; (n = in.read(buffer)) != -1;) {
					response.write(buffer, 0, n);
				}
			}
			return response.toString("UTF-8");
		} finally {
			// Runs on success and on every exception, so the connection is released either way.
			connection.disconnect();
		}
	}
}
