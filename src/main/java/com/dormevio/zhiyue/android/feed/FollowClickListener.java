/*
 * Click handler for the follow button: it passes the tapped view and the creator captured at bind
 * time to the holder's toggleFollow.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;
import android.widget.TextView;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Follows the post's creator, or stops following, from the follow button.
 */
@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
	final SubjectArticleViewHolder owner;
	final UserInfo user;

	FollowClickListener(SubjectArticleViewHolder owner, UserInfo user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// toggleFollow takes a TextView, so only a tapped TextView is passed on; a tap on any
		// other view type does nothing.
		if (v instanceof TextView)
			owner.toggleFollow((TextView) v, user);
		NBSActionInstrumentation.onClickEventExit();
	}
}
