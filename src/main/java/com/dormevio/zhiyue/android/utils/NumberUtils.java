package com.dormevio.zhiyue.android.utils;

/**
 * Numbers read from the server's texts; a text that is no number gives 0 (or the default).
 */
public class NumberUtils {

	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	public static int parseInt(String text, int defValue) {
		if (StringUtils.isBlank(text))
			return defValue;
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/**
	 * value with the bit flag set, as a status that gets a flag (such as "off") added.
	 */
	public static int parseInt(int value, int flag) {
		return value | flag;
	}

	public static long parseLong(String text) {
		if (StringUtils.isBlank(text))
			return 0;
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static double parseDouble(String text) {
		if (StringUtils.isBlank(text))
			return 0;
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The bit flag is set in value.
	 */
	public static boolean hasFlag(int value, int flag) {
		return (value & flag) == flag;
	}

	public static float parseFloat(String text) {
		return (float) parseDouble(text);
	}
}
