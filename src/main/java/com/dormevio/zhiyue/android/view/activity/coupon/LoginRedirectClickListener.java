/*
 * Login button handler for the prompt shown by LoginRequiredClickListener; it opens the login
 * screen for a result with request code 14.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginRedirectClickListener implements CuttDialog.ClickListener {
	private final LoginRequiredClickListener parent;

	LoginRedirectClickListener(LoginRequiredClickListener listener) {
		parent = listener;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Request code 14 separates this login result from the one started with 8.
		VipLoginActivity.launchForResultDefault(parent.activity.getActivity(), 14);
		NBSActionInstrumentation.onClickEventExit();
	}
}
