package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Image view that plays a GIF: the frames are decoded and stepped on a playback thread and shown on
 * the main thread.
 */
public class GifDecoderView extends ImageView {
    GifDecoder decoder;
    volatile Bitmap currentFrame;
    volatile boolean playing = false;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final Runnable frameUpdater = new GifFrameUpdater(this);
    Thread playbackThread;

    public GifDecoderView(Context context) {
        super(context);
    }

    public GifDecoderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifDecoderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Plays the GIF read from the stream; repeatCount 0 loops until stopped. A playback already
     * running is stopped first.
     */
    public void play(InputStream stream, int repeatCount) {
        stop();
        this.decoder = new GifDecoder();
        this.playbackThread = new Thread(new GifPlaybackTask(this, stream, repeatCount), "GifPlayback");
        this.playbackThread.start();
    }

    public void stop() {
        this.playing = false;
        if (this.playbackThread != null) {
            this.playbackThread.interrupt();
            this.playbackThread = null;
        }
    }

    public boolean isPlaying() {
        return this.playing;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
