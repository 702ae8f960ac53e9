package com.dormevio.zhiyue.android.utils.json;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * The one Jackson mapper the app reads and writes JSON with: unknown properties are skipped,
 * fields are used where a class has no setter, and nulls are left out.
 */
public class JsonConfig {
	private static final ObjectMapper MAPPER = create();

	private static ObjectMapper create() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		return mapper;
	}

	public static ObjectMapper getDefault() {
		return MAPPER;
	}

	public static ObjectMapper getConfig() {
		return MAPPER;
	}

	public static ObjectMapper getMapper() {
		return MAPPER;
	}

	public static ObjectMapper getObjectMapper() {
		return MAPPER;
	}
}
