package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginGateClickListener implements View.OnClickListener {

	final MainActivityController controller;

	LoginGateClickListener(MainActivityController mainActivityController) {
		controller = mainActivityController;

	}

	/**
	 * Anonymous users go to login with orderEditRequestCode. Others load their orders, which
	 * OrderLoadCallback then handles. Any exception is caught and logged, so the click then does
	 * nothing visible.
	 */
	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v , this);
		try {
			if (controller.zhiyueModel.getUser().isAnonymous()) {
				VipLoginActivity.launchForResultDefault(
						controller.getActivity(), controller.orderEditRequestCode);
			} else {
				AccountInfoLoader infoLoader = new AccountInfoLoader(
						controller.zhiyueModel);
				infoLoader.load(new OrderLoadCallback(this), false);
			}
		} catch (Exception e) {
			Logger.e("LoginGateClickListener", "order click failed", e);
		}
        NBSActionInstrumentation.onClickEventExit();
	}
}
