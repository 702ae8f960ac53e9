/*
 * Caches order status strings by order id, where "0" means none and "1" means liked. get answers
 * from the map; on a miss it queries the API for that single id, reads again, and falls back to
 * NONE. set changes only ids the map already holds.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OrderStatusManager {
	
	/**
	 * Any value other than "1" counts as not liked.
	 */
	public class Status {

		static public final String NONE = "0";
		static public final String LIKED = "1";
		
		String val;

		public Status(final String st) {
			this.val = st;
		}
		
		public boolean isLiked() {
			return val.equals(LIKED);
		}
	}

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	
	Map<String, String> status;
	ZhiyueApi api;

	public OrderStatusManager(final ZhiyueApi api) {
		super();
		this.api = api;
		this.status = new TreeMap<String, String>();
	}
	
	public void clear() {
		rwLocker.writeLock().lock();
		status.clear();
		rwLocker.writeLock().unlock();
	}
	
	/**
	 * On success this returns the API's map as given; on any exception it returns the shared
	 * status map itself.
	 */
	public Map<String, String> query(final List<String> oids) {
		try {
			final Map<String, String> st = api.getOrderStatus(oids);
			rwLocker.writeLock().lock();
			if (null != st && st.size() > 0)
				status.putAll(st);
			rwLocker.writeLock().unlock();
			return st;
		} catch (Exception e) {
			return status;
		}
	}

	public Status get(final String oid) {
		rwLocker.readLock().lock();
		String st = status.get(oid);
		rwLocker.readLock().unlock();
		if (StringUtils.notEmpty(st))
			return new Status(st);
		
		List<String> oids = new ArrayList<String>();
		oids.add(oid);
		// The lock is released during the query, so the second read can also see entries stored by
		// other threads.
		query(oids);
		
		rwLocker.readLock().lock();
		st = status.get(oid);
		rwLocker.readLock().unlock();
		
		if (StringUtils.notEmpty(st))
			return new Status(st);
		
		return new Status(Status.NONE);
	}
	
	/**
	 * Unknown ids are ignored, so an entry comes only from a query and is then toggled locally.
	 */
	public void set(final String oid, boolean isLiked) {
		rwLocker.writeLock().lock();
		if (status.containsKey(oid)) {
			if (isLiked) 
				status.put(oid, Status.LIKED);
			else
				status.put(oid, Status.NONE);
		}
		rwLocker.writeLock().unlock();
	}
}
