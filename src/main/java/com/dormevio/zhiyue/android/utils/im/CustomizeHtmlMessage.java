package com.dormevio.zhiyue.android.utils.im;

import io.rong.imlib.model.MessageContent;

/**
 * A chat message of the app's own kind: an HTML card. content is the text shown (or its JSON), extra
 * what the app adds to it.
 */
public class CustomizeHtmlMessage extends MessageContent {
	private String content;
	private String extra;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
