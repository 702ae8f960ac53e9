/*
 * Click handler for a push dialog button. Whichever button index is passed, it opens
 * VipLoginActivity from the activity that the notify service's tracker reports as topmost.
 */
package com.dormevio.zhiyue.android.service;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
    final MessageNotifyService.PushDialogHandler owner;

    LoginDialogListener(MessageNotifyService.PushDialogHandler pushDialogHandler) { this.owner = pushDialogHandler; }

    public void onClick(DialogInterface dialogInterface, int i) {
        VipLoginActivity.start(owner.messageNotifyService.activityTracker.getTopActivity());
    }
}
