package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel button of the resume dialog: the dialog closes by itself, nothing else happens.
 */
@NBSInstrumented
final class ResumeCancelClickListener implements CuttDialog.ClickListener {
    ResumeCancelClickListener() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
