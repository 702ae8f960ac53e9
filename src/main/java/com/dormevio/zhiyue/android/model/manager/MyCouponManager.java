/*
 * Caches coupon pages in a list indexed by coupon status and fetches pages from the API on demand.
 * loadNew serves the cached page for a status or fetches one with REMOTE_FIRST. loadMore appends
 * the next page into the cached one by following its next cursor. getCouponForCustomer and
 * removeCouponForCustomer call the server first, then edit the cached page for that status and
 * save it back through the API. A read/write lock guards the list.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MyCouponManager {
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final ZhiyueApi api;
	/**
	 * The index is the coupon status, and a slot holds null when that status has no cached page.
	 */
	List<CouponItemMetas> data = new ArrayList<CouponItemMetas>(0);

	public MyCouponManager(ZhiyueApi api) {
		this.api = api;
	}

	public void clear() {
		rwLocker.writeLock().lock();
		data.clear();
		rwLocker.writeLock().unlock();
	}

	public void clear(int status) {
		rwLocker.writeLock().lock();
		// Index 0 is never cleared here, only statuses 1 to size-1. The status's slot is emptied, so
		// every later page keeps its index.
		if (status > 0 && status < data.size()) {
			data.set(status, null);
		}
		rwLocker.writeLock().unlock();
	}

	/**
	 * Returns the cached page when it has items; otherwise it fetches remotely and caches the
	 * result if it is non-empty.
	 */
	public CouponItemMetas loadNew(int status) throws HttpException,
			ApiException, IOException, NetworkException {
		checkSize(status);
		CouponItemMetas meta = getItems(status);
		if (meta == null || meta.size() <= 0) {
			meta = loadNew(CacheStrategy.REMOTE_FIRST, status);
		}
		return meta;
	}

	public CouponItemMetas loadNew(CacheStrategy strategy, int status)
			throws HttpException, ApiException, IOException, NetworkException {
		CouponItemMetas meta = api.getCouponItems(strategy, status, null);
		try {
			rwLocker.writeLock().lock();
			// Null or empty results and negative statuses are not cached. The page takes the slot of
			// its status (empty slots fill in up to it); the fetched page is returned either way.
			if (meta != null && meta.size() > 0 && status >= 0) {
				while (data.size() <= status) {
					data.add(null);
				}
				data.set(status, meta);
			}
		} catch (Throwable e) {
		}
		rwLocker.writeLock().unlock();
		return meta;
	}

	/**
	 * Returns how many items were added. With no cached page it does a fresh load and returns that
	 * page's size. A next cursor of 0 or less means there are no more pages, so it returns 0.
	 */
	public int loadMore(int status) throws HttpException, ApiException,
			IOException, NetworkException {
		checkSize(status);
		CouponItemMetas meta = getItems(status);
		if (meta == null) {
			meta = loadNew(status);
			return meta != null ? meta.size() : 0;
		} else {
			if (meta.getLongNext() <= 0) {
				return 0;
			} else {
				CouponItemMetas metaNext = api.getCouponItems(
						CacheStrategy.REMOTE_ONLY, status, meta.getNext());
				if (metaNext == null || metaNext.size() < 0) {
					return 0;
				} else {
					try {
						rwLocker.writeLock().lock();

						// The slot is read again under the write lock. If it was cleared in the
						// meantime, the fetched items are still counted but are not merged.
						CouponItemMetas metaMe = data.get(status);
						if (metaMe != null) {
							metaMe.getItems().addAll(metaNext.getItems());
							metaMe.setNext(metaNext.getNext());
						}
						return metaNext.size();
					} catch (Exception e) {
						return 0;
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			}
		}
	}

	public CouponItemMetas getItems(int status) {
		try {
			rwLocker.readLock().lock();
			if (status < 0 || status >= data.size()) {
				return null;
			} else {
				return data.get(status);
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Replaces the list with a copy that has capacity status+1, but the size is unchanged, so
	 * slots are only created by loadNew's padding. Example: status 3 with one cached page gives a
	 * list of size 1 and capacity 4.
	 */
	private void checkSize(int status) {
		if (status >= data.size()) {
			List<CouponItemMetas> newData = new ArrayList<CouponItemMetas>(
					status + 1);
			newData.addAll(data);
			data = newData;
		}
	}

	public CouponItemMeta getCouponForCustomer(String arrangementId,
			String code, String input) throws HttpException, ApiException,
			IOException, NetworkException {
		CouponItemMeta meta = api.getCouponForCustomer(arrangementId, code,
				input);
		try {
			rwLocker.writeLock().lock();
			// The returned coupon goes into the cached page of its own status, which may differ
			// from any page the caller is showing.
			int status = meta.getStatus();
			if (status >= 0 && status < data.size()) {
				CouponItemMetas metaMe = data.get(status);
				if (metaMe != null) {
					metaMe.getItems().add(meta);
				}

				// The page is saved even when the slot was null, in which case null is passed.
				api.saveCouponItems(meta.getStatus(), metaMe);
			}
		} catch (Throwable e) {
		}
		rwLocker.writeLock().unlock();
		return meta;
	}

	public CouponItemMeta removeCouponForCustomer(String couponId, int status)
			throws HttpException, ApiException, IOException, NetworkException {
		CouponItemMeta meta = api.deleteCouponForCustomer(couponId);
		try {
			rwLocker.writeLock().lock();
			if (status >= 0 && status < data.size()) {
				CouponItemMetas metaMe = data.get(status);
				// Only the first coupon whose number equals couponId is removed, and the edited
				// page is then saved for the given status.
				Iterator<CouponItemMeta> it = metaMe.getItems().iterator();
				while (it.hasNext()) {
					CouponItemMeta itMeta = it.next();
					if (itMeta != null && itMeta.getNum().equals(couponId)) {
						it.remove();
						break;
					}
				}

				api.saveCouponItems(status, metaMe);
			}
		} catch (Throwable e) {
		}
		rwLocker.writeLock().unlock();
		return meta;
	}
}
