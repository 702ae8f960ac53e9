/*
 * Handles the outcome of a refund application started from the order list. It shows the header
 * progress bar when the request begins. On completion it hides that bar and dismisses the
 * adapter's dialog if there is one. It then either shows a failure toast or reloads the list and
 * confirms the application.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class RefundToCustomerCallback implements AsyncQueryTask.ActionCallback {
    final RefundToCustomerConfirmClickListener parent;

    RefundToCustomerCallback(RefundToCustomerConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int caller) {
        showResult(e, (ActionMessage) result, caller);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showResult(Exception e, ActionMessage message, int caller) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.holder.dialog != null) {
            parent.parent.holder.dialog.dismiss();
        }

        // Failure means an exception, a null message or a non-zero code. The toast joins the fail
        // text, the exception message and the server message, using an empty string for each one
        // that is absent.
        if (e != null || message == null || message.getCode() != 0) {
            String tips = parent.parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "") + (message != null ? message.getMessage() : "");
            parent.parent.holder.activity.showToastText(tips);
            return;
        }

        parent.parent.holder.activity.requestSeq++;
        parent.parent.holder.activity.loadOrders();
        parent.parent.holder.activity.showToast(
                R.string.order_applied_refund_text);
    }
}
