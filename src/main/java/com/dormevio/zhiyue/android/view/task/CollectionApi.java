package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;

import java.util.HashMap;
import java.util.Map;

/**
 * The service (home services) requests of the service screens, each run in the background with
 * its answer handed to the callback: the user's service orders (placed and received, paged),
 * ordering, cancelling and accepting, the order detail, and the user's addresses.
 *
 * Still missing (no server call in ZhiyueApi yet): collections (addCollect, loadPage,
 * loadByProvider), provider info / description, the address areas, and the review with images.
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
		int page = reset || last == null ? 1 : last + 1;
		PAGES.put(key, page);
		return page;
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
				return api().listOrders(filter, page, PAGE_SIZE, "");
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
				return api().listInOrders(filter, "", page, PAGE_SIZE);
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
