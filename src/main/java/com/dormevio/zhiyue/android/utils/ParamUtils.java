/*
 * Splits on "&", cuts each pair at its first "=", and URL-decodes both halves as UTF-8; empty
 * pairs are skipped.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * The parameters of a query string "a=1&b=2", decoded.
 */
public class ParamUtils {

	public static HashMap<String, String> parseParams(String query) {
		HashMap<String, String> params = new HashMap<String, String>();
		if (StringUtils.isBlank(query))
			return params;
		for (String pair : query.split("&")) {
			if (pair.length() == 0)
				continue;
			// "a" without "=" maps to "", "b=x=y" keeps "x=y" as the value, and a repeated key
			// keeps its last value.
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(key), decode(value));
		}
		return params;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}
}
