/*
 * Handles the result of taking the checked products offline, a request that
 * OfflineSelectedListener starts. onBegin shows the header progress and disables the edit text
 * while the request runs. onResult restores both. On success it clears the static selection and
 * reloads the list; otherwise it shows a failure message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;

import java.util.HashMap;

class OfflineCallback implements ActionCallback {

    /**
     * The listener that started the request; callbacks reach the activity through it.
     */
    final OfflineSelectedListener outer;

    OfflineCallback(OfflineSelectedListener outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception ex, Object result, int code) {
        // The untyped result is cast to ActionMessage and everything is passed on to onResult.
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
        // Success needs three things: no exception, a non-null result, and a result code of 0.
        // Anything else takes the failure branch.
        if (ex == null && result != null && result.getCode() == 0) {
            outer.activity.showToast(R.string.offline_success);
            // A new empty map replaces the static selection, so no position stays checked after
            // the reload.
            ShopProductListActivity.selectedStates = new HashMap<Integer, Boolean>();
            outer.activity.updateSelectionViews();
            outer.activity.reloadProducts();
        } else {
            // The message joins the generic failure text with the exception message and then the
            // result message; each part is empty when its source is null.
            outer.activity.showMessage(outer.activity.getString(R.string.action_fail) + (ex != null ? ex
                    .getMessage() : "") + (result != null ? result.getMessage() : ""));
        }
    }

}
