/*
 * Handles the result of reloading an article on the question-answers screen. onBegin marks the
 * activity as refreshing and puts both the content views and the comment list into their loading
 * state. handleArticleResult clears those states and reports errors. On success it swaps in the
 * new article, copies its creator and stats onto the activity, and rebuilds the views. Unless a
 * specific comment is targeted, it also refills the comments.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.PerformanceTracer;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleRefreshCallback2 implements AsyncQueryTask.ActionCallback {

    final ArticleQuestionAnswersActivity activity;

    ArticleRefreshCallback2(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.refreshing = true;

        activity.contentViews.setLoading(true);
        activity.commentList.setLoading(true);
    }

    @Override
    public void handle(Exception e, Object data, int flag) {
        Article article = (Article) data;
        handleArticleResult(e, article, flag);
    }

    public void handleArticleResult(Exception e, Article article, int flag) {
        PerformanceTracer.beginTracer("ArticleForumActivity_reFresh");
        // Once the activity is finishing, no views are touched.
        if (activity.getActivity().isFinishing()) {
            return;
        }

        activity.contentViews.setLoading(false);
        activity.commentList.finishLoading();
        if (e != null) {
            activity.showMessage(e.getMessage());
            // The error state is shown only when the current article has no content to fall back
            // on; otherwise the old article stays visible under the message.
            if (activity.article.isContentEmpty())
                activity.stateView.showState(0, false);
            return;
        }
        if (article == null) {
            activity.showMessageRes(R.string.load_data_failed);
            if (activity.article.isContentEmpty())
                activity.stateView.showState(0, false);
            return;
        }
        // The held article is replaced, and onArticleUpdated called, only when one already exists;
        // the views below are filled from the new article in either case.
        if (activity.article != null) {
            // 保留旧文章的置顶信息
            article.setPin(activity.article.getPin());
            activity.article = article;
            activity.onArticleUpdated();
        }
        activity.cardMetaAtom.setArticle(article);
        activity.creator = article.getCreator();
        activity.articleStat = article.getStat();
        activity.userStat = article.getUserStat();

        activity.contentViews.showContent(article, article.getContent());
        // A null Bundle is passed because a refresh has no saved state to restore.
        activity.initArticleViews((Bundle) null);

        // 有评论传入id时，不重新初始化评论列表
        if (activity.atCommentId == 0) {
            // ScrollToCommentRunnable resets atCommentId to 0 after its scroll, so later refreshes
            // refill the comment list again.
            activity.commentList.setComments(article.getCmts());
        }
        PerformanceTracer.endTracer("ArticleForumActivity_reFresh");
    }
}
