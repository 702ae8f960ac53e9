/*
 * Opens the profile of the resume's owner when the avatar is tapped, using the activity the holder
 * was bound with. ResumeFeedHolder attaches one per bind, capturing the resume shown at that
 * moment.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener
        implements android.view.View.OnClickListener {

    final  com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo resume;
    final ResumeFeedHolder holder;

    @Override
    public void onClick(View v) {

       NBSActionInstrumentation.onClickEventEnter(v,this);
        // The numeric user id is turned into its decimal text, e.g. 42 gives "42", before the
        // profile is opened; this call runs between the instrumentation enter and exit calls.
        UserProfileNavigator.openProfile(holder.activity, (new StringBuilder()).append(resume.getUserId()).append("").toString(), false);
        NBSActionInstrumentation.onClickEventExit();
    }

    AvatarClickListener(ResumeFeedHolder resumeFeedHolder, ResumeBvo resumebvo) {
        holder = resumeFeedHolder;
        resume = resumebvo;
    }
}
