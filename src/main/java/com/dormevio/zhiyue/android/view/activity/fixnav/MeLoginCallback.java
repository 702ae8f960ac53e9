/*
 * Callback that showPage gives the page in slot 2. On success it opens login page 5 with a
 * PendingNavigation of the stored type and payload, then tracks a ME event; NavSuccessCallback
 * later replays that navigation.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterController;

class MeLoginCallback implements VipCenterController.SuccessCallback {
    final FixNavManager manager;
    final int pageType;
    final Object payload;

    MeLoginCallback(FixNavManager manager, int pageType, Object payload) {
        this.manager = manager;
        this.pageType = pageType;
        this.payload = payload;
    }

    @Override
    public void onSuccess() {
        // The qualified new is needed because PendingNavigation is an inner class of
        // FixNavManager.
        manager.navigateTo(5,
                manager.new PendingNavigation(pageType, payload));
        // track after successful login
        Analytics.trackEvent(StatConstants.build(
                StatConstants.ActionType.ME, ""));
    }
}
