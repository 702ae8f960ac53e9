package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The image of the ticket tip: passes the tap to the listener; the tip stays open.
 */
@NBSInstrumented
final class NotificationClickListener implements View.OnClickListener {
    final CuttDialog.ClickListener val$clickListener;

    NotificationClickListener(CuttDialog.ClickListener clickListener) {
        this.val$clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.val$clickListener != null) {
            this.val$clickListener.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
