/*
 * Marks the host's current clip in the badge display, and also marks it as new when the host's
 * sort is "new". LoadCallback posts it with a short delay after a successful load.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;

class DelayedStatsTask implements Runnable {
    final LoadCallback loadCallback;

    DelayedStatsTask(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        if (StringUtils.equals(loadCallback.controller.sort, "new")) {
            BadgeDisplay.markNewClip(loadCallback.controller.page.context,
                    loadCallback.controller.clipSession.clipId);
        }
        BadgeDisplay.markClip(loadCallback.controller.page.context,
                loadCallback.controller.clipSession.clipId);
    }
}
