/*
 * Opens the profile of a resume's owner when its avatar is tapped, using the holder's activity at
 * the time of the tap.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResumeAvatarClickListener implements View.OnClickListener {

    final FeedResumeHolderView resumeHolder;
    final ResumeBvo resume;


    ResumeAvatarClickListener(FeedResumeHolderView resumeHolder, ResumeBvo resume) {
        this.resumeHolder = resumeHolder;
        this.resume = resume;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handling. Any work added between
        // them must still let the exit call be reached.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        UserProfileNavigator.openProfile(resumeHolder.activity, resume.getUserId() + "", false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
