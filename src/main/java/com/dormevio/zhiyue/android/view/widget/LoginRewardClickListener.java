/*
 * Dismisses the dialog, then, only when the context is an Activity, starts VipLoginActivity for a
 * result with request code 1.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Login button of the share reward dialog: closes the dialog and opens the login screen, where the
 * reward is collected.
 */
@NBSInstrumented
final class LoginRewardClickListener implements View.OnClickListener {
    final Context val$context;
    final Dialog val$dialog;

    LoginRewardClickListener(Context context, Dialog dialog) {
        this.val$context = context;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dismissed before the context check, so the tap closes the dialog even when no login
        // screen can be launched.
        this.val$dialog.dismiss();
        if (this.val$context instanceof Activity) {
            // The login result comes back to this activity's onActivityResult under request code
            // 1.
            VipLoginActivity.launchForResultDefault((Activity) this.val$context, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
