/*
 * Fetches the next page of a user's new posts in the background. It passes the activity's userId,
 * nextCursor, entry and createTime to friendNewPosts, then stores either the result or the caught
 * exception in the task's Result.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import org.apache.http.HttpException;

class ArticlePostsQueryTask extends AsyncQueryTask<MixFeedBvo> {

    final ArticlePostsListActivity activity;

    ArticlePostsQueryTask(ArticlePostsListActivity frag) {
        this.activity = frag;
    }

    @Override
    protected void query(AsyncQueryTask<MixFeedBvo>.Result queryResult) {
        try {
            queryResult.result = activity.api.friendNewPosts(activity.userId, activity.nextCursor, activity.entry, activity.createTime);
        } catch (HttpException e) {
            queryResult.e = e;
            e.printStackTrace();
        } catch (ApiException e) {
            queryResult.e = e;
            e.printStackTrace();
        }
    }
}
