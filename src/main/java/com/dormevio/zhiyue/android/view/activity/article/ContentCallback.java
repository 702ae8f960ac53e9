package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Told by the article page's content views when the article text has loaded: an article opened
 * "to the comments" (toComment) scrolls to them now, once.
 */
class ContentCallback implements ArticleActivityView.PageLoadListener {

    final ArticleForumActivity activity;

    ContentCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        if (activity.toComment && !activity.isFinishing()) {
            activity.toComment = false;
            activity.scrollToComment();
        }
    }
}
