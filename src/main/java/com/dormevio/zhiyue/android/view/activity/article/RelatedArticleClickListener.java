/*
 * Tracks a click on a recommended article and then opens it through the base activity's link
 * helper.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.RelatedArticle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RelatedArticleClickListener implements View.OnClickListener {
    final ArticleActivityBase activityBase;
    final  Article article;
    final RelatedArticle relatedArticle;

    RelatedArticleClickListener(ArticleActivityBase activityBase, Article article, RelatedArticle relatedArticle) {
        this.activityBase = activityBase;
        this.article = article;
        this.relatedArticle = relatedArticle;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The analytics event pairs the current article's item id with the related article's id
        // under the recommendation source, and it is sent before navigation.
        Analytics.track(ActionLogs.create(article.getItemId(), relatedArticle.getId(), ActionLogs.Source.ARTICLE_RECOMMEND));
        // Opens the related article by its id and action, passing false and 1 as the other two
        // arguments.
        activityBase.linkHelper.handleLink(relatedArticle.getId(), false, 1, relatedArticle.getAction());
        NBSActionInstrumentation.onClickEventExit();
    }
}
