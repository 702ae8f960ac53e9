package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A dialog button that closes the dialog, then tells the listener, if any (left/cancel buttons, close
 * icons, the open-permission button).
 */
@NBSInstrumented
final class LeftButtonClickListener implements View.OnClickListener {
    final Dialog val$dialog;
    final CuttDialog.ClickListener val$clickListener;

    LeftButtonClickListener(Dialog dialog, CuttDialog.ClickListener clickListener) {
        this.val$dialog = dialog;
        this.val$clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        if (this.val$clickListener != null) {
            this.val$clickListener.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
