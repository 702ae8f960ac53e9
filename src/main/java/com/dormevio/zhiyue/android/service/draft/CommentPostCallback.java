/*
 * Completion callback for the post-button statistics call made by
 * VideoDraftAction.reportPostButton, which stops the draft upload service whatever the outcome.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class CommentPostCallback implements ActionTask.ActionCallback {

	final VideoDraftAction draftAction;

	CommentPostCallback(VideoDraftAction draftAction) {
		this.draftAction = draftAction;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception error, Object result, int taskId) {
		// The error and the result are not inspected, so success and failure both end in stopping
		// the service.
		onPostError(error, (ActionMessage) result, taskId);
	}

	public void onPostError(Exception e, ActionMessage message, int taskId) {
		VideoDraftUploadService.stopService(draftAction.context);
	}

}
