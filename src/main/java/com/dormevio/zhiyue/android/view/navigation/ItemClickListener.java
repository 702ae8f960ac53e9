/*
 * Click listener made for one article in the feed with everything needed to open it: a click tells
 * the item callback and the detail callback, opens the article through ArticleOpener at its order,
 * then logs the click with the feed's id and position. The collaborators are optional, and each
 * step checks its own nulls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tap on an article of the feed: the listeners of the feed hear it first, then the article opens
 * with the options it was bound with; the tap is logged against the feed position.
 */
@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    final ArticleFeedItemView itemView;
    final String topType;
    final MixFeedItemBvo feedItem;
    final VoArticleDetail article;
    /**
     * Position of the article, passed to ArticleOpener.openArticle.
     */
    final int order;
    final MixFeedItemViewFactory.FeedItemOptions options;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo.ITypeSwitchHandle switchHandle;
    final ClipMeta clipMeta;
    final MixFeedItemViewFactory.DetailActionCallback actionCallback;
    final MixFeedItemViewFactory.ItemCallback callback;

    ItemClickListener(ArticleFeedItemView itemView, String topType, MixFeedItemBvo feedItem, VoArticleDetail article,
                      int order, MixFeedItemViewFactory.FeedItemOptions options, FeedInfoBvo feedInfo,
                      MixFeedItemBvo.ITypeSwitchHandle switchHandle, ClipMeta clipMeta,
                      MixFeedItemViewFactory.DetailActionCallback actionCallback,
                      MixFeedItemViewFactory.ItemCallback callback) {
        this.itemView = itemView;
        this.topType = topType;
        this.feedItem = feedItem;
        this.article = article;
        this.order = order;
        this.options = options;
        this.feedInfo = feedInfo;
        this.switchHandle = switchHandle;
        this.clipMeta = clipMeta;
        this.actionCallback = actionCallback;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Runs only with both a callback and a feed item; either one missing skips just this step.
        if (this.callback != null && this.feedItem != null) {
            this.callback.onItemAction(this.feedItem);
        }
        if (this.actionCallback != null) {
            // The article is passed as it is, so the detail callback can get null.
            this.actionCallback.onDetailAction(this.article);
        }
        // The callbacks run before the open is asked for, and the article opens whatever they did.
        new ArticleOpener(this.itemView.activity, this.feedItem, this.options).openArticle(this.article, this.order);
        if (this.feedInfo != null && this.feedItem != null) {
            // Logs the feed id, its position, the item type, the article id or an empty string
            // when there is no article, and a fixed "1"; for example, an item at position 3 with
            // no article logs an empty id.
            Analytics.logFeed(this.feedInfo.getFeedId(), this.feedInfo.getPosition(), this.feedItem.getType(),
                    this.article == null ? "" : this.article.getId(), "1");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
