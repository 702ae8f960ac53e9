/*
 * Shows the header progress while the set-top request with flag false runs and handles its result
 * for the product edit screen. It reaches the activity through the UntopClickListener that created
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UntopResultCallback implements AsyncQueryTask.ActionCallback {

    UntopResultCallback(UntopClickListener untopclicklistener) {
        this.untopClick = untopclicklistener;
    }

    @Override
    public void handle(Exception ex, Object obj, int i) {
        handleResult(ex, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        (untopClick.activity.findViewById(R.id.header_progress)).
                setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception ex, ActionMessage msg, int i) {
        (untopClick.activity.findViewById(R.id.header_progress)).
                setVisibility(View.GONE);
        // Success hides both the top and untop buttons and sets updated on the activity, as
        // TopResultCallback does. Only the toast text differs.
        if (ex == null
                && msg != null
                && msg.getCode() == 0) {
            untopClick.activity.showLongToast(R.string.untop_success);
            untopClick.activity.findViewById(R.id.btn_top).setVisibility(View.GONE);
            untopClick.activity.findViewById(R.id.btn_untop).setVisibility(View.GONE);
            untopClick.activity.updated = true;
        } else {
            // On failure the toast shows the failure string plus the exception and server
            // messages, leaving out each one when null. The buttons are left unchanged.
            untopClick.activity.showLongToast(
                    (new StringBuilder()).
                            append(untopClick.activity.
                                    getString(R.string.action_fail)).
                            append(ex == null ? "" : ex.getMessage()).
                            append(msg == null ? "" : msg.getMessage()).
                            toString());
        }
    }

    final UntopClickListener untopClick;
}
