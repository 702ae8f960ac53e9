/*
 * Handles a tap on the shop's comment button of an order row. It resolves the order from the
 * tapped view, hides the keyboard and starts ProductCommentShopActivity for a result with request
 * code 6, passing the order id and its product list. A view that maps to no order does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopCommentClickListener implements View.OnClickListener{
    final OrderPlacedListActivity.OrderAdapter item;

    ShopCommentClickListener(OrderPlacedListActivity.OrderAdapter item) {
        super();
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OrderOrderMeta meta = item.getMetaFromView(v);
        if (null!=meta) {
            final String orderId = meta.getOrderId();

            KeyboardUtils2.hideKeyboard(v);

            ProductCommentShopActivity.startForResult(item.activity.getActivity(), orderId, meta.getProducts(),6);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
