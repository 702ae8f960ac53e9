/*
 * A serializable pair of a sell count and a rate string for a product.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class SellStatMeta implements Serializable {

	int sells;
	String rate;

	public int getSells() {
		return sells;
	}

	public void setSells(int sells) {
		this.sells = sells;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
