/*
 * Handles the add-grab button. An anonymous user is sent to login and a user without a bound phone
 * is sent to binding, each for a result the page handles in onActivityResult. A signed-in, bound
 * user opens the apply screen directly. The click is logged as an analytics event whichever branch
 * ran.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabClickListener implements View.OnClickListener {
	final GrabListPage page;

	GrabClickListener(GrabListPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (page.zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.launchForResultDefault(page.getActivity(), page.REQUEST_LOGIN);
		} else if (!page.zhiyueModel.getUser().isBinded()) {
			VipBindPhoneActivity.startForResult(page.getActivity(), page.REQUEST_BIND, null, "bind");
		} else {
			page.openGrabApply();
		}
		Analytics.logEvent(Analytics.EventModule.GRAB, Analytics.EventAction.NEW);
		NBSActionInstrumentation.onClickEventExit();
	}
	
}
