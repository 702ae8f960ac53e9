package com.dormevio.zhiyue.android.device;

import android.util.DisplayMetrics;

/**
 * The screen's measures as the app's system managers (SystemManagers) give them.
 */
public interface DisplayInfo {

    DisplayMetrics getDisplayMetrics();

    int getScreenHeight();

    int getDimensionPixelSize(int resId);
}
