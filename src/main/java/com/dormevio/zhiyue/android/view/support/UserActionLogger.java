package com.dormevio.zhiyue.android.view.support;

import com.dormevio.zhiyue.android.utils.Analytics;

/**
 * Logs the user's actions on a page: page kind, action kind, then free values (ids, the event
 * kind such as a click, extras).
 */
public class UserActionLogger {

	public static final class EventType {
		public static final String CLICK = "click";
		public static final String SHOW = "show";

		private EventType() {
		}
	}

	public static final class PageType {
		public static final String CORPORATE = "corporate";

		private PageType() {
		}
	}

	public static final class ActionType {
		public static final String UPGRADE = "upgrade";

		private ActionType() {
		}
	}

	public void logView(String pageType, String actionType, String... values) {
		Object[] all = new Object[2 + (values == null ? 0 : values.length)];
		all[0] = pageType;
		all[1] = actionType;
		if (values != null) {
			System.arraycopy(values, 0, all, 2, values.length);
		}
		Analytics.logAction(all);
	}
}
