/*
 * Binds PortalRegion items to rows of the area filter list. Each row shows the region name and its
 * distance in metres and is drawn selected when its position matches the holder's stored position.
 * Each bind also attaches a new RegionItemClickListener that carries the row's region and
 * position.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class RegionListAdapter extends GenericItemBinder<PortalRegion> {
    final SecondFilterView.AreaFilterHolder holder;
    final SecondFilterView view;

    RegionListAdapter(SecondFilterView.AreaFilterHolder areaFilterHolder, SecondFilterView secondFilterView) {
        holder = areaFilterHolder;
        view = secondFilterView;
    }

    @Override
    public void bind(View view, PortalRegion obj, GenericListController.ItemPosition item) {
        TextView tv_isrl_title;
        TextView tv_isrl_sub;
        // A null item leaves the view untouched and attaches no listener.
        if (obj != null) {
            if (view == null) {
                view = View.inflate(this.holder.filterView.context, R.layout.item_second_region_layout, null);
            }
            tv_isrl_title = (TextView) view.findViewById(R.id.tv_isrl_title);
            tv_isrl_sub = (TextView) view.findViewById(R.id.tv_isrl_sub);
            tv_isrl_title.setText(obj.getName());
            // The distance gets a plain "m" suffix, so 350 is shown as "350m".
            tv_isrl_sub.setText(obj.getDistance() + "m");
            // Both branches set the selection, because a passed-in view may still carry the
            // highlight from an earlier row.
            if (this.holder.position == item.getPosition()) {
                view.findViewById(R.id.view_arrow).setSelected(true);
                tv_isrl_title.setSelected(true);
                tv_isrl_sub.setSelected(true);
            } else {
                view.findViewById(R.id.view_arrow).setSelected(false);
                tv_isrl_title.setSelected(false);
                tv_isrl_sub.setSelected(false);
            }
            view.setOnClickListener(new RegionItemClickListener(this, obj, item));
        }
    }
}
