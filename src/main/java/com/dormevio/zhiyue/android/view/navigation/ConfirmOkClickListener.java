/*
 * Click listener made for one article row of a multi-article card; a click builds an ArticleOpener
 * from the clicked view's context, the card's feed item and its display options, and asks it to
 * open this row's article directly.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * One article row of a multi-article feed card: opens that article.
 */
@NBSInstrumented
class ConfirmOkClickListener implements View.OnClickListener {
    final MultiArticleHolderView holder;
    final MixFeedItemBvo feedItem;
    final MixFeedItemViewFactory.FeedItemOptions options;
    final VoArticleDetail article;

    ConfirmOkClickListener(MultiArticleHolderView holder, MixFeedItemBvo feedItem,
                           MixFeedItemViewFactory.FeedItemOptions options, VoArticleDetail article) {
        this.holder = holder;
        this.feedItem = feedItem;
        this.options = options;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only an Activity context can start the article screen, so a click from a view whose
        // context is not an Activity, such as a wrapping context, does nothing.
        if (v.getContext() instanceof Activity) {
            new ArticleOpener((Activity) v.getContext(), this.feedItem, this.options).openArticleDirectly(this.article);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
