package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderAccountManager;
import com.dormevio.zhiyue.android.model.manager.OrderProductManager;
import com.dormevio.zhiyue.android.model.manager.OrderShopsManager;
import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's calls (orders, products, reviews, the shop account), each answered to a listener
 * that hears the start (onBegin) and the outcome. The outcome goes by several names in the
 * listeners; each listener implements the one it names and the others hand on to it.
 */
public class AccountInfoLoader {

    /** Hears an order's items: the page, how many came, and whether more are left. */
    public interface OrderLoadListener {
        void onBegin();

        default void handle(Exception e, OrderItemMetas items, int count, boolean hasMore) {
            onLoaded(e, items, count, hasMore);
        }

        default void onLoaded(Exception e, OrderItemMetas items, int count, boolean hasMore) {
        }
    }

    /** Hears one order. */
    public interface OrderLoadListener2 {
        void onBegin();

        default void onResult(Exception e, OrderOrderMeta order) {
            onLoaded(e, order);
        }

        default void onLoaded(Exception e, OrderOrderMeta order) {
        }
    }

    /** Hears a page of orders. */
    public interface OrderRequestCallback {
        void onBegin();

        void onResult(Exception e, OrderOrderMetas orders, int page, boolean isLogin);
    }

    /** Hears an order item saved. */
    public interface OrderSubmitListener {
        void onBegin();

        default void onComplete(Exception e, OrderItemMeta item) {
            onResult(e, item);
        }

        default void onResult(Exception e, OrderItemMeta item) {
        }
    }

    /** Hears a product saved or loaded. */
    public interface OrderProductTaskListener {
        void onBegin();

        void onResult(Exception e, OrderProductMeta product);
    }

    /** Hears an order's status. */
    public interface StatusCallback {
        void onBegin();

        void handle(Exception e, OrderStatusManager.Status status);
    }

    /** Hears the defaults of a new order. */
    public interface OrderDefaultsListener {
        void onBegin();

        void onComplete(Exception e, OrderDefaultsMeta defaults);
    }

    /** Hears a page of reviews: the reviews, a count, and a flag the page gives with them. */
    public interface ReviewLoadCallback {
        void onBegin();

        default void onLoaded(Exception e, ProductReviewMetas reviews, int count, boolean flag) {
            onReviewsLoaded(e, reviews, count, flag);
        }

        default void onReviewsLoaded(Exception e, ProductReviewMetas reviews, int count, boolean flag) {
            onResult(e, reviews, count, flag);
        }

        default void onResult(Exception e, ProductReviewMetas reviews, int count, boolean flag) {
        }
    }

    final ZhiyueModel zhiyueModel;

    public AccountInfoLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** What an order clip page load leaves: the items and whether a further page is left. */
    static class ItemsPage {
        OrderItemMetas items;
        boolean hasMore;
    }

    /** Hands an order clip page load to an OrderLoadListener. */
    static class ItemsPageCallback implements AsyncQueryTask.ActionCallback<ItemsPage> {
        final OrderLoadListener listener;

        ItemsPageCallback(OrderLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBegin() {
            listener.onBegin();
        }

        @Override
        public void handle(Exception e, ItemsPage result, int count) {
            listener.handle(e, result == null ? null : result.items, count, result != null && result.hasMore);
        }
    }

    /**
     * The first page of an order clip (clipId with tag): the stored page unless preferNetwork,
     * which fetches it again.
     */
    public void load(final String clipId, final String tag, final boolean preferNetwork, OrderLoadListener listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ItemsPage>() {
            @Override
            public ItemsPage run() throws Exception {
                OrderShopsManager manager = zhiyueModel.getOrderManagers().getOrderShopsManager();
                if (preferNetwork) {
                    manager.clear(clipId, tag);
                }
                ItemsPage page = new ItemsPage();
                page.items = manager.loadNew(clipId, tag, null);
                page.hasMore = page.items != null && page.items.getLongNext() > 0;
                return page;
            }
        }, new CountedCallback<ItemsPage>(new ItemsPageCallback(listener)) {
            @Override
            int count(ItemsPage page) {
                return page.items == null ? 0 : page.items.size();
            }
        });
    }

