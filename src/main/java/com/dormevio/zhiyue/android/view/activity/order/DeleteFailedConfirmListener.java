package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The OK of the dialog that tells why the shop could not be deleted: the delete screen closes,
 * with no result, and the shop stays.
 */
@NBSInstrumented
class DeleteFailedConfirmListener implements com.dormevio.zhiyue.android.view.widget.CuttDialog.ClickListener {
    final OrderDeleteCallback callback;

    DeleteFailedConfirmListener(OrderDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        callback.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
