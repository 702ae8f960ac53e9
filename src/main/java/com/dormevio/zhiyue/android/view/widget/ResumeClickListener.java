/*
 * Click handler installed on the player while it is paused: it fetches the AudioPlayer for the
 * task's local file from audioManager and, if that player is paused, resumes it and moves the view
 * to state 2.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.utils.callback.AudioPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResumeClickListener implements View.OnClickListener {
    final VoicePlayView.VoiceTask task;

    ResumeClickListener(VoicePlayView.VoiceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (StringUtils.isBlank(this.task.localPath)) {
            // The exit hook also runs on this early return, so every enter is paired with an exit;
            // a blank localPath means no file has been recorded yet.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ArticleCommentListener listener = this.task.audioManager;
        String audioPath = this.task.localPath;
        AudioPlayer audioPlayer = listener.getPlayer(audioPath);
        if (audioPlayer != null && audioPlayer.isPaused()) {
            audioPlayer.resume();
            // State 2 installs PauseClickListener again; a null or non-paused player leaves the
            // state unchanged.
            this.task.playView.setState(2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
