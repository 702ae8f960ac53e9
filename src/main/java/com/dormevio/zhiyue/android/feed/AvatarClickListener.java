/*
 * Click handler that opens the profile page of the user captured at construction, so the author an
 * avatar tap opens is fixed by the bind that attached the listener.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
	final SubjectArticleViewHolder owner;
	final Context context;
	final UserInfo user;

	AvatarClickListener(SubjectArticleViewHolder owner, Context context, UserInfo user) {
		this.owner = owner;
		this.context = context;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The user's id is read at click time, so the user must still be non-null when tapped; the
		// holder only attaches this listener when the author is non-null.
		UserProfileNavigator.open(context, user.getUserId(), false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
