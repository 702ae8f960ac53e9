/*
 * Handles a tap on a merchant row. It logs the owner id and opens that owner's profile from the
 * holder's activity. It reports an ad click when feed info was bound, and it always records a
 * corporate click through the action logger. All of this runs inside NBS click instrumentation.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedCorporate;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.LogHelper;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CorporateItemClickListener implements View.OnClickListener {
    final CorporateHolder holder;
    final FeedCorporate corporate;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo item;

    CorporateItemClickListener(CorporateHolder corporateHolder, FeedCorporate feedCorporate, FeedInfoBvo feedInfoBvo, MixFeedItemBvo mixFeedItemBvo) {
        this.holder = corporateHolder;
        this.corporate = feedCorporate;
        this.feedInfo = feedInfoBvo;
        this.item = mixFeedItemBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        LogHelper.e("CorporateHolderView", "setCorporateData  item onClick  OwnerId：" + this.corporate.getOwnerId());
        UserProfileNavigator.open(this.holder.activity, this.corporate.getOwnerId(), false);
        // Ad tracking needs the feed id and position, so it is skipped when no feed info was
        // bound. The ad label is the item type prefixed with "ad_". The ad id falls back to an
        // empty string when the item carries no ad.
        if (this.feedInfo != null) {
            Analytics.trackFeedAdClick(this.feedInfo.getFeedId(), this.feedInfo.getPosition(), "ad_" + this.item.getType(), this.item.getAd() != null ? "" + this.item.getAd().getAdId() : "", "2");
        }
        new ActionLogger().logClick(ActionLogger.ShareSource.FEED, ActionLogger.ModuleName.SERVICE_FEED, "", ActionLogger.ClickEvent.CORPORATE, ActionLogger.ClickTarget.CLICK, this.corporate.getOwnerId(), "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
