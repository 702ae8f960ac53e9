package com.dormevio.zhiyue.android.service.draft;

import android.os.Handler;

import com.dormevio.zhiyue.android.utils.Logger;
import com.qiniu.pili.droid.shortvideo.ah;
import com.qiniu.pili.droid.shortvideo.n;

/**
 * Receives transcoder results for one helper. The success and failure paths continue or end that
 * helper's upload chain.
 */
class VideoTranscodeCallback implements ah {

    final DraftVideoUploadHelper helper;

    VideoTranscodeCallback(DraftVideoUploadHelper helper) {
        this.helper = helper;
    }

    // Transcoding finished: store the output's path, size and rotation, then continue
    @Override
    public void jT(String s) {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoSuccess  s :" + s);

        helper.draft.setVideoPath(s);

        n videoInfoReader = new n(s);
        int w = videoInfoReader.getVideoWidth();
        int h = videoInfoReader.getVideoHeight();
        int rotation = videoInfoReader.aOP();
        // Width, height and rotation are read into locals first, so the reader is released before
        // the draft is touched.
        videoInfoReader.release();
        helper.draft.setWidth(w);
        helper.draft.setHeight(h);
        helper.draft.setRotate(rotation);

        // Runs only after the draft already holds the transcoded path and dimensions.
        helper.saveThumbnail();
    }

    // Transcoding failed
    @Override
    public void eq(int i) {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoFailed  errorCode :" + i);

        if (helper.callback != null) {
            // The callback gets an empty message here; the error code reaches the user through the
            // dialog posted below.
            helper.callback.fail("");
        }

        // The Handler is created lazily. It binds to the Looper of the thread that first gets
        // here.
        if (helper.handler == null) {
            helper.handler = new Handler();
        }

        helper.handler.post(new ShowTranscodeErrorTask(this, i));
    }

    // Transcoding canceled
    @Override
    public void VH() {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoCanceled");
    }

    // Transcoding progress
    @Override
    public void J(float v) {
        Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder onProgressUpdate  percentage :" + v);
    }

}
