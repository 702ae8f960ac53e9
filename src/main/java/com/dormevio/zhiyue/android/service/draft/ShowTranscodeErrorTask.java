/*
 * Runnable posted to a Handler that shows the video error dialog for a transcoding error code,
 * using the helper's context as read at run time.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.view.activity.video.VideoErrorDialog;

class ShowTranscodeErrorTask implements Runnable {

    final VideoTranscodeCallback outer;

    final int errorCode;

    ShowTranscodeErrorTask(VideoTranscodeCallback outer, int errorCode) {
        this.outer = outer;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        VideoErrorDialog.showError(outer.helper.context, errorCode);
    }
}
