/*
 * Login listener that showPage attaches to page 5; once login succeeds, it replays the
 * PendingNavigation by navigating to the saved page type with the saved payload.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.activity.vip.SnsLoginHandler;

class NavSuccessCallback implements SnsLoginHandler.LoginSuccessListener {
    final FixNavManager manager;
    final FixNavManager.PendingNavigation pending;

    NavSuccessCallback(FixNavManager manager, FixNavManager.PendingNavigation pending) {
        this.manager = manager;
        this.pending = pending;
    }

    @Override
    public void onSuccess() {
        manager.navigateTo(pending.pageType, pending.payload);
    }
}
