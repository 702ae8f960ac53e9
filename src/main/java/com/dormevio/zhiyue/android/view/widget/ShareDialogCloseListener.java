/*
 * A close button that dismisses the share dialog it is given and does nothing else.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close button of the article share dialog.
 */
@NBSInstrumented
class ShareDialogCloseListener implements View.OnClickListener {
    /**
     * The dialog this button closes; dismiss is the only call made on it.
     */
    final ShareDialog dialog;

    ShareDialogCloseListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
