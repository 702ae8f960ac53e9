/*
 * Recording callback for one AudioTempFile. Errors go to the controller's uploadError. Reaching
 * the maximum duration ends the recording and sends the clip.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.VoiceDurationFormatter;

class UploadCallback implements VoiceDurationFormatter.RecordCallback {
    final CommentInputController.AudioTempFile recorder;
    final CommentInputController owner;

    UploadCallback(CommentInputController.AudioTempFile recorder, CommentInputController owner) {
        this.recorder = recorder;
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        recorder.owner.uploadError(recorder, error);
    }

    @Override
    public void onMaxDuration() {
        ToastUtils.show(recorder.owner.activity, "达到最大录音长度60s");
        recorder.owner.inputView.recordingTip.setVisibility(View.INVISIBLE);
        recorder.owner.inputView.cancelTip.setVisibility(View.INVISIBLE);
        // A recorder that has already stopped gets only the toast and the hidden tips.
        if (recorder.isStop()) {
            return;
        }
        long audioLen = recorder.getDuration();
        // Unlike the touch-up path, no minimum length is checked here. The text is trimmed and
        // sent, and the box cleared, only when a send listener exists, but recording stops either
        // way.
        if (recorder.owner.audioSendListener != null) {
            String text = recorder.owner.inputView.editText.getText().toString().trim();
            recorder.owner.audioSendListener.sendAudio(recorder.mFileName, audioLen, text);
            recorder.owner.setText("");
        }
        recorder.stopRecording();
    }
}
