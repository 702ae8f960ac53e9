/*
 * Wraps a ZhiyueApi client for service-account work: product favors and likes, orders the account
 * placed and orders it received, products, providers, reviews, addresses and the
 * province/city/area tree. Most methods forward one call to zhiyueApi and cache nothing. Four
 * lists (placed orders, received orders, products, reviews) are cached, each guarded by its own
 * read-write lock. For each list, loadFirst fetches page firstPageIndex and caches it, loadMore
 * appends the next page to that cached object in place, and clear drops it so the next load
 * fetches again. addressesAreas fetches the area tree once and splits it into lookups that the
 * getProvinceList, getCityList and getAreaList getters read.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AreaMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ZoneMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ServiceAccountManager {

	/**
	 * Client that every call delegates to; the same instance is used for the lifetime of the
	 * manager.
	 */
	ZhiyueApi zhiyueApi;
	/**
	 * Page number used by every loadFirst call; loadMore asks for the cached page's cur_page plus
	 * one instead.
	 */
	int firstPageIndex = 0;
	/**
	 * Page size for all four cached lists; listFavors does not use it and passes its own size.
	 */
	int countPerPage = 20;

	public ServiceAccountManager(ZhiyueApi zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * Like the other one-line methods here, this forwards to zhiyueApi unchanged and lets
	 * HttpException and ApiException propagate without touching any cache.
	 */
	public CanFavorMeta productsCanFavor(String product_id) throws HttpException,
			ApiException {
		return zhiyueApi.productsCanFavor(product_id);
	}

	public ActionMessage productsDoFavor(String product_id)
			throws HttpException, ApiException {
		return zhiyueApi.productsDoFavor(product_id);
	}

	public ActionMessage productsUndoFavor(String product_id)
			throws HttpException, ApiException {
		return zhiyueApi.productsUndoFavor(product_id);
	}

	public ActionMessage accountFavorsInvalid() throws HttpException,
			ApiException {
		return zhiyueApi.accountFavorsInvalid();
	}

	/* data */
	OrderDetailMetas orderDetailMetas;
	/**
	 * Guards orderDetailMetas, the cached placed-order list that the load, get, put and clear
	 * methods below share.
	 */
	ReentrantReadWriteLock orderDetailRwLocker = new ReentrantReadWriteLock();

	public OrderDetailMeta getOrder(String order_id) throws HttpException,
			ApiException {
		return zhiyueApi.getOrder(order_id);
	}

	public ActionMessage modifyOrder(String order_id, OrderModifyMeta order)
			throws HttpException, ApiException {
		return zhiyueApi.modifyOrder(order_id, order);
	}

	/**
	 * Drops the cached placed orders so the next loadFirstOrderDetailMetas goes to the network;
	 * call it before loading with a different state or order_type, since the cache does not record
	 * which filters produced it.
	 */
	public void clearOrderDetailMetas() {
		orderDetailRwLocker.writeLock().lock();
		this.orderDetailMetas = null;
		orderDetailRwLocker.writeLock().unlock();
	}

	/**
	 * Returns the shared cached object itself, not a snapshot; loadMoreOrderDetailMetas later
	 * grows that same object, so a caller holding it sees the appended orders.
	 */
	public OrderDetailMetas getOrderDetailMetas() {
		try {
			orderDetailRwLocker.readLock().lock();
			return this.orderDetailMetas;
		} finally {
			orderDetailRwLocker.readLock().unlock();
		}
	}

	/**
	 * A null argument is ignored, so this can only replace the cache, never empty it; emptying
	 * goes through clearOrderDetailMetas.
	 */
	private void putOrderDetailMetas(OrderDetailMetas orderDetailMetasToPut) {
		if (orderDetailMetasToPut == null)
			return;

		try {
			orderDetailRwLocker.writeLock().lock();
			this.orderDetailMetas = orderDetailMetasToPut;
		} finally {
			orderDetailRwLocker.writeLock().unlock();
		}
	}

	/**
	 * Returns the cached list when it has entries, otherwise fetches and caches the first page for
	 * the given filters.
	 */
	public OrderDetailMetas loadFirstOrderDetailMetas(String state, String order_type)
			throws HttpException, ApiException {

		OrderDetailMetas orderDetails = getOrderDetailMetas();

		// A non-empty cache wins regardless of the state and order_type passed, with no network
		// call.
		if (orderDetails != null && orderDetails.size() > 0) {
			return orderDetails;
		}

		// load and cache first page
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		orderDetails = zhiyueApi.listOrders(state, pgNum, pgSize,
				order_type);
		// A null or empty page is returned to the caller but not cached, so the next call fetches
		// again.
		if (orderDetails == null || orderDetails.size() <= 0) {
			return orderDetails;
		}
		putOrderDetailMetas(orderDetails);

		return orderDetails;
	}

	/**
	 * Returns how many orders were added by this call, or 0 when there is nothing more to add.
	 */
	public int loadMoreOrderDetailMetas(String state, String order_type)
			throws HttpException, ApiException {
		OrderDetailMetas orderDetails = getOrderDetailMetas();
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		// With no usable cache or no page info, this falls back to the first load and reports that
		// page's whole size, e.g. 20 for a full first page.
		if (orderDetails == null || orderDetails.size() <= 0
				|| orderDetails.getPage() == null) {
			orderDetails = loadFirstOrderDetailMetas(state, order_type);
			return orderDetails == null ? 0 : orderDetails.size();
		}
		pgNum = orderDetails.getPage().getCur_page();
		// When the cached page info says there are no more pages, no request is made.
		if (!orderDetails.getPage().hasMore()) {
			return 0;
		}

		// Example: with cur_page 0 and 20 per page, this asks for page 1 with size 20; the fetch
		// runs outside the lock so readers are not blocked during the network call.
		OrderDetailMetas moreOrderDetail = zhiyueApi.listOrders(state,
				pgNum + 1, pgSize, order_type);
		if (moreOrderDetail != null && moreOrderDetail.size() > 0) {
			try {
				// The write lock covers only the append and the page swap, so readers never see
				// the new data paired with the old page info.
				orderDetailRwLocker.writeLock().lock();
				orderDetails.getData().addAll(moreOrderDetail.getData());
				// Storing the new page info makes the next call ask for the page after this one,
				// and lets hasMore stop the paging.
				orderDetails.setPage(moreOrderDetail.getPage());
				return moreOrderDetail.size();
			} finally {
				orderDetailRwLocker.writeLock().unlock();
			}
		}

		return 0;
	}

	/**
	 * Creates the service order.
	 *
	 * @param orderToCreate the order to create
	 * @return the create order response
	 */
	public CreateOrderRespMeta createServiceOrder(
			CreateOrderMeta orderToCreate
	)
			throws HttpException, ApiException {
		return zhiyueApi.createServiceOrder(orderToCreate);
	}

	public ActionMessage cancelServiceOrder(String order_id)
			throws HttpException, ApiException {
		return zhiyueApi.cancelServiceOrder(order_id);
	}

	/* data */
	OrderDetailMetas inOrderDetailMetas;
	/**
	 * Guards inOrderDetailMetas, the cached list of orders received by the account, managed the
	 * same way as the placed-order cache.
	 */
	ReentrantReadWriteLock inOrderDetailRwLocker = new ReentrantReadWriteLock();

	/**
	 * Drops the received-order cache; needed before loading with different order_status or
	 * order_type values.
	 */
	public void clearInOrderDetailMetas() {
		inOrderDetailRwLocker.writeLock().lock();
		this.inOrderDetailMetas = null;
		inOrderDetailRwLocker.writeLock().unlock();
	}

	public OrderDetailMetas getInOrderDetailMetas() {
		try {
			inOrderDetailRwLocker.readLock().lock();
			return this.inOrderDetailMetas;
		} finally {
			inOrderDetailRwLocker.readLock().unlock();
		}
	}

	private void putInOrderDetailMetas(
			OrderDetailMetas inOrderDetailMetasToPut
	) {
		if (inOrderDetailMetasToPut == null) return;

		try {
			inOrderDetailRwLocker.writeLock().lock();
			this.inOrderDetailMetas = inOrderDetailMetasToPut;
		} finally {
			inOrderDetailRwLocker.writeLock().unlock();
		}
	}

	/**
	 * Same cache-first rule as loadFirstOrderDetailMetas: a non-empty cache is returned whatever
	 * filters are passed.
	 */
	public OrderDetailMetas loadFirstInOrders(String order_status, String order_type)
			throws HttpException, ApiException {

		OrderDetailMetas orderDetails = getInOrderDetailMetas();

		if (orderDetails != null && orderDetails.size() > 0) {
			return orderDetails;
		}

		// load and cache first page
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		// listInOrders takes the two filters first and the page number and size last, unlike
		// listOrders, which takes page number and size before order_type.
		orderDetails = zhiyueApi.listInOrders(order_status, order_type, pgNum, pgSize);
		if (orderDetails == null || orderDetails.size() <= 0) {
			return orderDetails;
		}
		putInOrderDetailMetas(orderDetails);

		return orderDetails;
	}

	/**
	 * Mirrors loadMoreOrderDetailMetas for received orders: it falls back to the first load when
	 * the cache is unusable, returns 0 when no pages remain, and otherwise appends page cur_page
	 * plus one.
	 */
	public int loadMoreInOrders(String order_status, String order_type) throws HttpException, ApiException {
		OrderDetailMetas orderDetails = getInOrderDetailMetas();
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		if (orderDetails == null || orderDetails.size() <= 0
				|| orderDetails.getPage() == null) {
			orderDetails = loadFirstInOrders(order_status,order_type);
			return orderDetails == null ? 0 : orderDetails.size();
		}
		pgNum = orderDetails.getPage().getCur_page();
		if (!orderDetails.getPage().hasMore()) {
			return 0;
		}

		OrderDetailMetas moreOrderDetail = zhiyueApi.listInOrders(order_status,order_type, pgNum + 1, pgSize);
		if (moreOrderDetail != null && moreOrderDetail.size() > 0) {
			try {
				// Uses the received-order lock, not the placed-order one, so the two caches can be
				// extended independently.
				inOrderDetailRwLocker.writeLock().lock();
				orderDetails.getData().addAll(moreOrderDetail.getData());
				orderDetails.setPage(moreOrderDetail.getPage());
				return moreOrderDetail.size();
			} finally {
				inOrderDetailRwLocker.writeLock().unlock();
			}
		}

		return 0;
	}

	public OrderDetailMeta getInOrder(String order_id)
			throws HttpException, ApiException {
		return zhiyueApi.getInOrder(order_id);
	}

	public ActionMessage modifyInOrder(String order_id, OrderModifyMeta orderToModify)
			throws HttpException, ApiException {
		return zhiyueApi.modifyInOrder(order_id, orderToModify);
	}

	/* data */
	ProductMetas productMetas;
	/**
	 * Guards productMetas, the cached product list; unlike the order caches, its loads take no
	 * filter arguments.
	 */
	ReentrantReadWriteLock productMetasRwLocker = new ReentrantReadWriteLock();


	public CreateProductRespMeta createServiceProduct(
			ProductMeta productToCreate
	)
			throws HttpException, ApiException {
		return zhiyueApi.createServiceProduct(productToCreate);
	}

	public void clearProductMetas() {
		productMetasRwLocker.writeLock().lock();
		this.productMetas = null;
		productMetasRwLocker.writeLock().unlock();
	}

	/**
	 * One page (counting from 1) of the services a provider offers; a blank providerId lists the
	 * services of every provider.
	 */
	public ProductMetas listProviderProducts(String providerId, int page, int size)
			throws HttpException, ApiException {
		// A null providerId is sent as an empty string, the same as a blank one; the remaining
		// filter arguments are always sent empty or 0, so only provider, page and size vary, and
		// nothing is cached.
		return zhiyueApi.listProviderProducts(providerId == null ? "" : providerId, "", page, size, "", 0);
	}

	/**
	 * Returns the shared cached product list, which loadMoreProducts extends in place.
	 */
	public ProductMetas getProductMetas() {
		try {
			productMetasRwLocker.readLock().lock();
			return this.productMetas;
		} finally {
			productMetasRwLocker.readLock().unlock();
		}
	}

	private void putProductMetas(ProductMetas productMetasToPut) {
		if (productMetasToPut == null) return;

		try {
			productMetasRwLocker.writeLock().lock();
			this.productMetas = productMetasToPut;
		} finally {
			productMetasRwLocker.writeLock().unlock();
		}
	}

	/**
	 * Returns the cached products if non-empty; otherwise fetches page firstPageIndex and caches
	 * it only when it has entries.
	 */
	public ProductMetas loadFirstProducts()
			throws HttpException, ApiException {

		ProductMetas metas = getProductMetas();

		if (metas != null && metas.size() > 0) {
			return metas;
		}

		// load and cache first page
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		metas = zhiyueApi.listProducts(pgNum, pgSize);
		if (metas == null || metas.size() <= 0) {
			return metas;
		}
		putProductMetas(metas);

		return metas;
	}

	/**
	 * Returns the count of products appended, the first page's size when it had to fall back to
	 * the first load, or 0 when no pages remain or the next page came back empty.
	 */
	public int loadMoreProducts() throws HttpException, ApiException {
		ProductMetas metas = getProductMetas();
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		if (metas == null || metas.size() <= 0
				|| metas.getPage() == null) {
			metas = loadFirstProducts();
			return metas == null ? 0 : metas.size();
		}
		pgNum = metas.getPage().getCur_page();
		if (!metas.getPage().hasMore()) {
			return 0;
		}

		// Requests the page after the cached cur_page outside the lock; the append below runs
		// under the write lock.
		ProductMetas moreProductMetas = zhiyueApi.listProducts(pgNum + 1, pgSize);
		if (moreProductMetas != null && moreProductMetas.size() > 0) {
			try {
				productMetasRwLocker.writeLock().lock();
				metas.getData().addAll(moreProductMetas.getData());
				metas.setPage(moreProductMetas.getPage());
				return moreProductMetas.size();
			} finally {
				productMetasRwLocker.writeLock().unlock();
			}
		}

		return 0;
	}

	public ProductRespMeta getProduct(String product_id
	) throws HttpException, ApiException {
		return zhiyueApi.getProduct(product_id);
	}

	public ActionMessage modifyServiceProduct(
			String product_id,
			ProductModifyMeta productModify
	)
			throws HttpException, ApiException {
		return zhiyueApi.modifyServiceProduct(product_id, productModify);
	}

	public ActionMessage deleteServiceProduct(String product_id)
			throws HttpException, ApiException {
		return zhiyueApi.deleteServiceProduct(product_id);
	}

	/**
	 * Unlike modifyServiceProduct, this sends a full ProductMeta rather than a ProductModifyMeta
	 * for the same product id.
	 */
	public ActionMessage updataServiceProduct(
			String product_id,
			ProductMeta productModify
	)
			throws HttpException, ApiException {
		return zhiyueApi.updataServiceProduct(product_id,productModify);
	}

	public ProviderRespMeta getProvider(String provider_id)
			throws HttpException, ApiException {
		return zhiyueApi.getProvider(provider_id);
	}

	/**
	 * Accepts any object and hands it to the client as is; any shape checks happen there.
	 */
	public ActionMessage modifyProvider(Object providerModify)
			throws HttpException, ApiException {
		return zhiyueApi.modifyProvider(providerModify);
	}

	public ActionMessage updateProvider(ProviderMeta provider)
			throws HttpException, ApiException {
		return zhiyueApi.updateProvider(provider);
	}

	public AccountMeta getAccount()
			throws HttpException, ApiException {
		return zhiyueApi.getAccount();
	}

	public ActionMessage createProviderCategory(CreateProviderCategoryMeta productModify)
			throws HttpException, ApiException {
		return zhiyueApi.createProviderCategory(productModify);
	}

	public ActionMessage deleteProviderCategory(String category_id)
			throws HttpException, ApiException {
		return zhiyueApi.deleteProviderCategory(category_id);
	}

	public CanLikeMeta productsCanLike(String product_id
	) throws HttpException, ApiException {
		return zhiyueApi.productsCanLike(product_id);
	}

	public ActionMessage productsDoLike(String product_id
	) throws HttpException, ApiException {
		return zhiyueApi.productsDoLike(product_id);
	}

	public ActionMessage postReview(
			PostReviewMeta review
	)
			throws HttpException, ApiException {
		return zhiyueApi.postReview(review);
	}

	public ActionMessage deleteReview(
			String review_id
	)
			throws HttpException, ApiException {
		return zhiyueApi.deleteReview(review_id);
	}

	/* data */
	ReviewMetas reviewMetas;
	/**
	 * Guards reviewMetas, the cached review list, paged the same way as products.
	 */
	ReentrantReadWriteLock reviewMetasRwLocker = new ReentrantReadWriteLock();

	/**
	 * Drops the cached reviews so the next loadFirstReviewMetas fetches from the network.
	 */
	public void clearReviewMetas() {
		reviewMetasRwLocker.writeLock().lock();
		this.reviewMetas = null;
		reviewMetasRwLocker.writeLock().unlock();
	}

	public ReviewMetas getReviewMetas() {
		try {
			reviewMetasRwLocker.readLock().lock();
			return this.reviewMetas;
		} finally {
			reviewMetasRwLocker.readLock().unlock();
		}
	}

	/**
	 * Null is ignored, so an absent result never replaces cached reviews.
	 */
	private void putReviewMetas(ReviewMetas reviewMetasToPost) {
		if (reviewMetasToPost == null) return;

		try {
			reviewMetasRwLocker.writeLock().lock();
			this.reviewMetas = reviewMetasToPost;
		} finally {
			reviewMetasRwLocker.writeLock().unlock();
		}
	}

	public ReviewMetas loadFirstReviewMetas()
			throws HttpException, ApiException {

		// This local shadows the reviewMetas field; the field is read only through getReviewMetas,
		// under the read lock.
		ReviewMetas reviewMetas = getReviewMetas();

		if (reviewMetas != null && reviewMetas.size() > 0) {
			return reviewMetas;
		}

		// load and cache first page
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		reviewMetas = zhiyueApi.listReviews(pgNum, pgSize);
		if (reviewMetas == null || reviewMetas.size() <= 0) {
			return reviewMetas;
		}
		putReviewMetas(reviewMetas);

		return reviewMetas;
	}

	/**
	 * Returns the number of reviews appended, the first page's size after a fallback to the first
	 * load, or 0 when nothing more is available.
	 */
	public int loadMoreReviewMetas() throws HttpException, ApiException {
		ReviewMetas reviewMetas = getReviewMetas();
		int pgNum = this.firstPageIndex;
		int pgSize = this.countPerPage;
		if (reviewMetas == null || reviewMetas.size() <= 0
				|| reviewMetas.getPage() == null) {
			reviewMetas = loadFirstReviewMetas();
			return reviewMetas == null ? 0 : reviewMetas.size();
		}
		pgNum = reviewMetas.getPage().getCur_page();
		if (!reviewMetas.getPage().hasMore()) {
			return 0;
		}

		// The next page is cur_page plus one, fetched without holding the lock.
		ReviewMetas moreReviewMetas = zhiyueApi.listReviews(pgNum + 1, pgSize);
		if (moreReviewMetas != null && moreReviewMetas.size() > 0) {
			try {
				reviewMetasRwLocker.writeLock().lock();
				reviewMetas.getData().addAll(moreReviewMetas.getData());
				reviewMetas.setPage(moreReviewMetas.getPage());
				return moreReviewMetas.size();
			} finally {
				reviewMetasRwLocker.writeLock().unlock();
			}
		}

		return 0;
	}

	/**
	 * Accept in order.
	 *
	 * @param order_id the order_id
	 * @param action_type the action_type
	 * @return the action message
	 * @throws HttpException the http exception
	 * @throws ApiException the api exception
	 */
	public ActionMessage acceptInOrder(
			String order_id,
			String action_type
	)
			throws HttpException, ApiException {
		// Passes order_id and action_type through unchanged and returns the server's message.
		ActionMessage actionMessage = zhiyueApi.acceptInOrder(order_id, action_type
		);

		return actionMessage;
	}

	public AddressDetailMetas listAddress()
			throws HttpException, ApiException {
		return zhiyueApi.listAddress();
	}

	public ActionMessage createAddress(AddressDetailMeta address)
			throws HttpException, ApiException {
		return zhiyueApi.createAddress(address);
	}

	public ActionMessage modifyAddress(AddressDetailMeta address)
			throws HttpException, ApiException {
		return zhiyueApi.modifyAddress(address);
	}

	public ActionMessage deleteAddress(String id)
			throws HttpException, ApiException {
		return zhiyueApi.deleteAddress(id);
	}

	public ActionMessage setDefaultAddress(String id)
			throws HttpException, ApiException {
		return zhiyueApi.setDefaultAddress(id);
	}

	/**
	 * Country id sent to getAddressAreas; the province, city and area lookups below are built only
	 * for this country.
	 */
	String defaultCountryId = "44";
	ArrayList<IdNameMeta> provinceList;
	TreeMap<String, ArrayList<IdNameMeta>> cityListMap;
	TreeMap<String, ArrayList<IdNameMeta>> areaListMap;

	/**
	 * Returns true at once when provinces are already loaded, so the area tree is normally fetched
	 * once per manager; returns false and builds nothing when the response is unusable.
	 */
	public boolean addressesAreas() throws HttpException, ApiException {
		if (provinceList != null && provinceList.size() > 0) {
			return true;
		}

		AddressAreaMetas zone = zhiyueApi.getAddressAreas(defaultCountryId);
		// A missing response, a nonzero code, or missing zone or area lists all count as failure;
		// an empty zone list does not.
		if (zone == null || zone.getCode() != 0 || zone.getData() == null
				|| zone.getData().getZones() == null
				|| zone.getData().getAreas() == null) {
			return false;
		}

		provinceList = new ArrayList<IdNameMeta>();
		// Records each province id so areas can be classified by whether their parent is a
		// province.
		TreeMap<String, String> provinceIsSet = new TreeMap<String, String>();
		for (ZoneMeta province : zone.getData().getZones()) {
			provinceList.add(new IdNameMeta(province.getZone_id(),province.getName()));
			provinceIsSet.put(province.getZone_id(),province.getZone_id());
		}

		// areas under a province are cities; all other areas are grouped by their parent city
		for (AreaMeta area : zone.getData().getAreas()) {
			// Example: zone P1, area C1 with parent P1, and area D1 with parent C1 give
			// cityListMap {P1: [C1]} and areaListMap {C1: [D1]}.
			if (provinceIsSet.get(area.getParent_id()) != null) {
				// The maps are created on first use, so one stays null when no area of its kind
				// exists, and its getter then returns null.
				if (this.cityListMap == null) {
					this.cityListMap = new TreeMap<String, ArrayList<IdNameMeta>>();
				}
				appendToListInTreeMap(this.cityListMap, area.getParent_id(),
						new IdNameMeta(area.getArea_id(),area.getName()));
				continue;
			}

			if (this.areaListMap == null) {
				this.areaListMap = new TreeMap<String, ArrayList<IdNameMeta>>();
			}
			appendToListInTreeMap(this.areaListMap, area.getParent_id(),
					new IdNameMeta(area.getArea_id(),area.getName()));
		}
		return true;
	}

	/**
	 * Appends area to the list stored under areaId, creating the list on first use, so areas keep
	 * the order they arrived in; a null map is ignored.
	 */
	private void appendToListInTreeMap(
			TreeMap<String, ArrayList<IdNameMeta>> areaListMap,
			String areaId,
			IdNameMeta area
	) {
		if (areaListMap == null) {
			return;
		}

		ArrayList<IdNameMeta> list = areaListMap.get(areaId);
		if (list == null) {
			list = new ArrayList<IdNameMeta>();
			areaListMap.put(areaId, list);
		}

		list.add(area);
	}

	/**
	 * Null until addressesAreas succeeds; the list is returned directly, not copied.
	 */
	public ArrayList<IdNameMeta> getProvinceList() {
		return this.provinceList;
	}

	/**
	 * Returns the cities of a province, or null when the lookup is not built or the province has
	 * no cities.
	 */
	public ArrayList<IdNameMeta> getCityList(
			String provinceId
	) {
		return this.cityListMap != null ? this.cityListMap
				.get(provinceId) : null;
	}

	/**
	 * Returns the areas whose parent is the given city, or null when none were recorded.
	 */
	public ArrayList<IdNameMeta> getAreaList(
			String cityId
	) {
		return this.areaListMap != null ? this.areaListMap.get(cityId) : null;
	}

	/**
	 * Fetches one page of favored products with a fixed size of 20; unlike the cached lists,
	 * nothing is stored here, and a null result is passed through.
	 */
	public ProductMetas listFavors(int page)
			throws HttpException, ApiException {

		ProductMetas circles = zhiyueApi.listFavors(page, 20);
		if (circles == null) {
			return circles;
		}

		return circles;
	}
}
