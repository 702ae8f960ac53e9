/*
 * Broadcast receiver that refreshes the controller's current page when an upload status update
 * arrives for the clip being shown.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;

class UploadStatReceiver extends BroadcastReceiver {

    UploadStatReceiver(MainActivityController mainactivitycontroller) {
        controller = mainactivitycontroller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both the action and the clip id must match, so broadcasts for other clips are ignored.
        if (StringUtils.equals(intent.getAction(),
                "post.intent.action.UiUpdateService")
                && StringUtils.equals(controller.pageParams.getClipId(),
                DraftIntentFactory.getClipId(intent))) {
            int i = DraftIntentFactory.getUploadStat(intent);
            Logger.d("uploadstat", (new StringBuilder()).append("").append(i)
                    .toString());
            // Statuses 2 and 4 both call refresh(false) on the current page; every other status is
            // only logged.
            switch (i) {
                case 2:
                    controller.getCurrentPage().refresh(false);
                    return;

                case 4:
                    controller.getCurrentPage().refresh(false);
                    break;
            }
        }
    }

    final MainActivityController controller;
}
