/*
 * Click handler that opens the member info screen through MemberInfoLauncher, using the
 * application-wide model, the host activity and the activity's sessionKey. The key is read at
 * click time, not at construction, so a key set later is still used.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.MemberInfoLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenMemberInfoClickListener implements View.OnClickListener {
	private final VipTougaoBindPhoneVerifyActivity activity;

	OpenMemberInfoClickListener(VipTougaoBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		MemberInfoLauncher.start(ZhiyueApplication.getInstance().getModel(),
				activity.getActivity(), activity.sessionKey);
		NBSActionInstrumentation.onClickEventExit();
	}
}
