package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the badge views of the app's screens with the TaskDispatcher, each through the task
 * of its kind (the column cues, the message counts, the "who viewed me" and resume dots), and keeps
 * the column cues registered so far (getPendingTasks) for the home screen to re-register.
 */
public class AvatarLoader {

    private static final List<BadgeTask> PENDING = new ArrayList<BadgeTask>();

    /**
     * Forgets the badges of an earlier app.
     */
    public static synchronized void init() {
        PENDING.clear();
    }

    public static synchronized List<BadgeTask> getPendingTasks() {
        return new ArrayList<BadgeTask>(PENDING);
    }

    private static synchronized void keep(BadgeTask task) {
        PENDING.add(task);
    }

    /**
     * The cue (R.id.cue) of a column's item: shows while the column has unread items.
     */
    public static void load(Context context, ViewGroup item, ClipMeta clip) {
        if (item == null || clip == null) {
            return;
        }
        View cue = item.findViewById(R.id.cue);
        if (!(cue instanceof ImageView)) {
            return;
        }
        BadgeTask task = new BadgeTask(new ImageViewWrapper((ImageView) cue), BadgeDisplay.TYPE_CLIP, clip.getId());
        keep(task);
        ((com.dormevio.zhiyue.android.ZhiyueApplication) context.getApplicationContext())
                .getHomeController().dispatch(task);
    }

    /**
     * The dot of received resumes on the screen that tag names.
     */
    public static void load(Context context, ImageView badgeView, String tag) {
        new ZhipinResumeBadgeTask(badgeView, tag, context).run();
    }

    /**
     * The "who viewed me" dot.
     */
    public static void load(Context context, ImageView badgeView) {
        new ViewMeBadgeTask(context, badgeView).run();
    }

    public static void showCue(Context context, ImageView badgeView) {
        new ZhipinMyBadgeTask(badgeView, context).run();
    }

    /**
     * The dot in the middle of the bottom bar.
     */
    public static void loadCenter(Context context, ImageView badgeView) {
        new ImageBadgeTask(context, badgeView).run();
    }

    /**
     * The user's unread message count on button.
     */
    public static void loadCueNumber(Context context, Button button) {
        new UserMessageBadgeTask(context, button, 0).run();
    }

    public static void showCount(Context context, Button button, int badgeType) {
        new UserMessageBadgeTask(context, button, badgeType).run();
    }

    public static void showNewCount(Context context, Button button, int badgeType) {
        new UserMessageBadgeTask(context, button, badgeType).run();
    }

    /**
     * The count of the user's unread messages of badgeType (0: all) on a home corner's button.
     */
    public static void loadCount(Context context, Button button, int badgeType) {
        new UserMessageBadgeTask(context, button, badgeType).run();
    }
}
