package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

/**
 * What a row of the corporate home list asks its host to do.
 */
interface CorporateItemActions {

    interface ItemActionCallback {
        /** A liked article is to be taken out of the favorites. */
        void onArticleAction(Article article, Context context, View view);

        /** A liked service provider is to be taken out of the favorites. */
        void onSpItemAction(SpItem spItem, Context context, View view);

        /** A liked shop item is to be deleted. */
        void onOrderItemAction(OrderItemMeta orderItemMeta, Context context, View view);

        /** The list is to be loaded again. */
        void onReload(View view);
    }
}
