/*
 * Stacks three children in one frame: the video at the bottom, the cover image over it and a
 * centered play sign on top, so the cover hides the video until play hides both overlays. setUp,
 * setThumb, setMute and the commit-info setters only store or load state. Nothing plays until
 * play(), which hands the stored url to the video view, starts it and records the start. release
 * stops the video and brings the overlays back, and a later play loads the url again.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

/**
 * Video of a feed item: its cover with a play sign until played, then the video itself. Muted when
 * asked; released when it scrolls away. Each start is recorded with the item's clip, article and
 * source.
 */
public class CustomVideoView extends FrameLayout {
    final VideoView videoView;
    final ImageView thumbView;
    final ImageView playView;
    String url;
    boolean mute;
    ActionLogs.ArticleListRequest articleStamp;
    String clipId;
    String articleId;
    String from;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        this.videoView = new VideoView(context);
        // Added first so it sits beneath the cover and the play sign. The adding order is what
        // lets the cover hide the video.
        addView(this.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.thumbView = new ImageView(context);
        this.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.playView = new ImageView(context);
        this.playView.setImageResource(android.R.drawable.ic_media_play);
        addView(this.playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Read when the player is prepared, so setMute affects only playback prepared
                // after the call, not a video already running.
                float volume = mute ? 0f : 1f;
                mp.setVolume(volume, volume);
                // With looping on, the video restarts at its end instead of stopping, so the cover
                // never comes back on its own; only release shows it again.
                mp.setLooping(true);
            }
        });
    }

    /**
     * The video to play.
     */
    public void setUp(String url) {
        this.url = url;
    }

    public void setThumb(String imageUrl) {
        if (StringUtils.isNotBlank(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(this.thumbView);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * 1 fits the cover inside the view, 2 fills the view with it.
     */
    public void setVideoImageDisplayType(int type) {
        // Any value other than 1, not only 2, gives the filling crop, which is also what the
        // constructor sets.
        this.thumbView.setScaleType(type == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    public void setArticleStamp(ActionLogs.ArticleListRequest articleStamp) {
        this.articleStamp = articleStamp;
    }

    public void setVideoCommitInfo(String clipId, String articleId, String from) {
        this.clipId = clipId;
        this.articleId = articleId;
        this.from = from;
    }

    public void play() {
        // Without a url the cover and play sign stay visible and nothing is recorded.
        if (StringUtils.isBlank(this.url)) {
            return;
        }
        Logger.d("CustomVideoView", "play clip " + this.clipId + " article " + this.articleId + " from " + this.from);
        this.thumbView.setVisibility(GONE);
        this.playView.setVisibility(GONE);
        // If the video is already playing, another play only hides the overlays; the uri is not
        // set again and no second start is recorded.
        if (!this.videoView.isPlaying()) {
            this.videoView.setVideoURI(Uri.parse(this.url));
            this.videoView.start();
            // A start is recorded only when an article stamp was set. clipId, articleId and from
            // are still null if setVideoCommitInfo was never called.
            if (this.articleStamp != null) {
                Analytics.record(this.articleStamp, this.clipId, this.articleId, this.from);
            }
        }
    }

    /**
     * Stops the video and shows the cover again.
     */
    public void release() {
        this.videoView.stopPlayback();
        this.thumbView.setVisibility(VISIBLE);
        this.playView.setVisibility(VISIBLE);
    }
}
