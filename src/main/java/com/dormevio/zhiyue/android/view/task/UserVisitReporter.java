package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Reports a look at a user's profile, in the background, so that it shows in that user's visitor
 * records; the callback, when given, gets the server's answer.
 */
public class UserVisitReporter {

	final ZhiyueModel model;

	public UserVisitReporter(ZhiyueModel model) {
		this.model = model;
	}

	public void report(final String userId, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.zhiyueApi.visitUser(userId);
			}
		}, callback);
	}
}
