/*
 * Connects the area list's load-more controller to the region service. The first load requests
 * regions for the app id with an empty second argument, and each later page also passes the
 * holder's last saved result. Both calls send their results to the callback supplied at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.task.RegionService;

import java.util.List;

class RegionLoadCallback implements LoadMoreController.LoadMoreCallback {
    final RegionService.RegionCallback callback;
    final SecondFilterView.AreaFilterHolder holder;
    final SecondFilterView view;

    RegionLoadCallback(SecondFilterView.AreaFilterHolder areaFilterHolder, SecondFilterView secondFilterView, RegionService.RegionCallback regionCallback) {
        holder = areaFilterHolder;
        view = secondFilterView;
        callback = regionCallback;
    }

    @Override
    public void onLoadMoreAvailable(boolean availableOnly) {
        holder.regionService.loadRegions(ZhiyueApplication.getInstance().getAppId(), "", this.callback, false);
    }

    @Override
    public void onLoadMore(List<Object> date) {
        holder.regionService.loadMoreRegions(ZhiyueApplication.getInstance().getAppId(), "", this.holder.regions, this.callback);
    }
}
