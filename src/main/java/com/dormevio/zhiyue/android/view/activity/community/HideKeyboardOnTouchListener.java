/*
 * Hides the soft keyboard when a touch begins on the view it is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class HideKeyboardOnTouchListener implements View.OnTouchListener {

    final CommunityPostActivity activity;

    HideKeyboardOnTouchListener(CommunityPostActivity obj) {
        activity = obj;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the touch unconsumed, so the view and its children still handle
        // it.
        return false;
    }

}
