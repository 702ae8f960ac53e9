/*
 * Wraps follow and unfollow of a user each in an AsyncQueryTask.Query handed to
 * AsyncQueryTask.start with the caller's callback; the wildcard lets a callback typed for any
 * supertype of ActionMessage hear the answer.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;

/**
 * Follows or unfollows a user in the background; the server's ActionMessage (code 0 on success)
 * goes to the callback.
 */
public class FollowTask {

	final ZhiyueModel model;

	public FollowTask(ZhiyueModel model) {
		this.model = model;
	}

	/**
	 * The follow manager is fetched from the model when the query runs, not when follow is called;
	 * both methods pass the same UserFollowManager.TYPE_USER.
	 */
	public void follow(final String userId, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.getUserFollowManager().follow(UserFollowManager.TYPE_USER, userId);
			}
		}, callback);
	}

	public void unfollow(final String userId, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.getUserFollowManager().unFollow(UserFollowManager.TYPE_USER, userId);
			}
		}, callback);
	}
}
