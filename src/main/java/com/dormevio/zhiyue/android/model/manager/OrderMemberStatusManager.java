/*
 * Caches member status codes by order id, filling the cache from the API. get reads under the read
 * lock. On a miss or a blank value it queries that single id, which merges the reply into the
 * cache, reads again, and finally falls back to NONE. set only overwrites ids that are already
 * cached.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OrderMemberStatusManager {

	ZhiyueApi api;
	/**
	 * TreeMap from order id to status code. set writes "0" or "1"; query stores whatever codes the
	 * server returns.
	 */
	Map<String, String> status;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public OrderMemberStatusManager(ZhiyueApi api) {
		this.api = api;
		this.status = new TreeMap<String, String>();
	}

	public void clear() {
		rwLocker.writeLock().lock();
		this.status.clear();
		rwLocker.writeLock().unlock();
	}

	/**
	 * 查询会员团集合
	 * 
	 * @param orderids
	 */
	public Map<String, String> query(List<String> orderids) {
		try {
			// The network call runs before the write lock is taken, so readers are not blocked
			// during the request.
			Map<String, String> tmp = api.queryMemberStatus(orderids);
			rwLocker.writeLock().lock();
			if (tmp != null && tmp.size() > 0)
				status.putAll(tmp);
			rwLocker.writeLock().unlock();
			return tmp;
		} catch (Exception ex) {
			// On any failure the whole cached map is returned instead of a query result.
			return status;
		}
	}

	public class Status {
		public final static String NONE = "0";
		public final static String JOINED = "1";
		String val;

		public Status(String str) {
			val = str;
		}

		public boolean isJoined() {
			// Only the exact code "1" counts as joined. Any other code reads as not joined.
			return val.equals(Status.JOINED);
		}

	}

	public Status get(String orderid) {
		Status sts = null;
		rwLocker.readLock().lock();
		String tmp = status.get(orderid);
		rwLocker.readLock().unlock();
		if (StringUtils.isNotBlank(tmp))
			return new Status(tmp);

		// Miss: query just this id, then look again.
		List<String> query = new ArrayList<String>();
		query.add(orderid);
		query(query);
		rwLocker.readLock().lock();
		tmp = status.get(orderid);
		rwLocker.readLock().unlock();
		if (StringUtils.isNotBlank(tmp))
			return new Status(tmp);

		if (sts == null)
			sts = new Status(Status.NONE);
		return sts;
	}

	public void set(String orderid,boolean val){
		rwLocker.writeLock().lock();
		// Ids not already cached are ignored, so set never creates entries, and a later get for
		// them still goes to the server.
		if(status.containsKey(orderid)){
			if(val)
				status.put(orderid,Status.JOINED);
			else
				status.put(orderid,Status.NONE);
		}
		rwLocker.writeLock().unlock();
	}
	
}
