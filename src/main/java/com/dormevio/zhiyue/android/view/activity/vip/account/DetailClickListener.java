/*
 * Click handler on the wallet screen. It starts the balance records screen for a result, so the
 * wallet learns when that screen closes.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the balance records; a change reloads the wallet (request 3).
 */
@NBSInstrumented
class DetailClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    DetailClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The result comes back to the wallet activity under code 3. Changing this number means
        // changing whatever there matches on it.
        activity.startActivityForResult(new Intent(activity, RemainingListActivity.class), 3);
        NBSActionInstrumentation.onClickEventExit();
    }
}
