/*
 * Opens the profile of a normal message's user when tapped, resolving the user id from the stored
 * message at click time through the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListenerC implements View.OnClickListener {

	UserProfileClickListenerC(MessageAdapter.NormalMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.NormalMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// A user must be present on the message, as it is dereferenced directly; the final flag
		// passed is false.
		UserProfileNavigator.openProfile(holder.adapter.activity,
				message.getUser().getUserId(), false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
