/*
 * Copies each quantity reported by the buy popup's count view into the detail activity's buyCount,
 * reaching the activity through the owning BuyClickListener2.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

class BuyCountChangeListener implements IncreaseDecreaseCountView.CountChangeHandler
{

    BuyCountChangeListener(BuyClickListener2 buyclicklistener2) {
        this.buyClick = buyclicklistener2;
    }

    @Override
    public void handle(int i)
    {
        buyClick.activity.buyCount = i;
    }

    final BuyClickListener2 buyClick;
}
