/*
 * Opens the profile of the message's author when the avatar on an article message is tapped,
 * unless the author is marked anonymous.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener2 implements View.OnClickListener {

	UserAvatarClickListener2(MessageAdapter.ArticleMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.ArticleMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// An anonymous value of exactly 1 stops navigation. The exit call comes before the early
		// return, so each enter still has a matching exit.
		if (message.getUser().getAnonymous() == 1) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		UserProfileNavigator.openProfile(holder.adapter.activity, message
				.getUser().getUserId(), false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
