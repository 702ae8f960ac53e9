/*
 * Receives a page of portal regions for the area filter, saves it on the holder and stops the
 * list's refresh. It then fills the list with an "ignore area" entry followed by the returned
 * regions. A null result shows only a failure toast, and the exception and cache flag are not
 * examined.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.RegionService;

import java.util.ArrayList;

class PortalRegionsCallback implements RegionService.RegionCallback {
    final SecondFilterView.AreaFilterHolder holder;
    final SecondFilterView view;

    PortalRegionsCallback(SecondFilterView.AreaFilterHolder areaFilterHolder, SecondFilterView secondFilterView) {
        holder = areaFilterHolder;
        view = secondFilterView;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception e, PortalRegions result, int arg2, boolean isCache) {
        // The result is stored even when null, because RegionLoadCallback passes holder.regions to
        // loadMoreRegions for the next page.
        holder.regions = result;
        holder.listController.stopRefresh();
        if (result == null) {
            ToastUtils.showToast(holder.filterView.context, R.string.get_fail);
            return;
        }
        // The list always starts with an entry that ignores the area
        ArrayList<PortalRegion> regionItems = new ArrayList<>();
        regionItems.add(new PortalRegion("", holder.filterView.context.getString(R.string.area_ignore)));
        holder.listController.setData(regionItems);
        holder.listController.appendData(result.getItems());
        // More pages exist only when next is present and its long value is positive, so a next of
        // 0 ends paging.
        if (result.getNext() == null || result.getLongNext() <= 0) {
            holder.listController.setHasMore(false);
        } else {
            holder.listController.setHasMore(true);
        }
    }
}
