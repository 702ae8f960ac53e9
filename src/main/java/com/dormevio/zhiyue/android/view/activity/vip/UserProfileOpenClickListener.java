/*
 * Opens the profile of a friend message's user when tapped, using the activity passed to the
 * constructor rather than the holder's adapter activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileOpenClickListener implements View.OnClickListener {

	UserProfileOpenClickListener(MessageAdapter.FriendMessageHolder friendHolder,
			Message message, Activity activity) {
		this.holder = friendHolder;
		this.message = message;
		this.activity = activity;
	}

	final MessageAdapter.FriendMessageHolder holder;
	final Message message;
	final Activity activity;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The user id is looked up on each tap from the message held since construction, and that
		// message must have a user, as getUser is dereferenced directly.
		String userId = message.getUser().getUserId();
		UserProfileNavigator.openProfile(activity, userId, false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
