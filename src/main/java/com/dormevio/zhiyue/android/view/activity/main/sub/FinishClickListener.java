/*
 * Click handler for the back button that finishes the activity hosting the page. The
 * instrumentation enter and exit calls wrap the work so the click is recorded as one action.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
	final GrabListPage page;

	FinishClickListener(GrabListPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		page.getActivity().finish();
		NBSActionInstrumentation.onClickEventExit();
	}
	
}
