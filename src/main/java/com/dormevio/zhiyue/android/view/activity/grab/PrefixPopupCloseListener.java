/*
 * Dismisses the activity's prefix popup when its close button is tapped, with the instrumentation
 * enter and exit calls around the handler.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The close button of the prefix explanation closes it.
 */
class PrefixPopupCloseListener implements View.OnClickListener {
    final ApplyGrabActivity activity;

    PrefixPopupCloseListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The popup may not exist yet or may already be closed, so it is dismissed only when it is
        // present and showing.
        if (activity.prefixPopup != null && activity.prefixPopup.isShowing()) {
            activity.prefixPopup.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
