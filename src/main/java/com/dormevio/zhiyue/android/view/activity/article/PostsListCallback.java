/*
 * Turns load-more events into activity loads. onLoadMoreAvailable calls load(true) and onLoadMore
 * calls load(false), ignoring the flag and the list they receive.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class PostsListCallback implements LoadMoreController.LoadMoreCallback {
    final ArticlePostsListActivity activity;

    PostsListCallback(ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreAvailable(boolean flag) {
        activity.load(true);
    }

    @Override
    public void onLoadMore(List<Object> list) {
        activity.load(false);
    }
}
