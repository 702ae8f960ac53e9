/*
 * Result callback for the product state request sent by ProductTopClickListener. onBegin shows the
 * header progress and disables text_item_edit, and handlePutawayResult restores both before
 * checking the outcome. A zero code shows offline_success, relabels the clicked view as
 * btn_product_putaway, resets the adapter's checkStates, reloads the products and refreshes the
 * list. A nonzero code, an exception or a null result shows action_fail joined with any available
 * messages.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class ProductPutawayCallback implements AsyncQueryTask.ActionCallback {

	final View view;
	final ProductTopClickListener owner;

	ProductPutawayCallback(ProductTopClickListener productTopClickListener, View view) {
		this.owner = productTopClickListener;
		this.view = view;
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		handlePutawayResult(ex, (ActionMessage) result, action);
	}

	@Override
	public void onBegin() {
		owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(false);
	}

	public void handlePutawayResult(Exception ex, ActionMessage result, int action) {
		owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);
		if (ex == null && result != null) {
			if (result.getCode() == 0) {
				owner.holder.activity.showToast(R.string.offline_success);
				TextView textView = (TextView) view.findViewById(R.id.text_product_putaway);
				textView.setText(R.string.btn_product_putaway);
				// A new empty map clears all per-row check states before the reload.
				owner.holder.checkStates = new HashMap<>();
				owner.holder.activity.reloadProducts();
				owner.holder.activity.productAdapter.notifyDataSetChanged();
			} else {
				// Here ex is always null and result is non-null, so the toast is the fail text
				// followed by the server message.
				owner.holder.activity.showToast(
						owner.holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
			}
		} else {
			// Each missing part contributes nothing, so with ex set and result null only the
			// exception message is appended.
			owner.holder.activity.showToast(
					owner.holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
		}
	}
}
