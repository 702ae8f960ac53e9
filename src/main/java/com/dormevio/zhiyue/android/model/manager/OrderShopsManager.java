/*
 * Keeps order item pages in memory behind a read-write lock. Each page is keyed by code alone, or
 * by code and aid joined with an underscore. loadNew returns the cached page when it is non-empty;
 * otherwise it fetches page "0" from the API, filters it and caches it. loadMore fetches the page
 * after a cursor and appends it to the cached page. Both methods then copy the page's data string
 * into the user settings for the current user when it differs from the saved value.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderShopsManager {

	/**
	 * The lock is reentrant, and a holder of the write lock may also take the read lock, so
	 * getItems works inside loadNew and loadMore.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	/**
	 * Example keys: code "s1" with aid "9" maps to "s1_9", and code "s1" with an empty aid maps to
	 * "s1".
	 */
	final Map<String, OrderItemMetas> data;
	final ZhiyueApi api;
	final UserManager userManager;
	final UserSettings userSettings;

	public OrderShopsManager(final ZhiyueApi api, final UserManager userManager, final UserSettings userSettings) {
		super();
		this.data = new TreeMap<String, OrderItemMetas>();
		this.api = api;
		this.userSettings = userSettings;
		this.userManager = userManager;
	}

	/**
	 * An empty code removes nothing; otherwise the key is built the same way as in getItems.
	 */
	public void clear(final String code, final String aid) {
		rwLocker.writeLock().lock();
		if (StringUtils.isEmpty(code))
			;
		else if (StringUtils.isEmpty(aid))
			data.remove(code);
		else
			data.remove(code + "_" + aid);
		rwLocker.writeLock().unlock();
	}

	public OrderItemMetas loadNew(final String code, final String aid, final String apid)
			throws HttpException, ApiException {
		// Only a non-empty cached page counts as a hit; an empty cached page is fetched again.
		OrderItemMetas orderItems = getItems(code, aid);
		if (null != orderItems && orderItems.size() > 0)
			return orderItems;

		// The network call runs before the write lock is taken, so it does not block readers.
		orderItems = api.getOrderItems(code, aid, "0", apid);
		try {
			rwLocker.writeLock().lock();
			orderItems.filter();
			if (null != orderItems && orderItems.size() > 0)
				putItems(code, aid, orderItems);

			// Settings are written only for a logged-in user and only when the stored string
			// differs from the page's data.
			if (userManager.getUser() != null && StringUtils.notEmpty(orderItems.getData())) {
				if (!StringUtils.equals(userSettings.getOrderData(userManager.getUser().getId()), orderItems.getData()))
					userSettings.saveOrderData(userManager.getUser().getId(), orderItems.getData());
			}

		} catch (Throwable e) {
			// failures while filtering or caching are ignored; the fetched items are still returned
		}
		rwLocker.writeLock().unlock();
		return orderItems;
	}

	public OrderItemMetas getItems(final String code, final String aid) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isEmpty(code))
				return null;

			if (StringUtils.isEmpty(aid))
				return data.get(code);
			return data.get(code + "_" + aid);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadNew and loadMore call it while holding the write lock.
	 */
	public void putItems(final String code, final String aid, final OrderItemMetas items) {
		if (StringUtils.isEmpty(code))
			return;
		if (StringUtils.isEmpty(aid))
			this.data.put(code, items);
		else
			this.data.put(code + "_" + aid, items);
	}

	public int loadMore(final String code, final String aid, final OrderItemMetas items, final String apid)
			throws HttpException, ApiException {
		OrderItemMetas orderItems = getItems(code, aid);
		// With neither a cached page nor a caller page there is no cursor, so the first page is
		// loaded instead.
		if (null == orderItems && null == items) {
			orderItems = loadNew(code, aid, apid);
			// orderItems holds the first page on this path, so its size is returned.
			return null != orderItems ? orderItems.size() : 0;
		}

		// A page passed in by the caller is used as the cursor ahead of the cached page; a next
		// value of zero or less means there are no more pages.
		final OrderItemMetas cursor = null != items ? items : orderItems;
		if (cursor.getLongNext() <= 0)
			return 0;

		final OrderItemMetas more = api.getOrderItems(code, aid, cursor.getNext(), apid);
		try {
			rwLocker.writeLock().lock();
			more.filter();
			// The cache is read again under the lock because another thread may have stored a page
			// during the fetch; if nothing is cached, the cursor page becomes the cached page that
			// receives the merge.
			orderItems = getItems(code, aid);
			if (null == orderItems) {
				orderItems = cursor;
				putItems(code, aid, orderItems);
			}

			// A page is merged when it has items or a next value, so an empty page can still
			// advance the cursor.
			if (null != more && (more.size() > 0 || StringUtils.notEmpty(more.getNext()))) {
				orderItems.getItems().addAll(more.getItems());
				orderItems.setNext(more.getNext());
			}

			if (userManager.getUser() != null && StringUtils.notEmpty(orderItems.getData())) {
				if (!StringUtils.equals(userSettings.getOrderData(userManager.getUser().getId()), orderItems.getData()))
					userSettings.saveOrderData(userManager.getUser().getId(), orderItems.getData());
			}

			// Returns the number of newly fetched items, not the total that is cached.
			return null != more ? more.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}
}
