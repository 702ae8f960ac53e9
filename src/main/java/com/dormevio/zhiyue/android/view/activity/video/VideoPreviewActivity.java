/*
 * Builds its screen in code: a black frame holding one centered VideoView with a MediaController.
 * start checks its arguments and packs path and autoPlay into the intent. onCreate reads them,
 * picks the uri form and wires three static listeners; each one finishes the activity, and the
 * error listener shows a toast first. onPause pauses a playing video and onDestroy stops playback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Plays one video full screen: a local file (a picked or recorded video) or a url (a comment's
 * video), with the usual play controls. A tap outside the controls' area or the back key closes
 * it, and so does the end of the video.
 */
public class VideoPreviewActivity extends Activity {
    static final String EXTRA_PATH = "videoPath";
    static final String EXTRA_AUTO_PLAY = "autoPlay";

    VideoView videoView;
    boolean autoPlay;

    /**
     * Opens the preview of path (a file path or an http url); autoPlay starts it at once.
     */
    public static void start(Activity activity, String path, boolean autoPlay) {
        // A null activity or an empty path opens nothing, and the caller is not told.
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_AUTO_PLAY, autoPlay);
        activity.startActivity(intent);
    }

    /**
     * Same as start, under another name.
     */
    public static void launch(Activity activity, String path, boolean autoPlay) {
        start(activity, path, autoPlay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android only accepts window features requested before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Defaults to true, so an intent without the flag plays at once.
        autoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, true);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(videoView, lp);
        setContentView(root);

        // Reached only when the activity is opened without start, which already refuses an empty
        // path.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setVideoURI(path.startsWith("http") || path.startsWith("file:") || path.startsWith("content:")
                ? Uri.parse(path) : Uri.fromFile(new java.io.File(path)));
        // Without autoPlay the video is only loaded, and the controller's play button starts it.
        if (autoPlay) {
            videoView.start();
        }
        root.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is playing is paused.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player when the screen is destroyed.
            videoView.stopPlayback();
        }
    }

    static final class ErrorListener implements MediaPlayer.OnErrorListener {
        final VideoPreviewActivity activity;

        ErrorListener(VideoPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ToastUtils.show(activity, "视频无法播放");
            activity.finish();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not go on to call the completion listener.
            return true;
        }
    }

    static final class CompletionListener implements MediaPlayer.OnCompletionListener {
        final VideoPreviewActivity activity;

        CompletionListener(VideoPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            activity.finish();
        }
    }

    static final class CloseClickListener implements View.OnClickListener {
        final VideoPreviewActivity activity;

        CloseClickListener(VideoPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
