/*
 * Click handler for a whole job row, and only an open job (status 0) does anything. It logs either
 * a corporate-home click or a job exposure, replaces any sticky JobClickEvent with one for this
 * job, and records an item-click analytics event. It then opens the job through
 * ArticleActionHelper with the holder's activity, the feed item and the callback.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.event.JobClickEvent;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

@NBSInstrumented
class JobItemClickListener implements View.OnClickListener {

    final FeedJobHolderView owner;
    final JobBvo job;
    final MixFeedItemBvo feedItem;
    final MixFeedItemViewFactory.FeedItemOptions callback;

    JobItemClickListener(FeedJobHolderView owner, JobBvo job, MixFeedItemBvo feedItem, MixFeedItemViewFactory.FeedItemOptions callback) {
        this.owner = owner;
        this.job = job;
        this.feedItem = feedItem;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (job.getStatus() == 0) {
            // trackClick is used only inside the corporate home for someone else's job; every
            // other open-job click goes to trackExposure.
            if (owner.inCorporateHome && !owner.isSelf) {
                // A null userId becomes an empty string in the label.
                owner.trackClick(feedItem.getClip(), job.getJobId(), owner.userId != null ? owner.userId : "");
            } else {
                owner.trackExposure(job, feedItem.getClip());
            }
            // The old sticky event is removed first, so later subscribers receive this job's
            // event.
            EventBus.getDefault().removeStickyEvent(JobClickEvent.class);
            // An entry of "corporateHome" gives tag 2; any other entry, null included, gives 1.
            int tag = "corporateHome".equals(job.getEntry()) ? 2 : 1;
            EventBus.getDefault().postSticky(new JobClickEvent(tag, feedItem.getClip() != null ? feedItem.getClip().getClipId() : "", "" + job.getJobId()));

            Analytics.track(ActionLogs.jobItemClick(job.getClipId(), "" + job.getJobId(), feedItem.getPostion(), ActionLogs.ActionType.NORMAL));
            new ArticleActionHelper(owner.activity, feedItem, callback).openJob("" + job.getJobId());
        }
        NBSActionInstrumentation.onClickEventExit();

    }
}
