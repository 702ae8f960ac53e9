/*
 * Handles a tap on a job row's publisher name by opening the profile of the job's corporate owner.
 * FeedJobHolderView2.bindJob attaches an instance only when the job has a corporate, so
 * getCorporate() was non-null when the listener was bound.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CorporateOpenListener implements android.view.View.OnClickListener {
                                final FeedJobHolderView2 holder;
                                final JobBvo job;

                                CorporateOpenListener(
                                                                FeedJobHolderView2 feedjobholderview,
                                                                JobBvo jobbvo) {
                                                super();
                                                holder = feedjobholderview;
                                                job = jobbvo;
                                }

                                @Override
                                public void onClick(View view) {
                                                // The instrumentation enter and exit calls wrap the
                                                // click work so the monitoring agent can track this
                                                // handler.
                                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                                // holder.activity is read when the click happens, so
                                                // the profile opens from whichever activity bindItem
                                                // stored most recently; the false flag is passed to
                                                // the navigator as is.
                                                UserProfileNavigator.openProfile(holder.activity,
                                                                                                job.getCorporate().getOwnerId(), false);
                                                NBSActionInstrumentation.onClickEventExit();
                                }
}
