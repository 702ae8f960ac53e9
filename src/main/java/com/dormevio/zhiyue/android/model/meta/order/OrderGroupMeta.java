/*
 * Holds a group order's start and close times as longs, its minimum and sold amounts as Strings,
 * and a notice; unset times read 0.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order group meta, as the server sends it.
 */
public class OrderGroupMeta implements java.io.Serializable {
	private long closeTime;
	private String minAmount;
	private String notice;
	private String sellAmount;
	private long startTime;

	public long getCloseTime() {
		return closeTime;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public String getNotice() {
		return notice;
	}

	public String getSellAmount() {
		return sellAmount;
	}

	public long getStartTime() {
		return startTime;
	}
}
