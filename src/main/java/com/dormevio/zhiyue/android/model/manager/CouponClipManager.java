/*
 * Caches coupon pages per user and optional key under one read-write lock, plus a shared map of
 * shop details capped at 50 entries. loadNew returns a non-empty cached page, or else fetches page
 * "0", filters it and builds its headline before storing it. loadMore appends the page after the
 * cached cursor, and shops arriving with either kind of page are merged into the shop map.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 *优惠券
 */
public class CouponClipManager {
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * Keys are the user id alone, or userId + "_" + key when a key is given; blank user ids are
	 * never stored or looked up.
	 */
	final Map<String, CouponClipMetas> data = new TreeMap<String, CouponClipMetas>();
	final Map<String, OrderItemMeta> shopMap = new HashMap<String, OrderItemMeta>();
	final ZhiyueApi api;

	public CouponClipManager(ZhiyueApi api) {
		super();
		this.api = api;
	}

	public void clear(String userId, String key) {
		rwLocker.writeLock().lock();
		try {
			if (StringUtils.isBlank(userId))
				return;
			if (StringUtils.isBlank(key))
				data.remove(userId);
			else
				data.remove(userId + "_" + key);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * An empty cached result counts as missing and triggers a fresh fetch, and an empty fetched
	 * result is returned but not cached.
	 */
	public CouponClipMetas loadNew(String userId, String key, String finger) throws HttpException,ApiException {
		CouponClipMetas items = getItems(userId, key);
		if (items != null && items.size() > 0)
			return items;

		// The fetch, filter and headline run outside the lock; only storing the result and its
		// shops takes the write lock.
		CouponClipMetas couponClipMetas = api.getCouponClips(userId, key, "0", finger);
		if (couponClipMetas != null) {
			couponClipMetas.filter();
			couponClipMetas.genHeadline();
		}
		try {
			rwLocker.writeLock().lock();

			if (couponClipMetas != null && couponClipMetas.size() > 0) {
				putItems(userId, key, couponClipMetas);
				addShopInfo(couponClipMetas.getShops());
			}
		} catch (Throwable ignored) {
		}
		rwLocker.writeLock().unlock();
		return couponClipMetas;
	}

	private void addShopInfo(List<OrderItemMeta> list) {
		if (list == null || list.size() <= 0)
			return;
		removeOld();
		for (OrderItemMeta meta : list) {
			shopMap.put(meta.getItemId(), meta);
		}
	}

	/**
	 * Returns the live map itself, without taking the lock.
	 */
	public Map<String, OrderItemMeta> getShopMap() {
		return shopMap;
	}

	public OrderItemMeta getShopInfo(String activityId) {
		try {
			rwLocker.readLock().lock();
			return shopMap.get(activityId);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void addShopInfo(String activityId, OrderItemMeta meta) {
		try {
			rwLocker.writeLock().lock();
			removeOld();
			shopMap.put(activityId, meta);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	// keeps the shop cache at no more than 50 entries
	private void removeOld() {
		// Each pass removes whichever entry the HashMap iterator yields first, which is not
		// necessarily the one inserted first.
		while (true) {
			if (shopMap.size() <= 50)
				return;
			Iterator<Map.Entry<String, OrderItemMeta>> it = shopMap.entrySet()
					.iterator();
			Map.Entry<String, OrderItemMeta> entry = it.next();
			shopMap.remove(entry.getKey());
		}
	}

	public CouponClipMetas getItems(String userId, String key) {
		try {
			rwLocker.readLock().lock();
			if (StringUtils.isBlank(userId))
				return null;
			if (StringUtils.isBlank(key))
				return data.get(userId);
			else
				return data.get(userId + "_" + key);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Takes no lock itself; loadNew calls it while holding the write lock.
	 */
	public void putItems(String userId, String key, CouponClipMetas items) {
		if (StringUtils.isBlank(userId))
			return;
		if (StringUtils.isBlank(key))
			data.put(userId, items);
		else
			data.put(userId + "_" + key, items);
	}

	public int loadMore(String userId, String key, String finger) throws HttpException,ApiException {
		CouponClipMetas items = getItems(userId, key);

		if (items == null) {
			loadNew(userId, key, finger);
			return (items == null ? 0 : items.size());
		}
		// A next cursor of zero or below means there are no more pages, so nothing is fetched and
		// 0 is returned.
		if (items.getLongNext() <= 0)
			return 0;

		CouponClipMetas tmp = api.getCouponClips(userId, key, items.getNext(), finger);
		try {
			rwLocker.writeLock().lock();
			// The cache is looked up again under the write lock because it may have been cleared
			// during the remote call; in that case the fetched page is dropped.
			items = getItems(userId, key);
			if (items == null)
				return 0;
			// A reply is appended when it has items or a non-blank next cursor, so the cursor
			// still advances past an empty page. filter then runs over the whole merged list, and
			// the fetched page's size is returned.
			if (tmp != null && (tmp.size() > 0 || StringUtils.isNotBlank(tmp.getNext()))) {
				items.getItems().addAll(tmp.getItems());
				items.setNext(tmp.getNext());
				addShopInfo(tmp.getShops());
			}
			items.filter();
			return (tmp == null ? 0 : tmp.size());
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

}
