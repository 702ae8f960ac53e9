/*
 * Routes item actions from CorporateItemActions to the controller. Article and SpItem actions ask
 * the user to confirm cancelling the favorite, and order item actions ask to confirm deletion. A
 * reload request reloads the current tab with both flags true, the same call the pull-down refresh
 * makes.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

class ItemActionHandler implements CorporateItemActions.ItemActionCallback {
    ItemActionHandler(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onArticleAction(Article article, Context context, View view) {
        controller.confirmCancelArticleFavorite(article, context, view);
    }

    @Override
    public void onSpItemAction(SpItem spItem, Context context, View view) {
        controller.confirmCancelFavorite(spItem, context, view);
    }

    @Override
    public void onOrderItemAction(OrderItemMeta orderItemMeta, Context context, View view) {
        controller.confirmDeleteOrderItem(orderItemMeta, context, view);
    }

    @Override
    public void onReload(View view) {
        controller.loadTabContent(true, true);
    }
}
