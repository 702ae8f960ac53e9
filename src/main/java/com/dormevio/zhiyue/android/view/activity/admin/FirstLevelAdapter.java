/*
 * Supplies the first-level list of the district picker. It hands its construction arguments to
 * GenericListController and creates a holder for each row view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class FirstLevelAdapter extends GenericListController<IdNameMeta> {
    final DistrictPickerPopup popup;
    FirstLevelAdapter(DistrictPickerPopup popup, Activity activity, int resourceId,
                      View headerView, View emptyView, ListView listView, ItemBinder itemBinder){
        super(activity,resourceId,headerView,emptyView,listView,itemBinder);
        this.popup=popup;
    }
    @Override
    public ViewHolder newViewHolder(View view) {
        // FirstLevelHolder is an inner class of the popup, so it must be created through the popup
        // instance. The name text and right-hand line stored here are what DistrictItemBinder
        // recolors and hides for the selected row.
        DistrictPickerPopup.FirstLevelHolder holder=popup.new FirstLevelHolder();
        holder.nameText = (TextView) view.findViewById(R.id.tv_lsi_sortname);
        holder.lineView = view.findViewById(R.id.line_lsi_right);
        return holder;
    }
}
