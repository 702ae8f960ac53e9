package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The small "group" title while the selected list is shown: shows the groups, loading them when
 * none are there yet.
 */
@NBSInstrumented
class GroupSmallClickListener implements View.OnClickListener {
	final StreetClipFragment fragment;

	GroupSmallClickListener(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		fragment.updateTitleMode(true);
		if (fragment.groupList.getDataCount() <= 0) {
			fragment.groupList.setLoadMoreEnabled(true);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
