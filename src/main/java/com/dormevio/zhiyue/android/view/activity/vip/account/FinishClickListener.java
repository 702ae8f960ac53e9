/*
 * Click handler that finishes the wallet activity it was built with. It sets no result, so the
 * wallet's caller sees whatever result was set before, and it keeps no state besides that
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Header finish and back buttons of the wallet: close it.
 */
@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    FinishClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
