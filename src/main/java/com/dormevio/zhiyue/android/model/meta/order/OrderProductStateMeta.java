/*
 * Holds a product's order counts and a rate, along with comment and review lists typed only as
 * Object, so the reader must check and cast each element.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/**
 * The order product state meta, as the server sends it.
 */
public class OrderProductStateMeta implements java.io.Serializable {
	private List<Object> comments;
	private int finishTotal;
	private double rate;
	private List<Object> reviews;
	private int total;

	public List<Object> getComments() {
		return comments;
	}

	public int getFinishTotal() {
		return finishTotal;
	}

	public double getRate() {
		return rate;
	}

	public List<Object> getReviews() {
		return reviews;
	}

	public int getTotal() {
		return total;
	}
}
