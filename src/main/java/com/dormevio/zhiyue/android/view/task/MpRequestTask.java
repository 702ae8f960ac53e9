package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;

/**
 * Follows the account a chat is with (a user or an official account, by id) from the chat
 * screen's "关注" bar.
 */
public class MpRequestTask {

	final ZhiyueModel model;

	public MpRequestTask(ZhiyueModel model) {
		this.model = model;
	}

	public void request(final String id, FollowTasks.FollowCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.getUserFollowManager().follow(UserFollowManager.TYPE_USER, id);
			}
		}, callback == null ? null : callback.asTaskCallback());
	}
}
