/*
 * Fetches one article's detail, parses it, and opens either the detail screen or the empty-article
 * screen depending on the result code. The ArticleOpener host supplies the parser, the app
 * instance with its model, and the activity used for toasts and for starting screens. The
 * constructor only stores the request parameters that query reads later.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleEmptyActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleDetailLoader extends AsyncQueryTask<TabloidArticleBean> {
    final String articleId;
    final String emptyArticleId;
    final boolean fromLink;
    final ArticleOpener host;

    ArticleDetailLoader(ArticleOpener articleOpener, String articleId, boolean fromLink, String emptyArticleId) {
        this.host = articleOpener;
        this.articleId = articleId;
        this.fromLink = fromLink;
        this.emptyArticleId = emptyArticleId;
    }

    @Override
    protected void query(AsyncQueryTask<TabloidArticleBean>.QueryContext queryContext) throws Exception {
        // Branches: a null bean fails the task, result 0 with an article opens the detail screen,
        // and result 1 opens the empty page with emptyArticleId. Any other result, or result 0
        // without an article, opens nothing and raises nothing.
        TabloidArticleBean bean = this.host.articleParser.parseTabloidArticle(this.host.instance.getModel().getTabloidArticleDetail(this.articleId));
        // A null bean toasts and then throws, so the task ends in failure rather than returning
        // quietly.
        if (bean == null) {
            ToastUtils.showToast(this.host.activity, R.string.load_data_failed);
            throw new Exception(this.host.activity.getString(R.string.load_data_failed));
        } else if (bean.getResult() == 0 && bean.getArticle() != null) {
            Article make = ArticleBuilder.make(bean.getArticle(), null, this.host.instance.getHtmlParserImpl(), this.host.instance.getModel().getMaxArticleImageWidth());
            // A build failure only toasts and returns normally, unlike the null-bean case, so no
            // exception reaches the task.
            if (make == null) {
                ToastUtils.showToast(this.host.activity, R.string.make_article_data_failed);
                return;
            }
            // The card is keyed by the built article's item id, and the subject id is attached
            // only when the article carries subject info.
            CardMetaAtom cardMetaAtom = new CardMetaAtom(make.getItemId(), make, null, 0);
            SubjectArticleInfo subjectInfo = make.getSubjectInfo();
            if (subjectInfo != null) {
                cardMetaAtom.setSubjectId(subjectInfo.getSubjectId());
            }
            ZhiyueApplication.getInstance().getDataStatistic().setCurrentArticle("article_link");
            TabloidArticleDetailActivity.start(this.host.activity, cardMetaAtom, bean, this.fromLink);
        } else if (bean.getResult() == 1) {
            // Result 1 opens the empty article page
            TabloidArticleEmptyActivity.start(this.host.activity, this.emptyArticleId);
        }
    }
}
