/*
 * Click handler for a product card's group-buy action. It opens the product detail screen for the
 * bound product through the owner's activity. It then records an analytics action of type
 * PRODUCT_GROUPBUY keyed by the owning list's clip id and the product id. The product is fixed
 * when the listener is built, so each card needs its own instance.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductGroupBuyClickListener implements android.view.View.OnClickListener {
    final ProductCardHolder.ProductCardHolderListener owner;
    final OrderProductMeta product;
    ProductGroupBuyClickListener(ProductCardHolder.ProductCardHolderListener owner, OrderProductMeta _product) {
        this.owner = owner;
        this.product = _product;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OrderProductDetailInfoActivity.start(this.owner.activity, this.product.getId(), false, false);
        // Recorded after the start call, so the screen launch is requested even if recording
        // throws.
        Analytics.record(ActionLogs.build(this.owner.outer.clipHost.getClipId(), this.product.getId(), ActionLogs.ActionType.PRODUCT_GROUPBUY));
        NBSActionInstrumentation.onClickEventExit();
    }
}
