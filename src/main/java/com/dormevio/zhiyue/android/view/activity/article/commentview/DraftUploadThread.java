/*
 * Runs an ArticlePublishTask for a video comment draft on its own thread. The task is built from
 * the listener's controller, draft and application services, and is given a
 * VideoCommentUploadCallback bound to this thread.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.NotificationManager;
import android.content.Context;

import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

class DraftUploadThread extends Thread{
	final VideoDraftUploadListener listener;
	final String videoId;
	final String videoPath;
	
	DraftUploadThread(VideoDraftUploadListener listener, String videoId, String videoPath) {
		this.listener = listener;
		this.videoId = videoId;
		this.videoPath = videoPath;
	}
	
	@Override
	public void run() {
		try {
			ArticlePublishTask task = new ArticlePublishTask(
					listener.controller.zhiyueModel, listener.draft, listener.controller.activity,
					listener.zhiyueApplication.getDraftService(), (NotificationManager) listener.controller.activity
							.getSystemService(Context.NOTIFICATION_SERVICE),
					false, listener.zhiyueApplication.getDownloadManager(), new VideoCommentUploadCallback(this));
			task.execute();
		} catch (Exception e) {
			// Any failure while building or starting the task is printed, and the thread then
			// ends.
			e.printStackTrace();
		}
	}
}
