/*
 * Handles the result of unpinning several products in one batch, a request that
 * UntopSelectedListener starts. onBegin shows the header progress and disables the edit text.
 * onResult restores both. On success it clears the static selection, refreshes the selection views
 * and reloads; otherwise it shows a failure message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;

import java.util.HashMap;

class UntopMultiCallback implements ActionCallback {

    final UntopSelectedListener outer;

    UntopMultiCallback(UntopSelectedListener outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception ex, Object result, int code) {
        // The untyped result is cast to ActionMessage and forwarded to onResult.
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
        // Success requires no exception, a non-null result and a result code of 0; anything else
        // reports a failure.
        if (ex == null && result != null && result.getCode() == 0) {
            outer.activity.showToast(R.string.untop_success);
            // A new empty map replaces the static selection, so no position stays checked after
            // the reload.
            ShopProductListActivity.selectedStates = new HashMap<Integer, Boolean>();
            outer.activity.updateSelectionViews();
            outer.activity.reloadProducts();
        } else {
            // The message is the generic failure text plus the exception message and the result
            // message, each empty when its source is null.
            outer.activity.showMessage(outer.activity.getString(R.string.action_fail) + (ex != null ? ex
                    .getMessage() : "") + (result != null ? result.getMessage() : ""));
        }
    }

}
