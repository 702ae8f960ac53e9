package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The small "selected" title while the groups are shown: back to the selected list.
 */
@NBSInstrumented
class SelectedSmallClickListener implements View.OnClickListener {
	final StreetClipFragment fragment;

	SelectedSmallClickListener(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		fragment.updateTitleMode(false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
