package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

/**
 * What a vendor sign-in leaves for the page it returns to (SnsLoginHandler, REQUEST_VENDOR_LOGIN).
 */
public interface PendingNavigation {

    void navigate(Activity activity);
}
