/*
 * Adds toObject, one more name for JsonParser's parse with the default mapper, to the inherited
 * readers.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;

import java.util.List;

/**
 * Reads JSON as JsonParser does.
 */
public class JsonReadUtils extends JsonParser {

	public static <T> T toObject(String json, Class<T> type) throws DataParserException {
		return parse(json, type);
	}
}
