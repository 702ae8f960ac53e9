/*
 * Holds a page of coupon items with a total and a string paging cursor; hasMore reports another
 * page only when next parses to a positive long.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponItemMetas {

	String total;

	String next;

	List<CouponItemMeta> items;

	public CouponItemMetas() {
	}

	/**
	 * A null list becomes empty so size and get don't fail; the no-arg constructor leaves items
	 * null.
	 */
	public CouponItemMetas(List<CouponItemMeta> items) {
		this.items = items == null ? new ArrayList<CouponItemMeta>(0) : items;
	}

	public int size() {
		return items.size();
	}

	public CouponItemMeta get(int i) {
		return items.get(i);
	}

	public List<CouponItemMeta> getItems() {
		return items;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getNext() {
		return next;
	}

	/**
	 * A null or unparsable cursor yields -1, which hasMore treats as no more pages.
	 */
	public long getLongNext() {
		try {
			return Long.valueOf(next);
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	public boolean hasMore() {
		return next != null && getLongNext() > 0;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
