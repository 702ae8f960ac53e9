/*
 * Applies one page of a mixed feed query result to the posts list in the activity. handle casts
 * the raw result and passes it to handleFeedResult. That method stores the next cursor on the
 * activity, then replaces the list on a refresh or appends to it on a load-more. A next cursor of
 * "-1" marks the end of the feed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class ArticlePostsCallback implements AsyncQueryTask.ActionCallback {

    final ArticlePostsListActivity activity;

    final boolean refresh;

    ArticlePostsCallback(ArticlePostsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object data, int flag) {
        MixFeedBvo mixFeedBvo = (MixFeedBvo) data;
        handleFeedResult(e, mixFeedBvo, flag);
    }

    public void handleFeedResult(Exception e, MixFeedBvo mixFeedBvo, int flag) {

        // Loading stops first, so the indicator ends on success and failure alike.
        activity.postListView.stopLoading();

        // A missing result counts as a failure just as an exception does; both only turn off
        // further loading.
        boolean success = !(e != null || mixFeedBvo == null);
        if (success) {

            String next = mixFeedBvo.getNext();
            // ArticlePostsQueryTask reads activity.nextCursor, so the following page is requested
            // from this value.
            activity.nextCursor = next;

            List<MixFeedItemBvo> mixFeedItemBvos = mixFeedBvo.getArticles();
            if (refresh) {
                // On a refresh, an empty page shows the no-data state and leaves hasMore as it
                // was.
                if (mixFeedItemBvos.size() > 0) {
                    activity.postListView.setData(mixFeedItemBvos);
                    activity.postListView.setHasMore(!StringUtils.equals(next, "-1"));
                } else {
                    activity.postListView.showNoData("");
                }
            } else {
                if (mixFeedItemBvos.size() > 0) {
                    activity.postListView.appendData(mixFeedItemBvos);
                }
                // On a load-more, hasMore is updated even for an empty page, so a next cursor of
                // "-1" stops further paging.
                activity.postListView.setHasMore(!StringUtils.equals(next, "-1"));
            }

        } else {
            activity.postListView.setHasMore(false);
        }
    }
}
