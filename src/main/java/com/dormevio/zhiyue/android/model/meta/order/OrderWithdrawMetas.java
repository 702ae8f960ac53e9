/*
 * Holds one page of withdrawal records, with the next-page cursor and total kept as strings.
 * getLongNext turns the cursor into a number, giving -1 when it is null or not numeric. The no-arg
 * constructor leaves items null, so size and get need the list-taking constructor.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.List;

public class OrderWithdrawMetas {

	List<OrderWithdrawMeta> items;

	String next;
	String total;

	public OrderWithdrawMetas() {
	}

	public OrderWithdrawMetas(List<OrderWithdrawMeta> list) {
		if (list == null) {
			list = new ArrayList<OrderWithdrawMeta>(0);
		}
		items = list;
	}

	public int size() {
		return items.size();
	}

	public OrderWithdrawMeta get(int index) {
		return items.get(index);
	}

	public List<OrderWithdrawMeta> getItems() {
		return items;
	}

	public String getTotal() {
		return total;
	}

	public String getNext() {
		return next;
	}

	public long getLongNext() {
		long p = -1;
		try {
			p = Long.valueOf(next);
		} catch (NumberFormatException e) {
		}
		return p;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public void clear() {
		// Guarding against null lets clear be called on an instance built with the no-arg
		// constructor.
		if (items != null && items.size() > 0) {
			items.clear();
		}
	}

}
