package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A page of order pay params, as the server sends it.
 */
public class OrderPayParams implements java.io.Serializable {
	public static String OrderType;

}
