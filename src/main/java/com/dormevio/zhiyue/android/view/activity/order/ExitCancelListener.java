/*
 * Dialog click handler that finishes the OrderProductDetailEditActivity it holds; the clicked view
 * is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ExitCancelListener implements CuttDialog.ClickListener {

	final OrderProductDetailEditActivity activity;

	ExitCancelListener(OrderProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
