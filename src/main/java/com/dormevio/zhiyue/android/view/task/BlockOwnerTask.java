package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Puts an article's owner on the signed-in user's blacklist (the server's block call) in the
 * background; the callback gets the server's answer or the error.
 */
public class BlockOwnerTask extends BlacklistTask {

	public BlockOwnerTask(ZhiyueModel model) {
		super(model);
	}

	public void run(String ownerId, CallbackTypes.Callback callback) {
		block(ownerId, callback);
	}
}
