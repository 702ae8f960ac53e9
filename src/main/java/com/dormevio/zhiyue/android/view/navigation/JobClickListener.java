/*
 * Handles a tap on a whole job row. It logs the click, publishes a sticky JobEvent saying where
 * the job was opened from, and then opens the job through ArticleOpener. The holder's
 * inCorporateHome flag, read at click time, decides which log is written. The holder's activity is
 * the context the job is opened from.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.event.JobEvent;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

@NBSInstrumented
class JobClickListener implements android.view.View.OnClickListener {
                                final FeedJobHolderView2 holder;
                                final MixFeedItemBvo feedItem;
                                final JobBvo job;
                                /**
                                 * Null when the row was bound through bindItem, and passed to
                                 * ArticleOpener unchanged.
                                 */
                                final MixFeedItemViewFactory.FeedItemOptions callback;

                                JobClickListener(FeedJobHolderView2 feedjobholderview,
                                                                final MixFeedItemBvo feediteminfo, JobBvo jobbvo, final MixFeedItemViewFactory.FeedItemOptions option) {
                                                super();
                                                holder = feedjobholderview;
                                                feedItem = feediteminfo;
                                                job = jobbvo;
                                                callback = option;

                                }

                                @Override
                                public void onClick(View view) {
                                                NBSActionInstrumentation.onClickEventEnter(view,
                                                                                this);
                                                // Inside corporate home the click goes to trackClick
                                                // with the holder's userId, or an empty string when
                                                // it is unset. Elsewhere it goes to trackExpose,
                                                // which uses the job's entry and tag sorts.
                                                if (holder.inCorporateHome) {
                                                                holder.trackClick(
                                                                                                feedItem.getClip(),
                                                                                                job.getJobId(),
                                                                                                holder.userId != null ? holder.userId
                                                                                                                                : "");
                                                } else {
                                                                holder.trackExpose(job,
                                                                                                feedItem.getClip());
                                                }

                                                // Any earlier sticky JobEvent is removed, and the
                                                // new one is posted before openJob. This way the
                                                // stored event describes this job by the time the
                                                // opened screen can subscribe.
                                                EventBus.getDefault().removeStickyEvent(
                                                                                JobEvent.class);
                                                // from is 1 by default and 2 only when the job's
                                                // entry is exactly "corporateHome". A null entry
                                                // keeps 1, because equals is called on the literal.
                                                int from = 1;
                                                if ("corporateHome".equals(job.getEntry())) {
                                                                from = 2;
                                                }
                                                // The event carries the source code, the clip id (an
                                                // empty string when the feed item has no clip) and
                                                // the job id as text, for example (2, "", "42").
                                                EventBus.getDefault().postSticky(
                                                                                new JobEvent(
                                                                                                                from,
                                                                                                                feedItem.getClip() != null ? feedItem
                                                                                                                                                .getClip().getClipId()
                                                                                                                                : "", job.getJobId() + ""));
                                                // A new opener is built for each tap, and the feed
                                                // item and callback are passed along to it.
                                                new ArticleOpener(holder.activity, feedItem,
                                                                                callback).openJob(job.getJobId() + "");
                                                NBSActionInstrumentation.onClickEventExit();
                                }
}
