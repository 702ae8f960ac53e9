/*
 * Receives AudioUploadTask events for a VoiceTask: completion resets the view to idle, and an
 * error resets it after showing any non-blank message as a toast.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

class VoiceUploadCallback implements AudioUploadTask.AudioUploadListener {
    final VoicePlayView.VoiceTask task;

    VoiceUploadCallback(VoicePlayView.VoiceTask task) {
        this.task = task;
    }

    @Override
    public void onStarted(String audioId) {
        if (StringUtils.isNotBlank(audioId)) {
            onError(audioId);
        }
    }

    @Override
    public void onComplete() {
        // State 0 reinstalls the start handler on the container.
        this.task.playView.reset();
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotBlank(error)) {
            ToastUtils.showToast(this.task.context, error);
        }
        this.task.playView.reset();
    }
}
