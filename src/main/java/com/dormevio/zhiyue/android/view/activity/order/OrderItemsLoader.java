package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderLikeManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the shops the user liked, page by page (the cursor is the list's next), off the main
 * thread; the callback gets every shop held so far.
 */
public class OrderItemsLoader {

    public interface OrderItemsCallback {
        void onLoaded(OrderItemMetas itemMetas, boolean hasMore);

        void onFailed(String error);
    }

    final ZhiyueModel zhiyueModel;

    public OrderItemsLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * The liked shops of the shop shopId's owner: the first page again (more false), or the page
     * after those held (more true).
     */
    public void loadLiked(final String shopId, final boolean more, final OrderItemsCallback callback) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderItemMetas>() {
            @Override
            public OrderItemMetas run() throws Exception {
                OrderLikeManager manager = zhiyueModel.getOrderManagers().getOrderLikeManager();
                if (more) {
                    manager.loadMore(manager.getData(), shopId);
                    return manager.getData();
                }
                return manager.loadNew(shopId);
            }
        }, new AsyncQueryTask.ActionCallback<OrderItemMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, OrderItemMetas result, int count) {
                if (e != null || result == null) {
                    callback.onFailed(e != null && e.getMessage() != null ? e.getMessage() : "");
                } else {
                    callback.onLoaded(result, result.getLongNext() > 0);
                }
            }
        });
    }
}
