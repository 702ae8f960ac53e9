/*
 * Opens the withdrawal record list screen for the settings activity's item id when tapped, with
 * the call wrapped in the NBS click instrumentation enter and exit pair.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayRecordListClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;
    PayRecordListClickListener(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShopAccountPayRecordListActivity.open(activity.getActivity(),
                activity.itemId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
