/*
 * Stand-in for the JPush SDK (cn.jpush.android.api). The JPush service is not available here:
 * init() registers nothing, so no registration id or message is ever broadcast.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
        Log.w("JPushInterface", "JPush not available; no registration id");
    }
}
