/*
 * List controller for the tag selector's group rows. It passes paging, loading, empty-state and
 * list views to the generic controller, and builds the per-row holder whose name view and tag grid
 * HelpTagBinder fills.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class TagHolderCreator extends GenericListController<ClipTagFilterMeta>{

    TagHolderCreator(HelpTagSelectorActivity activity, Activity activity2,
                     int pageSize, View fetchingView, View emptyView, ListView listView,
                     ItemBinder binder) {
        super(activity2, pageSize, fetchingView, emptyView, listView, binder);
        this.activity = activity;
    }

    final HelpTagSelectorActivity activity;

    @Override
    public ViewHolder newViewHolder(View convertView) {
        // TagViewHolder is an inner class of the selector activity, so it needs the activity
        // instance kept here. The plain Activity argument only goes to the base class.
        HelpTagSelectorActivity.TagViewHolder h = activity.new TagViewHolder();
        h.view = convertView;
        h.tagNameView = (TextView) convertView.findViewById(R.id.tv_hutsi_tag_name);
        h.tagGrid = (GridView) convertView.findViewById(R.id.gv_hutsi_tag);
        return h;
    }
}
