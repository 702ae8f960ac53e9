/*
 * Opens the pay mode screen from the account settings screen. It passes the item id, both current
 * payment flags, whether a receiving account exists, and 4.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayModeClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;
    PayModeClickListener(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShopAccountPayModeActivity.start(
                activity.getActivity(),
                activity.itemId,
                activity.onlinePayEnable,
                activity.cashPayEnable,
                StringUtils.isNotEmpty(activity.accountInfo
                        .getAccount()),
                4);
        NBSActionInstrumentation.onClickEventExit();
    }
}
