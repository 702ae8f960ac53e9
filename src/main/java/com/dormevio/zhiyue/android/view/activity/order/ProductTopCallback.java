package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

/**
 * 添加 / 更新商品置顶回调
 *
 */
class ProductTopCallback implements AsyncQueryTask.ActionCallback {

	/**
	 * Holds the listener whose adapter reaches the activity, and the row view whose top label
	 * changes on success.
	 */
	final TopItemClickListener holder;
	final View view;

	ProductTopCallback(TopItemClickListener holder, View view) {
		this.holder = holder;
		this.view = view;
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		handleTopResult(ex, (ActionMessage) result, action);
	}

	@Override
	public void onBegin() {
		// Progress shows and editing is locked while the request runs; handleTopResult undoes both
		// first, on every outcome.
		holder.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		holder.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(false);
	}

	public void handleTopResult(Exception ex, ActionMessage result, int action) {
		holder.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		holder.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(true);
		if (ex == null && result != null) {
			if (result.getCode() == 0) {
				TextView textView = (TextView) view.findViewById(R.id.text_product_top);
				textView.setText(R.string.btn_untop_product);
				holder.adapter.activity.showToast(R.string.top_success);
				// A fresh map drops any batch selection before the list reloads.
				holder.adapter.checkStates = new HashMap<>();
				holder.adapter.activity.reloadProducts();
				holder.adapter.activity.productAdapter.notifyDataSetChanged();
			} else {
				// Only a non-zero code reaches here, so the message comes from the result alone.
				holder.adapter.activity.showToast(
						holder.adapter.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
			}
		} else {
			holder.adapter.activity.showToast(
					holder.adapter.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
		}
	}
}
