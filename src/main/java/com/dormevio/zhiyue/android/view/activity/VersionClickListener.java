/*
 * Counts taps on the version text in AboutActivity's count, startTime and period fields.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.TextView;

/**
 * Five taps on the version within the period show the full version line.
 */
class VersionClickListener implements View.OnClickListener {

    static final int TAPS = 5;

    final AboutActivity activity;
    final TextView fullVersion;

    VersionClickListener(AboutActivity activity, TextView fullVersion) {
        this.activity = activity;
        this.fullVersion = fullVersion;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // A tap more than period ms after a run's first tap starts a new run, e.g. with period
        // 2000, taps at 0 and 2500 ms each count as 1.
        if (activity.count == 0 || now - activity.startTime > activity.period) {
            activity.count = 0;
            activity.startTime = now;
        }
        activity.count++;
        if (activity.count >= TAPS) {
            // Reset, so five more taps are needed to show it again.
            activity.count = 0;
            fullVersion.setVisibility(View.VISIBLE);
        }
    }
}
