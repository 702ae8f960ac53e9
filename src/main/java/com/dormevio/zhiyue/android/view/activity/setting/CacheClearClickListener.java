/*
 * Preference click handler that CacheSizeHandler installs once a size is known; it starts a
 * CacheClearTask with that size and keeps it in the activity's cacheCalculator field.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.CacheClearTask;

class CacheClearClickListener implements Preference.OnPreferenceClickListener {
    final long cacheSize;
    final CacheSizeHandler parent;

    CacheClearClickListener(CacheSizeHandler parent, long cacheSize) {

        this.parent = parent;
        this.cacheSize = cacheSize;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The null check stops repeated taps from starting a second task while cacheCalculator is
        // still set.
        if(parent.activity.cacheCalculator == null) {
            parent.activity.cacheCalculator = new CacheClearTask(parent.activity, cacheSize);
            parent.activity.cacheCalculator.execute();
        }
        return true;
    }
}
