package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.manager.MyGrabManager;
import com.dormevio.zhiyue.android.model.manager.OrderAccountManager;
import com.dormevio.zhiyue.android.model.manager.OrderDefinedListManager;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.manager.OrderProductManager;
import com.dormevio.zhiyue.android.model.manager.OrderShopsManager;
import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.model.manager.StreetManager;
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
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.api.client.ApiClient;

import java.util.ArrayList;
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

    /**
     * Likes a comment (state 0) or takes the like back (state 1). areaId is the area the comment is
     * read in; the like itself needs only the comment.
     */
    public void load(final String commentId, final int state, String areaId,
                     AsyncQueryTask.ActionCallback<com.dormevio.zhiyue.android.api.model.meta.LikeResult> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.api.model.meta.LikeResult>() {
            @Override
            public com.dormevio.zhiyue.android.api.model.meta.LikeResult run() throws Exception {
                return zhiyueModel.zhiyueApi.likeComment2(null, null, commentId, state == 0 ? "1" : "0");
            }
        }, callback);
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

    /** The order that a scanned order code names, as the shop previews it to verify it. */
    public void scanOrder(final String code, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderOrderMeta>() {
            @Override
            public OrderOrderMeta run() throws Exception {
                return zhiyueModel.zhiyueApi.previewOrder(code);
            }
        }, callback);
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

    /** The user's phone, where the shop account's codes are sent; "" when nobody is signed in. */
    private String userPhone() {
        return zhiyueModel.getUser() == null || zhiyueModel.getUser().getPhone() == null ? "" : zhiyueModel.getUser().getPhone();
    }

    /** Sends the shop account's verification code to the user's phone; the answer is a VoSendSmsResult. */
    public void sendVerifyCode(AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<VoSendSmsResult>() {
            @Override
            public VoSendSmsResult run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderAccountManager().accountSms(userPhone());
            }
        }, callback);
    }

    /** Sends a verification code of the given type (e.g. "10" before a withdrawal) to the user's phone. */
    public void sendVerifyCode(final String type, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<VoSendSmsResult>() {
            @Override
            public VoSendSmsResult run() throws Exception {
                return zhiyueModel.memberSendSms(Integer.parseInt(type), userPhone(), "", "");
            }
        }, callback);
    }

    /**
     * Turns paying cash on delivery on or off for the shop itemId (the shop list held takes the
     * new setting); the answer is an ActionMessage.
     */
    public void setCashPayMode(final String itemId, final boolean enable, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderDefinedListManager().orderSetCashPay(itemId, enable);
            }
        }, callback);
    }

    /** Turns paying online on or off for the shop itemId, as setCashPayMode does. */
    public void setOnlinePayMode(final String itemId, final boolean enable, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderDefinedListManager().orderSetOnlinePay(itemId, enable);
            }
        }, callback);
    }

    /**
     * Asks to withdraw amount from the shop account (clientId) to account, confirmed by the sms
     * code or the password; the answer is the account afterwards.
     */
    public void applyWithdraw(final String sms, final String clientId, final float amount, final String password,
                              AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<AccountInfoMeta>() {
            @Override
            public AccountInfoMeta run() throws Exception {
                return zhiyueModel.zhiyueApi.withdrawApply(sms, clientId, amount, password);
            }
        }, callback);
    }

    /**
     * Binds a bank card to the shop account: card number, holder's name and id number, bank,
     * phone and the sms code; the answer is the account afterwards.
     */
    public void bindCard(final String clientId, final String card, final String owner, final String certId,
                         final String bankId, final String phone, final String sms, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<AccountInfoMeta>() {
            @Override
            public AccountInfoMeta run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderAccountManager()
                        .accountSet(clientId, card, bankId, certId, owner, phone, sms);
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

    /**
     * The shop itemId: the one kept for a while unless refresh, which asks the server again.
     */
    public void load(final String itemId, final boolean refresh, final OrderSubmitListener listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderItemMeta>() {
            @Override
            public OrderItemMeta run() throws Exception {
                if (refresh) {
                    return zhiyueModel.getOrderItem(itemId);
                }
                return zhiyueModel.getOrderManagers().getOrderItemManager().getOrderItem(itemId);
            }
        }, new AsyncQueryTask.ActionCallback<OrderItemMeta>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, OrderItemMeta result, int count) {
                listener.onComplete(e, result);
            }
        });
    }


    // ---- the street ----

    /** Hears a street page: the whole page loaded so far, the count of its products, and whether its header is to be filled. */
    public interface StreetLoadListener {
        void onBegin();

        void handle(Exception e, StreetMeta street, int count, boolean fillHeader);
    }

    /**
     * A street page of streetType (StreetManager.APP_STREET_TYPE_SELECTED or _GROUP) near
     * locationCode ("longitude,latitude"): upward loads the first page (a stored one may do when
     * first), else the next page is added to the stored one.
     */
    public void loadGroupList(final String streetType, final String locationCode, final boolean upward, final boolean first,
                              final ApiClient.ApiResponse response, final boolean fillHeader, final StreetLoadListener listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<StreetMeta>() {
            @Override
            public StreetMeta run() throws Exception {
                StreetManager manager = zhiyueModel.getOrderManagers().getStreetManager();
                if (upward) {
                    return manager.loadNew(streetType, locationCode, streetType, !first, response, true);
                }
                manager.loadMore(streetType, locationCode, streetType, response, true);
                return manager.getItems(streetType);
            }
        }, new AsyncQueryTask.ActionCallback<StreetMeta>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, StreetMeta result, int count) {
                int size = result == null || result.getProducts() == null ? 0 : result.getProducts().size();
                listener.handle(e, result, size, fillHeader);
            }
        });
    }

    /**
     * Drops the stored street pages and loads the selected page again (from the store first when
     * useStored); the answer is that StreetMeta.
     */
    public void loadStreetPageInfo(AsyncQueryTask.ActionCallback<StreetMeta> callback, final boolean useStored) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<StreetMeta>() {
            @Override
            public StreetMeta run() throws Exception {
                StreetManager manager = zhiyueModel.getOrderManagers().getStreetManager();
                if (!useStored) {
                    manager.clear();
                }
                return manager.loadNew(StreetManager.APP_STREET_TYPE_SELECTED, null,
                        StreetManager.APP_STREET_TYPE_SELECTED, !useStored, null, true);
            }
        }, callback);
    }

    /**
     * The user's own order items (the shop's list): the stored list unless preferNetwork, which
     * fetches it again.
     */
    public void load(OrderLoadListener listener, final boolean preferNetwork) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ItemsPage>() {
            @Override
            public ItemsPage run() throws Exception {
                OrderDefinedListManager manager = zhiyueModel.getOrderManagers().getOrderDefinedListManager();
                if (preferNetwork) {
                    manager.clear();
                }
                ItemsPage page = new ItemsPage();
                page.items = manager.loadNew(zhiyueModel.getUserId());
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

    /** A service provider's item (shop) by its id; the answer is the SpItem. callback may be null. */
    public void load(final String itemId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<SpItem>() {
            @Override
            public SpItem run() throws Exception {
                return zhiyueModel.zhiyueApi.getSpShopInfo(itemId);
            }
        }, callback);
    }

    /**
     * A page of the grabs of a clip: the first page (fetched again when refresh) or, with loadMore,
     * the page after those stored. The answer is the page's articles.
     */
    public void queryGrabList(final String clipId, final boolean refresh, final boolean loadMore,
                              AsyncQueryTask.ActionCallback<List<Article>> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<List<Article>>() {
            @Override
            public List<Article> run() throws Exception {
                MyGrabManager manager = zhiyueModel.getMyGrabManager();
                if (loadMore) {
                    int added = manager.loadGrabClipMore(clipId);
                    GrabArticleMetas stored = manager.getGrabClipMetas(clipId);
                    List<Article> all = stored == null ? new ArrayList<Article>() : stored.getItems();
                    return new ArrayList<Article>(all.subList(Math.max(0, all.size() - added), all.size()));
                }
                if (refresh) {
                    manager.clearGrabClip(clipId);
                }
                return manager.loadGrabClipNew(clipId).getItems();
            }
        }, callback);
    }

    /** Takes part in the grab of an article; the answer is the server's VoActionResult. */
    public void applyGrab(final String articleId, AsyncQueryTask.ActionCallback<VoActionResult> callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<VoActionResult>() {
            @Override
            public VoActionResult run() throws Exception {
                return zhiyueModel.getMyGrabManager().grabSubscribe(articleId);
            }
        }, callback);
    }

    // ---- the shop screens (view.activity.order): orders, shops, products, reviews ----

    /** The order list request still running (requestOrders, loadOrderList), for cancel(). */
    AsyncQueryTask<?> orderTask;

    /** Stops the order list request still running; its answer is dropped. */
    public void cancel() {
        if (orderTask != null) {
            orderTask.cancel(true);
            orderTask = null;
        }
    }

    /** Whether a page's cursor names a further page ("", "0" and "-1" name none). */
    static boolean hasNext(String next) {
        return next != null && next.length() > 0 && !"0".equals(next) && !"-1".equals(next);
    }

    /** Hands a page of orders to an OrderRequestCallback, with whether a further page is left. */
    static class OrdersCallback implements AsyncQueryTask.ActionCallback<OrderOrderMetas> {
        final OrderRequestCallback callback;
        final int page;

        OrdersCallback(OrderRequestCallback callback, int page) {
            this.callback = callback;
            this.page = page;
        }

        @Override
        public void onBegin() {
            callback.onBegin();
        }

        @Override
        public void handle(Exception e, OrderOrderMetas result, int count) {
            callback.onResult(e, result, page, result != null && hasNext(result.getNext()));
        }
    }

    /**
     * The first page of the orders received (type "0") or placed (any other type) with status
     * (blank: every status).
     */
    public void requestOrders(final String type, final String status, OrderRequestCallback callback) {
        orderTask = AsyncQueryTask.start(new AsyncQueryTask.Query<OrderOrderMetas>() {
            @Override
            public OrderOrderMetas run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderPlacedListManager().loadNew(status, type, null);
            }
        }, new OrdersCallback(callback, 1));
    }

    /** The page of orders after the ones held in orders, added to them; the answer is orders. */
    public void loadOrderList(final String type, final String status, final OrderOrderMetas orders,
                              OrderRequestCallback callback) {
        final String next = orders == null ? "0" : orders.getNext();
        orderTask = AsyncQueryTask.start(new AsyncQueryTask.Query<OrderOrderMetas>() {
            @Override
            public OrderOrderMetas run() throws Exception {
                com.dormevio.zhiyue.android.model.manager.OrderPlacedListManager manager =
                        zhiyueModel.getOrderManagers().getOrderPlacedListManager();
                if (orders == null) {
                    return manager.loadNew(status, type, null);
                }
                OrderOrderMetas merged = manager.loadMore(status, type, orders, null);
                if (merged.getNext() == null || merged.getNext().equals(next)) {
                    // An empty page: nothing is left after it.
                    merged.setNext("-1");
                }
                return merged;
            }
        }, new OrdersCallback(callback, 2));
    }

    /** The buyer asks for the refund of an order, with a reason and a note; the answer is an ActionMessage. */
    public void refund(final String orderId, String reason, String memo, AsyncQueryTask.ActionCallback callback) {
        applyRefund(orderId, callback);
    }

    /** The buyer asks to close (cancel) an order; the answer is an ActionMessage. */
    public void applyClose(final String orderId, AsyncQueryTask.ActionCallback callback) {
        cancelOrder(orderId, "", "", callback);
    }

    /** The buyer's appeal about an order's refund; the answer is an ActionMessage. */
    public void submitAppeal(final String orderId, final String appeal, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.zhiyueApi.refundComplain(orderId, appeal);
            }
        }, callback);
    }

    /**
     * Places an order at shop shopId (at revision shopRev) for the products (id to count and type),
     * with the buyer's form (name, phone, address, memo ...), a discount code and whether it is
     * paid online ("1"); the answer is the order placed.
     */
    public void placeOrder(final String shopId, final String shopRev, final Map<String, String> form,
                           final java.util.TreeMap<String, com.dormevio.zhiyue.android.model.meta.order.PlaceProductData> products,
                           final String discountCode, final String onlinePay, final OrderLoadListener2 listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderOrderMeta>() {
            @Override
            public OrderOrderMeta run() throws Exception {
                Map<String, Object> order = new HashMap<String, Object>();
                order.put("shop_id", shopId);
                order.put("shop_rev", shopRev);
                order.put("coupon", discountCode);
                order.put("pay_online", onlinePay);
                if (form != null) {
                    // The buyer's form: name, phone, addr, and self or toHome for the delivery way.
                    order.put("shipping_fullname", form.get("name"));
                    order.put("shipping_telephone", form.get("phone"));
                    order.put("shipping_address", form.get("addr"));
                    order.put("self", form.get("self"));
                    order.put("to_home", form.get("toHome"));
                }
                List<Map<String, String>> lines = new ArrayList<Map<String, String>>();
                if (products != null) {
                    for (Map.Entry<String, com.dormevio.zhiyue.android.model.meta.order.PlaceProductData> entry
                            : products.entrySet()) {
                        Map<String, String> line = new HashMap<String, String>();
                        line.put("product_id", entry.getKey());
                        line.put("quantity", entry.getValue().getCount());
                        line.put("type", entry.getValue().getType());
                        lines.add(line);
                    }
                }
                order.put("products", lines);
                return zhiyueModel.zhiyueApi.placeOrderJson(
                        com.dormevio.zhiyue.android.utils.json.JsonSerializer.toJson(order));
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

    /** How the sharing of a product went for the user (for the share discount); the answer is a ShareStatMeta. */
    public void loadShareStat(final String productId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta run() throws Exception {
                return zhiyueModel.orderGetShareStat(productId);
            }
        }, callback);
    }

    /** The discount that code gives on count of product productId; the answer is a DiscountMeta. */
    public void checkDiscountCode(final String productId, final String code, final int count,
                                  AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.order.DiscountMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.DiscountMeta run() throws Exception {
                return zhiyueModel.orderGetDiscount(productId, code, count);
            }
        }, callback);
    }

    // ---- shops ----

    /** A shop (order item) by id: the stored one, or with fromServer always fetched again; the answer is an OrderItemMeta. */
    public void loadItem(final String itemId, final boolean fromServer, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderItemMeta>() {
            @Override
            public OrderItemMeta run() throws Exception {
                if (fromServer) {
                    OrderItemMeta item = zhiyueModel.getOrderItem(itemId);
                    zhiyueModel.getOrderManagers().getOrderItemManager().updateOrderItem(item);
                    return item;
                }
                return zhiyueModel.getOrderManagers().getOrderItemManager().getOrderItem(itemId);
            }
        }, callback);
    }

    /** A shop of the user's own, to manage, from the server; the answer is an OrderItemMeta. */
    public void loadAccountInfo(String itemId, boolean fromServer, AsyncQueryTask.ActionCallback callback) {
        loadItem(itemId, fromServer, callback);
    }

    /** The shop as it now stands on the server (its counts of comments and the like); the answer is an OrderItemMeta. */
    public void loadArticles(String itemId, AsyncQueryTask.ActionCallback callback) {
        loadItem(itemId, true, callback);
    }

    /** Removes a shop of the user's own, for reason; the answer is an OrderRemoveMeta. */
    public void loadOrderItemAccount(final String itemId, final String reason, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderDefinedListManager().removeItem(itemId, reason);
            }
        }, callback);
    }

    /** The user's own shops: the stored list, or with refresh the first page again. */
    public void loadOrders(final OrderLoadListener listener, final boolean refresh) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ItemsPage>() {
            @Override
            public ItemsPage run() throws Exception {
                OrderDefinedListManager manager = zhiyueModel.getOrderManagers().getOrderDefinedListManager();
                if (refresh) {
                    manager.clear();
                }
                ItemsPage page = new ItemsPage();
                page.items = manager.loadNew(zhiyueModel.getUserId());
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

    /** The next page of the user's own shops, added to items; the count is the size of the new page. */
    public void loadMoreOrders(final OrderItemMetas items, OrderLoadListener listener) {
        final int[] added = new int[1];
        AsyncQueryTask.start(new AsyncQueryTask.Query<ItemsPage>() {
            @Override
            public ItemsPage run() throws Exception {
                OrderDefinedListManager manager = zhiyueModel.getOrderManagers().getOrderDefinedListManager();
                added[0] = manager.loadMore(items, zhiyueModel.getUserId());
                ItemsPage page = new ItemsPage();
                page.items = manager.getItems();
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

    /** What a new shop's form asks for. */
    public void loadOrderDefaults(final OrderDefaultsListener listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderDefaultsMeta>() {
            @Override
            public OrderDefaultsMeta run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderDefinedListManager().getOrderDefaults();
            }
        }, new AsyncQueryTask.ActionCallback<OrderDefaultsMeta>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, OrderDefaultsMeta result, int count) {
                listener.onComplete(e, result);
            }
        });
    }

    /**
     * Uploads the local images of images (the others are image ids already) and gives the ids
     * joined with ";"; an upload refused ends with its message.
     */
    String uploadImages(List<com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl> images) throws Exception {
        com.dormevio.zhiyue.android.service.draft.DraftImageUploader uploader =
                new com.dormevio.zhiyue.android.service.draft.DraftImageUploader();
        ActionMessage refused = uploader.uploadImagesSeparated(zhiyueModel, images);
        if (refused != null) {
            throw new Exception(refused.getMessage());
        }
        return uploader.imageTags;
    }

    /** The fields of a shop's form as the server takes them (JSON). */
    static String fieldsJson(List<com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta> fields) throws Exception {
        return fields == null ? "" : com.dormevio.zhiyue.android.utils.json.JsonSerializer.toJson(fields);
    }

    /** Hands a shop saved on to an OrderSubmitListener. */
    static AsyncQueryTask.ActionCallback<OrderItemMeta> submitCallback(final OrderSubmitListener listener) {
        return new AsyncQueryTask.ActionCallback<OrderItemMeta>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, OrderItemMeta result, int count) {
                listener.onComplete(e, result);
            }
        };
    }

    /**
     * Creates a shop of the user's: its owner's name, phone, address and memo, the form fields,
     * title and memo, its picture (a draft uploaded first), column clipId and tag, opening hours,
     * whether it is public, its further pictures and its place.
     */
    public void createOrder(final String ownerName, final String ownerPhone, final String unused1, final String unused2,
                            final String ownerAddress, final String ownerMemo,
                            final List<com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta> fields,
                            final String title, final String memo,
                            final com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl image,
                            final String clipId, final String tagId, final String openTime, final String closeTime,
                            final boolean isPublic,
                            final List<com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl> images,
                            final String lat, final String lng, OrderSubmitListener listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderItemMeta>() {
            @Override
            public OrderItemMeta run() throws Exception {
                String imageId = image == null ? "" : uploadImages(java.util.Collections.singletonList(image));
                return zhiyueModel.getOrderManagers().getOrderDefinedListManager().submitNewSimpleItem(
                        ownerName, ownerPhone, unused1, unused2, ownerAddress, ownerMemo, fieldsJson(fields),
                        title, memo, imageId, clipId, tagId, openTime, closeTime, isPublic ? "1" : "0",
                        uploadImages(images), lat, lng, zhiyueModel.getUserId());
            }
        }, submitCallback(listener));
    }

    /** Saves a shop of the user's (orderId) whose picture is an image id already. */
    public void updateOrder(String ownerName, String ownerPhone, String unused1, String unused2, String ownerAddress,
                            String ownerMemo, List<com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta> fields,
                            String title, String memo, String orderId, String imageId, String clipId, String tagId,
                            String openTime, String closeTime, boolean isPublic,
                            List<com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl> images,
                            String lat, String lng, OrderSubmitListener listener) {
        updateOrder(ownerName, ownerPhone, unused1, unused2, ownerAddress, ownerMemo, fields, title, memo, orderId,
                new com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl(imageId, false), clipId, tagId,
                openTime, closeTime, isPublic, images, lat, lng, listener);
    }

    /** Saves a shop of the user's (orderId) with a new picture, uploaded first. */
    public void updateOrder(final String ownerName, final String ownerPhone, final String unused1, final String unused2,
                            final String ownerAddress, final String ownerMemo,
                            final List<com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta> fields,
                            final String title, final String memo, final String orderId,
                            final com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl image,
                            final String clipId, final String tagId, final String openTime, final String closeTime,
                            final boolean isPublic,
                            final List<com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl> images,
                            final String lat, final String lng, OrderSubmitListener listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderItemMeta>() {
            @Override
            public OrderItemMeta run() throws Exception {
                String imageId = image == null ? "" : uploadImages(java.util.Collections.singletonList(image));
                return zhiyueModel.getOrderManagers().getOrderDefinedListManager().submitUpdateSimpleItem(orderId,
                        ownerName, ownerPhone, unused1, unused2, ownerAddress, ownerMemo, fieldsJson(fields),
                        title, memo, imageId, clipId, tagId, openTime, closeTime, isPublic ? "1" : "0",
                        uploadImages(images), lat, lng, zhiyueModel.getUserId());
            }
        }, submitCallback(listener));
    }

    /** The delivery settings of shop itemId, by strategy; the answer is an OrderDeliveryMeta. */
    public void loadItem(final ApiClient.CacheStrategy strategy, final String itemId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta run() throws Exception {
                return zhiyueModel.getOrderDelivery(strategy, itemId);
            }
        }, callback);
    }

    /** Saves the delivery settings of shop itemId, and stores them once taken; the answer is an ActionMessage. */
    public void saveDispatchSetting(final String itemId,
                                    final com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta delivery,
                                    AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                ActionMessage result = zhiyueModel.setOrderDelivery(itemId, delivery);
                if (result != null && result.getCode() == 0) {
                    zhiyueModel.updateOrderDelivery(delivery, itemId);
                }
                return result;
            }
        }, callback);
    }

    /** Whether the user likes shop (order) orderId. */
    public void loadLikeState(final String orderId, final StatusCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderStatusManager.Status>() {
            @Override
            public OrderStatusManager.Status run() {
                return zhiyueModel.getOrderManagers().getOrderStatusManager().get(orderId);
            }
        }, new AsyncQueryTask.ActionCallback<OrderStatusManager.Status>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderStatusManager.Status result, int count) {
                callback.handle(e, result);
            }
        });
    }

    /** Likes (like true) or stops liking shop orderId; the liked state is stored once taken. */
    void setLiked(final String orderId, final boolean like, final ActionCallbacks.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                com.dormevio.zhiyue.android.model.manager.OrderLikeManager likes =
                        zhiyueModel.getOrderManagers().getOrderLikeManager();
                ActionMessage result = like ? likes.orderLike(orderId) : likes.orderUnlike(orderId);
                if (result != null && result.getCode() == 0) {
                    zhiyueModel.getOrderManagers().getOrderStatusManager().set(orderId, like);
                }
                return result;
            }
        }, new AsyncQueryTask.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ActionMessage result, int count) {
                callback.handle(e, result);
            }
        });
    }

    public void like(String orderId, ActionCallbacks.ActionCallback callback) {
        setLiked(orderId, true, callback);
    }

    public void unlike(String orderId, ActionCallbacks.ActionCallback callback) {
        setLiked(orderId, false, callback);
    }

    // ---- products ----

    /** One product with its details; the answer is an OrderProductMeta. */
    public void loadProduct(final String productId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderProductMeta>() {
            @Override
            public OrderProductMeta run() throws Exception {
                return zhiyueModel.zhiyueApi.productInfo(productId);
            }
        }, callback);
    }

    /** What a product's sharing gives (title, text, picture); the answer is a ShareInfoMeta. */
    public void loadShareInfo(final String productId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager().getShareInfo(productId);
            }
        }, callback);
    }

    /** Asks (level 1) or stops asking (0) to be told when a group product opens; the answer is an ActionMessage. */
    public void setGroupWant(final String productId, final int level, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.zhiyueApi.productRequestNotice(productId, level);
            }
        }, callback);
    }

    /** Recommends a product with a text; the answer is a ProductRecommendMeta. */
    public void submit(final String productId, final String text, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta run() throws Exception {
                return zhiyueModel.zhiyueApi.commitProductRecommend(productId, text);
            }
        }, callback);
    }

    /**
     * Saves a product (orderProductId; blank: a new one) of shop itemId: its pictures (uploaded
     * first), name, description, price and group price, the group's stock and least count, the rush
     * price, limit and most count, its status, start, close and notice, the delivery days and area
     * and flag; the answer is the product saved.
     */
    public void submitOrderProduct(final String orderProductId, final String itemId,
                                   final List<com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl> images,
                                   final String name, final String desc, final double price, final double groupPrice,
                                   final int groupStock, final int groupMinAmount, final String rushPrice,
                                   final int rushLimit, final int rushMax, final int status, final String start,
                                   final String close, final String notice, final int days, final String address,
                                   final int flag, final OrderProductTaskListener listener) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderProductMeta>() {
            @Override
            public OrderProductMeta run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager().createProduct(orderProductId, itemId,
                        name, desc, String.valueOf(price), String.valueOf(groupPrice), uploadImages(images),
                        groupStock, groupMinAmount, rushPrice, rushLimit, rushMax, status, start, close, notice,
                        days, address, flag);
            }
        }, new AsyncQueryTask.ActionCallback<OrderProductMeta>() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void handle(Exception e, OrderProductMeta result, int count) {
                listener.onResult(e, result);
            }
        });
    }

    /** The product ids of products (id to shop id) joined with ",", as a batch names them. */
    static String batchOf(Map<String, String> products) {
        StringBuilder batch = new StringBuilder();
        for (String id : products.keySet()) {
            if (batch.length() > 0) {
                batch.append(',');
            }
            batch.append(id);
        }
        return batch.toString();
    }

    /** Pins (pin true) or unpins product productId of shop itemId; the answer is an ActionMessage. */
    public void setProductTop(final String itemId, final String productId, final boolean pin,
                              AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager().productPin(itemId, productId, pin);
            }
        }, callback);
    }

    public void setTop(String itemId, String productId, boolean pin, AsyncQueryTask.ActionCallback callback) {
        setProductTop(itemId, productId, pin, callback);
    }

    /** Pins or unpins products (product id to shop id) at once; the answer is an ActionMessage. */
    public void setProductsTop(final Map<String, String> products, final boolean pin, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productBatchPin(products, batchOf(products), pin);
            }
        }, callback);
    }

    /** Takes products (product id to shop id) off sale (offline true) or puts them on sale; the answer is an ActionMessage. */
    public void setProductsOffline(final Map<String, String> products, final boolean offline,
                                   AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productBatchOnline(products, batchOf(products), offline);
            }
        }, callback);
    }

    public void updateProductState(Map<String, String> products, boolean offline, AsyncQueryTask.ActionCallback callback) {
        setProductsOffline(products, offline, callback);
    }

    /** Deletes product productId of shop itemId; the answer is an ActionMessage. */
    public void deleteProduct(final String productId, final String itemId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager().productRemove(productId, itemId);
            }
        }, callback);
    }

    /** Deletes products (product id to shop id) at once; the answer is an ActionMessage. */
    public void deleteProducts(final Map<String, String> products, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productBatchRemove(products, batchOf(products));
            }
        }, callback);
    }

    /** The columns a product (group product when isGroup) can be shown in; the answer is a ProductListClipsMeta. */
    public void loadProductClips(final String productId, final boolean isGroup, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta run() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderProductManager().productListClips(productId, isGroup);
            }
        }, callback);
    }

    /**
     * Shows each product in the columns clipIds (joined with ","); the first answer refused ends
     * it. The answer is the last ActionMessage.
     */
    public void applyProductClips(final List<String> productIds, final List<String> clipIds,
                                  AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                StringBuilder clips = new StringBuilder();
                for (String clipId : clipIds) {
                    if (clips.length() > 0) {
                        clips.append(',');
                    }
                    clips.append(clipId);
                }
                ActionMessage result = null;
                for (String productId : productIds) {
                    result = zhiyueModel.getOrderManagers().getOrderProductManager()
                            .productApplyClip(productId, clips.toString());
                    if (result == null || result.getCode() != 0) {
                        break;
                    }
                }
                return result;
            }
        }, callback);
    }

    public void applyClip(List<String> productIds, List<String> clipIds, AsyncQueryTask.ActionCallback callback) {
        applyProductClips(productIds, clipIds, callback);
    }

    // ---- reviews and product messages ----

    /** The page of a product's reviews after the ones held in reviews, added to them (more: a further page). */
    public void loadMoreReviews(final String productId, boolean refresh, final ProductReviewMetas reviews, final boolean more,
                  final ReviewLoadCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ProductReviewMetas>() {
            @Override
            public ProductReviewMetas run() throws Exception {
                com.dormevio.zhiyue.android.model.manager.OrderPlacedListManager manager =
                        zhiyueModel.getOrderManagers().getOrderPlacedListManager();
                if (reviews == null) {
                    return manager.getReviews(productId, null, more);
                }
                String before = reviews.getNext();
                ProductReviewMetas merged = manager.getMoreReviews(productId, reviews, more);
                if (merged.getNext() == null || merged.getNext().equals(before)) {
                    // An empty page: nothing is left after it.
                    merged.setNext("-1");
                }
                return merged;
            }
        }, new AsyncQueryTask.ActionCallback<ProductReviewMetas>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ProductReviewMetas result, int count) {
                callback.onLoaded(e, result, result == null ? 0 : result.size(),
                        result != null && hasNext(result.getNext()));
            }
        });
    }

    /**
     * The buyer's review of a product (productCountId) of order orderId: its text with its pictures
     * (uploaded first) and its score; the answer is an ActionMessage (an upload refused is the
     * answer itself).
     */
    public void submitReview(final String productCountId, final String orderId, final String text,
                  final List<com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl> images, final int score,
                  AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                com.dormevio.zhiyue.android.service.draft.DraftImageUploader uploader =
                        new com.dormevio.zhiyue.android.service.draft.DraftImageUploader();
                ActionMessage refused = uploader.uploadImages(zhiyueModel, images);
                if (refused != null) {
                    return refused;
                }
                // The pictures go into the text as [image=id] tags; the score goes as the review's type.
                return zhiyueModel.zhiyueApi.addReview(productCountId, orderId, String.valueOf(score),
                        text + (uploader.imageTags.length() > 0 ? "\n" + uploader.imageTags : ""), 0);
            }
        }, callback);
    }

    /** Deletes the user's review reviewId of product productId; the answer is an ActionMessage. */
    public void removeReview(final String productId, final String reviewId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return zhiyueModel.zhiyueApi.removeReview(reviewId, productId);
            }
        }, callback);
    }

    /** Votes a product message useful (state 0) or takes the vote back (1); the answer is a LikeCommentMeta. */
    public void submitUseful(final String commentId, final int state, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta>() {
            @Override
            public com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta run() throws Exception {
                return zhiyueModel.zhiyueApi.likeComment(commentId, state, zhiyueModel.getUserId());
            }
        }, callback);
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
