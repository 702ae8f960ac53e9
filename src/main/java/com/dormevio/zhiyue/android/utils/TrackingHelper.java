package com.dormevio.zhiyue.android.utils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the parameter maps of the app's statistics events (handed to Analytics and StatReporter):
 * which screen or action the event is about, where it came from, and its result.
 */
public class TrackingHelper {

	/**
	 * Where an action (a login, a post ...) was started from.
	 */
	public enum ActionType {
		ME, NEIGHBOR, OTHER, POST, COMMENT, MESSAGE, BLACKLIST, CALLSERVICEORDER, CALLSERVICEPOST;

		/**
		 * The lower-case name sent to the server.
		 */
		public String getValue() {
			return name().toLowerCase(Locale.US);
		}
	}

	public enum EventType {
		CONNREG;

		public String getValue() {
			return name().toLowerCase(Locale.US);
		}
	}

	public enum PageType {
		CONNREG;

		public String getValue() {
			return name().toLowerCase(Locale.US);
		}
	}

	public enum TrackingAction {
		NEXT, PASSWORD, PASSWORDLOGIN, MSGLOGIN;

		public String getValue() {
			return name().toLowerCase(Locale.US);
		}
	}

	static String text(Object value) {
		if (value == null)
			return "";
		if (value instanceof Enum)
			return ((Enum<?>) value).name().toLowerCase(Locale.US);
		return String.valueOf(value);
	}

	/**
	 * A map of the event kind followed by the values as v0, v1 ...; nulls become "".
	 */
	static Map<String, String> event(String kind, Object... values) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("kind", kind);
		if (values != null) {
			for (int i = 0; i < values.length; i++)
				map.put("v" + i, text(values[i]));
		}
		return map;
	}

	/**
	 * The parameters of a custom event: its page, action, extension, item and request code.
	 */
	public static Map<String, String> generateCustomEventParamV3(String page, String action, String extensions,
			String itemId, String requestCode) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("page", text(page));
		map.put("action", text(action));
		map.put("ext", text(extensions));
		map.put("itemId", text(itemId));
		map.put("code", text(requestCode));
		return map;
	}

	/**
	 * The result codes and the builders of the events' parameter maps.
	 */
	public static class StatConstants extends TrackingHelper {
		public static final String SUCCESS = "0";
		public static final String RESULT_SUCCESS = "0";
		public static final String RESULT_FAIL = "1";
		public static final String RESULT_FAILED = "1";
		public static final String AUTH_SUCCESS = "0";
		public static final String AUTH_FAIL = "1";
		public static final String LOGIN_SUCCESS = "0";
		public static final String LOGIN_FAIL = "1";
		public static final String STATUS_SUCCESS = "0";
		public static final String STATUS_FAIL = "1";
		public static final String STATUS_CANCEL = "2";
		public static final String NO_RESPONSE = "-1";
		public static final String UNKNOWN_ERROR_CODE = "-2";
		public static final String INPUT_ERROR = "-3";
		public static final String FORMAT_ERROR_CODE = "-4";
		/** The source reported for a sign-in result that has none of its own. */
		public static String authResultSource = "";

		/**
		 * The step of signing in or up whose result is reported.
		 */
		public enum AuthResultType {
			AUTHRES, GETIDENTIFY, CHECKIDENTIFY, SETPASSWD, SETUSERPROFILE, QQ, WECHAT, WEIBO, TWEIBO, RENREN;

			public String getValue() {
				return name().toLowerCase(Locale.US);
			}
		}

		public static Map<String, String> build(Object... values) {
			return event("event", values);
		}

		public static Map<String, String> buildEvent(Object... values) {
			return event("event", values);
		}

		/**
		 * Where a login started: the action (entry) on the item entryId; the page (blank: the
		 * current one), the detail and the request code go only to the log.
		 */
		public static com.dormevio.zhiyue.android.utils.stat.LoginEntry buildParams(String page, String entry,
				String entryId, Object detail, String requestCode) {
			Logger.d("StatConstants", "login entry " + page + "/" + entry + "/" + entryId + "/" + detail + "/" + requestCode);
			return new com.dormevio.zhiyue.android.utils.stat.LoginEntry(entry, entryId);
		}

		public static Map<String, String> buildEntry(Object entry, String entryId) {
			return event("entry", entry, entryId);
		}

		public static Map<String, String> buildPageEvent(PageType page) {
			return event("page", page);
		}

		public static Map<String, String> buildStatParams(Object... values) {
			return event("stat", values);
		}

		public static Map<String, String> authEvent(AuthResultType type, String source, String result) {
			return event("auth", type, source, result);
		}

		public static Map<String, String> buildAuthEvent(AuthResultType type, String source, String result) {
			return authEvent(type, source, result);
		}

		public static Map<String, String> buildAuthResult(AuthResultType type, String source, String result) {
			return authEvent(type, source, result);
		}

		public static Map<String, String> buildAuthResultParams(AuthResultType type, String source, String result) {
			return authEvent(type, source, result);
		}
	}
}
