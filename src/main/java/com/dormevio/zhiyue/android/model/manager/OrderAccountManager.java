/*
 * Caches withdrawal-record pages for each status, and passes account, bank-card, SMS and
 * withdrawal calls straight through to ZhiyueApi. loadNew returns a cached non-empty page, or
 * fetches from cursor "0" with the caller's lastDate and caches the result only if it is
 * non-empty. loadMore fetches the next page from the stored cursor and appends it to the cached
 * entry. Map reads go through getItems under the read lock, and writes happen under the write
 * lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.okhttplib.a.CallbackOk;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderAccountManager {

	final ZhiyueApi api;
	/**
	 * Keys are status values written as decimal strings, so status 2 is stored under "2".
	 */
	TreeMap<String, OrderWithdrawMetas> data;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public OrderAccountManager(ZhiyueApi api) {
		this.api = api;
		this.data = new TreeMap<String, OrderWithdrawMetas>();
	}

	public void clear() {
		rwLocker.writeLock().lock();
		if (data != null && data.size() > 0) {
			data.clear();
		}
		rwLocker.writeLock().unlock();
	}

	public void clear(int status) {
		rwLocker.writeLock().lock();
		// getItems takes the read lock while the write lock is already held;
		// ReentrantReadWriteLock allows the write-lock holder to do this.
		OrderWithdrawMetas metas = getItems(status);
		if (metas != null) {
			if(metas.getItems() != null){
				// Calls clear on the cached page but keeps its map entry.
				metas.clear();
			}
		}		
		rwLocker.writeLock().unlock();
	}

	public OrderWithdrawMetas getItems(int status){
		try{
			rwLocker.readLock().lock();
			return data.get(status + "");
		}finally{
			rwLocker.readLock().unlock();
		}
	}

	public OrderWithdrawMetas loadNew(String userId, int status, String lastDate)
			throws HttpException, ApiException {
        OrderWithdrawMetas metas = getItems(status);
        if (metas != null && metas.size()>0) {
			return metas;
        } 
			metas = api.getWithdrawRecords(userId, status, "0", lastDate);

			try {
				rwLocker.writeLock().lock();
				if (metas != null && metas.size()>0) {
					data.put(status + "", metas);
				}
			} catch (Throwable e) {
				// ignore
			}
			rwLocker.writeLock().unlock();

			return metas;
	}

	public int loadMore(String userId, int status, String lastDate)
			throws HttpException, ApiException {
		OrderWithdrawMetas metas = getItems(status);
		// With no entry, loadNew fills the map and the count is read back from the map, so an
		// empty first page that was not cached yields 0.
		if (metas == null) {
			loadNew(userId, status, lastDate);
			OrderWithdrawMetas _metas = getItems(status);
			return _metas != null ? _metas.size() : 0;
		} else if (metas.getLongNext() <= 0) {
			return 0;
		} else {
			metas = api.getWithdrawRecords(userId, status, metas.getNext(),
					lastDate);

			int loadedItemNum = 0;
			try {
				rwLocker.writeLock().lock();
				// Reads the entry again under the write lock so the page is appended to whatever
				// is stored now.
				OrderWithdrawMetas _metas = getItems(status);
				if ((metas != null) && (metas != null)
						&& (metas.size() > 0)) {
					_metas.getItems().addAll(metas.getItems());
					_metas.setNext(metas.getNext());
				}

				// The return value is the size of the fetched page only, not the total.
				loadedItemNum = metas != null ? metas.getItems().size() : 0;
			} finally {
				rwLocker.writeLock().unlock();
			}

			return loadedItemNum;
		}
	}
	
	public AccountInfoMeta accountInfo(String clientId) throws HttpException, ApiException{
		return api.accountInfo(clientId);
	}
	
	public AccountInfoMeta accountSet(String clientId, String bankcard, String bank, String subbank, String name, String mobile, String sms) throws HttpException, ApiException{
		return api.accountSet(clientId, bankcard, bank, subbank, name, mobile, sms);
	}
	
	/**
	 * Returns nothing; the outcome goes to callback, and tag is passed to the API unchanged.
	 */
	public void accountRemoveBankCard(Object tag, String clientId, CallbackOk<VoActionResult> callback) {
		api.accountRemoveBankCard(tag, clientId, callback);
	}
	
	public VoSendSmsResult accountSms(String clientId) throws HttpException, ApiException{
		return api.accountSms(clientId);
	}
	
	public AccountInfoMeta withdrawApply(String clientId, String bankcard, Float amounts, String sms) throws HttpException, ApiException{
		return api.withdrawApply(clientId, bankcard, amounts, sms);
	}
	
	public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException{
		return api.withdrawBanks();
	}
	
	
}
