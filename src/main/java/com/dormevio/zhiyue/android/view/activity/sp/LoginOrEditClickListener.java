/*
 * Click handler that sends a visitor without a real account to the login screen and a signed-in
 * user to the product editor.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginOrEditClickListener implements View.OnClickListener {
	private final CallHomeView owner;

	LoginOrEditClickListener(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// A missing user and an anonymous user are treated alike. The null test must come first
		// because isAnonymous is called on getUser's result. The editor is opened with two empty
		// strings.
		if (owner.application.getModel().getUser() == null ||
				owner.application.getModel().getUser().isAnonymous()) {
			VipLoginActivity.start(owner.activity);
		} else {
			ServiceProductEditActivity.startWithCategory(
					owner.activity, "", "");
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
