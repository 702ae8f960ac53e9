package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of a screen: the listener hears onShow when the keyboard comes up and
 * onHide when it goes away, each with the keyboard's height in pixels, so a bar can float above
 * the keyboard while it is up.
 */
public class FloatingEntry implements ViewTreeObserver.OnGlobalLayoutListener {
    final View rootView;
    final int threshold;
    FloatingEntryListener listener;
    boolean shown = false;

    public FloatingEntry(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        // A covered bottom taller than this counts as a keyboard, not as a navigation bar.
        this.threshold = (int) (150 * activity.getResources().getDisplayMetrics().density);
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(FloatingEntryListener listener) {
        this.listener = listener;
    }

    /**
     * Stops watching; the listener hears nothing more.
     */
    public void remove() {
        this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(visible);
        int covered = this.rootView.getRootView().getHeight() - visible.bottom;
        boolean keyboard = covered > this.threshold;
        if (keyboard == this.shown || this.listener == null) {
            return;
        }
        this.shown = keyboard;
        if (keyboard) {
            this.listener.onShow(covered);
        } else {
            this.listener.onHide(covered);
        }
    }

    public interface FloatingEntryListener {
        void onShow(int keyboardHeight);

        void onHide(int keyboardHeight);
    }
}
