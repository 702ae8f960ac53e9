/*
 * Click listener that mutes the given user through UserSettings and then hides the activity's
 * floating entry.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserMuteClickListener implements View.OnClickListener {
    final PostArticleActivity activity;
    final UserSettings userHelper;
    final String userId;

    UserMuteClickListener(PostArticleActivity outer, UserSettings userHelper,
                          String userId) {
        this.activity = outer;
        this.userHelper = userHelper;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // muteUser runs first, so if it throws, the floating entry stays visible.
        userHelper.muteUser(userId);
        activity.hideFloatingEntry();
        NBSActionInstrumentation.onClickEventExit();
    }
}
