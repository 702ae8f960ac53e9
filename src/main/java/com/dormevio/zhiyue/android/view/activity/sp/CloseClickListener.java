/*
 * Back-button handler for the category screen that finishes the activity owning the given
 * SpCatsPresenter. SpCatsPresenter attaches it only when canGoBack() returns true.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
	final SpCatsPresenter owner;

	CloseClickListener(SpCatsPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		owner.getActivity().finish();
		NBSActionInstrumentation.onClickEventExit();
	}
}
