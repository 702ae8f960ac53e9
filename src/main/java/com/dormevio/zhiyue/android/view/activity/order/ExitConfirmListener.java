/*
 * Dialog click handler that finishes the OrderProductDetailEditActivity it holds, the same action
 * as ExitCancelListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ExitConfirmListener implements CuttDialog.ClickListener {

	final OrderProductDetailEditActivity activity;

	ExitConfirmListener(OrderProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
