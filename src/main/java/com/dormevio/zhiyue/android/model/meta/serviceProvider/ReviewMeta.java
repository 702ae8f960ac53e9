/*
 * Holds one review as read back: the author and avatar, the date, the text and a list of
 * ImageReviews, each holding one image string.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import java.util.List;

/**
 * The review meta, as the server sends it.
 */
public class ReviewMeta implements java.io.Serializable {
	private String author;
	private String avatar_image_url;
	/**
	 * The date is kept as a string, so sorting or formatting it needs parsing first.
	 */
	private String date_added;
	private List<ImageReviews> images;
	private String text;

	public String getAuthor() {
		return author;
	}

	public String getAvatar_image_url() {
		return avatar_image_url;
	}

	public String getDate_added() {
		return date_added;
	}

	public List<ImageReviews> getImages() {
		return images;
	}

	public String getText() {
		return text;
	}
}
