package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

/**
 * Helpers reached as CommonUtils.ActivityUtils from the article screen.
 */
public class CommonUtils {

	public static class ActivityUtils {

		/**
		 * Records the article text size the user picked ("small", "normal" or "large").
		 */
		public static void recordFontSize(Activity activity, String script) {
			ActivityInjector.updateFontSize(activity, script);
		}
	}
}
