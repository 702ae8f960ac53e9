/*
 * Click handler on the wallet that hands off to the promotion balance screen's static start
 * method. The listener holds only the wallet activity, which it uses as the launching context.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the promotion balance.
 */
@NBSInstrumented
class PromoteClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    PromoteClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        BalanceOfPromotionActivity.start(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
