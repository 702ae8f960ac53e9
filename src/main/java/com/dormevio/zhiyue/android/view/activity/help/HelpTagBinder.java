/*
 * Binds one tag group row in the tag selector list. It reads the row's TagViewHolder from the view
 * tag and shows the group name. It reuses or creates the group's TagAdapter, which it caches on
 * the grid. It then loads that adapter with the group's child tags and the group id, adjusts grid
 * spacing and refreshes the grid.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

class HelpTagBinder extends GenericItemBinder{

    HelpTagBinder(HelpTagSelectorActivity activity) {
        this.activity = activity;
    }

    final HelpTagSelectorActivity activity;

    @Override
    public void bindItem(View view, Object data) {
        bindTag(view, (ClipTagFilterMeta) data);
    }

    public void bindTag(View view, ClipTagFilterMeta meta) {
        if (meta == null)
            return;

        HelpTagSelectorActivity.TagViewHolder holder = (HelpTagSelectorActivity.TagViewHolder) view.getTag();

        holder.tagNameView.setText(meta.getName());

        // The adapter is cached on the grid under the R.drawable.key_ico tag key, so a recycled
        // row keeps its adapter and only its data is replaced.
        HelpTagSelectorActivity.TagAdapter adapter = (HelpTagSelectorActivity.TagAdapter) holder.tagGrid.getTag(R.drawable.key_ico);
        if (adapter == null) {
            adapter = activity.new TagAdapter(activity.getActivity());
            holder.tagGrid.setTag(R.drawable.key_ico, adapter);
        }
        holder.tagGrid.setAdapter(adapter);
        adapter.setData(meta.getChildren(), meta.getTagId());

        Context context = view.getContext();
        // The gap is a third of the screen width left after two 16dp margins. It replaces the
        // grid's horizontal spacing only when it is under 6.6dp, which only very narrow screens
        // give.
        float spacing = (view.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(context, 16.0f) * 2) / 3;
        if (spacing < DisplayUtils.dpToPx(context, 6.6f))
            holder.tagGrid.setHorizontalSpacing((int) spacing);

        adapter.notifyDataSetChanged();
    }
}
