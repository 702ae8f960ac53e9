/*
 * Feeds one album's items into a four-column grid of square cells and turns taps into selection
 * changes. The constructor attaches the adapter to the screen's grid. getView binds each cell to
 * its item, its selection mark and number, and a click listener. A tap runs PhotoSelection.toggle
 * on the shared selected list, then either refreshes the grid or shows why the tap was refused,
 * and tells the listener. Every cell created is kept so recycle can free the bitmaps.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder.GridHolders;
import com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder.SelectableHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of one album: square cells, a selected cell shows its mark and its place in the
 * selection (1, 2 ...), videos show their length. Tapping a cell selects or unselects it by the
 * {@link PhotoSelection} rules and tells the listener. The adapter binds itself to the screen's
 * grid view.
 */
public class PhotoGridAdapter extends BaseAdapter {
    static final int COLUMNS = 4;

    final PhotoActivity activity;
    final ImageLoader imageLoader;
    final List<ImageDraftImpl> images;
    /**
     * Ordered list of chosen items, shared with the activity; a cell's number is its place in this
     * list.
     */
    final List<ImageDraftImpl> selected;
    final int maxCount;
    final PhotoSelection.OnSelectionChangeListener listener;
    final int minHeight;
    final int minWidth;
    final int cellSize;
    /**
     * Every inflated cell, kept for recycle.
     */
    final List<View> cells = new ArrayList<View>();

    public PhotoGridAdapter(PhotoActivity activity, ImageLoader imageLoader, List<ImageDraftImpl> images,
                            List<ImageDraftImpl> selected, int maxCount,
                            PhotoSelection.OnSelectionChangeListener listener, int minHeight, int minWidth) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.images = images != null ? images : new ArrayList<ImageDraftImpl>();
        // With no list given, a new one is made and also stored as the activity's selectedImages,
        // so both sides see the same selection.
        if (selected == null) {
            selected = new ArrayList<ImageDraftImpl>();
            activity.selectedImages = selected;
        }
        this.selected = selected;
        this.maxCount = maxCount;
        this.listener = listener;
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        // The screen width is split evenly, so 1080 pixels gives 270-pixel cells; the same size
        // serves for the cell layout and the image request.
        this.cellSize = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = (GridView) activity.findViewById(R.id.ph_gv_photos);
        // Without the grid view in the layout, the adapter is built but not shown.
        if (grid != null) {
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(this);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageDraftImpl getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableHolder holder;
        // Only new cells are registered with BitmapRecycler and kept in cells; reused cells take
        // the holder stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.photo_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            holder = GridHolders.buildSelectableHolder(convertView);
            convertView.setTag(holder);
            BitmapRecycler.register(convertView);
            cells.add(convertView);
        } else {
            holder = (SelectableHolder) convertView.getTag();
        }
        ImageDraftImpl image = getItem(position);
        holder.setImageDraft(image);
        if (holder.getImageView() != null) {
            imageLoader.displayImage(holder.getImageView(), image.getPath(), cellSize, cellSize);
        }
        bindSelection(holder, image);
        if (holder.getDurationLayout() != null) {
            holder.getDurationLayout().setVisibility(image.getType() == ImageDraftImpl.TYPE.VIDEO ? View.VISIBLE : View.GONE);
        }
        // A fresh listener on every bind holds the item now in the cell, so a reused cell never
        // acts for the item it showed before.
        convertView.setOnClickListener(new CellClickListener(this, image));
        return convertView;
    }

    void bindSelection(SelectableHolder holder, ImageDraftImpl image) {
        // indexOf goes by the item's equals. The third item selected has index 2 and shows 3.
        int index = selected.indexOf(image);
        if (holder.getSelectedMark() != null) {
            holder.getSelectedMark().setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        }
        if (holder.getNumber() != null) {
            holder.getNumber().setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            holder.getNumber().setText(index >= 0 ? String.valueOf(index + 1) : "");
        }
    }

    /**
     * A tap on a cell: the selection changes by the rules, refused taps say why.
     */
    void onCellTapped(ImageDraftImpl image) {
        // toggle changes selected in place only for ADDED and REMOVED; the other results leave it
        // as it was.
        PhotoSelection.Result result = PhotoSelection.toggle(selected, image, maxCount, minWidth, minHeight);
        switch (result) {
            case FULL:
                ToastUtils.show(activity, "最多选择" + maxCount + "张");
                break;
            case TOO_SMALL:
                ToastUtils.show(activity, "图片尺寸太小");
                break;
            case MIXED:
                ToastUtils.show(activity, "视频和图片不能同时选择");
                break;
            // ADDED and REMOVED redraw the whole grid, since removing one item shifts the numbers
            // of every item after it.
            default:
                notifyDataSetChanged();
                break;
        }
        // The listener hears every tap, refused or not. willExceed is true only for a tap refused
        // because the selection is full, which by PhotoSelection needs a maxCount above 0.
        if (listener != null) {
            listener.onSelectionChanged(result == PhotoSelection.Result.FULL);
        }
    }

    /**
     * Frees the cells' bitmaps when the screen goes.
     */
    public void recycle() {
        // Call once the grid is no longer shown; cells is emptied afterwards, so a second call
        // frees nothing.
        for (View cell : cells) {
            BitmapRecycler.recycle(cell);
        }
        cells.clear();
    }

    @NBSInstrumented
    static final class CellClickListener implements View.OnClickListener {
        final PhotoGridAdapter adapter;
        final ImageDraftImpl image;

        CellClickListener(PhotoGridAdapter adapter, ImageDraftImpl image) {
            this.adapter = adapter;
            this.image = image;
        }

        @Override
        public void onClick(View v) {
            // The real handling sits between the instrumentation's enter and exit calls.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            adapter.onCellTapped(image);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
