package com.dormevio.zhiyue.android.view.navigation.grid.builder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Builds the cell of one clip in a clip grid: its icon (R.id.nav_grid_item_img), its name
 * (R.id.nav_grid_clip_name) and its count of new items (R.id.text_count), each where the layout has it.
 */
public class GridItemBuilder {
    private static final GridItemBuilder INSTANCE = new GridItemBuilder();

    public static GridItemBuilder getInstance() {
        return INSTANCE;
    }

    private GridItemBuilder() {
    }

    /**
     * A new cell of this layout, itemWidth pixels wide (0 leaves the layout's width).
     */
    public View build(LayoutInflater inflater, int layoutId, ViewGroup parent, int itemWidth) {
        View view = inflater.inflate(layoutId, parent, false);
        if (itemWidth > 0) {
            view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Shows the clip in the cell; count is hidden when null or blank.
     */
    public void bind(View view, ClipMeta clip, String count) {
        ImageView icon = (ImageView) view.findViewById(R.id.nav_grid_item_img);
        if (icon != null) {
            if (StringUtils.isNotBlank(clip.getImage())) {
                ImageLoader.getInstance().displayImage(clip.getImage(), icon, null);
            } else {
                icon.setImageDrawable(null);
            }
        }
        TextView name = (TextView) view.findViewById(R.id.nav_grid_clip_name);
        if (name != null) {
            name.setText(clip.getName());
        }
        TextView countView = (TextView) view.findViewById(R.id.text_count);
        if (countView != null) {
            boolean show = StringUtils.isNotBlank(count) && !"0".equals(count);
            countView.setText(show ? count : "");
            countView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
