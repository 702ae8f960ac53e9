/*
 * Click handler for a browse-record row: a tap opens the profile of the user the row was built
 * with, wrapped in the monitoring agent's enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A browse record opens the profile of the user who looked.
 */
@NBSInstrumented
class PayAgainAction implements View.OnClickListener {
	final ProfileBrowseRecordsListActivity.BrowseRecordViewHolder holder;
	final DiscoverUser user;

	PayAgainAction(ProfileBrowseRecordsListActivity.BrowseRecordViewHolder holder, DiscoverUser user) {
		this.holder = holder;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The user fixed at construction must be non-null here or the click throws; the trailing
		// false is passed to the navigator as given.
		UserProfileNavigator.navigate(v.getContext(), user.getUserId(), user.getAvatar(), user.getName(), false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
