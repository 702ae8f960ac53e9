package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The parameters of paying an order.
 */
public class OrderPayParams implements java.io.Serializable {

	/**
	 * What is paid for: an order placed earlier, or a service provider's order; the server takes the
	 * ordinal.
	 */
	public enum OrderType {
		OLD_ORDER, SERVICE_ORDER
	}
}
