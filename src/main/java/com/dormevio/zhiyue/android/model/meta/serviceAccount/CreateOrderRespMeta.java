package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The server's answer to creating a service order: code 0 with the new order in data, or another
 * code with a message.
 */
public class CreateOrderRespMeta implements java.io.Serializable {
	private int code;
	private Data data;
	private String message;

	public CreateOrderRespMeta() {
	}

	public CreateOrderRespMeta(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The order just created.
	 */
	public static class Data implements java.io.Serializable {
		private String order_id;

		public String getOrder_id() {
			return order_id;
		}
	}
}
