/*
 * A compound view that inflates the audio layout into itself and keeps a reference to each of its
 * parts in a field. It has no behaviour of its own: other code reads these fields to change icons,
 * the animation, the spinner and the length text.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A voice clip: its play state icons, the playing animation, a progress spinner while it loads and
 * its length. AudioPlayController drives it; taps on clickArea play, pause or resume it.
 */
public class CuttAudioView extends LinearLayout {
    /**
     * Fields have package access, so classes in this package reach the parts directly without
     * getters.
     */
    View clickArea;
    View playButton;
    View resumeButton;
    View pauseButton;
    ImageView playIcon;
    ImageView completeIcon;
    ImageView animationImage;
    ProgressBar progressBar;
    TextView durationText;

    public CuttAudioView(Context context) {
        super(context);
        // Both constructors call init, so a view built in code or from XML has every field filled.
        init(context);
    }

    public CuttAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this view; the lookups
        // below depend on this and must come after it.
        LayoutInflater.from(context).inflate(R.layout.cutt_audio_view, this, true);
        this.clickArea = findViewById(R.id.cav_click_area);
        this.playButton = findViewById(R.id.cav_play_button);
        this.resumeButton = findViewById(R.id.cav_resume_button);
        this.pauseButton = findViewById(R.id.cav_pause_button);
        // Each cast needs the layout id to name a view of that type; an id missing from the layout
        // leaves its field null.
        this.playIcon = (ImageView) findViewById(R.id.cav_play_icon);
        this.completeIcon = (ImageView) findViewById(R.id.cav_complete_icon);
        this.animationImage = (ImageView) findViewById(R.id.cav_animation_image);
        this.progressBar = (ProgressBar) findViewById(R.id.cav_progress_bar);
        this.durationText = (TextView) findViewById(R.id.cav_duration_text);
    }
}
