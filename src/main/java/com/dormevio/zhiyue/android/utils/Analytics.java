/*
 * Collects usage events under fixed names. Each public method passes its own name and its
 * arguments to send, and the methods differ only in that name. describe flattens the arguments
 * into one pipe-separated string. send writes that string to the debug log and then passes it to a
 * new ActionLogger. A RuntimeException from ActionLogger is logged and does not reach the caller.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.view.task.ActionLogger;

import java.util.Map;

/**
 * The app's usage statistics. Each call names its event and passes its values (event maps built
 * by TrackingHelper.StatConstants, ids, sources ...); the event is written to the log and sent
 * through ActionLogger as a simple event "name|value|value...".
 */
public class Analytics {
	private static final String TAG = "Analytics";

	public enum EventModule {
		GRAB
	}

	public enum EventAction {
		NEW, CONTACT, WITHDRAW
	}

	/**
	 * Puts one '|' before each value, so the field count matches the argument count.
	 * describe("track", {a=1, b=2}, null, 5) gives "track|a=1&b=2||5". A null array gives just the
	 * name.
	 */
	static String describe(String name, Object... values) {
		StringBuilder sb = new StringBuilder(name);
		if (values != null) {
			for (Object v : values) {
				sb.append('|');
				if (v instanceof Map) {
					boolean first = true;
					for (Map.Entry<?, ?> entry : ((Map<?, ?>) v).entrySet()) {
						// The first flag keeps '&' between entries only. Entries follow the map's
						// own iteration order, and an empty map leaves its field empty.
						sb.append(first ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
						first = false;
					}
				} else {
					// A null value keeps its place as an empty field, not the text "null".
					sb.append(v == null ? "" : String.valueOf(v));
				}
			}
		}
		return sb.toString();
	}

	private static void send(String name, Object... values) {
		String event = describe(name, values);
		// Logs the event before sending it, so the log still has it when sending fails.
		Logger.d(TAG, event);
		// Only runtime failures are caught, so a broken statistics path cannot break the screen
		// that called it.
		try {
			new ActionLogger().logSimpleEvent(event);
		} catch (RuntimeException e) {
			Logger.e(TAG, "send " + name, e);
		}
	}

	public static void log(Object... values) {
		send("log", values);
	}

	public static void logAction(Object... values) {
		send("logAction", values);
	}

	public static void logAdFeedShow(Object... values) {
		send("logAdFeedShow", values);
	}

	public static void logCenterProductAction(Object... values) {
		send("logCenterProductAction", values);
	}

	public static void logEvent(Object... values) {
		send("logEvent", values);
	}

	public static void logFeed(Object... values) {
		send("logFeed", values);
	}

	public static void logFeedAction(Object... values) {
		send("logFeedAction", values);
	}

	public static void logFeedClick(Object... values) {
		send("logFeedClick", values);
	}

	public static void logFeedShow(Object... values) {
		send("logFeedShow", values);
	}

	public static void logGoodAction(Object... values) {
		send("logGoodAction", values);
	}

	public static void logGoodsAction(Object... values) {
		send("logGoodsAction", values);
	}

	public static void logProductAction(Object... values) {
		send("logProductAction", values);
	}

	public static void logResult(Object... values) {
		send("logResult", values);
	}

	public static void onEvent(Object... values) {
		send("onEvent", values);
	}

	public static void onFeedClick(Object... values) {
		send("onFeedClick", values);
	}

	public static void record(Object... values) {
		send("record", values);
	}

	public static void recordAction(Object... values) {
		send("recordAction", values);
	}

	public static void recordEvent(Object... values) {
		send("recordEvent", values);
	}

	public static void report(Object... values) {
		send("report", values);
	}

	public static void track(Object... values) {
		send("track", values);
	}

	public static void trackAction(Object... values) {
		send("trackAction", values);
	}

	public static void trackChatEntry(Object... values) {
		send("trackChatEntry", values);
	}

	public static void trackChatStart(Object... values) {
		send("trackChatStart", values);
	}

	public static void trackEvent(Object... values) {
		send("trackEvent", values);
	}

	public static void trackFeedAdClick(Object... values) {
		send("trackFeedAdClick", values);
	}

	public static void trackFeedArticleClick(Object... values) {
		send("trackFeedArticleClick", values);
	}

	public static void trackFeedClick(Object... values) {
		send("trackFeedClick", values);
	}

	public static void trackLogin(Object... values) {
		send("trackLogin", values);
	}

	public static void trackLoginEntry(Object... values) {
		send("trackLoginEntry", values);
	}

	public static void trackPushClick(Object... values) {
		send("trackPushClick", values);
	}
}
