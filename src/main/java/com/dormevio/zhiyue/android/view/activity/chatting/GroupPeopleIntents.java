package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the member list of a group from its id; title heads the list.
 */
public class GroupPeopleIntents {

    public static void startById(Activity activity, String groupId, String title) {
        if (activity == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        Intent intent = new Intent(activity, GroupPeopleActivity.class);
        intent.putExtra(GroupPeopleActivity.EXTRA_GROUP_ID, groupId);
        intent.putExtra(GroupPeopleActivity.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }
}
