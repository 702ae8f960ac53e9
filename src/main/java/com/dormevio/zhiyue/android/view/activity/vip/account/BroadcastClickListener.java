/*
 * Opens the profile ad editor from the wallet when clicked, inside the instrumentation's enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.ProfileADEditActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the editor of the user's own profile ad.
 */
@NBSInstrumented
class BroadcastClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    BroadcastClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The arguments are passed to the editor unchanged.
        ProfileADEditActivity.startEditor(activity, null, 2);
        NBSActionInstrumentation.onClickEventExit();
    }
}
