package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.square.SquareSplashActivity;

/**
 * Opens another app of the platform by its id: its splash (SquareSplashActivity) reads the id and
 * the optional entrance back from the intent (getAppId, getEntrance).
 */
public class AppLauncher {

    static final String EXTRA_APP_ID = "appId";
    static final String EXTRA_ENTRANCE = "entrance";
    static final String EXTRA_RETURN_KEY = "returnKey";

    public static Intent createIntent(Activity activity, String appId, String entrance) {
        Intent intent = new Intent(activity, SquareSplashActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        if (entrance != null) {
            intent.putExtra(EXTRA_ENTRANCE, entrance);
        }
        return intent;
    }

    public static void launch(Activity activity, String appId) {
        activity.startActivity(createIntent(activity, appId, null));
    }

    public static void launchApp(Activity activity, String appId) {
        launch(activity, appId);
    }

    public static void openApp(Activity activity, String appId) {
        launch(activity, appId);
    }

    /**
     * Opens the app at the entrance that returnKey names.
     */
    public static void launchWithReturnKey(Activity activity, String appId, String returnKey) {
        Intent intent = createIntent(activity, appId, returnKey);
        intent.putExtra(EXTRA_RETURN_KEY, returnKey);
        activity.startActivity(intent);
    }

    public static String getAppId(Intent intent) {
        return intent.getStringExtra(EXTRA_APP_ID);
    }

    public static String getEntrance(Intent intent) {
        return intent.getStringExtra(EXTRA_ENTRANCE);
    }
}
