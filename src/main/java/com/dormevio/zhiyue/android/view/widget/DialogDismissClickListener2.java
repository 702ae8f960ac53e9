/*
 * Click handler that dismisses its owning AtUserListDialog when the bound view is clicked.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener2 implements View.OnClickListener {
	final AtUserListDialog owner;

	DialogDismissClickListener2(AtUserListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		owner.dismiss();
        NBSActionInstrumentation.onClickEventExit();
	}
}
