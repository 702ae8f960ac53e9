/*
 * Refreshes the badge for the fragment's clip when run; SpListLoadCallback posts it after a
 * successful load.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;

class ShowClipRunnable implements Runnable {
    final SpListLoadCallback parent;

    ShowClipRunnable(SpListLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BadgeDisplay.refreshBadge(parent.fragment.context, parent.fragment.clip.clipId);

    }
}
