package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Records handed to the analytics: the categories a service list was opened with, and a clip
 * opened from a menu (where it was opened and which clip).
 */
public class CountdownTask {

	/** Where a clip was opened from. */
	public enum Type {
		DISTRICT_MENU
	}

	/** The categories of a service list that was opened. */
	public static class CategoryStat {
		public final List<String> categories;

		public CategoryStat(List<String> categories) {
			this.categories = categories == null ? new ArrayList<String>() : new ArrayList<String>(categories);
		}

		@Override
		public String toString() {
			return "categories=" + categories;
		}
	}

	/** A clip opened from type's place. */
	public static class Event {
		public final Type type;
		public final String clipId;
		public final String clipName;

		public Event(Type type, ClipMeta clip) {
			this.type = type;
			this.clipId = clip == null ? null : clip.getId();
			this.clipName = clip == null ? null : clip.getName();
		}

		@Override
		public String toString() {
			return type + " clip=" + clipId + " " + clipName;
		}
	}
}
