/*
 * Handles a tap on the expose button of a job the current user created. It starts a server refresh
 * of the job and logs an exposure click event. FeedJobHolderView2.setExposeState attaches it only
 * for refresh status 1. The TextView it keeps is that same button, which JobRefreshCallback
 * switches to the exposed state when the refresh succeeds.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExposeClickListener implements android.view.View.OnClickListener {
                                final FeedJobHolderView2 holder;
                                final long jobId;
                                /**
                                 * The tapped expose button, handed on through refreshJob so the
                                 * callback can restyle it.
                                 */
                                final TextView exposeView;

                                ExposeClickListener(FeedJobHolderView2 feedjobholderview,
                                                                long lo, TextView textview) {
                                                super();
                                                holder = feedjobholderview;
                                                jobId = lo;
                                                exposeView = textview;
                                }

                                @Override
                                public void onClick(View view) {
                                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                                // This only starts JobRefreshTask, and its outcome
                                                // arrives later in JobRefreshCallback. The event
                                                // below is therefore logged as soon as refreshJob
                                                // returns, whether or not the refresh later
                                                // succeeds.
                                                holder.refreshJob(jobId, exposeView);
                                                // The share source is CORPORATE_HOME when the row
                                                // sits in a CorporateHomeActivity and PROFILE
                                                // otherwise. This is an instanceof check, unlike the
                                                // class-name string comparison used by
                                                // updateCorporateFlag.
                                                String funcFrom = holder.activity instanceof CorporateHomeActivity ? ActionLogger.ShareSource.CORPORATE_HOME
                                                                                : ActionLogger.ShareSource.PROFILE;
                                                // The final argument joins the job id and the
                                                // model's user id with an underscore. For example,
                                                // job 42 and user 7 give "42_7".
                                                new ActionLogger().logViewEvent(
                                                                                ActionLogger.SourceType.ME,
                                                                                ActionLogger.EntryPage.UNKNOWN, funcFrom,
                                                                                ActionLogger.ModuleName.EXPOSURE,
                                                                                ActionLogger.ItemKind.JOB,
                                                                                ActionLogger.ClickEvent.CLICK,
                                                                                "",
                                                                                (new StringBuilder()).append(jobId).append("_")
                                                                                                                .append(holder.zhiyueModel.getUserId())
                                                                                                                .toString());
                                                NBSActionInstrumentation.onClickEventExit();

                                }
}
