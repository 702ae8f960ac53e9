/*
 * Handles the reply to a confirmed order cancel: onBegin shows the header progress view, and the
 * result handler hides it, dismisses the adapter's dialog if one is set, then toasts a failure or,
 * on success, bumps the request sequence, reloads the orders and toasts a cancel-success message.
 * It reaches the activity through the confirm listener, its click listener and their shared
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderCancelCallback implements com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback {
    final OrderCancelConfirmListener confirmListener;

    OrderCancelCallback(OrderCancelConfirmListener ordercancelconfirmlistener) {
        confirmListener = ordercancelconfirmlistener;
    }

    @Override
    public void handle(Exception exception, Object obj, int i) {
        handleResult(exception, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        confirmListener.cancelListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception exception, ActionMessage actionmessage, int i) {
        confirmListener.cancelListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // The null check lets the handler run when the adapter holds no dialog.
        if(confirmListener.cancelListener.adapter.dialog != null)
            confirmListener.cancelListener.adapter.dialog.dismiss();
        // Failure covers an exception, no reply or a nonzero code; the toast text is action_fail
        // followed directly by both messages.
        if(exception != null || actionmessage == null || actionmessage.getCode() != 0) {
            String s = (new StringBuilder()).append(confirmListener.cancelListener.adapter.activity.getString(R.string.action_fail)).append(exception != null ? exception.getMessage() : "").append(actionmessage != null ? actionmessage.getMessage() : "").toString();
            confirmListener.cancelListener.adapter.activity.showToast(s);
            return;
        } else {
            confirmListener.cancelListener.adapter.activity.requestSeq++;
            confirmListener.cancelListener.adapter.activity.loadOrders();
            confirmListener.cancelListener.adapter.activity.showToastRes(R.string.order_cancel_success_text);
            return;
        }
    }
}
