/*
 * Holds one page of clip products with headline data, a next-page cursor and a next status. filter
 * and groupFilter trim the list in place through its iterator. hasMore reads the cursor through
 * getLongNext. getOrderType maps a sort choice to the code string for it. The headline is kept
 * both raw and in built form, and only the built form has a setter.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductClipMetas {

	List<OrderProductMeta> items;

	String next;
	String total;
	String nextStatus;

	List<HeadLineBvo> headline;
	List<HeadLine> headlineBuilded;

	public ProductClipMetas() {
	}

	public ProductClipMetas(List<OrderProductMeta> list) {
		if (list == null) {
			list = new ArrayList<OrderProductMeta>(0);
		}
		items = list;
	}

	public int size() {
		return items.size();
	}

	public OrderProductMeta get(int index) {
		return items.get(index);
	}

	/**
	 * Matches on getItemId, not getId as the edit methods in the order product list do, and
	 * returns the first hit or null.
	 */
	private OrderProductMeta findOrderProductMeta(String productId) {
		if (null != items) {
			for (OrderProductMeta meta : items) {
				if (StringUtils.equals(meta.getItemId(), productId)) {
					return meta;
				}
			}
		}
		return null;
	}

	public void filter() {
		if (items != null) {
			// Iterator.remove is what allows deleting while walking the list without a
			// ConcurrentModificationException.
			Iterator<OrderProductMeta> iterator = items.iterator();
			while (iterator.hasNext()) {
				OrderProductMeta meta = iterator.next();
				// Only product types 0, 1 and 2 are kept.
				if (meta.getType() != 2 && meta.getType() != 1 && meta.getType() != 0) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 团购过滤
	 */
	public void groupFilter() {
		if (items != null) {
			Iterator<OrderProductMeta> iterator = items.iterator();
			while (iterator.hasNext()) {
				OrderProductMeta meta = iterator.next();
				// An item stays only if it is a group product whose group status is 1 or 2.
				if (!meta.getProductTypeGroup()) {
					iterator.remove();
				} else if (meta.getGroupStatus() != 1 && meta.getGroupStatus() != 2) {
					iterator.remove();
				}
			}
		}
	};

	public String getTotal() {
		return total;
	}

	public String getNext() {
		return next;
	}

	public List<OrderProductMeta> getItems() {
		return items;
	}

	public List<HeadLineBvo> getHeadline() {
		return headline;
	}

	public List<HeadLine> getHeadlineBuilded() {
		return headlineBuilded;
	}

	public void setHeadlineBuilded(List<HeadLine> headlineBuilded) {
		this.headlineBuilded = headlineBuilded;
	}

	public long getLongNext() {
		long p = -1;
		try {
			p = Long.valueOf(next);
		} catch (NumberFormatException e) {
		}
		return p;
	}

	public boolean hasMore() {
		// A cursor of "0" still counts as more here, while null, non-numeric text or a negative
		// value ends paging.
		return next != null && getLongNext() >= 0;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public static enum OrderType {
		DEFAULT /* 默认 */, RATE, SELL_VOLUME /* 销量 */, LBS /* 地理位置 */, MAX;
	}

	public String getOrderType(OrderType sort) {
		// RATE gives "1", SELL_VOLUME "2" and LBS "3"; DEFAULT, MAX and null all fall through to
		// "0".
		if (sort == OrderType.RATE) {
			return "1";
		} else if (sort == OrderType.SELL_VOLUME) {
			return "2";
		} else if (sort == OrderType.LBS) {
			return "3";
		} else {
			return "0";
		}
	}

	public String getNextStatus() {
		return nextStatus;
	}

	public void setNextStatus(String nextStatus) {
		this.nextStatus = nextStatus;
	}
}
