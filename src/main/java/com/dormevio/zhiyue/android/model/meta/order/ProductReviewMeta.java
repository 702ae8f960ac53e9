/*
 * Holds one review of a product: its ids, its text, a rating int, a status String, the creation
 * time, the creator's UserInfo and the attached images. All fields are read-only, so a review is
 * read from a response and not edited here; an absent images list is null, not empty.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

/**
 * The product review meta, as the server sends it.
 */
public class ProductReviewMeta implements java.io.Serializable {
	private long createTime;
	private UserInfo creator;
	private List<ImageInfo> images;
	private String productId;
	private int rating;
	private String review;
	private String reviewId;
	private String status;

	public long getCreateTime() {
		return createTime;
	}

	public UserInfo getCreator() {
		return creator;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public String getProductId() {
		return productId;
	}

	public int getRating() {
		return rating;
	}

	public String getReview() {
		return review;
	}

	public String getReviewId() {
		return reviewId;
	}

	public String getStatus() {
		return status;
	}
}
