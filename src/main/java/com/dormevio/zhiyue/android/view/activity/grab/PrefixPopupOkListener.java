package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The OK button of the prefix explanation closes it and goes to the prefix field.
 */
class PrefixPopupOkListener implements View.OnClickListener {
    final ApplyGrabActivity activity;

    PrefixPopupOkListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.prefixPopup != null && activity.prefixPopup.isShowing()) {
            activity.prefixPopup.dismiss();
            activity.prefixEdit.requestFocus();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
