/*
 * Closes the share-discount dialog when its cancel button is tapped. ShareDiscountDialog.show
 * attaches a fresh instance to the cancel button each time it runs.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {

	final ShareDiscountDialog dialogHolder;

	CancelClickListener(ShareDiscountDialog dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	@Override
	public void onClick(View view) {

		NBSActionInstrumentation.onClickEventEnter(view, this);
		dialogHolder.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
