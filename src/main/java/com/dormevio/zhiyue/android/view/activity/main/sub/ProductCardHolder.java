package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

/**
 * Product cards of an order clip list. A card's view opens its product through
 * ProductGroupBuyClickListener, which logs the tap against the list's clip.
 */
class ProductCardHolder {

    static class ProductCardHolderListener {
        final Activity activity;
        final OrderClipListController outer;

        ProductCardHolderListener(Activity activity, OrderClipListController outer) {
            this.activity = activity;
            this.outer = outer;
        }

        void bind(View cardView, OrderProductMeta product) {
            cardView.setOnClickListener(new ProductGroupBuyClickListener(this, product));
        }
    }
}
