package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;

/**
 * Reads JSON as JsonParser does and writes it as JsonSerializer does.
 */
public class JsonHelper extends JsonParser {

	public static String toJson(Object value) throws DataParserException {
		return JsonSerializer.toJson(value);
	}
}
