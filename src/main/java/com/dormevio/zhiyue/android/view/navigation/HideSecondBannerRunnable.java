/*
 * Hides the failure message layout, reaching the controller through the show runnable that posted
 * this step 3000 ms earlier.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

class HideSecondBannerRunnable implements Runnable {

    final ShowSecondBannerRunnable previous;

    HideSecondBannerRunnable(ShowSecondBannerRunnable previous) {
        this.previous = previous;
    }

    @Override
    public void run() {
        previous.host.controller.failResultMsgLayout.setVisibility(View.GONE);
    }
}
