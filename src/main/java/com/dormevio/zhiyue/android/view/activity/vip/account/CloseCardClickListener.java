/*
 * Handles a dialog button that closes MyCardActivity, with the finish call wrapped in the click
 * instrumentation enter and exit pair.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseCardClickListener implements CuttDialog.ClickListener {
    final MyCardActivity activity;

    CloseCardClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // finish only asks the activity to close, so the exit call after it still runs within this
        // same click.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
