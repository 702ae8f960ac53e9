/*
 * Click handler on BalanceOfPromotionActivity that opens BalanceOfPromotionRelaseActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PromotionReleaseClickListener implements View.OnClickListener {

    final BalanceOfPromotionActivity activity;

    PromotionReleaseClickListener(BalanceOfPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the activity is passed; the listener reads no other state, so every tap opens the
        // same screen the same way.
        BalanceOfPromotionRelaseActivity.start(this.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
