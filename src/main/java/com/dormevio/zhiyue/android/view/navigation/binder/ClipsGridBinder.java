/*
 * Adapts a clip list to a GridView: the constructor copies the clips into its own list, bind
 * applies the presenter's spacing and column width before setting the adapter, and refresh
 * replaces the list and notifies the adapter. The adapter reads that shared list on every call, so
 * it changes only together with notifyDataSetChanged.
 */
package com.dormevio.zhiyue.android.view.navigation.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.AbstractMenuActivity;
import com.dormevio.zhiyue.android.view.navigation.grid.item.GridItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip grid of a menu screen: one cell per clip, made by the presenter; refreshed with new clips.
 */
public class ClipsGridBinder implements AbstractMenuActivity.MenuBinder {
    final GridItemPresenter presenter;
    final GridView grid;
    /**
     * Own copy of the clips without nulls; the caller's list is not kept, so later changes to it
     * show only after refresh.
     */
    final List<ClipMeta> clips = new ArrayList<ClipMeta>();
    final ClipsAdapter adapter = new ClipsAdapter();

    public ClipsGridBinder(GridItemPresenter presenter, ClipMetaList clips, GridView grid) {
        this.presenter = presenter;
        this.grid = grid;
        setClips(clips);
    }

    @Override
    public void bind() {
        // Spacing is set on both axes only when the presenter gives one; otherwise the grid keeps
        // its layout values.
        if (presenter.getItemSpacing() != null) {
            grid.setHorizontalSpacing(presenter.getItemSpacing().getSpacing());
            grid.setVerticalSpacing(presenter.getItemSpacing().getSpacing());
        }
        // A width of zero or less leaves the column width from the layout.
        if (presenter.getItemWidth() > 0) {
            grid.setColumnWidth(presenter.getItemWidth());
        }
        grid.setAdapter(adapter);
    }

    @Override
    public void refresh(ClipMetaList clips) {
        setClips(clips);
        adapter.notifyDataSetChanged();
    }

    private void setClips(List<ClipMeta> list) {
        clips.clear();
        if (list != null) {
            for (ClipMeta clip : list) {
                if (clip != null) {
                    clips.add(clip);
                }
            }
        }
    }

    final class ClipsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return clips.size();
        }

        @Override
        public ClipMeta getItem(int position) {
            return clips.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not follow a clip across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return presenter.getView(getItem(position), convertView, parent);
        }
    }
}
