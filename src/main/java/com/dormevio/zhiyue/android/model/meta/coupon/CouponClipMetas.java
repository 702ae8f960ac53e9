/*
 * Holds a page of coupon items together with shops, headlines, a total and a paging cursor. filter
 * drops items whose end date has passed. genHeadline binds each headline to the item with the
 * matching clip item id, sets that item's card atom on the headline and takes the item out of
 * items; a headline with no match is dropped. hasMore parses next as a long and treats any
 * non-positive or unparsable value as the last page.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CouponClipMetas {

	String total;

	String next;

	List<OrderItemMeta> shops;

	List<CouponItemMeta> items;

	List<HeadLine> headlines;

	public CouponClipMetas() {
	}

	/**
	 * A null list becomes an empty one so size and get work; the no-arg constructor leaves items
	 * null.
	 */
	public CouponClipMetas(List<CouponItemMeta> items) {
		this.items = items == null ? new ArrayList<CouponItemMeta>(0) : items;
	}

	public int size() {
		return this.items.size();
	}

	public CouponItemMeta get(int i) {
		return this.items.get(i);
	}

	/**
	 * Returns the first item whose clip item id equals the given id, or null when items is null or
	 * nothing matches.
	 */
	private CouponItemMeta findCouponItemMeta(String clipItemId) {
		if (items != null) {
			for (CouponItemMeta itemMeta : items) {
				if (StringUtils.equals(itemMeta.getClipItemId(), clipItemId)) {
					return itemMeta;
				}
			}
		}
		return null;
	}

	public void filter() {
		if (this.items != null) {
			Iterator<CouponItemMeta> iter = items.iterator();
			while (iter.hasNext()) {
				CouponItemMeta itemMeta = iter.next();
				// Items without an end date are always kept.
				if (itemMeta.getTo() != null && DateUtils.isExpired(itemMeta.getTo())) {
					iter.remove();
				}
			}
		}
	}

	/**
	 * Items bound to a headline leave items, so running this before filter means expired headline
	 * items are not filtered out.
	 */
	public void genHeadline() {
		if (this.headlines != null) {
			Iterator<HeadLine> iter = headlines.iterator();
			while (iter.hasNext()) {
				HeadLine headline = iter.next();
				CouponItemMeta itemMeta = findCouponItemMeta(headline.getItemId());
				if (itemMeta != null) {
					headline.setAtom(itemMeta.toCardMetaAtom());
					// remove from items so that card won't appear twice
					items.remove(itemMeta);
				} else {
					// remove headline because no meta found for it.
					iter.remove();
				}
			}
		}
	}

	public String getTotal() {
		return total;
	}

	public String getNext() {
		return next;
	}

	public List<CouponItemMeta> getItems() {
		return items;
	}

	public List<HeadLine> getHeadlines() {
		return headlines;
	}

	public List<OrderItemMeta> getShops() {
		return shops;
	}

	/**
	 * Example: "20" gives 20, while null or "abc" makes Long.valueOf throw NumberFormatException
	 * and the method returns -1.
	 */
	public long getLongNext() {
		try {
			return Long.valueOf(next);
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	public boolean hasMore() {
		// Example: next "0" or "-1" gives false, and "15" gives true.
		return next != null && getLongNext() > 0;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
