package com.dormevio.zhiyue.android.utils;

import java.util.Map;

/**
 * Reports the sign-in steps' statistics events through Analytics.
 */
public class StatReporter {

	public static void trackAuthResult(Map<String, String> params) {
		Analytics.trackEvent("authResult", params);
	}

	public static void trackLoginClick(Map<String, String> params) {
		Analytics.trackLogin("loginClick", params);
	}
}
