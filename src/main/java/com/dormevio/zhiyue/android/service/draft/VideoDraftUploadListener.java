/*
 * Receives DraftVideoUploadHelper events for the action's leading media item. Progress is only
 * logged, success continues with doUpload as pre-uploaded, and failure stops the upload service.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.Logger;

class VideoDraftUploadListener implements DraftVideoUploadHelper.UploadCallback {

	final VideoDraftAction draftAction;

	VideoDraftUploadListener(VideoDraftAction draftAction) {
		this.draftAction = draftAction;
	}

	@Override
	public void progress(String imageId, double v) {
		Logger.d("VideoDraftAction", "upload progress:" + imageId + "   v:" + v);
	}

	@Override
	public void onVideoUploaded(String imageId, String videoId, String uploadedText) {
		Logger.d("VideoDraftAction", "upload success  imageId: " + imageId + "   videoId: " + videoId + "    text: " + uploadedText);
		// The video id is only logged; the post uses the image id and the returned text.
		draftAction.doUpload(draftAction.tougaoDraft, true, imageId, uploadedText);
	}

	@Override
	public void fail(String error) {
		Logger.d("VideoDraftAction", "upload fail:" + error);
		// A non-empty error stops the service through the UI handler and an empty one stops it
		// directly; onUploadEnd runs in both cases.
		if (!TextUtils.isEmpty(error)) {
			draftAction.uiHandler.post(new StopServiceRunnable(this));
		} else {
			VideoDraftUploadService.stopService(draftAction.context);
		}
		draftAction.onUploadEnd();
	}
}
