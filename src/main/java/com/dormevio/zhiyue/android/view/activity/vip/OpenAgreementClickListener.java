/*
 * Click handler that opens the fragment's agreementLink through CallHelper.openLink, using the
 * application's shared model and the fragment's activity. NBS enter and exit calls bracket the
 * click for tracking.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenAgreementClickListener implements View.OnClickListener {
	final UserRegisterFragment fragment;

	OpenAgreementClickListener(UserRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击
		// agreementLink is read at click time, so a value set on the fragment after the listener
		// was attached is still used.
		CallHelper.openLink(ZhiyueApplication.getInstance().getModel(),
				fragment.getActivity(), fragment.agreementLink);
		NBSActionInstrumentation.onClickEventExit();// 统计点击

	}
}
