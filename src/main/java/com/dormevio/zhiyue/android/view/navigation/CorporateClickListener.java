/*
 * Click handler for a job card's publisher block: it opens the profile of the corporate's owner id
 * through the navigator, with the holder's activity as context and false as the last argument.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CorporateClickListener implements View.OnClickListener {

    final FeedJobHolderView owner;
    final JobBvo job;

    CorporateClickListener(FeedJobHolderView owner, JobBvo job) {
        this.owner = owner;
        this.job = job;
    }

    @Override
    public void onClick(View v) {

        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The corporate is read at click time; the holder attaches this listener only when the
        // job's corporate is non-null.
        UserProfileNavigator.openProfile(owner.activity, job.getCorporate().getOwnerId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
