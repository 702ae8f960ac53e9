package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The product review meta, as the server sends it.
 */
public class ProductReviewMeta {
	private long createTime;
	private String creator;
	private boolean images;
	private String productId;
	private int rating;
	private String review;
	private String reviewId;
	private String status;

	public long getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	public boolean getImages() {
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
