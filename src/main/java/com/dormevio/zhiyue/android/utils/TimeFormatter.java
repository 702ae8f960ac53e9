package com.dormevio.zhiyue.android.utils;

/**
 * Feed times as "刚刚", "x分钟前" ...; see DateUtils.formatTime.
 */
public class TimeFormatter {

	public static String formatRelativeTime(long time) {
		return DateUtils.formatTime(time);
	}
}
