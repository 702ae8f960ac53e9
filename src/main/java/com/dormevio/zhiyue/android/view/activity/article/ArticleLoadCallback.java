/*
 * Drives the UI for an article query. onBegin shows the loading state, and handle casts the result
 * to Article and passes it on. onArticleLoaded then clears loading, shows a toast for an exception
 * or a null result, and otherwise stores the article on the card atom and renders its content.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleLoadCallback implements AsyncQueryTask.ActionCallback {
    final ArticleActivityBase activity;

    ArticleLoadCallback(ArticleActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int from) {
        // A result that is not an Article throws ClassCastException here; null passes through to
        // the null check below.
        Article article = (Article) result;
        onArticleLoaded(ex, article, from);
    }

    @Override
    public void onBegin() {
        activity.contentViews.setLoading(true);
    }


    public void onArticleLoaded(Exception ex, Article result, int from) {
        // Returns before touching any view when the activity is finishing, so the loading state is
        // left as it is.
        if (activity.getActivity().isFinishing())
            return;
        activity.contentViews.setLoading(false);
        if (ex != null) {
            activity.showToast(ex.getMessage());
            return;
        }

        if (result == null) {
            activity.showToastRes(R.string.load_data_failed);
            return;
        }

        // 保留原文章的置顶状态
        if (activity.cardMetaAtom.getArticle() != null) {
            result.setPin(activity.cardMetaAtom.getArticle().getPin());
        }

        // Must come after the pin copy, because setArticle replaces the article the pin is read
        // from.
        activity.cardMetaAtom.setArticle(result);

        activity.contentViews.setContent(result, result.getContent());
    }
}
