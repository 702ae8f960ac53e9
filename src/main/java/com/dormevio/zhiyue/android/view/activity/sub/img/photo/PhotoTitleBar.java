/*
 * Wires the photo screen's title bar: the constructor looks up the title, back and done views,
 * sets the album name and attaches one listener to each button. Back only finishes the activity.
 * Done only calls the OnFinishListener, which then decides how the screen ends.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The title bar of the photo grid: the album's name, "back" (leaves with the selection as it
 * is) and "done" (confirms the selection through the listener).
 */
public class PhotoTitleBar {

    /**
     * Called when done is tapped; the bar itself does not close the activity then.
     */
    public interface OnFinishListener {
        void onFinishRequested();
    }

    final Activity activity;
    final OnFinishListener listener;
    final TextView titleView;

    public PhotoTitleBar(Activity activity, String albumName, OnFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.titleView = (TextView) activity.findViewById(R.id.ph_tv_title);
        setTitle(albumName);
        // The back and done views are used without a null check, so the layout must contain both;
        // only the title view may be missing.
        activity.findViewById(R.id.ph_tv_back).setOnClickListener(new BackListener(this));
        activity.findViewById(R.id.ph_tv_finish).setOnClickListener(new DoneListener(this));
    }

    public void setTitle(String albumName) {
        if (titleView != null) {
            // A null album name shows as an empty title.
            titleView.setText(albumName == null ? "" : albumName);
        }
    }

    @NBSInstrumented
    static final class BackListener implements View.OnClickListener {
        final PhotoTitleBar bar;

        BackListener(PhotoTitleBar bar) {
            this.bar = bar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            bar.activity.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    static final class DoneListener implements View.OnClickListener {
        final PhotoTitleBar bar;

        DoneListener(PhotoTitleBar bar) {
            this.bar = bar;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // With no listener, a tap on done does nothing.
            if (bar.listener != null) {
                bar.listener.onFinishRequested();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
