/*
 * Hides the search field's soft keyboard on the first touch of any gesture on the view it is
 * attached to.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the search box hides the keyboard.
 */
class HideKeyboardTouchListener implements View.OnTouchListener {

    final SquareSearchActivity activity;

    HideKeyboardTouchListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
        // Returning false leaves the touch to the view's own handling, such as scrolling or
        // clicks.
        return false;
    }
}
