package com.ralnevio.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The query pairs of a URL (decoded); a URL without a query gives an empty map.
 */
public class UrlParser {

	public static Map<String, String> parse(String url) {
		Map<String, String> map = new HashMap<String, String>();
		if (url == null)
			return map;
		Uri uri = Uri.parse(url);
		if (uri.isOpaque())
			return map;
		for (String key : uri.getQueryParameterNames()) {
			map.put(key, uri.getQueryParameter(key));
		}
		return map;
	}
}
