package com.dormevio.zhiyue.android.utils.json;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;

import java.io.IOException;

/**
 * The one Jackson mapper the app reads and writes JSON with: unknown properties are skipped,
 * fields are used where a class has no setter, and nulls are left out. A flag that a meta writes
 * as a boolean (its getter) and reads as 1 or 0 (its setter) reads back as the number.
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
		mapper.addHandler(new DeserializationProblemHandler() {
			@Override
			public Object handleUnexpectedToken(DeserializationContext context, JavaType type, JsonToken token,
					JsonParser parser, String message) throws IOException {
				if ((token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE)
						&& (type.hasRawClass(int.class) || type.hasRawClass(Integer.class))) {
					return token == JsonToken.VALUE_TRUE ? 1 : 0;
				}
				return NOT_HANDLED;
			}
		});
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
