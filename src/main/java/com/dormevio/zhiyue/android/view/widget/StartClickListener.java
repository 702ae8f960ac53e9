/*
 * Handles the start button of a voice clip held in a VoicePlayView.VoiceTask. If the task's
 * audioFile names a file that exists, it becomes the local path, the view goes to state 2, and an
 * AudioUploadTask runs on that file with the task's upload callback. Otherwise, if there is a
 * remote URL, the view goes to state 1 and an AudioDownloadTask fetches it with the task's
 * download callback. With neither, a toast is shown.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * Start button of a voice clip: a clip on the device plays at once; otherwise it is fetched first
 * (state 1) and plays when the download returns.
 */
@NBSInstrumented
class StartClickListener implements View.OnClickListener {
    final VoicePlayView.VoiceTask task;

    StartClickListener(VoicePlayView.VoiceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Enter and Exit bracket the whole handler body for the instrumentation agent, and every
        // branch ends by reaching Exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The path must be non-blank and must exist on disk; a blank or stale path falls through
        // to the remote URL.
        if (StringUtils.isNotBlank(this.task.audioFile) && new File(this.task.audioFile).exists()) {
            this.task.localPath = this.task.audioFile;
            this.task.playView.setState(2);
            new AudioUploadTask(new File(this.task.audioFile), this.task.audioManager)
                    .setListener(this.task.getUploadCallback()).execute(new Void[0]);
        } else if (StringUtils.isNotBlank(this.task.remoteUrl)) {
            this.task.playView.setState(1);
            // The application context must be a ZhiyueApplication, because it supplies the model
            // that the download task is built with.
            ZhiyueApplication application = (ZhiyueApplication) this.task.context.getApplicationContext();
            new AudioDownloadTask(application.getModel(), this.task.remoteUrl)
                    .setListener(this.task.getDownloadCallback()).execute();
        } else {
            ToastUtils.showToast(this.task.context, "本地数据已被删除");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
