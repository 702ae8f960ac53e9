/*
 * Handles a tap on an ad-linked article. It posts a sticky CpcEvent that carries the ad id as a
 * string and the article's item id, id and clip id. It then opens the article by item id, tracks
 * the click when feed metadata exists, and reports the click through the factory. A null detail
 * ends the handler at once, with no event, navigation or report.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

@NBSInstrumented
class ArticleEventClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final VoArticleDetail detail;
    private final long adId;
    private final MixFeedItemBvo feedItem;
    private final FeedInfoBvo feedInfo;
    private final String them;

    ArticleEventClickListener(MixFeedItemViewFactory factory, VoArticleDetail detail, long adId,
                              MixFeedItemBvo feedItem, FeedInfoBvo feedInfo, String them) {
        this.factory = factory;
        this.detail = detail;
        this.adId = adId;
        this.feedItem = feedItem;
        this.feedInfo = feedInfo;
        this.them = them;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call comes before the early return so that each enter call still has its
        // matching exit.
        if (detail == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Logger.d("MixFeedItemViewFactory", "EventBus postSticky adId: " + adId + "   ArticleId: " + detail.getClipId()
                + "    ItemId: " + detail.getItemId());
        // The event is posted as sticky before the article is opened, so a subscriber that
        // registers afterwards can still receive the most recent one. The last field is always an
        // empty string.
        EventBus.getDefault()
                .postSticky(new CpcEvent(adId + "", detail.getItemId(), detail.getId(), detail.getClipId(), ""));
        // This uses the two-argument ArticleOpener, which is given no options callback, unlike the
        // article listener.
        new ArticleOpener(factory.activity, feedItem).openByItemId(detail.getItemId());
        if (feedInfo != null) {
            Analytics.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), adId + "", "2", them);
        }
        // The report runs whether or not feedInfo was present.
        factory.reportClick(feedItem, adId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
