package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The comment placeholder, as the server sends it.
 */
public class CommentPlaceholder implements java.io.Serializable {
	private String frontIcon;
	private String text;

	public String getFrontIcon() {
		return frontIcon;
	}

	public String getText() {
		return text;
	}
}
