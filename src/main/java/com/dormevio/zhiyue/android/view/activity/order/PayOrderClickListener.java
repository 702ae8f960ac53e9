/*
 * Handles a tap on an order's pay button. It resolves the order from the tapped view, joins its
 * product ids into one string and hides the keyboard. It then launches OrderPayActivity with the
 * order id, the share-discount flag, the joined ids and the order's pay info. Nothing happens when
 * the view maps to no order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class PayOrderClickListener implements View.OnClickListener{
    final OrderPlacedListActivity.OrderAdapter item;

    PayOrderClickListener(OrderPlacedListActivity.OrderAdapter item) {
        super();
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        final OrderOrderMeta meta = item.getMetaFromView(v);
        if (null!=meta) {
            List<OrderProductCountMeta> cp = meta.getProducts();
            String pids="";
            // Each id is prefixed with a semicolon, so ids 7 and 9 give ";7;9"; a null or empty
            // product list leaves the string empty.
            for (int i=0;cp!=null&&i<cp.size();i++) {
                pids+=(";"+cp.get(i).getId());
            }
            KeyboardUtils2.hideKeyboard(v);

            final String orderId = meta.getOrderId();
            // An amount, turnover or discount that is not a number is skipped here, and the pay
            // screen still opens.
            try {
                float totalPrice = Float.valueOf(meta.getAmount());
                float nowPrice = Float.valueOf(meta.getTurnover());
                float subPrice = Float.valueOf(meta.getDiscount());
            } catch (Exception e) {
            }
            OrderPayActivity.launch(item.activity.getActivity(), orderId, meta.getIsShareDiscount(), 1, pids, false, meta.getPayInfo());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
