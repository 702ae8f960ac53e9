/*
 * Hides the success message layout, reaching the controller through the show runnable that
 * scheduled this hide.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

class HideBannerRunnable implements Runnable {

    final ShowBannerRunnable previous;

    HideBannerRunnable(ShowBannerRunnable previous) {
        this.previous = previous;
    }

    @Override
    public void run() {
        previous.host.controller.successResultMsgLayout.setVisibility(View.GONE);
    }

}
