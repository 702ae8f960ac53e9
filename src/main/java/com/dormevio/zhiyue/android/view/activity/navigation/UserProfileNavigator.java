/*
 * Every open variant ends in the seven-argument open. That method drops the call when the context
 * is null or the user id is blank, packs the extras under the keys below and starts
 * OtherUserInfoActivity. The other named methods are aliases: those without avatar and name pass
 * null for them, and every variant without a role passes -1. getUserId and getSourceFlag read the
 * same keys back on the receiving side, so a key renamed here must stay matched on both sides.
 */
package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;

/**
 * Opens a user's profile (OtherUserInfoActivity) and reads back what the opener passed: the user
 * id and the source flag (1 when the opener asked for it, else 0). The avatar and name, where the
 * opener has them, ride along for the screen's header.
 */
public class UserProfileNavigator {

    /**
     * These are the keys the getters below read back. Intents built with other strings would read
     * as missing.
     */
    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_SOURCE_FLAG = "sourceFlag";
    static final String EXTRA_AVATAR = "avatar";
    static final String EXTRA_NAME = "name";
    /**
     * This extra is put only when itemId is non-null, so with no post it is absent rather than
     * null.
     */
    static final String EXTRA_ITEM_ID = "itemId";
    /**
     * The role is always put. It is -1 when the caller gave none.
     */
    static final String EXTRA_USER_ROLE_TYPE = "userRoleType";

    public static void open(Context context, String userId, String avatar, String name, boolean flag) {
        // A null itemId and a role of -1 mean the profile was not opened from a post.
        open(context, userId, avatar, name, flag, null, -1);
    }

    /**
     * From a post: itemId is the post the profile was opened from, userRoleType the author's role
     * there (-1 none); both go with the intent.
     */
    public static void open(Context context, String userId, String avatar, String name, boolean flag, String itemId,
                            int userRoleType) {
        // A blank user id has no profile to show, so nothing is started.
        if (context == null || StringUtils.isBlank(userId)) {
            return;
        }
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        if (itemId != null) {
            intent.putExtra(EXTRA_ITEM_ID, itemId);
        }
        intent.putExtra(EXTRA_USER_ROLE_TYPE, userRoleType);
        intent.putExtra(EXTRA_USER_ID, userId);
        // The boolean travels as an int: true becomes 1 and false becomes 0. getSourceFlag also
        // returns 0 when the extra is missing.
        intent.putExtra(EXTRA_SOURCE_FLAG, flag ? 1 : 0);
        if (avatar != null) {
            intent.putExtra(EXTRA_AVATAR, avatar);
        }
        if (name != null) {
            intent.putExtra(EXTRA_NAME, name);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android's startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, String userId, boolean flag) {
        open(context, userId, null, null, flag);
    }

    public static void open(Context context, String userId, boolean flag, String itemId, int userRoleType) {
        open(context, userId, null, null, flag, itemId, userRoleType);
    }

    public static void openProfile(Context context, String userId, boolean flag) {
        open(context, userId, null, null, flag);
    }

    public static void openProfile(Context context, String userId, String avatar, String name, boolean flag) {
        open(context, userId, avatar, name, flag);
    }

    public static void openUserProfile(Context context, String userId, boolean flag) {
        open(context, userId, null, null, flag);
    }

    public static void openUserProfile(Context context, String userId, String avatar, String name, boolean flag) {
        open(context, userId, avatar, name, flag);
    }

    public static void openUserProfile(Context context, String userId, String avatar, String name, boolean flag,
                                       String itemId) {
        // The itemId is kept, but the role is -1 because none is known here.
        open(context, userId, avatar, name, flag, itemId, -1);
    }

    public static void openProfileById(Context context, String userId, boolean flag) {
        open(context, userId, null, null, flag);
    }

    public static void showUserProfile(Context context, String userId, boolean flag) {
        open(context, userId, null, null, flag);
    }

    public static void start(Context context, String userId, boolean flag) {
        open(context, userId, null, null, flag);
    }

    public static void navigate(Context context, String userId, String avatar, String name, boolean flag) {
        open(context, userId, avatar, name, flag);
    }

    public static String getUserId(Intent intent) {
        return intent.getStringExtra(EXTRA_USER_ID);
    }

    public static int getSourceFlag(Intent intent) {
        // The default of 0 makes a missing extra read the same as a false flag.
        return intent.getIntExtra(EXTRA_SOURCE_FLAG, 0);
    }
}
