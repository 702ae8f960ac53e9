/*
 * Click listener for a ServiceCodeDialog's cancel button that dismisses the owner's inner dialog
 * between instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener3 implements View.OnClickListener {
	final ServiceCodeDialog owner;

	CancelClickListener3(ServiceCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		owner.dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
