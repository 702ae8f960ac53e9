/*
 * Holds the views of one voice-comment player and drives them as a four-state machine through
 * setState. bind creates a VoiceTask that carries the context, audio manager and file details and
 * lazily builds the click handlers and the download and upload callbacks. Each state installs its
 * matching handler on container, so clicks move the view between states, while the callbacks call
 * setState or reset as audio is fetched, played and paused.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayView {
    public ImageView frameView;
    public View container;
    public ProgressBar progressBar;
    public TextView durationView;
    public ImageView voiceIcon;
    public AnimationDrawable frameAnimation;
    public ImageView stopIcon;
    public VoiceTask task;

    /**
     * Builds a looping frame animation from drawable resource names, 300 ms per frame, and shows
     * it in frameView; it does nothing if the list or frameView is null.
     */
    public void loadFrames(Context context, List<String> list) {
        if (list == null || frameView == null) {
            return;
        }

        // The existing AnimationDrawable is reused, so a second call appends frames to those
        // already added instead of replacing them.
        if (frameAnimation == null) {
            frameAnimation = new AnimationDrawable();
        }
        for (String fileName : list) {
            String packageName = context.getPackageName();
            Resources resources = context.getResources();
            int id = resources.getIdentifier(fileName, "drawable", packageName);
            Drawable drawable = resources.getDrawable(id);
            // With the three comment_voice frames one loop lasts 900 ms.
            frameAnimation.addFrame(drawable, 300);
        }

        frameAnimation.setOneShot(false);
        frameView.setImageDrawable(frameAnimation);
    }

    public void showPlaceholderFrames(Context context) {
        List<String> fileNames = new ArrayList<String>(3);
        fileNames.add("comment_voice_1");
        fileNames.add("comment_voice_2");
        fileNames.add("comment_voice_3");
        loadFrames(context, fileNames);
    }

    public void setDuration(long duration) {
        // A double quote is appended to the number, e.g. 12 is shown as 12".
        durationView.setText(duration + "\"");
    }

    public void reset() {
        setState(0);
    }

    /**
     * Replaces any earlier task, so handlers and callbacks built for the old one are not reused,
     * then puts the view in state 0.
     */
    public void bind(final Context c, ArticleCommentListener audioManager, final String audioFile, final String remoteUrl, final boolean autoPlay) {
        task = new VoiceTask(c, audioManager, audioFile, remoteUrl, autoPlay);
        reset();
    }

    // 0: idle, 1: loading, 2: playing, 3: paused
    protected void setState(int state) {
        // Each state chooses container's handler and which of the voice icon, stop icon, progress
        // bar and frame view show; values other than 0 to 3 change nothing. frameAnimation must
        // already exist, because every case calls stop or start on it.
        switch (state) {
            case 0:
                container.setOnClickListener(task.getStartListener());
                voiceIcon.setVisibility(View.VISIBLE);
                stopIcon.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                frameView.setVisibility(View.INVISIBLE);
                frameAnimation.stop();
                break;
            case 1:
                container.setOnClickListener(task.getStartListener());
                voiceIcon.setVisibility(View.VISIBLE);
                stopIcon.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                frameView.setVisibility(View.INVISIBLE);
                frameAnimation.stop();
                break;
            case 2:
                container.setOnClickListener(task.getPauseListener());
                voiceIcon.setVisibility(View.GONE);
                stopIcon.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                frameView.setVisibility(View.VISIBLE);
                frameAnimation.start();
                break;
            case 3:
                container.setOnClickListener(task.getResumeListener());
                voiceIcon.setVisibility(View.GONE);
                stopIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                frameView.setVisibility(View.VISIBLE);
                frameAnimation.stop();
                break;
        }
    }

    /**
     * Per-binding state shared by the click handlers and callbacks, which reach the views through
     * playView.
     */
    public class VoiceTask {
        final Context context;
        final ArticleCommentListener audioManager;
        final VoicePlayView playView = VoicePlayView.this;

        public final String audioFile;
        public final String remoteUrl;
        public final boolean autoPlay;

        /**
         * Set from the downloaded file by VoiceDownloadCallback; while it is blank the pause and
         * resume handlers do nothing.
         */
        public String localPath = null;

        View.OnClickListener resumeListener = null;
        View.OnClickListener pauseListener = null;
        View.OnClickListener startListener = null;

        AudioDownloadTask.AudioDownloadListener downloadCallback = null;
        AudioUploadTask.AudioUploadListener uploadCallback = null;

        public VoiceTask(Context _context, ArticleCommentListener _audioManager, String _audioFile, String _remoteUrl, boolean _autoPlay) {
            this.context = _context;
            this.audioManager = _audioManager;
            this.audioFile = _audioFile;
            this.remoteUrl = _remoteUrl;
            this.autoPlay = _autoPlay;
        }

        /**
         * Each getter builds its handler or callback on first use and then returns the same
         * instance, so setState can reinstall a handler without creating a new one.
         */
        public AudioUploadTask.AudioUploadListener getUploadCallback() {
            if (uploadCallback == null) {
                uploadCallback = new VoiceUploadCallback(this);
            }

            return uploadCallback;
        }

        public AudioDownloadTask.AudioDownloadListener getDownloadCallback() {
            if (downloadCallback == null) {
                downloadCallback = new VoiceDownloadCallback(this);
            }

            return downloadCallback;
        }


        public View.OnClickListener getResumeListener() {
            if (resumeListener == null) {
                resumeListener = new ResumeClickListener(this);
            }

            return resumeListener;
        }

        public View.OnClickListener getPauseListener() {
            if (pauseListener == null) {
                pauseListener = new PauseClickListener(this);
            }

            return pauseListener;
        }

        public View.OnClickListener getStartListener() {
            if (startListener == null) {
                startListener = new StartClickListener(this);
            }

            return startListener;
        }
    }
}
