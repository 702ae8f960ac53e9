/*
 * Closes the reply activity with a result once a reply is sent successfully, but only if the task
 * asks to finish on success.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

class ReplyResultListener implements CommentInputController.SendResultListener{
	final ShowReplyDialogTask task;
	
	ReplyResultListener(ShowReplyDialogTask task) {
		this.task = task;
	}
	
	@Override
	public void onSendResult(ActionMessage actionMessage,
			boolean success) {
		// All four checks must hold; a failed send, a null message, a nonzero code or
		// finishOnSuccess set to false leaves the activity open.
		if(success && actionMessage != null && actionMessage.getCode() == 0 && task.finishOnSuccess){
			Intent data = new Intent();
			data.putExtra("code", actionMessage.getCode());
			data.putExtra("message", actionMessage.getMessage());
			task.activity.setResult(Activity.RESULT_OK,data);
			task.activity.finish();
			Logger.d(task.activity.TAG, "走了上传成功的回调");
		}
	} 
}
