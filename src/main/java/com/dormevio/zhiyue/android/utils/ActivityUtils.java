package com.dormevio.zhiyue.android.utils;

/**
 * Reaches the app's monitor as ActivityUtils.ActivityInjector.
 */
public class ActivityUtils {

	public static class ActivityInjector extends com.dormevio.zhiyue.android.utils.ActivityInjector {
	}
}
