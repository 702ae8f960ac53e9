/*
 * The clicked view is not read: button is always the tab that gets marked and otherButton the one
 * that gets cleared.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A status tab of the group header ("waiting" or "running"): marks it (colour, underline, selected
 * state), unmarks the other tab and shows the groups in that state again.
 */
@NBSInstrumented
class StatusWaitClickListener implements View.OnClickListener {
	final StreetClipFragment fragment;
	final View otherButton;
	final View button;
	final View headerView;

	StatusWaitClickListener(StreetClipFragment fragment, View otherButton, View button, View headerView) {
		this.fragment = fragment;
		this.otherButton = otherButton;
		this.button = button;
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// LoadGroupsCallback reads the selected state of the status_wait tab to choose group
		// status 1 or 2, so it must be set before the reload is enabled below.
		button.setSelected(true);
		otherButton.setSelected(false);
		((TextView) button.findViewById(R.id.name)).setTextColor(fragment.getResources().getColor(
				ThemeUtils.getThemeColor(fragment.getActivity(), R.color.iOS7_d)));
		((TextView) otherButton.findViewById(R.id.name)).setTextColor(fragment.getResources().getColor(
				ThemeUtils.getThemeColor(fragment.getActivity(), R.color.iOS7_b)));
		button.findViewById(R.id.border).setVisibility(View.VISIBLE);
		// INVISIBLE keeps the border's space, so the tabs do not shift.
		otherButton.findViewById(R.id.border).setVisibility(View.INVISIBLE);
		// The countdown ticks stop first; binding the reloaded rows can start them again through
		// scheduleRefresh in GroupLoadMoreCallback.
		fragment.stopRefreshTimer();
		// Enabling load more is what refills the list for the chosen tab.
		fragment.groupList.setLoadMoreEnabled(true);
		NBSActionInstrumentation.onClickEventExit();
	}
}
