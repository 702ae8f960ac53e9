/*
 * Click handler that clears the stored entry for one user id in a UserSettings instance, then
 * hides the activity's floating views. The user id and settings are fixed at construction, so each
 * listener clears only the user it was built for.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearUserClickListener implements View.OnClickListener {
    final TougaoAutoSaveActivity activity;
    final UserSettings userCache;
    final String userId;

    ClearUserClickListener(TougaoAutoSaveActivity activity, UserSettings userCache, String userId) {
        this.activity = activity;
        this.userCache = userCache;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The stored user is cleared before the floating views are hidden.
        userCache.clearUser(userId);
        activity.hideFloatingViews();
        NBSActionInstrumentation.onClickEventExit();
    }
}
