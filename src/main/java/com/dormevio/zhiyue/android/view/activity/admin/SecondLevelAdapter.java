/*
 * Supplies the second-level list of the district picker. It hands its construction arguments to
 * GenericListController and builds a holder for each row.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class SecondLevelAdapter extends GenericListController<IdNameMeta> {
    final DistrictPickerPopup popup;
    SecondLevelAdapter(DistrictPickerPopup popup,Activity activity, int resourceId,
                       View headerView, View emptyView, ListView listView,  ItemBinder itemBinder){
        super( activity, resourceId,headerView,emptyView,listView,itemBinder);
        this.popup = popup;
    }
    @Override
    public ViewHolder newViewHolder(View view) {
        // SecondLevelHolder is an inner class of the popup, so it must be created from the popup
        // instance. The name text and check icon found here are what SecondLevelBinder sets when
        // it marks the selected row.
        DistrictPickerPopup.SecondLevelHolder holder=popup.new SecondLevelHolder();
        holder.nameText = (TextView) view.findViewById(R.id.tv_lssi_sortname);
        holder.checkIcon = (ImageView) view.findViewById(R.id.iv_lssi_choose);
        return holder;
    }
}
