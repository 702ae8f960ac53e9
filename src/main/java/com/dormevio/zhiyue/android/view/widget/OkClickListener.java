/*
 * Handles the confirm button of a ScoreDingDialog: it closes the dialog, then reports a positive
 * result to the dialog's callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OkClickListener implements View.OnClickListener {
    final ScoreDingDialog dialog;

    OkClickListener(ScoreDingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);    //统计单击事件
        dialog.dismiss();
        // Without a callback the dialog just closes; true is the counterpart of the false sent by
        // the cancel listener.
        if (dialog.callback != null) {
            dialog.callback.onResult(true);
        }
        NBSActionInstrumentation.onClickEventExit();    //统计单击事件
    }
}
