package com.dormevio.zhiyue.android.event;

/**
 * Sticky event posted before a post screen opens: where the post was started, read back when
 * the post is reported.
 */
public class PostEvent {
	private int from;
	private int type;
	private int position;
	private String pageId;
	private String pageName;

	public PostEvent(int from, int type, int position, String pageId, String pageName) {
		this.from = from;
		this.type = type;
		this.position = position;
		this.pageId = pageId;
		this.pageName = pageName;
	}

	public int getFrom() {
		return from;
	}

	public int getType() {
		return type;
	}

	public int getPosition() {
		return position;
	}

	public String getPageId() {
		return pageId;
	}

	public String getPageName() {
		return pageName;
	}
}
