package com.dormevio.zhiyue.android.model.meta.order;

/**
 * One product of an order being placed: how many, and of which type.
 */
public class PlaceProductData implements java.io.Serializable {
	private String count;
	private String type;

	public PlaceProductData() {
	}

	public PlaceProductData(String count, String type) {
		this.count = count;
		this.type = type;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
