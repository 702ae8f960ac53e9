package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service (home services) requests of the service screens, each run in the background with
 * its answer handed to the callback: the user's service orders (placed and received, paged),
 * ordering, cancelling and accepting, the order detail, and the user's addresses.
 * The collections (products the user collected), the user's provider and the review with images
 * go here too.
 */
public class CollectionApi {

	static final int PAGE_SIZE = 20;

	/** The page last loaded per order list, kept across instances (each screen call makes one). */
	private static final Map<String, Integer> PAGES = new HashMap<String, Integer>();

	final ZhiyueApplication app;

	public CollectionApi(ZhiyueApplication app) {
		this.app = app;
	}

	ZhiyueApi api() {
		return app.getModel().zhiyueApi;
	}

	private static synchronized int nextPage(String key, boolean reset) {
		Integer last = PAGES.get(key);
		return reset || last == null ? 1 : last + 1;
	}

	private static synchronized void pageLoaded(String key, int page) {
		PAGES.put(key, page);
	}

	// ---- collections ----

	/** Whether the user has collected the product; the answer is a Boolean. */
	public void checkCollect(final String productId, AsyncQueryTask.ActionCallback<? super Boolean> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<Boolean>() {
			@Override
			public Boolean run() throws Exception {
				CanFavorMeta meta = app.getModel().getServiceAccountManager().productsCanFavor(productId);
				return meta != null && meta.getCode() == 0 && !meta.isData();
			}
		}, callback);
	}

	public void addCollect(final String productId, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return app.getModel().getServiceAccountManager().productsDoFavor(productId);
			}
		}, callback);
	}

	public void removeCollect(final String productId, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return app.getModel().getServiceAccountManager().productsUndoFavor(productId);
			}
		}, callback);
	}

	/** The page after the offset pages loaded so far (offset 0: the first page). */
	public void loadPage(final int offset, AsyncQueryTask.ActionCallback<? super ProductMetas> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ProductMetas>() {
			@Override
			public ProductMetas run() throws Exception {
				return app.getModel().getServiceAccountManager().listFavors(offset + 1);
			}
		}, callback);
	}

	/** The collected products of one provider, from the first page of the collections. */
	public void loadByProvider(final String providerId, AsyncQueryTask.ActionCallback<? super ProductMetas> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ProductMetas>() {
			@Override
			public ProductMetas run() throws Exception {
				ProductMetas metas = app.getModel().getServiceAccountManager().listFavors(1);
				if (metas != null && metas.getData() != null) {
					List<ProductMeta> mine = new ArrayList<ProductMeta>();
					for (ProductMeta product : metas.getData()) {
						if (providerId != null && providerId.equals(product.getProvider_id())) {
							mine.add(product);
						}
					}
					metas.setData(mine);
				}
				return metas;
			}
		}, callback);
	}

	// ---- the user's provider and reviews ----

	/** The provider the signed-in user runs (asked for without an id). */
	public void getProviderInfo(AsyncQueryTask.ActionCallback<? super ProviderRespMeta> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ProviderRespMeta>() {
			@Override
			public ProviderRespMeta run() throws Exception {
				return app.getModel().getServiceAccountManager().getProvider(null);
			}
		}, callback);
	}

	/**
	 * Posts the review: its images are uploaded first (a failed upload is the answer) and go with
	 * it by their ids.
	 */
	public void submitReview(final PostReviewMeta review, final List<ImageDraftImpl> images,
			AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				if (images != null && !images.isEmpty()) {
					DraftImageUploader uploader = new DraftImageUploader();
					ActionMessage failed = uploader.uploadImagesSeparated(app.getModel(), images);
					if (failed != null) {
						return failed;
					}
					review.setImages(uploader.imageTags);
				}
				return app.getModel().getServiceAccountManager().postReview(review);
			}
		}, callback);
	}

	// ---- the provider's description ----

	/** Saves the description the patch carries; the answer is the server's ActionMessage. */
	public void saveProviderDescription(final ProviderDescriptionPatchMeta meta,
			AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return api().saveProviderDescription(meta.getApp_id(), meta.getDescription());
			}
		}, callback);
	}

	// ---- orders the user placed ----

	/** First page of the user's orders in state filter ("normal", ...). */
	public void loadOrders(String filter, AsyncQueryTask.ActionCallback<? super OrderDetailMetas> callback) {
		myOrders(filter, true, callback);
	}

	public void loadMoreOrders(String filter, AsyncQueryTask.ActionCallback<? super OrderDetailMetas> callback) {
		myOrders(filter, false, callback);
	}

	/** reset: from the first page again; otherwise the next page. */
	public void refreshMyOrders(boolean reset, String filter,
			AsyncQueryTask.ActionCallback<? super OrderDetailMetas> callback) {
		myOrders(filter, reset, callback);
	}

	private void myOrders(final String filter, boolean reset,
			AsyncQueryTask.ActionCallback<? super OrderDetailMetas> callback) {
		final int page = nextPage("my:" + filter, reset);
		AsyncQueryTask.start(new AsyncQueryTask.Query<OrderDetailMetas>() {
			@Override
			public OrderDetailMetas run() throws Exception {
				OrderDetailMetas metas = api().listOrders(filter, page, PAGE_SIZE, "");
				if (metas != null) {
					pageLoaded("my:" + filter, page);
				}
				return metas;
			}
		}, callback);
	}

	// ---- orders the user (a provider) received ----

	public void refreshReceivedOrders(boolean reset, final String filter,
			AsyncQueryTask.ActionCallback<? super OrderDetailMetas> callback) {
		final int page = nextPage("in:" + filter, reset);
		AsyncQueryTask.start(new AsyncQueryTask.Query<OrderDetailMetas>() {
			@Override
			public OrderDetailMetas run() throws Exception {
				OrderDetailMetas metas = api().listInOrders(filter, "", page, PAGE_SIZE);
				if (metas != null) {
					pageLoaded("in:" + filter, page);
				}
				return metas;
			}
		}, callback);
	}

	// ---- one order ----

	public void createOrder(final CreateOrderMeta order,
			AsyncQueryTask.ActionCallback<? super CreateOrderRespMeta> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<CreateOrderRespMeta>() {
			@Override
			public CreateOrderRespMeta run() throws Exception {
				return api().createServiceOrder(order);
			}
		}, callback);
	}

	public void cancelOrder(final String orderId, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return api().cancelServiceOrder(orderId);
			}
		}, callback);
	}

	public void loadOrderDetail(final String orderId,
			AsyncQueryTask.ActionCallback<? super OrderDetailMeta> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<OrderDetailMeta>() {
			@Override
			public OrderDetailMeta run() throws Exception {
				return api().getInOrder(orderId);
			}
		}, callback);
	}

	/** The provider accepts an order with the code the customer shows (acceptKey). */
	public void acceptServiceOrder(final String orderId, final String acceptKey,
			AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return api().acceptInOrder(orderId, acceptKey);
			}
		}, callback);
	}

	// ---- addresses ----

	public void loadAddressList(AsyncQueryTask.ActionCallback<? super AddressDetailMetas> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<AddressDetailMetas>() {
			@Override
			public AddressDetailMetas run() throws Exception {
				return api().listAddress();
			}
		}, callback);
	}

	/** Fetches the area tables (provinces, cities, districts) once; the answer is whether they are there. */
	public void loadAddressData(AsyncQueryTask.ActionCallback<? super Boolean> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<Boolean>() {
			@Override
			public Boolean run() throws Exception {
				return app.getModel().getServiceAccountManager().addressesAreas();
			}
		}, callback);
	}

	public void createAddress(final AddressDetailMeta address,
			AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return api().createAddress(address);
			}
		}, callback);
	}

	public void updateAddress(final AddressDetailMeta address,
			AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return api().modifyAddress(address);
			}
		}, callback);
	}
	/**
	 * After a new token was set (a web page's login), loads the user again from the server with
	 * it; the answer is a Boolean: whether a user came back.
	 */
	public void execute(AsyncQueryTask.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<Boolean>() {
			@Override
			public Boolean run() throws Exception {
				return app.getModel().queryUser(com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy.REMOTE,
						app.getStartupArgument(), app.getStartupOption()) != null;
			}
		}, callback);
	}
}
