/*
 * Click handler on the wallet that opens the tickets page in the in-app web launcher. The address
 * comes from the shared model's getTicketMine at each click, so a changed address is picked up
 * without rebuilding the listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the user's tickets page.
 */
@NBSInstrumented
class TicketClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    TicketClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        WebPageLauncher.open(activity, ZhiyueApplication.getInstance().getModel().getTicketMine(), "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
