/*
 * Dialog button handler that calls submit on the OrderProductPreviewActivity it holds. It
 * implements CuttDialog.ClickListener rather than View.OnClickListener, with instrumentation calls
 * around the submit.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener2 implements CuttDialog.ClickListener {

	final OrderProductPreviewActivity activity;

	SubmitClickListener2(OrderProductPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		NBSActionInstrumentation.onClickEventEnter(view, this);
		activity.submit();
		NBSActionInstrumentation.onClickEventExit();
	}
}
