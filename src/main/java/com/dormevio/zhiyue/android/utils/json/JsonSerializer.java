package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;

/**
 * Writes objects as JSON with the mapper of JsonConfig; null gives null.
 */
public class JsonSerializer {

	public static String toJson(Object value) throws DataParserException {
		if (value == null)
			return null;
		try {
			return JsonConfig.getDefault().writeValueAsString(value);
		} catch (Exception e) {
			throw new DataParserException(e);
		}
	}

	public static String serialize(Object value) throws DataParserException {
		return toJson(value);
	}
}
