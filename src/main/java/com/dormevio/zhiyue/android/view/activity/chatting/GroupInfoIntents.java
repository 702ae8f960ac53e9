package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Opens an interest group (a group chat) from a link that carries only its id: the group is
 * fetched first (name, category), then its chat opens, as ChattingLauncher.startGroupWithFetch
 * does for the group list.
 */
public class GroupInfoIntents {

    public static void startById(Activity activity, String groupId) {
        if (activity == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        ChattingLauncher.startGroupWithFetch(activity, "", groupId, "", "");
    }
}
