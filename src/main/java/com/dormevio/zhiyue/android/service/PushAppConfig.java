/*
 * Holds per-app push notification settings: the app id, the package and app names, resource ids
 * for the notification icon, layout, title and text, a style value and a version code. Only the
 * package and app names have getters here.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.NumberUtils;

public class PushAppConfig {
    int appIdInt;
    private String appId;
    private String packageName;
    private String appName;

    private int notification_icon;
    private int notification_layout;
    private int notification_text;
    private int notificationStyle;
    private int notification_title;
    private int versionCode;

    public PushAppConfig() {
    }

    public PushAppConfig(String appId, String packageName, String appName, int notification_layout, int icon,int notification_title, int notification_text, int style, int versionCode) {
        this.appId = appId;
        // parseAppId reads this.appId, so this call must come after appId is assigned;
        // NumberUtils.parseInt turns the string id into appIdInt.
        this.appIdInt = parseAppId();
        this.packageName = packageName;
        this.appName = appName;
        this.notification_icon = icon;
        this.notification_layout = notification_layout;
        this.notification_text = notification_text;
        this.notificationStyle = style;
        this.notification_title = notification_title;
        this.versionCode = versionCode;
    }
    public String getPackageName() {
        return packageName;
    }
    public String getAppName() {
        return appName;
    }
    private int parseAppId() {
        return NumberUtils.parseInt(appId);
    }
}
