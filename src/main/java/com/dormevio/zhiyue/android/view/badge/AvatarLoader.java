package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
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
     * The cue (R.id.cue_round) of the column at position of a column grid, once the grid shows that
     * item: shows while the column has unread items. The street's and the group square's grids
     * (inStreet, inGroup) and their first rows (upper) take the same cue.
     */
    public static void bindUpperItem(Activity activity, GridView grid, int position, ClipMeta clip,
                                     boolean inStreet, boolean inGroup, boolean upper) {
        bindGridCue(activity, grid, position, clip);
    }

    public static void bindLowerItem(Activity activity, GridView grid, int position, ClipMeta clip,
                                     boolean inStreet, boolean inGroup, boolean upper) {
        bindGridCue(activity, grid, position, clip);
    }

    private static void bindGridCue(Activity activity, GridView grid, int position, ClipMeta clip) {
        if (grid == null || clip == null) {
            return;
        }
        View item = grid.getChildAt(position - grid.getFirstVisiblePosition());
        View cue = item == null ? null : item.findViewById(R.id.cue_round);
        if (!(cue instanceof ImageView)) {
            return;
        }
        BadgeTask task = new BadgeTask(new ImageViewWrapper((ImageView) cue), BadgeDisplay.TYPE_CLIP, clip.getId());
        keep(task);
        ((com.dormevio.zhiyue.android.ZhiyueApplication) activity.getApplicationContext())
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
    /** The cue of the "all" cell of a column selector, and the counts of the clips behind it. */
    private static View allEntryCue;
    private static final java.util.Map<String, Integer> MORE_COUNTS = new java.util.HashMap<String, Integer>();

    /**
     * The cue of a column selector's cell at position: shows while the clip has unread items. The
     * cell is looked up in the grid when the count comes, as grid cells are recycled.
     */
    public static void bindClipEntry(Context context, final android.widget.GridView grid, final int position, ClipMeta clip,
                                     Boolean showSubtitle, Boolean groupMode, boolean more) {
        if (grid == null || clip == null) {
            return;
        }
        BadgeTask task = new BadgeTask(new BadgeTask.Target() {
            @Override
            public void show(int count) {
                View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
                View cue = cell == null ? null : cell.findViewById(R.id.cue);
                if (cue != null) {
                    cue.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }, BadgeDisplay.TYPE_CLIP, clip.getId());
        keep(task);
        ((com.dormevio.zhiyue.android.ZhiyueApplication) context.getApplicationContext())
                .getHomeController().dispatch(task);
    }

    /**
     * The "all" cell of a column selector: its cue shows while a clip bound by bindMoreClip has
     * unread items.
     */
    public static synchronized void bindAllEntry(Context context, ViewGroup allCell, Boolean showSubtitle, Boolean groupMode) {
        allEntryCue = allCell == null ? null : allCell.findViewById(R.id.cue);
        MORE_COUNTS.clear();
        showAllEntryCue();
    }

    /**
     * A clip behind the "all" cell (its cell, when given, gets its own cue as load does).
     */
    public static void bindMoreClip(Context context, ViewGroup cell, int position, final ClipMeta clip,
                                    Boolean showSubtitle, Boolean groupMode, boolean more) {
        if (clip == null) {
            return;
        }
        if (cell != null) {
            load(context, cell, clip);
        }
        BadgeTask task = new BadgeTask(new BadgeTask.Target() {
            @Override
            public void show(int count) {
                synchronized (AvatarLoader.class) {
                    MORE_COUNTS.put(clip.getId(), count);
                    showAllEntryCue();
                }
            }
        }, BadgeDisplay.TYPE_CLIP, clip.getId());
        keep(task);
        ((com.dormevio.zhiyue.android.ZhiyueApplication) context.getApplicationContext())
                .getHomeController().dispatch(task);
    }

    private static void showAllEntryCue() {
        if (allEntryCue == null) {
            return;
        }
        boolean any = false;
        for (Integer count : MORE_COUNTS.values()) {
            any |= count != null && count > 0;
        }
        allEntryCue.setVisibility(any ? View.VISIBLE : View.GONE);
    }
}
