package com.dormevio.zhiyue.android.view.task;

/**
 * Where a feed item was opened from, as sent with the statistics and shares: the source page and
 * the entry id the server knows it by.
 */
public final class FeedEntry {

	private FeedEntry() {
	}

	/** The page kind. */
	public static final class Source {
		public static final String CLIP = "clip";
		public static final String FEED = "feed";
		public static final String HOME = "home";

		private Source() {
		}
	}

	/** The server's entry ids. */
	public static final class EntryId {
		/** A clip's feed opened from the home screen. */
		public static final String ONE_O_THREE = "103";

		private EntryId() {
		}
	}
}
