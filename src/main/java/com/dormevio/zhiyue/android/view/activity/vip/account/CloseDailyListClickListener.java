/*
 * Finishes BalanceOfPromotionDailyListActivity on any click of the view this listener is attached
 * to, between the click instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseDailyListClickListener implements View.OnClickListener {
    final BalanceOfPromotionDailyListActivity activity;

    CloseDailyListClickListener(BalanceOfPromotionDailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call below still runs after finish, keeping the pair balanced.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
