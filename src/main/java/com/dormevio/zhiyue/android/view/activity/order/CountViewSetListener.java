/*
 * Receives the count view from the buy popup once it is ready and stores it on the detail
 * activity, so the activity can reach it later.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.ProductBuyPopup;

class CountViewSetListener implements ProductBuyPopup.PurchaseCallback {
    final ProductStockCheckClick parent;

    CountViewSetListener(ProductStockCheckClick parent) {
        this.parent = parent;
    }

    @Override
    public void onCountReady(IncreaseDecreaseCountView viewCount) {
        // Any earlier reference is replaced; the activity sees only the most recent popup's
        // counter.
        parent.activity.countView = viewCount;
    }
}
