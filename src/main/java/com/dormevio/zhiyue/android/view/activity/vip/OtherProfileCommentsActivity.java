package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

/**
 * 个人主页->评论: the comments a user wrote, each with the post it is on.
 */
public class OtherProfileCommentsActivity extends UserActivitiesListActivity {

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherProfileCommentsActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    String getReturnType() {
        return "comment";
    }

    @Override
    String getTitle(boolean mine) {
        return mine ? "我的评论" : "Ta的评论";
    }
}
