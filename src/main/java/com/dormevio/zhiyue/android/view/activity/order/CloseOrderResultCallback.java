/*
 * Receives the reply to the request sent by CloseOrderDialogCallback. onBegin shows the header
 * progress bar, and handle casts the payload to ActionMessage for onCloseResult. onCloseResult
 * hides the bar and dismisses the adapter's dialog, then either reloads the orders with a success
 * notice or shows a failure text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CloseOrderResultCallback implements AsyncQueryTask.ActionCallback {
    final CloseOrderDialogCallback parent;

    CloseOrderResultCallback(CloseOrderDialogCallback parent) {
        super();
        this.parent=parent;
    }

    @Override
    public void handle(Exception e, Object d, int total) {
        // A payload of another type makes the cast throw; a null payload passes through as null.
        onCloseResult(e,(ActionMessage)d,total);
    }

    @Override
    public void onBegin() {
        parent.parent.item.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onCloseResult(Exception e, ActionMessage d, int total) {
        parent.parent.item.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (parent.parent.item.dialog!=null) {
            parent.parent.item.dialog.dismiss();
        }

        // Success needs all three: no exception, a non-null reply and code 0; any other code falls
        // to the failure notice.
        if (e==null&&d!=null&&d.getCode()==0) {
            ++parent.parent.item.activity.requestSeq;
            parent.parent.item.activity.loadOrders();

            parent.parent.item.activity.showNotice(R.string.order_done_text);
        }
        else {
            // Example: an exception with message "timeout" and no reply gives the action_fail text
            // followed directly by "timeout", with no separator; a null exception message appends
            // the text "null".
            String error = parent.parent.item.activity.getString(R.string.action_fail)+(e!=null?e.getMessage():"")+(d!=null?d.getMessage():"");
            parent.parent.item.activity.showNoticeText(error);
        }
    }
}
