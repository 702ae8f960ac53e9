/*
 * Shows the failure message layout, then posts a hide step 3000 ms later on the controller's UI
 * handler. It passes itself so the hide step reaches the same controller.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

class ShowSecondBannerRunnable implements Runnable {

    final DistrictMenuWithFeedController.RefreshTask host;

    ShowSecondBannerRunnable(DistrictMenuWithFeedController.RefreshTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.controller.failResultMsgLayout.setVisibility(View.VISIBLE);
        host.controller.uiHandler.postDelayed(new HideSecondBannerRunnable(this), 3000);
    }

}
