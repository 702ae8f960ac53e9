/*
 * Handles the result of bringing checked products back online, a request that
 * OnlineSelectedListener starts. onBegin shows the header progress and disables the edit text.
 * onResult restores both. On success it clears the selection, points the adapter at the new map,
 * refreshes the selection views and reloads; otherwise it shows a failure message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;

import java.util.HashMap;

class OnlineCallback implements ActionCallback {

    final OnlineSelectedListener outer;

    OnlineCallback(OnlineSelectedListener outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception ex, Object result, int code) {
        // The untyped result is cast to ActionMessage and delegated to onResult.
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
        // Success requires no exception, a non-null result and a result code of 0.
        if (ex == null && result != null && result.getCode() == 0) {
            outer.activity.showToast(R.string.online_success);
            ShopProductListActivity.selectedStates = new HashMap<Integer, Boolean>();
            // The adapter's checkStates is set to the same new map, so the adapter and the static
            // selection share one map again.
            outer.activity.productAdapter.checkStates = ShopProductListActivity.selectedStates;
            outer.activity.updateSelectionViews();
            outer.activity.reloadProducts();

        } else {
            // The failure text is followed by the exception message and the result message, and
            // any part with a null source is empty.
            outer.activity.showMessage(outer.activity.getString(R.string.action_fail) + (ex != null ? ex
                    .getMessage() : "") + (result != null ? result.getMessage() : ""));
        }
    }

}
