package com.dormevio.zhiyue.android.utils.json;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.std.NumberDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

/**
 * The one Jackson mapper the app reads and writes JSON with: unknown properties are skipped,
 * fields are used where a class has no setter, and nulls are left out. An int also reads true and
 * false as 1 and 0: metas such as UserInfo get a flag as boolean and set it as int, so what the app
 * writes is read back.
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
		SimpleModule flags = new SimpleModule();
		flags.addDeserializer(int.class, new IntOrFlag(int.class));
		flags.addDeserializer(Integer.class, new IntOrFlag(Integer.class));
		mapper.registerModule(flags);
		return mapper;
	}

	private static class IntOrFlag extends JsonDeserializer<Integer> {
		private final JsonDeserializer<?> number;

		IntOrFlag(Class<?> type) {
			number = NumberDeserializers.find(type, type.getName());
		}

		@Override
		public Integer deserialize(com.fasterxml.jackson.core.JsonParser p, DeserializationContext context) throws IOException {
			if (p.hasToken(JsonToken.VALUE_TRUE) || p.hasToken(JsonToken.VALUE_FALSE)) {
				return p.hasToken(JsonToken.VALUE_TRUE) ? 1 : 0;
			}
			return (Integer) number.deserialize(p, context);
		}

		@Override
		public Integer getNullValue(DeserializationContext context) throws JsonMappingException {
			return (Integer) number.getNullValue(context);
		}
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
