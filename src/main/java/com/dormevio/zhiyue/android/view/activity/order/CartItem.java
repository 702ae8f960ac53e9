package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

/**
 * One product in the cart handed to the order confirm screen: the product and the count chosen in
 * its count view (read when asked).
 */
public class CartItem {

    final IncreaseDecreaseCountView countView;
    final OrderProductMeta orderProductMeta;

    public CartItem(IncreaseDecreaseCountView countView, OrderProductMeta orderProductMeta) {
        this.countView = countView;
        this.orderProductMeta = orderProductMeta;
    }

    public OrderProductMeta getOrderProductMeta() {
        return orderProductMeta;
    }

    /** The count shown on the item's counter now. */
    public int getCount() {
        return countView == null ? 0 : countView.getCount();
    }
}
