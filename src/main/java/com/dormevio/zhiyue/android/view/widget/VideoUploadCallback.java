/*
 * Receives the video upload helper's events for a comment draft. Progress is only logged. A
 * finished upload with both ids present starts a VideoUploadThread that posts the comment. A
 * failure either shows a toast on the UI thread or stops the upload service.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftVideoUploadHelper;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.Logger;

class VideoUploadCallback implements DraftVideoUploadHelper.UploadCallback {
    final CommentInputController.CommentSendListener parent;
    final TextImageCommentDraft draft;
    
    VideoUploadCallback(CommentInputController.CommentSendListener p, TextImageCommentDraft d) {
        parent = p;
        draft = d;
    }

    @Override
    public void progress(String path, double v) {
        // Debug log only; no UI changes.
        Logger.debug(parent.controller.TAG, "upload progress:" + path + "   v:" + v);
    }

    @Override
    public void onVideoUploaded(String fileId, String filePath, String thumbUrl) {
        // Either value being empty ends the flow silently, with no post and no toast.
        if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(filePath)) {
            return;
        }

        // The helper hands the cover's id first and the uploaded video's address second; the
        // address goes into the thread's url slot, as the article page's comment input sends it.
        VideoUploadThread t = new VideoUploadThread(this, filePath, fileId);
        // Posting runs on its own thread rather than inside the helper's callback.
        t.start();
    }

    @Override
    public void fail(String message) {
        Logger.debug(parent.controller.TAG, "upload fail:" + message);
        // A non-empty message shows a fixed toast rather than the message text, and runOnUiThread
        // puts it on the UI thread.
        if (!TextUtils.isEmpty(message)) {
            parent.controller.activity.runOnUiThread(new VideoUploadFailToast(this));
        } else {
            // An empty or null message stops the upload service instead and shows no toast.
            VideoDraftUploadService.stopService(parent.controller.activity);
        }
    }
}
