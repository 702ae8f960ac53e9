/*
 * Handles the end of a voice clip download. With a file it records the path in the task; with no
 * error and an existing file it sets the view to playing and starts an AudioUploadTask on that
 * file with the task's upload callback. Any other outcome resets the view and shows a toast.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

import java.io.File;

class VoiceDownloadCallback implements AudioDownloadTask.AudioDownloadListener {
    final VoicePlayView.VoiceTask task;

    VoiceDownloadCallback(VoicePlayView.VoiceTask task) {
        this.task = task;
    }

    @Override
    public void onResult(AudioDownloadTask.AudioDownloadResult result) {
        File audioFile = result.getFile();
        // A null file resets the view and shows a fixed message without touching localPath.
        if (audioFile == null) {
            this.task.playView.reset();
            ToastUtils.showToast(this.task.context, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
            return;
        }

        // The path is stored before the error check, so later pause and resume clicks can look up
        // a player even after an error.
        this.task.localPath = audioFile.getAbsolutePath();

        if (StringUtils.isNotBlank(result.getError())) {
            ToastUtils.showToast(this.task.context, result.getError());
            this.task.playView.reset();
        } else if (audioFile.exists()) {
            task.playView.setState(2);
            new AudioUploadTask(audioFile, this.task.audioManager).setListener(this.task.getUploadCallback()).execute(new Void[0]);
        } else {
            this.task.playView.reset();
            ToastUtils.showToast(this.task.context, "\u672a\u77e5\u9519\u8bef");
        }
    }
}
