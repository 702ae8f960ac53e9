/*
 * Dialog button handler that makes the submit button of WhatICanDoActivity clickable again.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnableClickListener implements CuttDialog.ClickListener {

    final WhatICanDoActivity activity;

    EnableClickListener(WhatICanDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Reverses the setClickable(false) that BindPhoneClickListener applies on each tap, so the
        // button responds again after the dialog.
        this.activity.submitButton.setClickable(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
