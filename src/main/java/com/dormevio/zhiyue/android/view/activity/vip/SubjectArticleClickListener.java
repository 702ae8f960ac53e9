/*
 * Opens a subject row's article and then logs the open as a subject-article event. The event
 * carries the article's item id, the row's position and the article's extra fields.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectArticleClickListener implements View.OnClickListener {
    final SubjectListAdapter adapter;
    final ArticleBvo article;
    final GenericListController.ItemPosition itemInfo;

    SubjectArticleClickListener(SubjectListAdapter subjectListAdapter, ArticleBvo articleBvo, GenericListController.ItemPosition itemPosition) {
        this.adapter = subjectListAdapter;
        this.article = articleBvo;
        this.itemInfo = itemPosition;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // false is passed through openArticle to showArticle as its last argument. A deleted
        // article gets a toast instead of opening, but the event below is logged either way.
        this.adapter.openArticle(this.article, false);
        Analytics.onEvent(ActionLogs.build(ActionLogs.NoticeSource.SUBJECT_ARTICLE, this.article.getItemId(), this.itemInfo.getPosition(), ActionLogs.articleExtra(this.article)));
        NBSActionInstrumentation.onClickEventExit();
    }
}
