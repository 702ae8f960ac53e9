/*
 * Click handler that passes the fragment's helpTarget and its registerToken to
 * KeyboardUtils2.open, with the fragment's activity as context. NBS enter and exit calls bracket
 * the click for tracking.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenHelpClickListener implements View.OnClickListener {
	final UserRegisterFragment fragment;

	OpenHelpClickListener(UserRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击
		// Both fields are read at click time, so the token current at the moment of the tap is
		// sent.
		KeyboardUtils2.open(fragment.getActivity()
				, fragment.helpTarget, fragment.registerToken);
		NBSActionInstrumentation.onClickEventExit();// 统计点击

	}
}
