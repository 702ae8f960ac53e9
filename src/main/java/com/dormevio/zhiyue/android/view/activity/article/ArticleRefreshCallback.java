/*
 * Handles the result of an asynchronous article reload for the activity. onBegin marks the
 * activity as loading and puts the content and comment views into their loading state. handle
 * casts the result to Article and passes it to handleRefresh, which clears the loading state and
 * then either reports an error or a null result, or copies the new article, its creator and its
 * stats into the activity's fields and views.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PerformanceTracer;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleRefreshCallback implements AsyncQueryTask.ActionCallback {

    final ArticleForumActivity activity;

    ArticleRefreshCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int method) {
        // The cast expects the task to produce an Article or null; any other type throws
        // ClassCastException here.
        handleRefresh(e, (Article) result, method);
    }

    @Override
    public void onBegin() {
        activity.isLoading = true;
        activity.contentViews.setLoading(true);
        activity.commentList.setLoading(true);
    }

    public void handleRefresh(Exception e, Article result, int method) {
        PerformanceTracer.beginTracer("ArticleForumActivity_reFresh");
        // Once the activity is finishing, no view is touched, including the loading state set in
        // onBegin.
        if (activity.getActivity().isFinishing()) { //结束掉
            return;
        }
        activity.contentViews.setLoading(false);
        activity.commentList.hideLoading();

        if (e != null) {
            activity.showErrorMessage(e.getMessage());
            Logger.e("ArticleActivityView", "ArticleForumActivity  reFreshArticle  handle error", e);
            // The failure view only appears when no content was shown yet, so a failed refresh of
            // an article already on screen only shows the message.
            if (activity.article.isContentEmpty())
                activity.loadFailedView.setState(View.VISIBLE, false);
            return;
        }

        if (result == null) {
            activity.showToast(R.string.load_data_failed);
            if (activity.article.isContentEmpty()) {
                Logger.e("ArticleActivityView", "ArticleForumActivity  reFreshArticle  handle result == null");
                activity.loadFailedView.setState(View.VISIBLE, false);
            }
            return;
        }
        // The pin flag is carried over from the current article because the freshly loaded one
        // replaces it on the next line.
        if (activity.article != null) {
            result.setPin(activity.article.getPin());
        }
        activity.article = result;
        activity.cardMetaAtom.setArticle(result);
        activity.creator = result.getCreator();
        activity.articleStat = result.getStat();
        activity.userStat = result.getUserStat();
        activity.contentViews.setContent(result, result.getContent());
        activity.setArticleData((Bundle) null);
        // Owner-only filtering is reset both in the activity and in the more-dialog so the two
        // agree after the reload.
        activity.setOwnerOnly(false);
        if (activity.moreDialog != null) {
            activity.moreDialog.ownerOnly = false;
        }

        // 加载评论
        if (activity.atCommentId == 0) {
            // Comments bundled with the article are applied only when no specific comment is
            // targeted, that is when atCommentId is 0; otherwise the comment list is left as it
            // is.
            activity.commentList.setComments(result.getCmts());
        }
        if (activity.moreDialog != null) {
            // activity.article is already the new result here, so the dialog reflects the freshly
            // loaded star and edit state.
            activity.moreDialog.setStar(activity.article.getUserStat().isStarred());
            activity.moreDialog.setCanEdit(activity.article.getCanEdit());
        }
        PerformanceTracer.endTracer("ArticleForumActivity_reFresh");

    }

}
