/*
 * Click handler installed on the player while it is playing: it fetches the AudioPlayer for the
 * task's local file from audioManager and, if that player is playing, pauses it and moves the view
 * to state 3.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.utils.callback.AudioPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PauseClickListener implements View.OnClickListener {
    final VoicePlayView.VoiceTask task;

    PauseClickListener(VoicePlayView.VoiceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (StringUtils.isBlank(this.task.localPath)) {
            // The exit hook also runs on this early return, so every enter is paired with an exit;
            // localPath stays blank until VoiceDownloadCallback records a downloaded file.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ArticleCommentListener listener = this.task.audioManager;
        String audioPath = this.task.localPath;
        AudioPlayer audioPlayer = listener.getPlayer(audioPath);
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            // State 3 installs ResumeClickListener on the container; a null or non-playing player
            // leaves the state unchanged.
            this.task.playView.setState(3);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
