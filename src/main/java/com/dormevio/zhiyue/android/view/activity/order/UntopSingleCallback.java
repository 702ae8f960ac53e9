/*
 * Handles the result of unpinning a single checked product, a request that UntopSelectedListener
 * starts. onBegin shows the header progress and disables the edit text. onResult restores both. On
 * success it clears the static selection, refreshes the selection views and reloads the products;
 * otherwise it shows a failure message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;

import java.util.HashMap;

class UntopSingleCallback implements ActionCallback {

    final UntopSelectedListener outer;

    UntopSingleCallback(UntopSelectedListener outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception ex, Object result, int code) {
        // The untyped result is cast to ActionMessage before being handled in onResult.
        onResult(ex, (ActionMessage) result, code);
    }

    @Override
    public void onBegin() {
        outer.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        outer.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void onResult(Exception ex, ActionMessage result, int code) {
        outer.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        outer.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // The request counts as a success only if there was no exception, the result is not null
        // and its code is 0.
        if (ex == null && result != null && result.getCode() == 0) {
            outer.activity.showToast(R.string.untop_success);
            // Dropping the old map leaves nothing checked once the list has reloaded.
            ShopProductListActivity.selectedStates = new HashMap<Integer, Boolean>();
            outer.activity.updateSelectionViews();
            outer.activity.reloadProducts();

        } else {
            // The failure text has the exception message and then the result message appended, and
            // each is empty when its source is null.
            outer.activity.showMessage(outer.activity.getString(R.string.action_fail) + (ex != null ? ex
                    .getMessage() : "") + (result != null ? result.getMessage() : ""));
        }
    }

}
