/*
 * Handles a tap on an ad-linked article, like the event listener, and also writes an action log
 * first. The order is fixed: action log, debug log, sticky CpcEvent, navigation by item id, then
 * analytics when feed metadata exists, and finally factory.reportClick. If detail is null the
 * handler returns at once, after closing the instrumentation pair.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.event.CpcEvent;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

@NBSInstrumented
class ArticleStickyClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final VoArticleDetail detail;
    private final MixFeedItemBvo feedItem;
    private final long adId;
    private final FeedInfoBvo feedInfo;
    private final String them;

    ArticleStickyClickListener(MixFeedItemViewFactory factory, VoArticleDetail detail, MixFeedItemBvo feedItem,
                               long adId, FeedInfoBvo feedInfo, String them) {
        this.factory = factory;
        this.detail = detail;
        this.feedItem = feedItem;
        this.adId = adId;
        this.feedInfo = feedInfo;
        this.them = them;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call is made here too, so the instrumentation enter and exit calls stay paired
        // on the early return.
        if (detail == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The action log uses the clip id, the item id, the feed item's position and type UNKNOW.
        // Because it runs first, it is recorded even if a later step throws.
        Analytics.logAction(ActionLogs
                .create(detail.getClipId(), detail.getItemId(), feedItem.getPostion(), ActionLogs.ActionType.UNKNOW));
        Logger.d("MixFeedItemViewFactory", "EventBus postSticky adId: " + adId + "   ArticleId: " + detail.getClipId()
                + "    ItemId: " + detail.getItemId());
        // The event is sticky, so a screen opened next can pick it up after it registers. The ad
        // id is sent as text, for example 7 becomes "7".
        EventBus.getDefault()
                .postSticky(new CpcEvent(adId + "", detail.getItemId(), detail.getId(), detail.getClipId(), ""));
        new ArticleOpener(factory.activity, feedItem).openByItemId(detail.getItemId());
        if (feedInfo != null) {
            Analytics.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), adId + "", "2", them);
        }
        // The report runs on every non-null-detail click, whether or not feedInfo is present.
        factory.reportClick(feedItem, adId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
