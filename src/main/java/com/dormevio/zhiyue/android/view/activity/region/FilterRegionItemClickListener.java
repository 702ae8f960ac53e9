/*
 * Handles a pick in the region filter list. It highlights the tapped row and its title and removes
 * the highlight from the previous row. It then passes the chosen region's id and name to
 * switchListener1, closes the popup and records the position.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterRegionItemClickListener implements AdapterView.OnItemClickListener {
    final SecondFilterView.RegionFilterHolder holder;
    final SecondFilterView view;

    FilterRegionItemClickListener(SecondFilterView.RegionFilterHolder regionFilterHolder, SecondFilterView secondFilterView) {
        holder = regionFilterHolder;
        view = secondFilterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        view.setSelected(true);
        view.findViewById(R.id.tv_issl_title).setSelected(true);
        // Only the previous row itself is cleared, not its title child, and tapping the same row
        // again leaves that row selected.
        if (!(holder.selectedView == null || holder.selectedView == view)) {
            holder.selectedView.setSelected(false);
        }
        holder.selectedView = view;
        IdNameMeta meta = holder.regionItems.get(position);
        // A null list entry or a missing listener skips the callback, but the popup still closes
        // and the position is still stored.
        if (!(meta == null || holder.filterView.switchListener1 == null)) {
            holder.filterView.switchListener1.switch1(meta.getId(), meta.getName());
        }
        holder.hide();
        holder.position = position;
        NBSActionInstrumentation.onItemClickExit();
    }
}
