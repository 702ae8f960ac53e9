package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the article closes the comment input back to the entry bar.
 */
class ArticleTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;

    ArticleTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onCommentBarClick();
        return false;
    }
}
