/*
 * Starts sharing an order: it picks the first image of the first product, or an empty URL when the
 * order has no products, loads it at 100 by 100 through the application's image cache, and lets
 * OrderShareImageCallback open the share dialog once the load finishes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderShareClickListener implements android.view.View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter.ItemHolder holder;
    final OrderOrderMeta meta;

    OrderShareClickListener(OrderPlacedListActivity.OrderAdapter.ItemHolder itemholder, OrderOrderMeta orderordermeta) {
        holder = itemholder;
        meta = orderordermeta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        String s;
        // A null and an empty product list both fall to the empty URL.
        if(meta.getProducts() != null && meta.getProducts().size() > 0) {
            OrderProductCountMeta orderproductcountmeta = meta.getProducts().get(0);
            s = orderproductcountmeta.getImages()[0];
        } else {
            s = "";
        }
        ((ZhiyueApplication)holder.adapter.activity.getApplication()).getImageCache().loadImage(s, 100, 100, new ImageView(holder.adapter.activity.getActivity()), new OrderShareImageCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
