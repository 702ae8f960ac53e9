/*
 * Shows the header progress while the set-top request runs and handles its result for the product
 * edit screen. It reaches the activity through the TopClickListener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class TopResultCallback implements AsyncQueryTask.ActionCallback {

    TopResultCallback(TopClickListener topclicklistener) {
        this.topClick = topclicklistener;
    }

    @Override
    public void handle(Exception ex, Object obj, int i) {
        handleResult(ex, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        (topClick.activity.findViewById(R.id.header_progress)).
                setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception ex, ActionMessage msg, int i) {
        (topClick.activity.findViewById(R.id.header_progress)).
                setVisibility(View.GONE);
        // On success both the top and untop buttons are hidden, so neither is offered again on
        // this screen, and updated is set on the activity.
        if (ex == null
                && msg != null
                && msg.getCode() == 0) {
            topClick.activity.showLongToast(R.string.top_success);
            topClick.activity.findViewById(R.id.btn_top).setVisibility(View.GONE);
            topClick.activity.findViewById(R.id.btn_untop).setVisibility(View.GONE);
            topClick.activity.updated = true;
        } else {
            // On failure the toast shows the failure string with the exception and server messages
            // appended, leaving out each one when null. The buttons stay as they were.
            topClick.activity.showLongToast(
                    (new StringBuilder()).
                            append(topClick.activity.
                                    getString(R.string.action_fail)).
                            append(ex == null ? "" : ex.getMessage()).
                            append(msg == null ? "" : msg.getMessage()).
                            toString());
        }
    }

    final TopClickListener topClick;
}
