/*
 * Starts a request to set cash payment for the activity's item to the opposite of its current
 * cashPayEnable value. The result goes to a CashPayModeCallback, which inverts the flag only on
 * success.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CashPayModeClickListener implements View.OnClickListener {
    final ShopAccountPayModeActivity activity;
    CashPayModeClickListener(ShopAccountPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each tap builds a new loader from the application's model, and the flag itself is left
        // unchanged here.
        new AccountInfoLoader(
                ((ZhiyueApplication) activity.getApplication()).getModel())
                .setCashPayMode(activity.itemId, !activity.cashPayEnable,
                        new CashPayModeCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
