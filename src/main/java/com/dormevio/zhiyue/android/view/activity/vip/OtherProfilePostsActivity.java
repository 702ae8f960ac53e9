/*
 * Sets up the posts variant of the user activity list. start() passes the user id as the "userId"
 * extra, and the overrides supply the type "post" and a title picked by the mine flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

/**
 * 个人主页->帖子: the posts a user wrote.
 */
public class OtherProfilePostsActivity extends UserActivitiesListActivity {

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherProfilePostsActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    String getReturnType() {
        return "post";
    }

    @Override
    String getTitle(boolean mine) {
        return mine ? "我的帖子" : "Ta的帖子";
    }
}
