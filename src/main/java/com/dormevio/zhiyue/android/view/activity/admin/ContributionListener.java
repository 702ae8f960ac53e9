/*
 * When the sign-in dialog is dismissed, the activity is told to show the contribution dialog
 * straight away.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.vip.SignInDialog;

class ContributionListener implements SignInDialog.DismissListener {

    final PublishActivity activity;

    ContributionListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.showContributionDialogRealTime();
    }
}
