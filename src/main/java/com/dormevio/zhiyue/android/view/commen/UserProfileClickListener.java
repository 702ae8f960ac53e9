/*
 * Opens the profile screen for the user id, image id and name captured at construction, using the
 * owning BaseCommentView's context. Each bindUserClick call replaces the avatar's listener with a
 * new one, so the avatar points at the latest user.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener{

	final BaseCommentView commentView;
	final String userId;
	final String imageId;
	final String userName;

	@Override
	public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
		UserProfileNavigator.open(commentView.context, userId, imageId, userName, false);
        NBSActionInstrumentation.onClickEventExit();
	}

	UserProfileClickListener(BaseCommentView baseCommentView, String userId, String imageId, String userName) {
		this.commentView = baseCommentView;
		this.userId = userId;
		this.imageId = imageId;
		this.userName = userName;
	}
}
