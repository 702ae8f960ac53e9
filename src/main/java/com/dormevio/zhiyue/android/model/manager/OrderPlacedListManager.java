/*
 * Wraps the API calls for placed orders, reviews, refunds, cancellation and shop info. Paging
 * methods take the caller's list and append the next page into it, so the caller owns the list
 * state. The only state this class caches is the cancel-reason list, under its own lock.
 * placeOrder also saves the recipient mobile in user settings for the logged-in user.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderPlacedListManager {

	final ZhiyueApi api;
	final UserManager userManager;
	final UserSettings userSettings;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * Guards the reasons field.
	 */
	ReentrantReadWriteLock cancelRWLocker = new ReentrantReadWriteLock();
	/**
	 * Starts empty, so the first getCancelReasons call fetches from the API. The field is replaced
	 * as a whole, never mutated here.
	 */
	List<String> reasons = new ArrayList<>();

	public OrderPlacedListManager(ZhiyueApi api,UserManager userManager,UserSettings userSettings) {
		this.api = api;
		this.userManager=userManager;
		this.userSettings = userSettings;
	}

	public OrderOrderMetas loadNew(String ouid,String shopid,String groupid) throws HttpException,
			ApiException {
		// Cursor "0" asks for the first page.
		return api.getPlacedOrders(ouid,shopid,"0",groupid);
	}

	/**
	 * data must be non-null because its next cursor is read first. A null or empty page leaves
	 * data untouched, cursor included. Otherwise the items are appended, the cursor is advanced
	 * and the same object is returned.
	 */
	public OrderOrderMetas loadMore(String ouid,String shopid, OrderOrderMetas data,String groupid)
			throws HttpException, ApiException {
		OrderOrderMetas metas = api.getPlacedOrders(ouid,shopid,data.getNext(),groupid);
		if (metas == null || metas.size() == 0) {
			return data;
		}
		data.getItems().addAll(metas.getItems());
		data.setNext(metas.getNext());
		return data;
	}

	public OrderOrderMetas orderGroupOrders(String userid,String groupid) throws HttpException, ApiException{
		return api.orderGroupOrders(userid, groupid);
	}
	public void clear() {
	}

	public OrderOrderMeta findOrder(String userid, String rid) {
		return null;
	}

	public void removeItem(String userid, String np_id, String rid) {
		}

	public OrderOrderMeta placeOrder(String product_order_id, String to_name,
			String to_mobile, String to_province, String to_address,
			String email, String region, String zip) throws HttpException,
			ApiException {
		// The order is placed first. If the call throws, no mobile is saved; if it returns, the
		// mobile is stored for the logged-in user even when the result is null.
		OrderOrderMeta result= api.placeOrder(product_order_id, to_name, to_mobile,
				to_province, to_address, email, region, zip);
		if(userManager.getUser()!=null)
			userSettings.setLastOrderMobile(userManager.getUser().getId(), to_mobile);
		return result;
	}

	public ProductReviewMetas getReviews(String product_id,String next,boolean more)
			throws HttpException, ApiException {
		// The more flag is passed straight to the API.
		ProductReviewMetas metas = api.getReviews(product_id,next,more);
		return metas;
	}

	public ProductReviewMetas getMoreReviews(String product_id,
			ProductReviewMetas data,boolean up) throws HttpException, ApiException {
		// Same append-in-place rule as loadMore, with the up flag forwarded as the API's third
		// argument.
		ProductReviewMetas metas = api.getReviews(product_id,data.getNext(),up);
		if (metas == null || metas.size() == 0) {
			return data;
		}
		data.getItems().addAll(metas.getItems());
		data.setNext(metas.getNext());
		return data;
	}

	/**
	 * The refund, finish, confirm, post and cancel calls below forward directly to the API and
	 * touch no local state.
	 */
	public ActionMessage refundApply(String product_order_id) throws HttpException, ApiException{
		return api.refundApply(product_order_id);
	}
	public ActionMessage refundComplain(String product_order_id, String comment) throws HttpException, ApiException{
		return api.refundComplain(product_order_id, comment);
	}
	public ActionMessage refundConfirm(String product_order_id) throws HttpException, ApiException{
		return api.refundConfirm(product_order_id);
	}
	public ActionMessage refundDeny(String product_order_id) throws HttpException, ApiException{
		return api.refundDeny(product_order_id);
	}
	
	public ActionMessage finishOrder(String product_order_id) throws HttpException, ApiException{
		return api.finishOrder(product_order_id);
	}
	public OrderOrderMeta confirmOrder(String product_order_id) throws HttpException, ApiException{
		return api.confirmOrder(product_order_id);
	}
	public ActionMessage postOrder(String data) throws HttpException, ApiException{
		return api.postOrder(data);
	}
	public ActionMessage orderCancel(String order_id,String rea,String content) throws HttpException, ApiException{
		return api.orderCancel(order_id, rea,content);
	}
	/**
	 * 取消理由
	 * @return
	 * @throws HttpException
	 * @throws ApiException
	 */
	public List<String> getCancelReasons() throws HttpException, ApiException{
		// Cache-first lookup. A null or empty cached list triggers a fetch, and the fetched list
		// replaces the cache even if it is null or empty, so an empty answer causes a refetch on
		// the next call.
		List<String> localreasons=getReasonItems();
		if(localreasons==null||localreasons.size()==0){
			localreasons=api.getCancelReasons();
			resetReasonList(localreasons);
		}
		return localreasons;
	}
	public List<String> getReasonItems(){
		try{
			cancelRWLocker.readLock().lock();
			// Returns the list reference itself, not a copy. The lock covers only the read of the
			// field.
			return this.reasons;
		}finally{
			cancelRWLocker.readLock().unlock();
		}
	}

	private void resetReasonList(List<String> reasons){
		try{
			cancelRWLocker.writeLock().lock();
			// Swaps the reference under the write lock, so a reader sees either the old list or
			// the new one.
			this.reasons=reasons;
		}finally{
			cancelRWLocker.writeLock().unlock();
		}
	}
	/**
	 * Review and shop-info calls forward to the API without caching.
	 */
	public ActionMessage addReview(String userid, String productId, String lgpid,String content,int pics) throws HttpException, ApiException {
		return api.addReview(userid, productId, lgpid, content, pics);
	}
	public ActionMessage removeReview(String userid,String reviewid)throws HttpException,ApiException{
		return api.removeReview(userid, reviewid);
	}
	public SpItem getSpShopInfo(String shopid)throws HttpException,ApiException {
		return api.getSpShopInfo(shopid);
	}
	public OrderOrderMeta previewOrder(String product_order_id)throws HttpException,ApiException{
		return api.previewOrder(product_order_id);
	}
}
