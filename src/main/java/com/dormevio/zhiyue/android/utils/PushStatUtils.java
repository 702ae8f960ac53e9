package com.dormevio.zhiyue.android.utils;

/**
 * Reports a tap on a push notification to the statistics.
 */
public class PushStatUtils {

	public static void reportPushClick(String type, String source, String articleId, String serviceType) {
		Analytics.trackPushClick(type, source, articleId, serviceType);
	}
}
