/*
 * Share button handler for ShareDiscountDialog: it closes the dialog first, then calls onShare on
 * the dialog's ShareListener; if there is no listener, the tap only closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener2 implements View.OnClickListener {

	final ShareDiscountDialog dialogHolder;

	ShareClickListener2(ShareDiscountDialog dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	@Override
	public void onClick(View view) {

		NBSActionInstrumentation.onClickEventEnter(view, this);
		dialogHolder.dismiss();
		if (dialogHolder.listener != null)
			dialogHolder.listener.onShare();
		NBSActionInstrumentation.onClickEventExit();
	}
}
