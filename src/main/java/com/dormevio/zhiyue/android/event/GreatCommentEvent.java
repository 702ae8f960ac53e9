package com.dormevio.zhiyue.android.event;

/**
 * Sticky event that carries the page of a corporate's great comments.
 */
public class GreatCommentEvent {
	private final String page;

	public GreatCommentEvent(String page) {
		this.page = page;
	}

	public String getPage() {
		return page;
	}
}
