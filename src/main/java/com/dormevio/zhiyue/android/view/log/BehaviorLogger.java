package com.dormevio.zhiyue.android.view.log;

import com.dormevio.zhiyue.android.utils.Analytics;

/**
 * Logs what the user does where: module, location inside it, action, the kind of thing acted on,
 * then free values (e.g. position, id, extra).
 */
public class BehaviorLogger {

	public static final class Module {
		public static final String CLIP = "clip";
		public static final String FEED = "feed";

		private Module() {
		}
	}

	public static final class Location {
		public static final String FEED_CLIP = "feed_clip";

		private Location() {
		}
	}

	public static final class Action {
		public static final String CLICK = "click";
		public static final String VIEW = "view";

		private Action() {
		}
	}

	public static final class Kind {
		public static final String CLIP_NAME = "clip_name";

		private Kind() {
		}
	}

	public void logView(String module, String location, String action, String kind, String... values) {
		Object[] all = new Object[4 + (values == null ? 0 : values.length)];
		all[0] = module;
		all[1] = location;
		all[2] = action;
		all[3] = kind;
		if (values != null) {
			System.arraycopy(values, 0, all, 4, values.length);
		}
		Analytics.logAction(all);
	}
}
