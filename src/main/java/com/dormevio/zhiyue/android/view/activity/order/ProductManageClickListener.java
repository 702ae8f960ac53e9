/*
 * Opens the product list of the shop described by the held order item when clicked. It passes the
 * item's fields through and turns its optional sell statistics into strings.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.SellStatMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Product management of the managed shop: opens the shop's product list in the owner's mode.
 */
@NBSInstrumented
class ProductManageClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    ProductManageClickListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        SellStatMeta stat = orderItemMeta.getSellStat();
        // A missing SellStatMeta gives empty strings for sales volume and score instead of
        // failing. The literal true fills the shopType argument and null fills filterParam;
        // ShopProductListActivity reads both back from its intent.
        ShopProductListActivity.start(activity.getActivity(), orderItemMeta.getItemId(), orderItemMeta.getItemId(),
                orderItemMeta.getTitle(), orderItemMeta.getMemo(), orderItemMeta.getImageId(),
                orderItemMeta.getClipName(), stat == null ? "" : String.valueOf(stat.getSells()),
                stat == null ? "" : stat.getRate(), orderItemMeta.canPay(), true, null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
