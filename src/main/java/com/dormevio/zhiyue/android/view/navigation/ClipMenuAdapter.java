/*
 * Supplies one menu row per clip to a MenuView and tracks which row is highlighted. getView builds
 * or reuses a MenuItemView, and bindItem fills its avatar, title and description.
 * configureItemClick attaches a MenuItemClickListener, which later moves the highlight and calls
 * the ClipNavigator or MainMenuController. The adapter works on its own copy of the clip list, and
 * it shares selected with that listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.personal.UserOtherCount;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuItemStyles;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;
import com.dormevio.zhiyue.android.view.widget.MenuView;

import java.util.ArrayList;
import java.util.List;

public class ClipMenuAdapter extends BaseAdapter {
    /**
     * Index into clips of the highlighted row; MenuItemClickListener writes it and
     * configureItemClick compares each bound position against it.
     */
    int selected = 0;

    Context context;

    final ClipNavigator listener;

    List<ClipMeta> clips;

    ZhiyueApplication app;

    MenuView menuView;

    MainMenuController menuController;

    /**
     * Creates a clip menu adapter; the clip with id "1001" starts selected.
     */
    public ClipMenuAdapter(Context context, List<ClipMeta> clips, MenuView menuView,
                           final ClipNavigator listener, final MainMenuController menuController) {
        this.context = context;
        // The adapter keeps its own list, so later changes to the caller's list do not reach it;
        // null becomes an empty list.
        this.clips = copyClips(clips);
        this.app = (ZhiyueApplication) context.getApplicationContext();
        this.menuView = menuView;
        this.listener = listener;
        this.menuController = menuController;

        // If no clip has that id, selected stays at 0 and the first row is highlighted.
        for (int i = 0; i < this.clips.size(); i++) {
            if (StringUtils.equals(this.clips.get(i).getId(), "1001")) {
                selected = i;
                break;
            }
        }
    }

    private List<ClipMeta> copyClips(List<ClipMeta> clips) {
        if (clips == null) {
            return new ArrayList<ClipMeta>(0);
        }
        return new ArrayList<ClipMeta>(clips);
    }

    public void setClips(List<ClipMeta> clips) {
        if (this.clips != null ) {
            // The list is refilled in place and selected is left unchanged, so the highlight stays
            // on the same index even if the clips have moved.
            this.clips.clear();
            if (clips != null) {
                this.clips.addAll(clips);
            } else {
                this.clips.addAll(new ArrayList<ClipMeta>());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Every notification swaps in a fresh copy of the current list before the views are told
        // to redraw.
        clips = copyClips(clips);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clips.size();
    }

    @Override
    public Object getItem(int index) {
        return clips.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ClipMeta followingClip = clips.get(position);
        int followingType = followingClip.getColumnType();
        if (convertView == null) {
            convertView = createItemView(followingClip, followingType);
        }

        // The tag holds the clip this view last showed; createItemView and the reuse branch below
        // both set it.
        ClipMeta previousClip = (ClipMeta) convertView.getTag();
        int previousType = previousClip.getColumnType();

        MenuItemView view;
        // A new view is built when the recycled one last showed the selected clip or has a
        // different style. With selected 2, a view that showed clips[2] and comes back for
        // position 7 is not reused, so the highlighted view keeps its clip. A tagged clip that is
        // no longer in the list gives indexOf -1, which never matches.
        if (clips.indexOf(previousClip) == selected
                || MenuItemStyles.styleOf(followingType) != MenuItemStyles.styleOf(previousType)) {
            view = createItemView(followingClip, followingType);
        } else {
            view = (MenuItemView) convertView;
            view.setTitle(followingClip.getName());
            view.setDescription(followingClip.getDesc());
            view.setTag(followingClip);
        }

        bindItem(view, followingClip, position);
        return view;
    }

    private MenuItemView createItemView(ClipMeta clip, int columnType) {
        MenuItemView menuItemView = new MenuItemView(context, MenuItemStyles.styleOf(columnType));
        menuItemView.setTag(clip);
        return menuItemView;
    }

    private void applyItemStyle(MenuItemView view, ClipMeta clip) {

        AvatarLoader.load(context, view, clip);
    }

    /**
     * Sets the avatar first, then the title and description, then click handling; a blank
     * description hides the description area instead of showing empty text.
     */
    private void bindItem(MenuItemView view, final ClipMeta clip, final int position) {

        applyItemStyle(view, clip);

        view.setTitle(clip.getName());

        String description = clip.getDesc();
        if (StringUtils.isNotBlank(description)) {
            view.showDescription();
            view.setDescription(description);
        } else {
            view.hideDescription();
        }

        configureItemClick(view, clip, position);
    }

    private void configureItemClick(MenuItemView view, final ClipMeta clip, final int position) {
        // Only the row at the selected index is handed to the MenuView as its selected item.
        if (position == selected) {
            menuView.setSelectedMenu(view);
        }
        final int columnType = clip.getColumnType();
        // column types 48 and 7 are not clickable
        if (columnType == 48 || columnType == 7) {
            return;
        }
        view.setOnClickListener(new MenuItemClickListener(this,columnType, view, position, clip));
    }

    /**
     * Returns false for anonymous users and when no counts are cached for the user id; otherwise
     * it returns true only when the new-contribution count is above zero.
     */
    final boolean hasNewContributions() {
        if (app.getModel().isUserAnonymous())
            return false;
        AppCounts counts = app.getModel().getAppCountsManager().getAppCounts(app.getModel().getUserId());
        if (counts == null)
            return false;
        else {
            UserOtherCount otherCount = new UserOtherCount(counts.getMpNewCount(), counts.getContribNewCount());
            return otherCount.getContribs() > 0;
        }
    }

}
