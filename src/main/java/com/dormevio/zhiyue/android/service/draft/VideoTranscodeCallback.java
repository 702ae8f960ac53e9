/*
 * Receives transcoder events for a DraftVideoUploadHelper. On success it records the output file's
 * path and video dimensions on the helper's draft and moves on to the thumbnail step. On failure
 * it notifies the helper's callback and shows an error dialog through a Handler. Cancel and
 * progress events are only logged.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.os.Handler;

import com.dormevio.zhiyue.android.utils.Logger;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

class VideoTranscodeCallback implements PLVideoSaveListener {

    final DraftVideoUploadHelper helper;

    VideoTranscodeCallback(DraftVideoUploadHelper helper) {
        this.helper = helper;
    }

    // Transcoding finished: store the output's path, size and rotation, then continue
    @Override
    public void onSaveVideoSuccess(String s) {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoSuccess  s :" + s);

        helper.draft.setVideoPath(s);

        // Width, height and rotation are read first, and the media file is released before they
        // are stored on the draft.
        PLMediaFile videoInfoReader = new PLMediaFile(s);
        int w = videoInfoReader.getVideoWidth();
        int h = videoInfoReader.getVideoHeight();
        int rotation = videoInfoReader.getVideoRotation();
        videoInfoReader.release();
        helper.draft.setWidth(w);
        helper.draft.setHeight(h);
        helper.draft.setRotate(rotation);

        // Runs only after the draft holds the new path and dimensions.
        helper.saveThumbnail();
    }

    // Transcoding failed
    @Override
    public void onSaveVideoFailed(int i) {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoFailed  errorCode :" + i);

        if (helper.callback != null) {
            helper.callback.fail("");
        }

        if (helper.handler == null) {
            // Created lazily on the first failure; a no-argument Handler binds to the current
            // thread's Looper.
            helper.handler = new Handler();
        }

        helper.handler.post(new ShowTranscodeErrorTask(this, i));
    }

    // Transcoding canceled
    @Override
    public void onSaveVideoCanceled() {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoCanceled");
    }

    // Transcoding progress
    @Override
    public void onProgressUpdate(float v) {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onProgressUpdate  percentage :" + v);
    }

}
