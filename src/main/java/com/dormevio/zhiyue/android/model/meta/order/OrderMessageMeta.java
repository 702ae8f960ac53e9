package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order message meta, as the server sends it.
 */
public class OrderMessageMeta {
	private String id;

	public String getId() {
		return id;
	}

	/**
	 * The states an order message can show; a message stores the ordinal.
	 */
	public enum OrderStatus {
		WAIT_PAY, WAIT_SERVICE, WAIT_REVIEWS, END
	}
}
