package com.dormevio.zhiyue.android.event;

/**
 * Posted (sticky) when a push notification is opened: the article it points to, the push type and
 * its task.
 */
public class PushClickEvent {
	private final String articleId;
	private final String type;
	private final String task;

	public PushClickEvent(String articleId, String type, String task) {
		this.articleId = articleId;
		this.type = type;
		this.task = task;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getType() {
		return type;
	}

	public String getTask() {
		return task;
	}
}
