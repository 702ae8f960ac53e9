package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort tabs of a clip's forum list. The same tabs stand twice: inside the list, and in a bar
 * pinned under the header that shows while the list's own tabs are scrolled away. Both stay on the
 * same tab. Choosing a tab in the list keeps the position, choosing it in the pinned bar brings
 * the list back to just above its body, choosing the current tab again refreshes from the top.
 */
public class TabSwitcher {
    final NormalListTagView pinnedTags;
    final NormalListTagView listTags;
    final View pinnedContainer;
    final TabListener listener;
    final List<ClipMeta.Tab> tabs = new ArrayList<ClipMeta.Tab>();
    int selected = 0;
    boolean paused = false;

    public TabSwitcher(NormalListTagView pinnedTags, NormalListTagView listTags, String clipId, String sort,
                       TabListener listener, View pinnedContainer) {
        this.pinnedTags = pinnedTags;
        this.listTags = listTags;
        this.listener = listener;
        this.pinnedContainer = pinnedContainer;
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        ClipMeta clip = clips == null ? null : clips.getClip(clipId);
        if (clip != null && clip.getTabs() != null) {
            this.tabs.addAll(clip.getTabs());
        }
        List<NormalListTagView.TagItem> items = new ArrayList<NormalListTagView.TagItem>();
        for (int i = 0; i < this.tabs.size(); i++) {
            items.add(new NormalListTagView.TagItem(i, this.tabs.get(i).getName()));
            if (StringUtils.equals(sort, this.tabs.get(i).getSort())) {
                this.selected = i;
            }
        }
        bind(this.listTags, items, false);
        bind(this.pinnedTags, items, true);
        if (this.pinnedContainer != null) {
            this.pinnedContainer.setVisibility(View.GONE);
        }
    }

    private void bind(NormalListTagView tags, List<NormalListTagView.TagItem> items, final boolean pinned) {
        if (tags == null) {
            return;
        }
        tags.setTags(items);
        tags.setSelect(this.selected);
        tags.setCallback(new NormalListTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int tagIndex, String tagName) {
                select(tagIndex, pinned);
            }
        });
    }

    final void select(int index, boolean fromPinned) {
        boolean same = index == this.selected;
        this.selected = index;
        if (this.listTags != null) {
            this.listTags.setSelect(index);
        }
        if (this.pinnedTags != null) {
            this.pinnedTags.setSelect(index);
        }
        if (this.listener == null || this.paused) {
            return;
        }
        if (same) {
            this.listener.onTopSelected();
        } else if (fromPinned) {
            this.listener.onOverBodySortSelected();
        } else {
            this.listener.onKeepSelected();
        }
    }

    /**
     * The sort of the chosen tab; null without tabs.
     */
    public String getSort() {
        return this.selected < this.tabs.size() ? this.tabs.get(this.selected).getSort() : null;
    }

    public void onPause() {
        this.paused = true;
    }

    public void onResume() {
        this.paused = false;
    }

    /**
     * Shows the pinned bar once the list's tabs (at list position tabsPosition) are scrolled out of
     * sight, and hides it again when they come back.
     */
    public void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                           int tabsPosition, Object extra) {
        if (this.pinnedContainer == null || this.tabs.size() <= 1) {
            return;
        }
        this.pinnedContainer.setVisibility(firstVisibleItem > tabsPosition ? View.VISIBLE : View.GONE);
    }

    public interface TabListener {
        void onTopSelected();

        void onKeepSelected();

        void onOverBodySortSelected();
    }
}
