/*
 * Login button handler for the prompt shown by LoginCheckClickListener; it opens the login screen
 * for a result with request code 8.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginDialogClickListener implements CuttDialog.ClickListener {
	private final LoginCheckClickListener loginCheck;

	LoginDialogClickListener(LoginCheckClickListener loginCheck) {
		this.loginCheck = loginCheck;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Request code 8 lets the activity's result handling tell this login apart from the one
		// started with 14.
		VipLoginActivity.launchForResultDefault(loginCheck.activity.getActivity(), 8);
		NBSActionInstrumentation.onClickEventExit();
	}
}
