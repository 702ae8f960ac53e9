/*
 * Connects RegionListController results to PortalRegionListActivity. Loaded regions replace the
 * adapter's list with the no-result hint turned on, so an empty result shows the placeholder's
 * text. A failure shows a message made of the action-failed string, a colon and the error text.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

class RegionListCallback implements RegionListController.LoadListener {
    final PortalRegionListActivity activity;

    RegionListCallback(PortalRegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionsLoaded(PortalRegions regions, boolean hasMore) {
        activity.regionAdapter.setRegions(regions.getItems(), true);
    }

    @Override
    public void onLoadFailed(String msg) {
        activity.showMessage(activity.getString(R.string.action_fail) + ":" + msg);
    }
}
