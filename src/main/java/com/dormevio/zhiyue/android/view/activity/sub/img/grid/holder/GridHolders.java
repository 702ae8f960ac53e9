/*
 * Builds view holders for photo grid rows by looking up child views by id in an inflated row. The
 * selectable variant carries a number label, a duration area and, when the layout has it, a
 * selection mark. The deletable variant carries a delete button and a number label.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class GridHolders {

    public static SelectableHolder buildSelectableHolder(View convertView) {
        SelectableHolder holder = new SelectableHolder();
        holder.setView(convertView.findViewById(R.id.photo_grid_item));
        holder.setImageView((ImageView) convertView.findViewById(R.id.grid_item_img));
        holder.setNumber((TextView) convertView.findViewById(R.id.grid_offset));
        holder.setDurationLayout((LinearLayout) convertView.findViewById(R.id.pi_ll_duration));
        // Some row layouts lack the selection mark; in that case it stays null, so callers of
        // getSelectedMark must allow for null.
        if (convertView.findViewById(R.id.grid_pic_selete) != null) {
            holder.setSelectedMark(convertView.findViewById(R.id.grid_pic_selete));
        }
        return holder;
    }

    public static DeletableGridItemHolder buildDeletableHolder(View v) {
        DeletableGridItemHolder holder = new DeletableGridItemHolder();
        holder.setView(v.findViewById(R.id.photo_grid_item));
        holder.setImageView((ImageView) v.findViewById(R.id.grid_item_img));
        holder.setDeleteButton((ImageView) v.findViewById(R.id.btn_delete));
        holder.setNumber((TextView) v.findViewById(R.id.grid_offset));
        return holder;
    }

}
