package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Intent;

/**
 * Reads what opened a user's profile passed (UserProfileNavigator's extras): the user, the name
 * shown, the item it was opened from, and whether it came from the home page.
 */
public class IntentReader {

    public static String getUserId(Intent intent) {
        return intent.getStringExtra("userId");
    }

    public static String getUserName(Intent intent) {
        return intent.getStringExtra("name");
    }

    public static String getItemId(Intent intent) {
        return intent.getStringExtra("itemId");
    }

    public static boolean isFromHome(Intent intent) {
        return intent.getIntExtra("sourceFlag", 0) == 1;
    }
}
