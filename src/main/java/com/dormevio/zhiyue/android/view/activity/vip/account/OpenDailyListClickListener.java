/*
 * Starts BalanceOfPromotionDailyListActivity from BalanceOfPromotionActivity on any click of the
 * attached view, with the current activity as the starting context, between the click
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenDailyListClickListener implements View.OnClickListener {
    final BalanceOfPromotionActivity activity;

    OpenDailyListClickListener(BalanceOfPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        BalanceOfPromotionDailyListActivity.start(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
