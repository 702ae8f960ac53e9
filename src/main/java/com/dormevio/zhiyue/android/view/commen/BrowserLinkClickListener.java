/*
 * Opens a URL in the in-app browser activity when a feed item is tapped, then records the click.
 * The URL is passed under the extra key "url". Analytics tracking happens only when feed metadata
 * was given, while factory.reportClick always runs.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowserLinkClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final String url;
    private final FeedInfoBvo feedInfo;
    private final MixFeedItemBvo feedItem;
    private final long adId;
    private final String them;

    BrowserLinkClickListener(MixFeedItemViewFactory factory, String url, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem,
                             long adId, String them) {
        this.factory = factory;
        this.url = url;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.adId = adId;
        this.them = them;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent(factory.activity, InternalBrowser.class);
        // The browser activity reads the address from this extra. A null url is still attached and
        // the activity is still started.
        intent.putExtra("url", url);
        factory.activity.startActivity(intent);
        if (feedInfo != null) {
            Analytics.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), adId + "", "2", them);
        }
        factory.reportClick(feedItem, adId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
