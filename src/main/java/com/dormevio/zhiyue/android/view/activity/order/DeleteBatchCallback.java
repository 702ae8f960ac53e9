/*
 * Completion handler for deleting several products at once, reaching the list activity through
 * DeleteBatchConfirmListener and its DeleteClickListener owner.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class DeleteBatchCallback implements AsyncQueryTask.ActionCallback {
    final DeleteBatchConfirmListener owner;

    DeleteBatchCallback(DeleteBatchConfirmListener deleteBatchConfirmListener) {
        this.owner = deleteBatchConfirmListener;
    }

    @Override
    public void handle(Exception exception, Object obj, int i) {
        handleResult(exception, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        // The edit toggle is disabled while the request runs; handleResult re-enables it and hides
        // the progress bar before looking at the outcome.
        owner.owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        owner.owner.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception exception, ActionMessage msg, int what) {
        owner.owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        owner.owner.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Failure covers an exception, a missing message or a non-zero code; each present part is
        // prefixed with a colon, e.g. action_fail + ":" + exception text.
        if (exception != null || msg == null || msg.getCode() != 0) {
            owner.owner.activity.showError(owner.owner.activity.getString(R.string.action_fail) + (exception != null ? ":" + exception.getMessage() : "") + (msg != null ? ":" + msg.getMessage() : ""));
            return;
        }
        owner.owner.activity.showToast(R.string.comment_delete_success);
        // Selections are keyed by list position, so they are discarded before reloading, since the
        // old positions would not match the reloaded list.
        ShopProductListActivity.selectedStates = new HashMap<>();
        owner.owner.activity.reloadProducts();
        owner.owner.activity.updateSelectionViews();
    }
}
