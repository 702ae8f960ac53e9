/*
 * Completion handler for deleting one product, reaching the list activity through
 * DeleteSingleConfirmListener and its DeleteClickListener owner; it mirrors DeleteBatchCallback
 * except that success shows no toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class DeleteSingleCallback implements AsyncQueryTask.ActionCallback {
    final DeleteSingleConfirmListener owner;

    DeleteSingleCallback(DeleteSingleConfirmListener deleteSingleConfirmListener) {
        this.owner = deleteSingleConfirmListener;
    }

    @Override
    public void handle(Exception exception, Object obj, int i) {
        handleResult(exception, (ActionMessage) obj, i);
    }

    @Override
    public void onBegin() {
        owner.owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        // Disabling the edit toggle while the request is out keeps edit mode fixed until
        // handleResult re-enables it.
        owner.owner.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception exception, ActionMessage msg, int what) {
        owner.owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        owner.owner.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // An exception, a null message or a non-zero code counts as failure; only an error is
        // shown and the selection is kept.
        if (exception != null || msg == null || msg.getCode() != 0) {
            owner.owner.activity.showError(owner.owner.activity.getString(R.string.action_fail) + (exception != null ? ":" + exception.getMessage() : "") + (msg != null ? ":" + msg.getMessage() : ""));
            return;
        }
        // Clearing the position-keyed selections before reloading stops old positions from marking
        // different products.
        ShopProductListActivity.selectedStates = new HashMap<>();
        owner.owner.activity.reloadProducts();
        owner.owner.activity.updateSelectionViews();
    }
}