    /** The next page of an order clip, added to items; the count is the size of the new page. */
    public void loadMore(final String clipId, final String tag, final OrderItemMetas items, OrderLoadListener listener) {
        final int[] added = new int[1];
        AsyncQueryTask.start(new AsyncQueryTask.Query<ItemsPage>() {
            @Override
            public ItemsPage run() throws Exception {
                OrderShopsManager manager = zhiyueModel.getOrderManagers().getOrderShopsManager();
                added[0] = manager.loadMore(clipId, tag, items, null);
                ItemsPage page = new ItemsPage();
                page.items = manager.getItems(clipId, tag);
                page.hasMore = page.items != null && page.items.getLongNext() > 0;
                return page;
            }
        }, new CountedCallback<ItemsPage>(new ItemsPageCallback(listener)) {
            @Override
            int count(ItemsPage page) {
                return added[0];
            }
        });
    }

    /** Fetches the status of the orders not known yet (liked or not); listener may be null. */
    public void prefetch(final List<String> orderIds, AsyncQueryTask.ActionCallback<Map<String, String>> listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<Map<String, String>>() {
            @Override
            public Map<String, String> run() {
                OrderStatusManager statuses = zhiyueModel.getOrderManagers().getOrderStatusManager();
                Map<String, String> known = new HashMap<String, String>();
                if (orderIds != null) {
                    for (String id : orderIds) {
                        known.put(id, statuses.get(id).isLiked() ? OrderStatusManager.Status.LIKED
                                : OrderStatusManager.Status.NONE);
                    }
                }
                return known;
            }
        }, listener);
    }

    /** Fetches the status of the orders again, over what is stored; listener may be null. */
    public void updateCache(final List<String> orderIds, AsyncQueryTask.ActionCallback<Map<String, String>> listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<Map<String, String>>() {
            @Override
            public Map<String, String> run() {
                return zhiyueModel.getOrderManagers().getOrderStatusManager().query(orderIds);
            }
        }, listener);
    }

    /**
     * A page of the shop's products (productId), sorted by sortField in sortOrder: with refresh
     * the stored list is dropped first; firstPage loads the first page, else the page after the
     * stored one, and the callback gets only the new page.
     */
    public void loadProducts(final String productId, final boolean putDown, final boolean refresh,
                             final boolean firstPage, final String sortField, final String sortOrder,
                             final String take, final String keyword,
                             AsyncQueryTask.ActionCallback<OrderProductMetas> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderProductMetas>() {
            @Override
            public OrderProductMetas run() throws Exception {
                OrderProductManager manager = zhiyueModel.getOrderManagers().getOrderProductManager();
                String userId = zhiyueModel.getUserId();
                if (refresh) {
                    manager.clear(productId);
                }
                OrderProductMetas stored = manager.getItems(productId);
                if (firstPage || stored == null) {
                    return manager.loadNew(userId, productId, putDown, sortField, sortOrder, take, keyword, null);
                }
                int before = stored.size();
                int added = manager.loadMore(userId, productId, putDown, sortField, sortOrder, take, keyword, null);
                List<OrderProductMeta> all = manager.getItems(productId).getItems();
                OrderProductMetas page = new OrderProductMetas(new java.util.ArrayList<OrderProductMeta>(
                        all.subList(before, Math.min(all.size(), before + added))));
                page.setNext(manager.getItems(productId).getNext());
                return page;
            }
        }, new CountedCallback<OrderProductMetas>(callback) {
            @Override
            int count(OrderProductMetas page) {
                return page.size();
            }
        });
    }

    // ---- orders: cancel, confirm, refunds ----

    /** Cancels an order item with the reason chosen and a note; the answer is an ActionMessage. */
    public void cancelOrder(final String orderItemId, final String reason, final String memo,
                            AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.zhiyueApi.orderCancel(orderItemId, reason, memo);
            }
        }, callback);
    }

    /** Confirms (accepts) a placed order; the answer is the order. */
    public void confirmOrder(final String productOrderId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderOrderMeta>() {
            @Override
            public OrderOrderMeta run() throws Exception {
                return zhiyueModel.zhiyueApi.confirmOrder(productOrderId);
            }
        }, callback);
    }

    public void confirmOrder(String productOrderId, final OrderLoadListener2 listener) {
        confirmOrder(productOrderId, new AsyncQueryTask.ActionCallback<OrderOrderMeta>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, OrderOrderMeta result, int count) {
                listener.onResult(e, result);
            }
        });
    }

    /** A placed order, from the server. */
    public void loadOrder(final String orderId, final OrderLoadListener2 listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderOrderMeta>() {
            @Override
            public OrderOrderMeta run() throws Exception {
                return zhiyueModel.getOrderOrder(orderId);
            }
        }, new AsyncQueryTask.ActionCallback<OrderOrderMeta>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, OrderOrderMeta result, int count) {
                listener.onResult(e, result);
            }
        });
    }

    /** Asks for the refund of an order; the answer is an ActionMessage. */
    public void applyRefund(final String orderId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.zhiyueApi.refundApply(orderId);
            }
        }, callback);
    }

    public void refundOrder(String orderId, AsyncQueryTask.ActionCallback callback) {
        applyRefund(orderId, callback);
    }

    /** The shop refuses an order's refund; the answer is an ActionMessage. */
    public void denyRefund(final String orderId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.zhiyueApi.refundDeny(orderId);
            }
        }, callback);
    }

    public void refuseRefund(String orderId, AsyncQueryTask.ActionCallback callback) {
        denyRefund(orderId, callback);
    }

    // ---- the shop account ----

    /** The shop account's balance and settings as of timestamp (null: now). */
    public void loadAccountInfo(final String timestamp, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<AccountInfoMeta>() {
            @Override
            public AccountInfoMeta run() throws Exception {
                return zhiyueModel.zhiyueApi.accountInfo(timestamp);
            }
        }, callback);
    }

    public void queryAccountInfo(String timestamp, AsyncQueryTask.ActionCallback callback) {
        loadAccountInfo(timestamp, callback);
    }

    /** The banks a withdrawal can go to; the answer is a List of BankInfoMeta. */
    public void loadBankList(AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<List<BankInfoMeta>>() {
            @Override
            public List<BankInfoMeta> run() throws Exception {
                return zhiyueModel.zhiyueApi.withdrawBanks();
            }
        }, callback);
    }

    /** A page of the balance history from cursor ("0": the first page). */
    public void loadAccountHistory(final String cursor, final LoadCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<AccountHistory>() {
            @Override
            public AccountHistory run() throws Exception {
                return zhiyueModel.getAccountHistory(cursor, null);
            }
        }, new AsyncQueryTask.ActionCallback<AccountHistory>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, AccountHistory result, int count) {
                callback.onLoaded(e, result);
            }
        });
    }

    /** The buyer confirms an order received; the answer is an ActionMessage. */
    public void confirmReceived(final String orderId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.zhiyueApi.finishOrder(orderId);
            }
        }, callback);
    }

    /**
     * The withdrawal records of the shop (userId): refresh drops the stored list and loads the
     * first page, else the next page is added; the answer is the whole stored list.
     */
    public void loadRecords(final String userId, final boolean refresh, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderWithdrawMetas>() {
            @Override
            public OrderWithdrawMetas run() throws Exception {
                OrderAccountManager manager = zhiyueModel.getOrderManagers().getOrderAccountManager();
                if (refresh) {
                    manager.clear(0);
                    return manager.loadNew(userId, 0, null);
                }
                manager.loadMore(userId, 0, null);
                return manager.getItems(0);
            }
        }, callback);
    }

    // ---- reviews ----

    /**
     * A page of a product's (or order's) reviews: the first with refresh, else the one after
     * timestamp. The callback gets the reviews, how many came and whether more are left; more
     * tells a further page from a first one and goes only to the log.
     */
    public void loadReviews(final String productId, final boolean refresh, final String timestamp, final boolean more,
                            final ReviewLoadCallback callback) {
        new android.os.AsyncTask<Void, Void, ProductReviewMetas>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected ProductReviewMetas doInBackground(Void... params) {
                try {
                    com.dormevio.zhiyue.android.utils.Logger.d("AccountInfoLoader",
                            "reviews of " + productId + (more ? ", next page" : ""));
                    return zhiyueModel.zhiyueApi.getReviews(productId, timestamp, refresh);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ProductReviewMetas reviews) {
                String next = reviews == null ? null : reviews.getNext();
                boolean hasMore = next != null && next.length() > 0 && !"0".equals(next) && !"-1".equals(next);
                callback.onLoaded(error, reviews, reviews == null ? 0 : reviews.size(), hasMore);
            }
        }.execute();
    }

    public void load(String productId, boolean refresh, String timestamp, boolean more, ReviewLoadCallback callback) {
        loadReviews(productId, refresh, timestamp, more, callback);
    }

    /** Hands the result on with a count taken from it. */
    abstract static class CountedCallback<T> implements AsyncQueryTask.ActionCallback<T> {
        final AsyncQueryTask.ActionCallback<T> target;

        CountedCallback(AsyncQueryTask.ActionCallback<T> target) {
            this.target = target;
        }

        abstract int count(T result);

        @Override
        public void onBegin() {
            target.onBegin();
        }

        @Override
        public void handle(Exception e, T result, int count) {
            target.handle(e, result, result == null ? 0 : count(result));
        }
    }
}
