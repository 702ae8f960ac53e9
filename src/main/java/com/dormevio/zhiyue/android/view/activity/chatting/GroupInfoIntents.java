package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;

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
        ChattingLauncher.startGroupWithFetch(activity, groupId, "", "", "");
    }

    /**
     * Opens the info screen of a group the user is not in yet; the answer comes back under
     * requestCode.
     */
    public static void start(Activity activity, GroupMeta group, int requestCode) {
        if (activity == null || group == null) {
            return;
        }
        GroupInfoActivity.start(activity, group, requestCode);
    }
}
