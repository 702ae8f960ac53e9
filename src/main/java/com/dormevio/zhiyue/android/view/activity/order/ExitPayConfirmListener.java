package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirms leaving the pay screen from the header back button.
 */
@NBSInstrumented
class ExitPayConfirmListener implements CuttDialog.ClickListener {

    final OrderPayActivity activity;

    ExitPayConfirmListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
