/*
 * Caches product lists keyed by a pid string, and commitment info keyed by product ui, each map
 * behind its own read-write lock. Every mutating call hits the API first. Only a non-null result
 * with code 0 then edits an already cached list in place: create adds or updates, remove deletes,
 * pin pins. Unpinning, or a batch online change with on false, evicts the whole pid entry instead.
 * loadNew and loadOtherGrouopNew return a non-empty cached list without a request. loadMore and
 * loadOtherGroupMore append the next page to the cached list using its cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderProductManager {
	/**
	 * Guards data and the OrderProductMetas lists inside it, which are mutated in place while this
	 * write lock is held.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * A separate lock for assrueData, so commitment lookups do not contend with product list
	 * updates.
	 */
	ReentrantReadWriteLock rwAssrueLocker = new ReentrantReadWriteLock();
	/**
	 * TreeMap from pid to cached list. putItems, its only writer here, skips blank pids.
	 */
	final Map<String, OrderProductMetas> data = new TreeMap<String, OrderProductMetas>();
	/**
	 * HashMap from product ui to its commitment info map.
	 */
	final Map<String, Map<String, String>> assrueData = new HashMap<String, Map<String, String>>();

	ZhiyueApi api;

	public OrderProductManager(ZhiyueApi api) {
		this.api = api;
	}

	public OrderProductMeta createProduct(String ui, String pid,
																String name, String summary, String price, String origprice,
																String pic, int minbuy, int maxbuy, String shipfee, int shiprecharge, int shipcount, int transurvey,
																String hours, String content, String template, int online, String remark, int sort)
			throws HttpException, ApiException {
		OrderProductMeta product = api.createProduct(ui,pid,name,summary,
				price,origprice,pic,minbuy,maxbuy,shipfee,shiprecharge,shipcount,transurvey,hours,content,template,online,remark,sort);
		// The cache is touched only when the product comes back with code 0 and a list for pid is
		// already cached.
		if (product != null && product.getCode() == 0) {
			OrderProductMetas metas = getItems(pid);
			if (metas != null) {
				try {
					rwLocker.writeLock().lock();
					// A blank ui adds the returned product as a new item. A non-blank ui updates
					// the existing item.
					if (StringUtils.isBlank(ui)) {
						metas.addNewItem(product);
					}
					else {
						metas.updateItem(product);
					}
				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}
		return product;
	}

	public ActionMessage productRemove(String ui, String pid)
			throws HttpException, ApiException {
		// Only ui is sent to the server. pid merely selects which cached list to edit.
		ActionMessage result = api.removeProduct(ui);
		if (result != null) {
			if (result.getCode() == 0) {
				OrderProductMetas metas = getItems(pid);
				if (metas != null) {
					try {
						rwLocker.writeLock().lock();
						metas.removeItem(ui);
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			}

		}
		return result;
	}

	public ActionMessage productBatchRemove(Map<String, String> uipidmkv,
											String batchid) throws HttpException, ApiException {
		// The server removes by batchid alone. The map (key ui, value pid) is used only to update
		// each affected cached list afterwards, taking the lock per entry.
		ActionMessage result = api.batchRemoveProducts(batchid);
		if (result != null) {
			if (result.getCode() == 0) {
				Iterator<Entry<String, String>> it = uipidmkv.entrySet()
						.iterator();
				while (it.hasNext()) {
					Entry<String, String> one = it.next();
					String ui = one.getKey();
					OrderProductMetas metas = getItems(one.getValue());
					if (metas != null) {
						try {
							rwLocker.writeLock().lock();
							metas.removeItem(ui);
						} finally {
							rwLocker.writeLock().unlock();
						}
					}
				}
			}

		}
		return result;

	}

	public ActionMessage productBatchPin(Map<String, String> uipidmkv,
			String batchid, boolean pin) throws HttpException, ApiException {
		ActionMessage result = api.batchPinProducts(batchid, pin);
		if (result != null) {
			if (result.getCode() == 0) {
				Iterator<Entry<String, String>> it = uipidmkv.entrySet()
						.iterator();
				while (it.hasNext()) {
					Entry<String, String> one = it.next();
					String ui = one.getKey();
					String pid = one.getValue();
					// Pinning updates the item inside the cached list. Unpinning instead evicts
					// the whole pid list, so the next loadNew fetches it again.
					if (pin) {
						OrderProductMetas metas = getItems(pid);
						if (metas != null) {
							try {
								rwLocker.writeLock().lock();
								metas.pinItem(ui);
							} finally {
								rwLocker.writeLock().unlock();
							}
						}
					} else
						this.clear(pid);
				}
			}
		}
		return result;
	}

	public ActionMessage productPin(String pid, String ui, boolean pin)
			throws HttpException, ApiException {
		// Same pin and unpin handling as the batch version, for a single product.
		ActionMessage result = api.pinProduct(ui, pin);
		if (result != null) {
			if (result.getCode() == 0) {
				if (pin) {
					OrderProductMetas metas = getItems(pid);
					if (metas != null) {
						try {
							rwLocker.writeLock().lock();
								metas.pinItem(ui);
						} finally {
							rwLocker.writeLock().unlock();
						}
					}
				} else
					this.clear(pid);
			}
		}
		return result;
	}

	/**
	 * 产品批量发布
	 * 
	 * @param uipidmkv
	 *            (key = ui value = pid)
	 * @param batchid
	 *            批量操作id
	 * @return
	 * @throws HttpException
	 * @throws ApiException 
	 */
	public ActionMessage productBatchOnline(Map<String, String> uipidmkv,
			String batchid, boolean on) throws HttpException, ApiException {
		ActionMessage result = api.batchOnlineProducts(batchid, on);
		if (result != null) {
			if (result.getCode() == 0) {
				Iterator<Entry<String, String>> it = uipidmkv.entrySet()
						.iterator();
				while (it.hasNext()) {
					Entry<String, String> one = it.next();
					String ui = one.getKey();
					String pid = one.getValue();
					if (on) {
						OrderProductMetas metas = getItems(pid);
						if (metas != null) {
							try {
								rwLocker.writeLock().lock();
									metas.offItem(ui);
							} finally {
								rwLocker.writeLock().unlock();
							}
						}
					} else
						this.clear(pid);
				}
			}
		}
		return result;
	}

	/**
	 * 商品列表
	 * 
	 * @param pid
	 * @param isPond
	 * @return
	 * @throws HttpException
	 * @throws ApiException 
	 */
	public ProductListClipsMeta productListClips(String pid, boolean isPond)
			throws HttpException, ApiException {
		return api.productListClips(pid, isPond);
	}

	public ActionMessage productApplyClip(String userid, String clipid)
			throws HttpException, ApiException {
		return api.productApplyClip(userid, clipid);
	}

	/**
	 * Drops every cached product list. Commitment info in assrueData is kept.
	 */
	public void clear() {
		rwLocker.writeLock().lock();
		try {
			this.data.clear();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public void clear(String pid) {
		rwLocker.writeLock().lock();
		try {
			// A blank pid does nothing, and the return inside try still releases the lock in
			// finally.
			if(StringUtils.isBlank(pid))
				return;
			this.data.remove(pid);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public List<ClipMeta> loadProductClips() throws HttpException,
			ApiException {
		return api.loadProductClips();
	}

	/**
	 * 商品列表 threadsafe
	 * 
	 * @param pid
	 * @param putdown
	 * @param clsid
	 * @param skip
	 * @param take
	 * @return
	 * @throws HttpException
	 * @throws ApiException 
	 */
	public OrderProductMetas loadNew(String userid,String pid, boolean putdown,
											   String clsid, String skip, String take, String keyword, String pin
	) throws HttpException, ApiException {
		// A non-empty cached list is returned with no request, so different clsid, keyword or pin
		// values have no effect until the entry is cleared.
		OrderProductMetas metas = this.getItems(pid);
		if (metas != null && metas.size() > 0) {
			return metas;
		}
		// Cursor "0" requests the first page. skip and take are forwarded unchanged.
		metas = api.getProducts(userid,pid, putdown, "0",
				clsid, skip, take,keyword,pin);
		// Empty results are not cached, so the next call asks the server again. Any error while
		// storing is swallowed, and the fetched metas are still returned.
		try {
			rwLocker.writeLock().lock();
			if (metas != null && metas.size() > 0) {
				putItems(pid, metas);
			}
		} catch (Throwable e) {
		} finally {
			rwLocker.writeLock().unlock();
		}

		return metas;

	}

	/**
	 * Same as loadNew, but caches under keyPid and passes keyPid and requestPid to the API in the
	 * positions loadNew uses for userid and pid.
	 */
	public OrderProductMetas loadOtherGrouopNew(String keyPid,String requestPid, boolean putdown,
											   String clsid, String skip, String take, String keyword, String pin) throws HttpException, ApiException{
		OrderProductMetas metas = this.getItems(keyPid);
		if (metas != null && metas.size() > 0) {
			return metas;
		}
		metas = api.getProducts(keyPid,requestPid, putdown, "0",
				clsid, skip, take,keyword,pin);
		try {
			rwLocker.writeLock().lock();
			if (metas != null && metas.size() > 0) {
				putItems(keyPid, metas);
			}
		} catch (Throwable e) {
		} finally {
			rwLocker.writeLock().unlock();
		}

		return metas;
	}

	public ShareInfoMeta getShareInfo(String productId) throws HttpException,ApiException{
		return api.getShareInfo(productId);
	}
	
	public int loadOtherGroupMore(String keyPid,String requestPid, boolean putdown,
											  String clsid, String skip, String take, String keyword, String pin) throws HttpException, ApiException {
		// Mirrors loadMore with keyPid as the cache key.
		OrderProductMetas metas = getItems(keyPid);
		if (metas == null) {
			metas = loadOtherGrouopNew(keyPid,requestPid, putdown, clsid, skip, take,keyword,pin);
			return metas != null ? metas.size() : 0;
		} else if (metas.getLongNext() <= 0)
			return 0;
		OrderProductMetas moreMetas = api.getProducts(keyPid,requestPid, putdown, metas.getNext(), clsid, skip, take,keyword,pin);
		try {
			rwLocker.writeLock().lock();
			// Re-read under the write lock because the entry may have been cleared during the
			// unlocked request. If it is gone, the page is dropped but its size is still returned.
			// getItems may take the read lock here because a thread holding the write lock can
			// also acquire the read lock.
			metas = getItems(keyPid);
			if (moreMetas != null && metas != null) {
				if (moreMetas.size() > 0
						|| StringUtils.isNotBlank(moreMetas.getNext())) {
					metas.getItems().addAll(moreMetas.getItems());
					metas.setNext(moreMetas.getNext());
				}
			}
			return moreMetas != null ? moreMetas.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Returns the live cached list, not a copy, so callers reading it outside the lock can see
	 * in-place edits. A blank pid yields null.
	 */
	public OrderProductMetas getItems(String pid) {
		try {
			rwLocker.readLock().lock();
			if(StringUtils.isBlank(pid)){
				return null;
			}
			return data.get(pid);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public Map<String, String> getCommitmentInfo(String ui)throws HttpException,ApiException{
		// Cache-first like loadNew. A null or empty cached map triggers the API call, and only a
		// non-empty result is stored.
		Map<String, String> resultMap = this.getAssrueItems(ui);
		if(resultMap == null || resultMap.size() ==0){
			resultMap = api.getCommitmentInfo(ui);
		} else {
			return resultMap;
		}
		try {
			rwAssrueLocker.writeLock().lock();
			if(resultMap != null && resultMap.size() >0){
				this.putAssrueItems(ui,resultMap);
			}
		} catch (Throwable e) {
		}finally{
			rwAssrueLocker.writeLock().unlock();
		}
		return resultMap;
	}

	public Map<String, String> getAssrueItems(String ui) {
		try {
			rwAssrueLocker.readLock().lock();
			if(StringUtils.isBlank(ui)){
				return null;
			}
			return assrueData.get(ui);
		} finally {
			rwAssrueLocker.readLock().unlock();
		}
	}
	/**
	 * No locking inside. The caller must hold the rwAssrueLocker write lock, as getCommitmentInfo
	 * does.
	 */
	public void putAssrueItems(String ui,Map<String, String> data){
		if(StringUtils.isBlank(ui)){
			return;
		}
		assrueData.put(ui,data);
	}

	/**
	 * No locking inside. The caller must hold the rwLocker write lock, as loadNew does.
	 */
	public void putItems(String pid, OrderProductMetas metas) {
		if(StringUtils.isBlank(pid)){
			return;
		}
		data.put(pid, metas);
	}

	/**
	 * 商品列表
	 * 
	 * @param pid
	 * @param putdown
	 * @param clsid
	 * @param skip
	 * @param take
	 * @return
	 * @throws HttpException
	 * @throws ApiException
	 */
	public int loadMore(String userid,String pid, boolean putdown, String clsid,
						String skip, String take, String keyword, String pin) throws HttpException, ApiException {
		// With no cached list this falls back to loadNew and returns its size. A cached list whose
		// next cursor is 0 or less has no further pages, so 0 is returned without a request.
		OrderProductMetas metas = getItems(pid);
		if (metas == null) {
			metas = loadNew(userid,pid, putdown, clsid, skip, take,keyword,pin);
			return metas != null ? metas.size() : 0;
		} else if (metas.getLongNext() <= 0)
			return 0;
		OrderProductMetas moreMetas = api.getProducts(userid,pid, putdown, metas.getNext(), clsid, skip, take,keyword,pin);
		try {
			rwLocker.writeLock().lock();
			metas = getItems(pid);
			// Example: with 20 cached items, a page of 10 items with a new cursor is appended (30
			// items, cursor advanced) and 10 is returned. An empty page with a blank cursor
			// changes nothing and returns 0.
			if (moreMetas != null && metas != null
					&& (moreMetas.size() > 0 || StringUtils.isNotBlank(moreMetas.getNext()))) {
				metas.getItems().addAll(moreMetas.getItems());
				metas.setNext(moreMetas.getNext());
			}
			return moreMetas != null ? moreMetas.size() : 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Notice requests are forwarded to the API without caching.
	 */
	public ActionMessage productRequestNotice(String userid,int pingid) throws HttpException, ApiException{
		return api.productRequestNotice(userid, pingid);
	}
	
	public ActionMessage productReceiveNotice(String userid) throws HttpException, ApiException{
		return api.productReceiveNotice(userid);
	}
}
