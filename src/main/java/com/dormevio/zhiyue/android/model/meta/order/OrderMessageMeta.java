package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order message meta, as the server sends it.
 */
public class OrderMessageMeta implements java.io.Serializable {
	private String id;
	private int status;

	public String getId() {
		return id;
	}

	/**
	 * The ordinal of the message's OrderStatus.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The states an order message can show; a message stores the ordinal.
	 */
	public enum OrderStatus {
		WAIT_PAY, WAIT_SERVICE, WAIT_REVIEWS, END
	}
}
