package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the article above the comment bar puts the keyboard away and shows the placeholder
 * bar again; the touch itself goes on.
 */
class HeaderTouchListener implements View.OnTouchListener {
    final TougaoPreviewActivity activity;

    HeaderTouchListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && activity.findViewById(com.dormevio.zhiyue.android.R.id.false_comment_keyboard).getVisibility() != View.VISIBLE) {
            activity.setCommentKeyboardVisible(false);
        }
        return false;
    }
}
