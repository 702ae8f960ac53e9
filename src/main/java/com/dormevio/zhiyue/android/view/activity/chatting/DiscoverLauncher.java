package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

/**
 * Opens the discovery list of one kind (e.g. "nearby") on the discovery list screen.
 */
public final class DiscoverLauncher {

    private DiscoverLauncher() {
    }

    public static void open(Activity activity, DiscoverType type) {
        Intent intent = new Intent(activity, DiscoverGroupActivity.class);
        DiscoverIntentHelper.putDiscoverType(intent, type);
        activity.startActivity(intent);
    }
}
