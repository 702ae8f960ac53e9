package com.dormevio.zhiyue.android.view.activity.grab;

import android.graphics.Rect;
import android.view.View;

/**
 * A field of the form (prefix, title or content) is kept in view while it is edited.
 */
class TitleFocusListener implements View.OnFocusChangeListener {
    final ApplyGrabActivity activity;

    TitleFocusListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            // The focused field is brought above the keyboard once the keyboard is up.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()));
                }
            }, 300);
        }
    }
}
