/*
 * Wraps ZhiyueApi calls for the service-provider section and keeps in-memory paged caches: one
 * provider list, one review list, one provider's products, and product lists keyed by ProductType.
 * Each loadFirstX returns its cached list when that list holds at least one item. Otherwise it
 * fetches page firstPageIndex with countPerPage items and caches a non-empty result. Each
 * loadMoreX reads the page info of the cached list, fetches the next page and appends it in place,
 * falling back to loadFirstX when nothing usable is cached. The clear methods drop a cache so the
 * next load fetches again; the remaining public methods pass straight through to the API.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ServiceProviderManager {

	/**
	 * Only SERVICE exists; its value is both the key in productMetasMap and the type string sent
	 * to listProducts, so changing it through setValue moves later lookups to a different key.
	 */
	public enum ProductType {
		SERVICE("SERVICE");
		private String value;

		ProductType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	/**
	 * Guards productMetasMap together with providerProductMetas and currentProviderId;
	 * providerRwLocker and reviewRwLocker each guard one list.
	 */
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock providerRwLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock reviewRwLocker = new ReentrantReadWriteLock();
	ProviderMetas providerMetas;
	/**
	 * A single review cache shared by the product-review and provider-review loaders, so a list
	 * loaded by one is returned by the other until clearReviews is called.
	 */
	ReviewMetas reviewMetas;
	ProductMetas providerProductMetas;
	/**
	 * Product lists keyed by ProductType value; a TreeMap is not thread-safe on its own, so reads
	 * and writes here take rwLocker.
	 */
	final Map<String, ProductMetas> productMetasMap = new TreeMap<String, ProductMetas>();

	/**
	 * Page index of the first request and page size of every list call; for example, a first
	 * request asks for page 0 with 20 items.
	 */
	int firstPageIndex = 0;
	int countPerPage = 20;
	ZhiyueApi zhiyueApi;

	public ServiceProviderManager(ZhiyueApi zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	public ThemeApp getTheme(String cityId)
			throws HttpException, ApiException {
		return zhiyueApi.getTheme(cityId);
	}
	
	public String addProviderCalls(String providerId) throws HttpException, ApiException {
		// Sends the app id of the running ZhiyueApplication along with the provider id.
		return zhiyueApi.addProviderCalls(providerId, ZhiyueApplication.getInstance().getAppId());
	}

	public ProductMetas listRecommendedProducts(String cityId, String keyword,
			String areaId) throws HttpException, ApiException {
		return zhiyueApi.listRecommendedProducts(cityId, keyword, areaId);
	}

	public ServiceCategoryMetas listCategories(String parentId, int level,
			String serviceTag) throws HttpException, ApiException {
		return zhiyueApi.listCategories(parentId, level, serviceTag);
	}

	public ServiceCategoryRespMeta getCategory(String categoryId)
			throws HttpException, ApiException {
		return zhiyueApi.getCategory(categoryId);
	}

	public ProviderRespMeta getProvider(String providerId, String cityId)
			throws HttpException, ApiException {
		return zhiyueApi.getProvider(providerId, cityId);
	}

	public ServiceCategoryMetas listProviderCategories(String providerId,
			String cityId) throws HttpException, ApiException {
		return zhiyueApi.listProviderCategories(providerId, cityId);
	}

	/**
	 * Returns the cached product list only when it belongs to providerId; a different id, or the
	 * empty string left by clearProviderProductsItem, yields null so the caller fetches again.
	 */
	public ProductMetas getProviderProductsItem(String providerId) {
		if (providerProductMetas == null)
			return null;
		if (!StringUtils.equals(currentProviderId, providerId))
			return null;
		try {
			rwLocker.readLock().lock();
			return providerProductMetas;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Id of the provider whose products are in providerProductMetas; it is written together with
	 * that list under the write lock.
	 */
	String currentProviderId;

	/**
	 * Replaces the previous provider's products, so only one provider's list is cached at a time.
	 */
	private void putProviderProductsItem(String providerId,
			ProductMetas productMetas) {
		if (this.productMetasMap == null)
			return;
		try {
			rwLocker.writeLock().lock();
			providerProductMetas = productMetas;
			currentProviderId = providerId;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public void clearProviderProductsItem() {
		rwLocker.writeLock().lock();
		providerProductMetas = null;
		currentProviderId = "";
		rwLocker.writeLock().unlock();
	}

	/**
	 * Keyword and sort only affect a fetch: a non-empty cached list for the same provider is
	 * returned as is, so clear it before reloading with other filters. An empty or null response
	 * is returned but not cached.
	 */
	public ProductMetas loadFirstProviderProducts(String providerId,
			String providerName, String keyword, int sort)
			throws HttpException, ApiException {
		ProductMetas productMetas = getProviderProductsItem(providerId);
		if (productMetas != null && productMetas.size() > 0)
			return productMetas;
		productMetas = zhiyueApi.listProviderProducts(providerId,
				providerName, firstPageIndex, countPerPage, keyword, sort);
		if (productMetas != null && productMetas.size() > 0)
			putProviderProductsItem(providerId, productMetas);
		return productMetas;
	}

	/**
	 * Returns how many items were added. This is the first page's size when nothing usable was
	 * cached, and the size of the appended page otherwise. It is 0 when the page says there is no
	 * more or the response is empty.
	 */
	public int loadMoreProviderProducts(String providerId,
			String providerName, String keyword, int sort)
			throws HttpException, ApiException {
		ProductMetas productMetas = getProviderProductsItem(providerId);
		int currIndex = firstPageIndex;
		int currSize = 0;
		if (productMetas == null || productMetas.size() == 0
				|| productMetas.getPage() == null) {
			ProductMetas newProductMetas = loadFirstProviderProducts(providerId,
					providerName, keyword, sort);

			if (newProductMetas != null) {
				currIndex = firstPageIndex;
				currSize = newProductMetas.size();
				return currSize;
			}
			return currSize;
		}
		// Example: a cached list at cur_page 2 with more pages asks for page 3 with 20 items and
		// appends them to the cached data.
		currIndex = productMetas.getPage().getCur_page();
		if (!productMetas.getPage().hasMore())
			return 0;
		ProductMetas newProductMetas = zhiyueApi.listProviderProducts(providerId,
				providerName, currIndex + 1, countPerPage, keyword, sort);
		if (newProductMetas != null && newProductMetas.size() > 0) {
			try {
				// The cached object is changed in place, so holders of its reference see the grown
				// list; the page info is replaced so the next call advances from the new page.
				rwLocker.writeLock().lock();
				productMetas.getData().addAll(newProductMetas.getData());
				productMetas.setPage(newProductMetas.getPage());
				return newProductMetas.size();
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
		return 0;
	}

	public ProviderMetas getProvidersItem() {
		try {
			providerRwLocker.readLock().lock();
			return providerMetas;
		} finally {
			providerRwLocker.readLock().unlock();
		}
	}

	private void putProvidersItem(ProviderMetas providerMetas) {
		if (this.productMetasMap == null)
			return;
		try {
			providerRwLocker.writeLock().lock();
			this.providerMetas = providerMetas;
		} finally {
			providerRwLocker.writeLock().unlock();
		}
	}

	/**
	 * As with products, a non-empty cached list is returned regardless of tag, city, area,
	 * keyword, sort or location, so clearProviders has to come before a search with new arguments.
	 */
	public ProviderMetas loadFirstProviders(String scervieTag, String cityId,
			String areaId, String keyword, int sort, String lat, String lng)
			throws HttpException, ApiException {
		ProviderMetas providerMetas = getProvidersItem();
		if (providerMetas != null && providerMetas.size() > 0)
			return providerMetas;
		providerMetas = zhiyueApi.listProviders(scervieTag, cityId, areaId,
				firstPageIndex, countPerPage, keyword, sort, lat, lng);
		if (providerMetas != null && providerMetas.size() > 0)
			putProvidersItem(providerMetas);
		return providerMetas;
	}

	/**
	 * Same paging scheme as loadMoreProviderProducts, applied to the single provider list cache.
	 */
	public int loadMoreProviders(String sceriveTag, String cityId,
			String areaId, String keyword, int sort, String lat, String lng)
			throws HttpException, ApiException {
		ProviderMetas providerMetas = getProvidersItem();
		int currIndex = firstPageIndex;
		int currSize = 0;
		if (providerMetas == null || providerMetas.size() == 0
				|| providerMetas.getPage() == null) {
			ProviderMetas newProductMetas = loadFirstProviders(sceriveTag,
					cityId, areaId, keyword, sort, lat, lng);

			if (newProductMetas != null) {
				currIndex = firstPageIndex;
				currSize = newProductMetas.size();
				return currSize;
			}
			return currSize;
		}
		// The next page is cur_page + 1; when hasMore is false nothing is fetched.
		currIndex = providerMetas.getPage().getCur_page();
		if (!providerMetas.getPage().hasMore())
			return 0;
		ProviderMetas newProviderMetas = zhiyueApi.listProviders(
				sceriveTag, cityId, areaId, currIndex + 1, countPerPage,
				keyword, sort, lat, lng);
		if (newProviderMetas != null && newProviderMetas.size() > 0) {
			try {
				providerRwLocker.writeLock().lock();
				providerMetas.getData().addAll(newProviderMetas.getData());
				providerMetas.setPage(newProviderMetas.getPage());
				return newProviderMetas.size();
			} finally {
				providerRwLocker.writeLock().unlock();
			}
		}
		return 0;
	}

	public void clearProviders() {
		providerRwLocker.writeLock().lock();
		providerMetas = null;
		providerRwLocker.writeLock().unlock();
	}

	public ProductRespMeta getProduct(String productId, String productName)
			throws HttpException, ApiException {
		return zhiyueApi.getProduct(productId, productName);
	}

	/**
	 * Looks up by the type's value string; returns null when no list of that type has been cached
	 * or it was cleared.
	 */
	public ProductMetas getProductsItem(ProductType productType) {
		if (productMetasMap == null)
			return null;
		try {
			rwLocker.readLock().lock();
			return productMetasMap.get(productType.getValue());
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	private void putProductsItem(ProductType productType,
			ProductMetas productMetas) {
		if (this.productMetasMap == null)
			return;
		try {
			rwLocker.writeLock().lock();
			productMetasMap.put(productType.getValue(), productMetas);
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * The cache key is only the type, so cityId, providerName, sort and serviceTag are ignored
	 * while a non-empty list of that type is cached.
	 */
	public ProductMetas loadFirstProducts(String cityId, ProductType type,
			String providerName, int sort, String serviceTag) throws HttpException, ApiException {
		ProductMetas productMetas = getProductsItem(type);
		if (productMetas != null && productMetas.size() > 0)
			return productMetas;
		productMetas = zhiyueApi.listProducts(cityId, type.getValue(),
				firstPageIndex, countPerPage, providerName, sort, serviceTag);
		if (productMetas != null && productMetas.size() > 0)
			putProductsItem(type, productMetas);
		return productMetas;
	}

	/**
	 * Returns the number of items added, following the same first-page fallback and zero-when-done
	 * rules as the other loadMore methods.
	 */
	public int loadMoreProducts(String cityId, ProductType type,
			String providerName, int sort, String serviceTag) throws HttpException, ApiException {
		ProductMetas productMetas = getProductsItem(type);
		int currIndex = firstPageIndex;
		int currSize = 0;
		if (productMetas == null || productMetas.size() == 0
				|| productMetas.getPage() == null) {
			ProductMetas newProductMetas = loadFirstProducts(cityId, type,
					providerName, sort, serviceTag);

			if (newProductMetas != null) {
				currIndex = firstPageIndex;
				currSize = newProductMetas.size();
				return currSize;
			}
			return currSize;
		}
		currIndex = productMetas.getPage().getCur_page();
		if (!productMetas.getPage().hasMore())
			return 0;
		ProductMetas newProductMetas = zhiyueApi.listProducts(cityId, type
				.getValue(), currIndex + 1, countPerPage, providerName, sort, serviceTag);
		if (newProductMetas != null && newProductMetas.size() > 0) {
			try {
				rwLocker.writeLock().lock();
				productMetas.getData().addAll(newProductMetas.getData());
				productMetas.setPage(newProductMetas.getPage());
				return newProductMetas.size();
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
		return 0;
	}

	/**
	 * Removes only the given type's list; the provider products cache is left as is even though it
	 * shares rwLocker.
	 */
	public void clearProducts(ProductType type) {
		rwLocker.writeLock().lock();
		if (productMetasMap != null)
			productMetasMap.remove(type.getValue());
		rwLocker.writeLock().unlock();
	}

	public ReviewMetas getReviewsItem() {

		try {
			reviewRwLocker.readLock().lock();
			return reviewMetas;
		} finally {
			reviewRwLocker.readLock().unlock();
		}
	}

	/**
	 * A null list is ignored, so the previous reviews stay cached.
	 */
	private void putReviewsItem(ReviewMetas reviewMetas) {
		if (reviewMetas == null)
			return;
		try {
			reviewRwLocker.writeLock().lock();
			this.reviewMetas = reviewMetas;
		} finally {
			reviewRwLocker.writeLock().unlock();
		}
	}

	/**
	 * Shares reviewMetas with loadFirstReviews, so a non-empty list cached by either is returned
	 * here without checking productId.
	 */
	public ReviewMetas loadFirstProductReviews(String productId,
			String productName, int sort, String keyword)
			throws HttpException, ApiException {
		ReviewMetas reviewMetas = getReviewsItem();
		if (reviewMetas != null && reviewMetas.size() > 0)
			return reviewMetas;
		reviewMetas = zhiyueApi.listProductReviews(productId,
				firstPageIndex, countPerPage, productName, sort, keyword);
		if (reviewMetas != null && reviewMetas.size() > 0)
			putReviewsItem(reviewMetas);
		return reviewMetas;
	}

	/**
	 * Pages by cur_page + 1 on the shared review cache and appends under reviewRwLocker; returns
	 * the count added, or 0.
	 */
	public int loadMoreProductReviews(String productId, String productName,
			int sort, String keyword) throws HttpException, ApiException {
		ReviewMetas reviewMetas = getReviewsItem();
		int currIndex = firstPageIndex;
		int currSize = 0;
		if (reviewMetas == null || reviewMetas.size() == 0
				|| reviewMetas.getPage() == null) {
			ReviewMetas newReviewMetas = loadFirstProductReviews(productId,
					productName, sort, keyword);
			if (newReviewMetas != null) {
				currIndex = firstPageIndex;
				currSize = newReviewMetas.size();
				return currSize;
			}
			return currSize;
		}
		currIndex = reviewMetas.getPage().getCur_page();
		if (!reviewMetas.getPage().hasMore())
			return 0;
		ReviewMetas newReviewMetas = zhiyueApi.listProductReviews(productId,
				currIndex + 1, countPerPage, productName, sort, keyword);
		if (newReviewMetas != null && newReviewMetas.size() > 0) {
			try {
				reviewRwLocker.writeLock().lock();
				reviewMetas.getData().addAll(newReviewMetas.getData());
				reviewMetas.setPage(newReviewMetas.getPage());
				return newReviewMetas.size();
			} finally {
				reviewRwLocker.writeLock().unlock();
			}
		}
		return 0;
	}

	/**
	 * Needed before loading reviews for a different product or provider, since both review loaders
	 * reuse the cached list.
	 */
	public void clearReviews() {
		reviewRwLocker.writeLock().lock();
		reviewMetas = null;
		reviewRwLocker.writeLock().unlock();
	}

	/**
	 * Provider-level review loader; when the shared cache is empty it fetches page 0 with the
	 * productName and providerName filters.
	 */
	public ReviewMetas loadFirstReviews(String providerId,
			String productName, String providerName, int sort, String keyword)
			throws HttpException, ApiException {
		ReviewMetas reviewMetas = getReviewsItem();
		if (reviewMetas != null && reviewMetas.size() > 0)
			return reviewMetas;
		reviewMetas = zhiyueApi.listReviews(providerId,
				productName, firstPageIndex, countPerPage, providerName, sort, keyword);
		if (reviewMetas != null && reviewMetas.size() > 0)
			putReviewsItem(reviewMetas);
		return reviewMetas;
	}

	/**
	 * When the shared cache lacks page info, this falls back to loadFirstReviews and reports the
	 * first page's size.
	 */
	public int loadMoreReviews(String providerId, String productName,
			String providerName, int sort, String keyword)
			throws HttpException, ApiException {
		ReviewMetas reviewMetas = getReviewsItem();
		int currIndex = firstPageIndex;
		int currSize = 0;
		if (reviewMetas == null || reviewMetas.size() == 0
				|| reviewMetas.getPage() == null) {
			ReviewMetas newReviewMetas = loadFirstReviews(providerId,
					productName, providerName, sort, keyword);
			if (newReviewMetas != null) {
				currIndex = firstPageIndex;
				currSize = newReviewMetas.size();
				return currSize;
			}
			return currSize;
		}
		currIndex = reviewMetas.getPage().getCur_page();
		if (!reviewMetas.getPage().hasMore())
			return 0;
		ReviewMetas newReviewMetas = zhiyueApi.listReviews(providerId,
				productName, currIndex + 1, countPerPage, providerName, sort, keyword);
		if (newReviewMetas != null && newReviewMetas.size() > 0) {
			try {
				reviewRwLocker.writeLock().lock();
				reviewMetas.getData().addAll(newReviewMetas.getData());
				reviewMetas.setPage(newReviewMetas.getPage());
				return newReviewMetas.size();
			} finally {
				reviewRwLocker.writeLock().unlock();
			}
		}
		return 0;
	}

}
