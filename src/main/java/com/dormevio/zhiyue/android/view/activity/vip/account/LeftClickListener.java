package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Header back button of the wallet: closes it.
 */
@NBSInstrumented
class LeftClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    LeftClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
