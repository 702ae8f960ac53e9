/*
 * Click handler that shows a message through ToastUtils.showMessage with the fragment's activity
 * as context. NBS enter and exit calls bracket the click for tracking.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowToastClickListener implements View.OnClickListener {
	final UserRegisterFragment fragment;

	ShowToastClickListener(UserRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击
		ToastUtils.showMessage(fragment.getActivity(), "");
		NBSActionInstrumentation.onClickEventExit();// 统计点击
	}
}
