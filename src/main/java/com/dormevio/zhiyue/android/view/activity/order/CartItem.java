package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

/**
 * One product in the cart handed to the order confirm screen: the product and the count chosen in
 * the count view when the item was put in the cart.
 */
public class CartItem {

    final OrderProductMeta orderProductMeta;
    final int count;

    public CartItem(IncreaseDecreaseCountView countView, OrderProductMeta orderProductMeta) {
        this.orderProductMeta = orderProductMeta;
        this.count = countView.getCount();
    }

    public OrderProductMeta getOrderProductMeta() {
        return orderProductMeta;
    }

    public Integer getCount() {
        return count;
    }
}
