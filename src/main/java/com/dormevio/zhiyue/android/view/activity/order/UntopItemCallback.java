/*
 * Handles the result of unpinning one product from a row tap, a request that
 * UntopItemClickListener starts. While the request runs it shows the header progress and disables
 * the edit text. On success it relabels the tapped row's top text back to the pin label, resets
 * the adapter's check map and redraws the list without reloading it. On failure it shows a failure
 * message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;

import java.util.HashMap;

class UntopItemCallback implements ActionCallback {

    final UntopItemClickListener clickListener;
    /**
     * The tapped view, which is searched for the row's top label.
     */
    final View view;

    UntopItemCallback(UntopItemClickListener clickListener, View v) {
        this.clickListener = clickListener;
        this.view = v;
    }

    @Override
    public void handle(Exception ex, Object result, int code) {
        // The untyped result is cast to ActionMessage and passed to onResult.
        onResult(ex, (ActionMessage) result, code);
    }

    @Override
    public void onBegin() {
        clickListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        clickListener.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void onResult(Exception ex, ActionMessage result, int code) {
        clickListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        clickListener.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // Success needs no exception, a non-null result and a result code of 0.
        if (ex == null && result != null && result.getCode() == 0) {
            // The label is looked up under the tapped view, not in the whole activity.
            TextView txtTop = (TextView) view.findViewById(R.id.text_product_top);
            txtTop.setText(R.string.btn_top_product_shop);
            clickListener.adapter.activity.showToast(R.string.untop_success);
            // Only the adapter's map is replaced; ShopProductListActivity.selectedStates keeps its
            // previous contents.
            clickListener.adapter.checkStates = new HashMap<Integer, Boolean>();
            clickListener.adapter.activity.updateSelectionViews();
            // The rows are redrawn from data already loaded, whereas the batch callbacks call
            // reloadProducts.
            clickListener.adapter.activity.productAdapter.notifyDataSetChanged();
        } else {
            // The failure text is followed by the exception message and the result message, and an
            // empty string stands in for whichever is null.
            clickListener.adapter.activity.showMessage(clickListener.adapter.activity.getString(R.string.action_fail) + (ex != null ? ex
                    .getMessage() : "") + (result != null ? result.getMessage() : ""));
        }
    }
}
