/*
 * Consumes every touch by returning true; the controller installs one instance on both the input
 * view and the panel view.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final CommentInputController controller;

    NoOpTouchListener(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
