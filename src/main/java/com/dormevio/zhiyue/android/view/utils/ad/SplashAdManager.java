package com.dormevio.zhiyue.android.view.utils.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The splash ad: the listener hears whether an ad came (onSucceed with its link) or not, and
 * launchSplash opens the ad's link.
 */
public class SplashAdManager {

    public interface SplashAdListener {

        void onFailed(String error);

        void onSucceed(String splash);
    }

    public static void launchSplash(Activity activity, String splash) {
        if (activity == null || TextUtils.isEmpty(splash)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(splash));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
