package com.dormevio.zhiyue.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the forms the app shows and the server sends.
 */
public class DateUtils {
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private static String pattern(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * "MM-dd HH:mm" in the current year, "yyyy-MM-dd HH:mm" otherwise.
	 */
	public static String format(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		return pattern(now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", time);
	}

	public static String formatDate(long time) {
		return pattern("yyyy-MM-dd", time);
	}

	public static String formatDateTime(long time) {
		return pattern("yyyy-MM-dd HH:mm", time);
	}

	/**
	 * How long ago: "刚刚" within a minute, then minutes and hours, "昨天" and the date after that.
	 */
	public static String formatTime(long time) {
		long diff = System.currentTimeMillis() - time;
		if (diff < MINUTE)
			return "刚刚";
		if (diff < HOUR)
			return diff / MINUTE + "分钟前";
		if (isToday(time))
			return diff / HOUR + "小时前";
		if (isToday(time + DAY))
			return "昨天 " + pattern("HH:mm", time);
		return format(time);
	}

	public static boolean isToday(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Within the last 24 hours.
	 */
	public static boolean isRecent(long time) {
		long diff = System.currentTimeMillis() - time;
		return diff >= 0 && diff < DAY;
	}

	/**
	 * Whole days from time until now, as the text screens show.
	 */
	public static String getDaysSince(long time) {
		return String.valueOf((System.currentTimeMillis() - time) / DAY);
	}

	/**
	 * month counts from 0.
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Milliseconds of "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; a text that none
	 * fits (or none) throws.
	 */
	public static long parseDate(String text) throws ParseException {
		if (StringUtils.isBlank(text))
			throw new ParseException("no date", 0);
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
		for (String p : patterns) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
				f.setLenient(false);
				return f.parse(text.trim()).getTime();
			} catch (ParseException e) {
				// tries the next form
			}
		}
		throw new ParseException("not a date: " + text, 0);
	}

	public static long parseTime(String text) throws ParseException {
		return parseDate(text);
	}

	/**
	 * The start of the given day.
	 */
	public static long parseStartTime(String date) throws ParseException {
		return parseDate(date);
	}

	/**
	 * The last millisecond of the given day; a text with a time of day keeps that time.
	 */
	public static long parseEndTime(String date) throws ParseException {
		long time = parseDate(date);
		if (date.trim().length() > 10)
			return time;
		return time + DAY - 1;
	}

	/**
	 * A date (or date and time) that has passed; a date alone lasts to its end.
	 */
	public static boolean isExpired(String to) {
		try {
			return parseEndTime(to) < System.currentTimeMillis();
		} catch (ParseException e) {
			return false;
		}
	}
}
