/*
 * Result listener for removing a collection on the second-hand screen. On success it marks the
 * item uncollected, syncs the holder, sets activity result 11 and shows the "up" icon. On failure
 * it restores the "down" icon.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;

class CollectStateListener implements LikeView.ResultListener {

    final ArticleSecondHandActivity activity;

    CollectStateListener(ArticleSecondHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        // The flag is cleared first so the holder receives the new state.
        activity.collected = false;
        activity.collectHolder.setCollected(activity.collected);

        // The code 11 tells whichever screen started this one that the item was uncollected.
        activity.setResult(11);
        activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ico_collect_article_second_hand_up, 0, 0, 0);
    }

    @Override
    public void fail() {
        activity.collectButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ico_collect_article_second_hand_down, 0, 0, 0);
    }
}
