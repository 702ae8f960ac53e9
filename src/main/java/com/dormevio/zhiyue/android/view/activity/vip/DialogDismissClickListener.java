/*
 * Click handler that SigninDialog.dismiss installs when the dialog was not closed automatically,
 * so that a tap closes it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
	final SigninDialog owner;

	DialogDismissClickListener(SigninDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击
		// This calls the AppDialog directly rather than SigninDialog.dismiss, so notCanceled and
		// the DismissCallback are left untouched.
		owner.dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();// 统计点击
	}
}
