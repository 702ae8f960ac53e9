/*
 * Pairs an order product with the increase and decrease stepper that edits its quantity. It passes
 * both to CartItem and keeps typed references of its own.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

public class OrderCountItem extends CartItem {

    IncreaseDecreaseCountView countView;
    OrderProductMeta orderProductMeta;

    public OrderCountItem(IncreaseDecreaseCountView increaseDecreaseCountView, OrderProductMeta orderProductMeta) {
        super(increaseDecreaseCountView, orderProductMeta);
        this.countView = increaseDecreaseCountView;
        this.orderProductMeta = orderProductMeta;
    }

    public IncreaseDecreaseCountView getCountView() {
        return countView;
    }

    public OrderProductMeta getOrderProductMeta() {
        return orderProductMeta;
    }

    /**
     * Reads the widget on each call, so the value is whatever the stepper currently shows, not a
     * count stored with the product.
     */
    public int getCount() {
        return countView.getCount();
    }

}
