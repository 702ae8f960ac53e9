/*
 * Click handler for a mixed-feed link item. It logs a view action when the item has an entry
 * source, then opens the item's link from the holder's context, then records a feed action when
 * feed info is present. Instrumentation enter and exit calls wrap the whole handler.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MixFeedLinkClick implements View.OnClickListener {
    final MixFeedItemBvo feedItem;
    final ShowFeedHolder holder;

    MixFeedLinkClick(ShowFeedHolder holder, MixFeedItemBvo feedItem) {
        this.holder = holder;
        this.feedItem = feedItem;
    }

    @Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 记录用户行为
        if (StringUtils.isNotBlank(feedItem.entry)) {
            if (feedItem.entry.equals(ActionLogger.ShareSource.CLIP)) {
                new ActionLogger().logView(ActionLogger.ShareSource.CLIP, ActionLogger.ModuleName.ANY,
                        feedItem.entryId, feedItem.getLinkType(), "",
                        feedItem.getLinkId(), "");
            } else {
                new ActionLogger().logView(feedItem.entry, feedItem.subEntry,
                        feedItem.entryId, feedItem.getLinkType(),
                        "", feedItem.getLinkId(), "");
            }
        }

        // holder.context must be an Activity; otherwise this cast throws ClassCastException before
        // any feed action is logged.
        LinkJumper.jump((Activity) holder.context, feedItem.getLink());
        if (feedItem.getFeedInfo() != null) {
            // When the item has no link, empty strings are passed for the link type and id, so the
            // feed action is still recorded.
            Analytics.logFeedAction(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(), feedItem.getLink() != null ? feedItem.getLink().getType() : "", feedItem.getLink() != null ? feedItem.getLink().getId() : "", "2");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
};
