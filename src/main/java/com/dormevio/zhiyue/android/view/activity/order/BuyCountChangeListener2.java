/*
 * Copies each count change from the buy popup's counter into the detail activity's buyCount, so
 * the next popup opens with the last chosen count.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

class BuyCountChangeListener2 implements IncreaseDecreaseCountView.CountChangeHandler {
    final ProductStockCheckClick parent;

    BuyCountChangeListener2(ProductStockCheckClick parent) {
        this.parent = parent;
    }

    @Override
    public void handle(int count) {
        // This overwrites the stored count on every change, so the last value reported wins.
        parent.activity.buyCount = count;
    }
}
