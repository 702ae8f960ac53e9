package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;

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
}
