/*
 * A Runnable that asks the activity's comment list to load page 2 when run, on whatever thread
 * runs it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ForumRefreshTask implements Runnable {
    final ArticleForumActivity forumActivity;

    ForumRefreshTask(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void run() {
        forumActivity.commentList.loadPage(2);
    }
}
