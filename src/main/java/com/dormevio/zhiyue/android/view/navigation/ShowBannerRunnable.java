/*
 * Shows the success message layout, then posts a hide step 3000 ms later on the controller's UI
 * handler. It passes itself so the hide step reaches the same controller.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

class ShowBannerRunnable implements Runnable {

    final DistrictMenuWithFeedController.RefreshTask host;

    ShowBannerRunnable(DistrictMenuWithFeedController.RefreshTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.controller.successResultMsgLayout.setVisibility(View.VISIBLE);
        host.controller.uiHandler.postDelayed(new HideBannerRunnable(this), 3000);
    }

}
