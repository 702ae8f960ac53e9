/*
 * On a touch-down while the keyboard view is hidden, runs the activity's comment-bar click. It
 * returns false so the touch is not consumed and normal handling continues.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final ArticleLinkActivity activity;

    TouchDismissListener(ArticleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.keyboardView.getVisibility() == View.GONE) {
            activity.onCommentBarClick();
        }
        return false;
    }
}
