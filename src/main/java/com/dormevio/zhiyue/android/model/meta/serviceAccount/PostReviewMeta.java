/*
 * Request body for posting a review of a product in an order. The setters fill three integer
 * scores, the text, an anonymous flag and the joined image ids, and there are no getters here.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The post review meta, as the server sends it.
 */
public class PostReviewMeta implements java.io.Serializable {
	private String order_id;
	private String product_id;
	private boolean anonymous;
	/**
	 * Each of the three scores is a separate int, and these setters do no range check.
	 */
	private int score_1;
	private int score_2;
	private int score_3;
	private String text;
	/** The ids of the review's uploaded images, joined by ";". */
	private String images;

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public void setScore_1(int score_1) {
		this.score_1 = score_1;
	}

	public void setScore_2(int score_2) {
		this.score_2 = score_2;
	}

	public void setScore_3(int score_3) {
		this.score_3 = score_3;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
