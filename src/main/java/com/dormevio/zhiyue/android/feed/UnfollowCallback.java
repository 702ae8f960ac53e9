package com.dormevio.zhiyue.android.feed;

import android.widget.TextView;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
/**
 * After an unfollow: the button shows that the creator is no longer followed, or the error is
 * shown.
 */
class UnfollowCallback implements AsyncQueryTask.Callback {
	final SubjectArticleViewHolder owner;
	final TextView button;
	final UserInfo user;

	UnfollowCallback(SubjectArticleViewHolder owner, TextView button, UserInfo user) {
		this.owner = owner;
		this.button = button;
		this.user = user;
	}

	@Override
	public void onBegin() {
		button.setEnabled(false);
	}

	@Override
	public void handle(Exception e, Object result, int count) {
		button.setEnabled(true);
		if (e != null) {
			ToastUtils.showError(button.getContext(), e);
			return;
		}
		owner.updateFollowButton(button, 0);
	}
}
