package com.dormevio.zhiyue.android.utils;

/**
 * JSON helpers reached through this class's name; they work as the ones in utils.json.
 */
public class JsonUtils {

	public static class JsonSerializer extends com.dormevio.zhiyue.android.utils.json.JsonSerializer {
	}
}
