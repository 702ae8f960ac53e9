/*
 * Result handler for the clip-apply request: it shows the header progress bar when the request
 * begins, then on completion hides it and either reports the failure and re-enables the confirm
 * button, or marks the product as confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ClipConfirmCallback implements AsyncQueryTask.ActionCallback {
    final ClipConfirmClickListener owner;

    ClipConfirmCallback(ClipConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception exception, Object obj, int i) {
        handleResult(exception, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        // The progress bar stays up until handleResult hides it with View.GONE.
        owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception exception, ActionMessage msg, int what) {
        owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A non-zero code counts as failure just like an exception or a null message; the button
        // is re-enabled here because ClipConfirmClickListener disabled it before sending.
        if (exception != null || msg == null || msg.getCode() != 0) {
            owner.activity.findViewById(R.id.btn_confirm).setEnabled(true);
            // The parts are joined with no separator: for example a code of 1 with message text m
            // gives the action_fail string followed directly by m.
            owner.activity.showError(owner.activity.getString(R.string.action_fail) + (exception != null ? exception.getMessage() : "") + (msg != null ? msg.getMessage() : ""));
            return;
        }
        owner.activity.showToast(R.string.product_apply_clip_confirm_notice);
        ((TextView) owner.activity.findViewById(R.id.text_product_clip_status)).setText(R.string.product_apply_clip_confirm);
        // Blocks further checkbox toggles and reports RESULT_OK to the caller.
        owner.activity.confirmEnabled = false;
        owner.activity.setResult(Activity.RESULT_OK);
    }
}
