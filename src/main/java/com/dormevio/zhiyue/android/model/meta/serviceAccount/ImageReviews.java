package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * A page of image reviews, as the server sends it.
 */
public class ImageReviews implements java.io.Serializable {
	private String image;

	public String getImage() {
		return image;
	}
}
