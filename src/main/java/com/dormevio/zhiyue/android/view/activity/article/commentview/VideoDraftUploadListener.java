/*
 * Receives video upload events for a comment draft. Progress is only logged, and a completed
 * upload starts a DraftUploadThread to publish the draft. A failure either shows a toast or stops
 * the upload service.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftVideoUploadHelper;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.Logger;

class VideoDraftUploadListener implements
		DraftVideoUploadHelper.UploadCallback {
	final ZhiyueApplication zhiyueApplication;
	final ArticleCommentInputController controller;
	final TextImageCommentDraft draft;
	
	VideoDraftUploadListener(ArticleCommentInputController controller, TextImageCommentDraft draft, ZhiyueApplication zhiyueApplication) {
		this.controller = controller;
		this.draft = draft;
		this.zhiyueApplication = zhiyueApplication;
	}

	@Override
	public void progress(String localPath, double v) {
		Logger.d("CommentInputViewController", "upload progress:" + localPath
				+ "   v:" + v);
	}

	@Override
	public void onVideoUploaded(String videoId, String remoteUrl,
			String commentId) {
		// Both the video id and the remote URL are needed; if either is null or empty, nothing is
		// published.
		if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(remoteUrl)) {
			return;
		}
		new DraftUploadThread(this, remoteUrl, videoId).start();
	}

	@Override
	public void fail(String localPath) {

		Logger.d("CommentInputViewController", "upload fail:" + localPath);

		// A failure with a local path shows a retry toast on the UI thread, while a null or empty
		// path stops the upload service instead.
		if (!TextUtils.isEmpty(localPath)) {
			controller.activity.runOnUiThread(new UploadFailToastTask(this));
		} else {
			VideoDraftUploadService.stopService(controller.activity);
		}
	}
}
