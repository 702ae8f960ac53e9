package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch down on the article text closes the comment input once per gesture.
 */
class TextTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;

    TextTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.onCommentBarClick();
        }
        return false;
    }
}
