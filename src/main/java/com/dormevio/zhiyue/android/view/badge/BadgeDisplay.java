package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows counts on the registered badge views (TaskDispatcher) by badge type, and remembers the
 * last count of each type (and tag) for views registered later.
 */
public class BadgeDisplay {

    /** The user's unread messages. */
    public static final int TYPE_USER_MESSAGE = 4;
    /** A column with unread items; the tag is the column's id. */
    public static final int TYPE_CLIP = 5;
    /** A column with new items since the last look; the tag is the column's id. */
    public static final int TYPE_CLIP_NEW = 6;
    /** New followers. */
    public static final int TYPE_FOLLOW = 38;
    /** New likes of the user. */
    public static final int TYPE_LIKE_ME = 39;
    /** Orders: received, placed, and the per-status tabs (tag: the status). */
    public static final int TYPE_ORDER_RECEIVED = 40;
    public static final int TYPE_ORDER_PLACED = 41;
    public static final int TYPE_ORDER_TAB = 42;
    /** Received resumes, on the job screens and under "my" (tag "my"). */
    public static final int TYPE_ZHIPIN_RESUME = 47;
    public static final int TYPE_ZHIPIN_MY = 48;

    private static final Map<String, Integer> LAST = new HashMap<String, Integer>();

    private static String key(int type, String tag) {
        return tag == null ? String.valueOf(type) : type + ":" + tag;
    }

    static synchronized Integer lastCount(int type, String tag) {
        Integer count = LAST.get(key(type, tag));
        return count != null ? count : LAST.get(key(type, null));
    }

    /**
     * Shows count on the badges of type (tag null: all of the type).
     */
    public static void show(Context context, int type, String tag, int count) {
        synchronized (BadgeDisplay.class) {
            LAST.put(key(type, tag), count);
        }
        ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
        TaskDispatcher dispatcher = app.getHomeController();
        if (dispatcher != null) {
            dispatcher.show(type, tag, count);
        }
    }

    /**
     * style picks the look (0 number, 2 icons) of badges that offer several; the views registered
     * for type decide it themselves.
     */
    public static void showBadge(Context context, int style, int count, int type, boolean keep) {
        show(context, type, null, count);
    }

    public static void update(ZhiyueApplication app, int style, int count, int type, boolean keep) {
        show(app, type, null, count);
    }

    public static void update(Context context, int style, int count, int type, String tag, boolean keep) {
        show(context, type, tag, count);
    }

    public static void showUserMessageBadge(Context context, UserMessageCount count, boolean keep) {
        show(context, TYPE_USER_MESSAGE, null, count == null ? 0 : count.getCount());
    }

    /**
     * Shows the user's unread messages as the model last counted them.
     */
    public static void refreshBadge(Context context) {
        ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
        if (app.getModel() == null || app.getModel().isUserAnonymous()) {
            show(context, TYPE_USER_MESSAGE, null, 0);
            return;
        }
        AppCounts counts =
                app.getModel().getAppCountsManager().getAppCounts(app.getModel().getUserId());
        showUserMessageBadge(context, counts == null ? null : counts.getUser(), false);
    }

    public static void update(Context context) {
        refreshBadge(context);
    }

    /**
     * The column clipId has been looked at: its badge goes.
     */
    public static void refreshBadge(Context context, String clipId) {
        markClip(context, clipId);
    }

    public static void markClip(Context context, String clipId) {
        show(context, TYPE_CLIP, clipId, 0);
    }

    public static void markNewClip(Context context, String clipId) {
        show(context, TYPE_CLIP_NEW, clipId, 0);
    }

    public static void show(Context context, String clipId) {
        markClip(context, clipId);
    }

    public static void clearFollowBadge(Context context) {
        show(context, TYPE_FOLLOW, null, 0);
    }

    public static void updateLikeMeBadge(Context context, int count) {
        show(context, TYPE_LIKE_ME, null, count);
    }

    /** The "liked each other" count on the like-me entry (shown with the like-me badge). */
    public static void updateLikeEachBadge(Context context, int count) {
        show(context, TYPE_LIKE_ME, "each", count);
    }

    public static void showZhipinResumeBadge(Context context) {
        show(context, TYPE_ZHIPIN_RESUME, null, 1);
        show(context, TYPE_ZHIPIN_MY, "my", 1);
    }

    public static void showBadge(Context context) {
        showZhipinResumeBadge(context);
    }

    public static void clearBadge(Context context) {
        show(context, TYPE_ZHIPIN_RESUME, null, 0);
        show(context, TYPE_ZHIPIN_MY, "my", 0);
    }

    public static void updateTabBadge(Context context, int count, int badgeType, String status) {
        show(context, TYPE_ORDER_TAB, status, count);
    }

    public static void updateBadge(Context context, Integer count, int badgeType, boolean keep, int style) {
        show(context, TYPE_ORDER_TAB, String.valueOf(badgeType), count == null ? 0 : count);
    }

    public static void setReceivedOrderBadge(Context context, int count) {
        show(context, TYPE_ORDER_RECEIVED, null, count);
    }

    public static void setPlacedOrderBadge(Context context, int count) {
        show(context, TYPE_ORDER_PLACED, null, count);
    }
}
