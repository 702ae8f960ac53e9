/*
 * Keeps a reference to the article activity and passes each click, with the clicked view, to the
 * activity's like handler, so all the logic stays in the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * Click handler that only forwards to onLikeClick.
 */
class ArticleClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ArticleClickListener(final ArticleForumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLikeClick(v);
    }
}
