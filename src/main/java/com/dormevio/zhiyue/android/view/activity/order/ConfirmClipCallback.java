/*
 * Handles the server reply to a clip application sent by ConfirmClipClickListener, and reaches the
 * activity through that parent listener. onBegin shows the progress bar. onResult hides it and
 * then either re-enables the confirm button and shows a failure notice, or shows the confirmed
 * status and clears confirmEnabled so later check-box toggles are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ConfirmClipCallback implements AsyncQueryTask.ActionCallback {

    final ConfirmClipClickListener parent;

    ConfirmClipCallback(ConfirmClipClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception err, Object ret, int page) {
        onResult(err, (ActionMessage) ret, page);
    }

    @Override
    public void onBegin() {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onResult(Exception err, ActionMessage actionMessage, int page) {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success needs no exception, a non-null message and code 0; any other code counts as
        // failure.
        if (err != null || actionMessage == null || actionMessage.getCode() != 0) {
            parent.activity.findViewById(R.id.btn_confirm).setEnabled(true);
            // Absent parts become empty text. Example: err null and a message "x" with code 2 give
            // the fail prefix followed by "x".
            parent.activity.noticeText(parent.activity.getString(R.string.action_fail) + (err != null ? err.getMessage() : "") + (actionMessage != null ? actionMessage.getMessage() : ""));
        } else {
            parent.activity.notice(R.string.product_apply_clip_confirm_notice);
            ((TextView) parent.activity.findViewById(R.id.text_product_clip_status)).setText(R.string.product_apply_clip_confirm);
            // btn_confirm stays disabled after success, because only the failure branch re-enables
            // it.
            parent.activity.confirmEnabled = false;
        }
    }
}
