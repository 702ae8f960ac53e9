package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;

/**
 * The services home opened from a finished service order ("see other services"); nav is the main
 * screen's tab to return to. It shows the same entries as ServiceProviderActivity.
 */
public class ServiceSplashActivity extends ServiceProviderActivity {
    static final String EXTRA_NAV = "nav";

    public static void start(Activity activity, int nav) {
        Intent intent = new Intent(activity, ServiceSplashActivity.class);
        intent.putExtra(EXTRA_NAV, nav);
        activity.startActivity(intent);
    }
}
