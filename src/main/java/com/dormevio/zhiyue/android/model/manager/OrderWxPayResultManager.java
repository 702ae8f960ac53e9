package com.dormevio.zhiyue.android.model.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The results of WeChat payments by order id, until the order screens have read them.
 */
public class OrderWxPayResultManager {
	final Map<String, Integer> results = new HashMap<String, Integer>();

	public synchronized void put(String orderId, int code) {
		results.put(orderId, code);
	}

	/**
	 * The result of the order's payment, taken out; null when there is none.
	 */
	public synchronized Integer take(String orderId) {
		return results.remove(orderId);
	}

	public synchronized void clear() {
		results.clear();
	}
}
