/*
 * Stores the count view that the buy popup reports as ready in the detail activity's countView
 * field, reaching the activity through the owning BuyClickListener2.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.ProductBuyPopup;

class CountViewReadyCallback implements ProductBuyPopup.PurchaseCallback {

    CountViewReadyCallback(BuyClickListener2 buyclicklistener2) {
        this.buyClick = buyclicklistener2;
    }

    @Override
    public void onCountReady(IncreaseDecreaseCountView increasedecreasecountview)
    {
        buyClick.activity.countView = increasedecreasecountview;
    }

    final BuyClickListener2 buyClick;
}
