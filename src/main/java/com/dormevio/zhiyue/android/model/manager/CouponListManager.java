/*
 * Caches coupon lists per user and type in a map guarded by a read-write lock, and keeps that
 * cache in step with server calls that create, update and delete coupons. Each list is stored
 * under the key built by getKey, and loadNew fills the cache from the API. The submit and remove
 * methods call the API first and then patch the cached list, so an exception from the API leaves
 * the cache unchanged. Reads go through getItems under the read lock, and changes take the write
 * lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class CouponListManager {
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final Map<String, CouponItemMetas> data = new TreeMap<String, CouponItemMetas>();
	final ZhiyueApi api;

	public CouponListManager(ZhiyueApi api) {
		this.api = api;
	}

	/**
	 * The key is the uid followed by the type's decimal digits, so uid "ab" with type 2 gives
	 * "ab2".
	 */
	private String getKey(String uid, int type) {
		return uid + type;
	}

	public void clear() {
		this.rwLocker.writeLock().lock();
		data.clear();
		this.rwLocker.writeLock().unlock();
	}

	/**
	 * A blank uid removes nothing, and the lock is also released on that early return.
	 */
	public void clear(String uid, int type) {
		this.rwLocker.writeLock().lock();
		if (StringUtils.isBlank(uid)) {
			this.rwLocker.writeLock().unlock();
			return;
		}
		data.remove(getKey(uid, type));
		this.rwLocker.writeLock().unlock();
	}

	/**
	 * A cached non-empty list is returned without a network call. A fetched list is stored only if
	 * it is non-empty, so an empty or null result is returned as is and fetched again on the next
	 * call.
	 */
	public CouponItemMetas loadNew(String uid, int type) throws HttpException, ApiException {
		String key = getKey(uid, type);
		CouponItemMetas couponItemMetas = getItems(key);
		if (couponItemMetas != null && couponItemMetas.size() > 0) {
			return couponItemMetas;
		}
		CouponItemMetas data = api.loadCouponItems(uid, type);
		try {
			this.rwLocker.writeLock().lock();
			if (data != null && data.size() > 0) {
				this.data.put(key, data);
			}
		} catch (Throwable e) {
		}
		this.rwLocker.writeLock().unlock();
		return data;
	}

	/**
	 * The cache key uses the status on the item the server returns, not the status passed in, and
	 * addItem puts the new item at the head of that list.
	 */
	public CouponItemMeta submitNewItem(String uid, String starttime, String endtime, String title, String summary, String accumulation, int status, String maxcoupon) throws HttpException, ApiException {
		CouponItemMeta couponItemMeta = api.createCouponItem(uid, starttime, endtime, title, summary, accumulation, status, maxcoupon);
		this.addItem(this.getKey(uid, couponItemMeta.getStatus()), couponItemMeta);
		return couponItemMeta;
	}

	public CouponItemMeta submitUpdateItem(String uid, String id ,String starttime, String endtime, String title, String summary, String accumulation,int status) throws HttpException, ApiException {
		CouponItemMeta couponItemMeta = api.updateCouponItem(id, starttime, endtime, title, summary, accumulation,status);
		this.updateItem(couponItemMeta, uid);
		return couponItemMeta;
	}

	/**
	 * The server delete happens first. The cached list for uid and type is then searched, and only
	 * the first item with a matching id is removed. The server's message is returned whether or
	 * not the item was cached.
	 */
	public ActionMessage removeCouponItem(String uid, int type, String id) throws HttpException, ApiException {
		ActionMessage data = api.deleteCouponItem(id);
		CouponItemMetas couponItemMetas = getItems(getKey(uid, type));
		if (couponItemMetas == null || couponItemMetas.getItems() == null) {
			return data;
		}
		this.rwLocker.writeLock().lock();
		Iterator<CouponItemMeta> iterator = couponItemMetas.getItems().iterator();
		while (iterator.hasNext()) {
			CouponItemMeta couponItemMeta = iterator.next();
			if (couponItemMeta != null && couponItemMeta.getId().equals(id)) {
				iterator.remove();
				break;
			}
		}
		this.rwLocker.writeLock().unlock();
		return data;
	}

	/**
	 * Only the list keyed by the new item's status is searched. The matching cached object is
	 * updated in place through assgin, so references to it held elsewhere see the new values.
	 */
	public void updateItem(CouponItemMeta newItem, String uid) {
		CouponItemMetas couponItemMetas = getItems(getKey(uid, newItem.getStatus()));
		if (couponItemMetas == null || couponItemMetas.getItems() == null) {
			return;
		}
		this.rwLocker.writeLock().lock();
		for (CouponItemMeta meta : couponItemMetas.getItems()) {
			if (meta != null && meta.getId().equals(newItem.getId())) {
				meta.assgin(newItem);
				break;
			}
		}
		this.rwLocker.writeLock().unlock();
	}

	private CouponItemMetas getItems(String key) {
		try {
			this.rwLocker.readLock().lock();
			return data.get(key);
		} finally {
			this.rwLocker.readLock().unlock();
		}
	}

	/**
	 * Builds a new list with the item first and the existing items after it, then swaps it into
	 * the map, so the newest item comes first. Calling getItems while holding the write lock works
	 * because ReentrantReadWriteLock lets the write-lock holder also take the read lock.
	 */
	private void addItem(String key, CouponItemMeta item) {
		CouponItemMetas connetns = new CouponItemMetas(null);
		connetns.getItems().add(item);
		this.rwLocker.writeLock().lock();
		try {
			CouponItemMetas currentCouponItemMetas = getItems(key);
			if (currentCouponItemMetas != null) {
				connetns.getItems().addAll(currentCouponItemMetas.getItems());
			}
			this.data.put(key, connetns);
		} finally {
			this.rwLocker.writeLock().unlock();
		}
	}

}
