/*
 * Keeps one paged list of liked order items for a shop and forwards like and unlike calls to the
 * API. loadNew replaces the cached list, and clear empties it. Both bump generation under the
 * write lock. loadMore snapshots generation before its network call and appends the new page only
 * if no clear or loadNew ran in the meantime.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderLikeManager {

	final ZhiyueApi api;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	OrderItemMetas data;
	/**
	 * Counter bumped by clear and loadNew. A loadMore whose snapshot no longer matches discards
	 * its fetched page.
	 */
	volatile int generation;

	public OrderLikeManager(ZhiyueApi api) {
		this.api = api;
	}

	public void clear() {
		rwLocker.writeLock().lock();
		if (data != null && data.getItems() != null) {
			data.getItems().clear();
		}
		// Bumping here makes a loadMore already in flight drop its page instead of appending it to
		// the emptied list.
		generation++;
		rwLocker.writeLock().unlock();
	}

	public OrderItemMetas getData() {
		return data;
	}

	public OrderItemMetas loadNew(String shopid) throws HttpException,
			ApiException{
		try {
			rwLocker.writeLock().lock();
			// Cursor "0" requests the first page.
			data = api.getOrderLikes("0",shopid);
			generation++;
			return data;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public int loadMore(OrderItemMetas olddata,String shopid) throws HttpException,
			ApiException{
		// With no previous list, this does a first-page load and reports the cached size. A list
		// with a next cursor of 0 or less has no more pages.
		if (olddata == null) {
			this.loadNew(shopid);
			return data != null ? data.size() : 0;
		} else if (olddata.getLongNext() <= 0)
			return 0;

		int gen = generation;
		OrderItemMetas newdata = api.getOrderLikes(olddata.getNext(),shopid);
		try {
			rwLocker.writeLock().lock();
			// Example: gen is 4 and a clear during the request makes generation 5, so the page is
			// not merged, but its size is still returned.
			if (newdata != null && data != null && gen == generation) {
				if (newdata.size() > 0 || StringUtils.isNotBlank(newdata.getNext())) {
					data.getItems().addAll(newdata.getItems());
					data.setNext(newdata.getNext());
				}
			}
			return newdata != null ? newdata.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}

	}

	public ActionMessage orderLike(String product_order_id) throws HttpException,
			ApiException {
		return api.orderLike(product_order_id);
	}

	public ActionMessage orderUnlike(String product_order_id) throws HttpException,
			ApiException {
		return api.orderUnlike(product_order_id);
	}
}
