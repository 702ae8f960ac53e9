/*
 * Result callback for the product state request sent by ProductPutawayClickListener. onBegin shows
 * the header progress and disables text_item_edit, and handleOnlineResult undoes both before
 * checking the outcome. A zero code shows online_success, relabels the clicked view as
 * btn_product_undercarriage, resets the adapter's checkStates, reloads the products and refreshes
 * the list. A nonzero code, an exception or a null result shows action_fail followed by any
 * available messages.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class ProductOnlineCallback implements AsyncQueryTask.ActionCallback {

	final View view;
	final ProductPutawayClickListener owner;

	ProductOnlineCallback(ProductPutawayClickListener productPutawayClickListener, View view) {
		this.owner = productPutawayClickListener;
		this.view = view;
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		handleOnlineResult(ex, (ActionMessage) result, action);
	}

	@Override
	public void onBegin() {
		owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(false);
	}

	public void handleOnlineResult(Exception ex, ActionMessage result, int action) {
		owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);
		if (ex == null && result != null) {
			if (result.getCode() == 0) {
				owner.holder.activity.showToast(R.string.online_success);
				TextView textView = (TextView) view.findViewById(R.id.text_product_putaway);
				textView.setText(R.string.btn_product_undercarriage);
				// Replacing the map clears every stored row check state before the list is
				// reloaded.
				owner.holder.checkStates = new HashMap<>();
				owner.holder.activity.reloadProducts();
				owner.holder.activity.productAdapter.notifyDataSetChanged();
			} else {
				// On this branch ex is always null and result is non-null, so only the server
				// message is appended to the fail text.
				owner.holder.activity.showToast(
						owner.holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
			}
		} else {
			// Either part may be absent here; an absent part adds nothing to the message rather
			// than the text null.
			owner.holder.activity.showToast(
					owner.holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
		}
	}
}
