/*
 * Opens the profile for a user id fixed when the listener is built, for a link message row. Unlike
 * the message-based listeners it holds no message, so the id never changes after construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserIdClickListener implements View.OnClickListener {

	UserIdClickListener(MessageAdapter.LinkMessageHolder holder, String userId) {
		this.holder = holder;
		this.userId = userId;
	}

	final MessageAdapter.LinkMessageHolder holder;
	final String userId;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		UserProfileNavigator.openProfile(holder.adapter.activity, userId, false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
