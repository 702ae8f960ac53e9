/*
 * Click handler on the wallet that opens the red packet form for a result. The form's intent is
 * built by RedPacketCreateActivity.createIntent from the current user's id, which is read from the
 * shared model at click time.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the red packet form; a sent packet reloads the wallet (request 6).
 */
@NBSInstrumented
class RedPacketClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    RedPacketClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.startActivityForResult(RedPacketCreateActivity.createIntent(activity,
                ZhiyueApplication.getInstance().getModel().getUserId()), 6);
        NBSActionInstrumentation.onClickEventExit();
    }
}
