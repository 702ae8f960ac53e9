package com.dormevio.zhiyue.android.utils;

import android.webkit.WebSettings;

/**
 * The article text size: the call that changes it in a shown article, and the size a stored name
 * stands for.
 */
public class UrlUtils {
	private static final String[] FONT_CALLS = { "fontSmall", "fontMedium", "fontLarge" };

	/**
	 * The script call of the article page for size index 0 (small), 1 (normal) or 2 (large).
	 */
	public static String textSizeUrl(int index) {
		int i = Math.max(0, Math.min(FONT_CALLS.length - 1, index));
		return "javascript:" + FONT_CALLS[i] + "();";
	}

	/**
	 * The text size of a stored name such as "LARGER"; NORMAL for any other.
	 */
	public static WebSettings.TextSize toTextSize(String name) {
		if (StringUtils.isNotBlank(name)) {
			for (WebSettings.TextSize size : WebSettings.TextSize.values()) {
				if (size.name().equalsIgnoreCase(name.trim()))
					return size;
			}
		}
		return WebSettings.TextSize.NORMAL;
	}
}
