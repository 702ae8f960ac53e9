/*
 * Confirm button handler for NetworkErrorDialog: it opens the system wireless settings screen with
 * the context given to the dialog, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkSettingsClickListener implements View.OnClickListener {
    final Context context;
    final NetworkErrorDialog dialog;

    NetworkSettingsClickListener(NetworkErrorDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The action string is the platform's wireless settings action; the activity starts before
        // the dialog is dismissed.
        this.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
