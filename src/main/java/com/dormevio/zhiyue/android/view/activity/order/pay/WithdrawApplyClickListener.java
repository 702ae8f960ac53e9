/*
 * Opens the withdrawal application screen for the settings activity's item, passing the amount
 * from accountInfo and 5. accountInfo must therefore be loaded before the tap.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawApplyClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;
    WithdrawApplyClickListener(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShopAccountWithdrawApplyActivity.start(activity.getActivity(),
                activity.itemId, activity.accountInfo.getAmount(),
                5);
        NBSActionInstrumentation.onClickEventExit();
    }
}
