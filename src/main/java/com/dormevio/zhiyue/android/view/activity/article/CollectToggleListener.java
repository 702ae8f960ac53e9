/*
 * Result listener for adding a collection on the second-hand screen. On success it marks the item
 * collected, syncs the holder and shows the "down" icon; on failure it puts back the "up" icon.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;

class CollectToggleListener implements LikeView.ResultListener {

    final ArticleSecondHandActivity activity;

    CollectToggleListener(ArticleSecondHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {

        // Unlike the uncollect path, success here sets no activity result.
        activity.collected = true;
        activity.collectHolder.setCollected(activity.collected);
        activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ico_collect_article_second_hand_down, 0, 0, 0);
    }

    @Override
    public void fail() {
        // Failure puts back the uncollected look, undoing any change shown optimistically.
        activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ico_collect_article_second_hand_up, 0, 0, 0);
    }
}
