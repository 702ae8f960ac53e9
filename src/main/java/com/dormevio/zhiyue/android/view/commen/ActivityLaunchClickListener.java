/*
 * Opens a screen from a launch id when a feed item is tapped, then records the click.
 * IntentFactory builds the Intent from the factory's activity, an empty string and the launch id,
 * and that same activity starts it. Analytics tracking runs only when feed metadata was supplied,
 * but factory.reportClick runs on every click. The instrumentation enter and exit calls wrap the
 * whole handler.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.intent.IntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityLaunchClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final String launchId;
    private final FeedInfoBvo feedInfo;
    private final MixFeedItemBvo feedItem;
    private final long adId;
    private final String them;

    ActivityLaunchClickListener(MixFeedItemViewFactory factory, String launchId, FeedInfoBvo feedInfo,
                                MixFeedItemBvo feedItem, long adId, String them) {
        this.factory = factory;
        this.launchId = launchId;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.adId = adId;
        this.them = them;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = IntentFactory.createIntent(factory.activity, "", launchId);
        factory.activity.startActivity(intent);
        if (feedInfo != null) {
            // feedItem is dereferenced here, so a non-null feedInfo also needs a non-null
            // feedItem. The ad id is sent as a decimal string, so 42 becomes "42".
            Analytics.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(), feedItem.getType(), adId + "", "2", them);
        }
        factory.reportClick(feedItem, adId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
