/*
 * Finishes an order-cancel request started from a list row's action button: onBegin shows the
 * header progress view, and the result handler hides it, re-enables the clicked view, then either
 * toasts a failure or refreshes the order list through the activity reached via the listener's
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class OrderActionCallback implements com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback {
    final OrderActionClickListener actionListener;
    /**
     * The button that OrderActionClickListener disabled before sending the request; it is
     * re-enabled on every result.
     */
    final View view;

    OrderActionCallback(OrderActionClickListener orderactionclicklistener, View view1) {
        actionListener = orderactionclicklistener;
        view = view1;
    }

    @Override
    public void handle(Exception exception, Object obj, int i) {
        handleResult(exception, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        actionListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception exception, ActionMessage actionmessage, int i) {
        actionListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        view.setEnabled(true);
        // An exception, no reply or a nonzero code counts as failure; the toast is the action_fail
        // text followed directly by the exception message and the reply message, and a null
        // exception message appends as the text null.
        if(exception != null || actionmessage == null || actionmessage.getCode() != 0) {
            String s = (new StringBuilder()).append(actionListener.adapter.activity.getString(R.string.action_fail)).append(exception != null ? exception.getMessage() : "").append(actionmessage != null ? actionmessage.getMessage() : "").toString();
            actionListener.adapter.activity.showToast(s);
            return;
        } else {
            actionListener.adapter.activity.requestSeq++;
            actionListener.adapter.activity.loadOrders();
            return;
        }
    }
}
