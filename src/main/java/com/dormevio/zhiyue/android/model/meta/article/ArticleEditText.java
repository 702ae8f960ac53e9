/*
 * The editable parts of an article, read-only here: title, text, contact, and the image ids kept
 * as a single string rather than a list.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

/**
 * The article edit text, as the server sends it.
 */
public class ArticleEditText implements java.io.Serializable {
	private Contact contact;
	private String imageIds;
	private String text;
	private String title;

	public Contact getContact() {
		return contact;
	}

	public String getImageIds() {
		return imageIds;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}
}
