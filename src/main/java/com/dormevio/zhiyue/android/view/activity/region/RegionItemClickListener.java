/*
 * Click handler for one region row of the area filter list, created by RegionListAdapter with the
 * row's region and position. It toggles the row's arrow, highlights its title and distance text,
 * and clears all three on the previously selected row. It then reports the region id and name
 * through switchListener3 when that listener is set, closes the popup and stores the position.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener implements View.OnClickListener {
    final RegionListAdapter adapter;
    final GenericListController.ItemPosition item;
    final PortalRegion region;

    RegionItemClickListener(RegionListAdapter regionListAdapter, PortalRegion portalRegion, GenericListController.ItemPosition itemPosition) {
        adapter = regionListAdapter;
        region = portalRegion;
        item = itemPosition;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        View isExpanded = view.findViewById(R.id.view_arrow);
        // The arrow flips on each tap while the two texts are always set selected, so tapping the
        // same row again clears the arrow but keeps the texts highlighted.
        view.findViewById(R.id.view_arrow).setSelected(!isExpanded.isSelected());
        view.findViewById(R.id.tv_isrl_title).setSelected(true);
        view.findViewById(R.id.tv_isrl_sub).setSelected(true);
        if (!(this.adapter.holder.selectedView == null || this.adapter.holder.selectedView == view)) {
            this.adapter.holder.selectedView.findViewById(R.id.view_arrow).setSelected(false);
            this.adapter.holder.selectedView.findViewById(R.id.tv_isrl_title).setSelected(false);
            this.adapter.holder.selectedView.findViewById(R.id.tv_isrl_sub).setSelected(false);
        }
        this.adapter.holder.selectedView = view;
        if (this.adapter.holder.filterView.switchListener3 != null) {
            this.adapter.holder.filterView.switchListener3.switch3(this.region.getId(), this.region.getName());
        }
        this.adapter.holder.hide();
        // bind compares this stored position with each row's position to decide which row is drawn
        // selected.
        this.adapter.holder.position = this.item.getPosition();
        NBSActionInstrumentation.onClickEventExit();
    }
}
