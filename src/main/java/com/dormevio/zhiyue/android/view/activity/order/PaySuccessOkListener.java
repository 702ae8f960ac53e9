package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the pay screen after the success notice; finish reports RESULT_OK.
 */
@NBSInstrumented
class PaySuccessOkListener implements CuttDialog.ClickListener {

    final OrderPayActivity activity;

    PaySuccessOkListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
