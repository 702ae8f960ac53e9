/*
 * Every reader goes through JsonConfig's shared mapper unless a mapper is passed in. The many
 * one-line aliases each forward to parse or parseList, so blank input and failures are handled the
 * same way whichever name a caller uses. parseMap alone is an instance method; the rest are
 * static.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

/**
 * Reads JSON into the app's metas with the mapper of JsonConfig. A blank text gives null; text
 * that does not parse throws DataParserException.
 */
public class JsonParser {

	public static <T> T parse(ObjectMapper mapper, String json, Class<T> type) throws DataParserException {
		// Blank text returns null before Jackson is reached, so callers get null rather than an
		// exception for empty or whitespace input.
		if (StringUtils.isBlank(json))
			return null;
		try {
			return mapper.readValue(json, type);
		} catch (Exception e) {
			// Any Jackson failure, whether malformed text or a value that does not fit the type,
			// is wrapped so callers need to catch only DataParserException.
			throw new DataParserException(e);
		}
	}

	public static <T> T parse(String json, Class<T> type) throws DataParserException {
		return parse(JsonConfig.getDefault(), json, type);
	}

	public static <T> T from(String json, Class<T> type) throws DataParserException {
		return parse(json, type);
	}

	public static <T> T fromJson(String json, Class<T> type) throws DataParserException {
		return parse(json, type);
	}

	public static <T> T parseObject(String json, Class<T> type) throws DataParserException {
		return parse(json, type);
	}

	/**
	 * A JSON array of type.
	 */
	public static <T> List<T> parseList(String json, Class<T> type) throws DataParserException {
		if (StringUtils.isBlank(json))
			return null;
		ObjectMapper mapper = JsonConfig.getDefault();
		try {
			// The element type is given at runtime because List<T> cannot carry T; with List.class
			// alone Jackson would read each object element as a map.
			JavaType listType = mapper.getTypeFactory().constructCollectionType(List.class, type);
			return mapper.readValue(json, listType);
		} catch (Exception e) {
			throw new DataParserException(e);
		}
	}

	public static <T> List<T> fromJsonList(String json, Class<T> type) throws DataParserException {
		return parseList(json, type);
	}

	public static <T> List<T> toList(String json, Class<T> type) throws DataParserException {
		return parseList(json, type);
	}

	/**
	 * A JSON object whose keys are of keyType and values of valueType.
	 */
	public <K, V> Map<K, V> parseMap(String json, Class<K> keyType, Class<V> valueType) throws DataParserException {
		if (StringUtils.isBlank(json))
			return null;
		ObjectMapper mapper = JsonConfig.getDefault();
		try {
			// Keys are converted from JSON's string property names into keyType, so {"1":"a"} read
			// with Integer keys gives the entry 1 to "a".
			JavaType mapType = mapper.getTypeFactory().constructMapType(Map.class, keyType, valueType);
			return mapper.readValue(json, mapType);
		} catch (Exception e) {
			throw new DataParserException(e);
		}
	}
}
