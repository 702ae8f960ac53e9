/*
 * Receives the result of loading the region list for the guide location step. Both callbacks
 * return early when the fragment has no activity, the activity is finishing or the fragment is
 * detached. On success the loading indicator is hidden and the regions go to the fragment's region
 * controller. On failure a toast shows the action_fail string, a colon and the failure text.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionListController;

class LocationRegionCallback implements RegionListController.LoadListener {
    final FragmentGuideLocation locationFragment;

    LocationRegionCallback(FragmentGuideLocation locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public void onRegionsLoaded(PortalRegions regions, boolean refreshed) {
        if (locationFragment.getActivity() == null || locationFragment.getActivity().isFinishing() || !locationFragment.isAdded())
            return;

        locationFragment.setRegionLoadingVisibility(View.GONE);
        locationFragment.regionController.setRegions(regions.getItems(), true);
    }

    @Override
    public void onLoadFailed(String failInfo) {
        if (locationFragment.getActivity() == null || locationFragment.getActivity().isFinishing() || !locationFragment.isAdded())
            return;

        // Only a toast is shown here; the loading indicator's visibility is not changed on this
        // path.
        ToastUtils.showToast(locationFragment.getActivity(), locationFragment.getString(R.string.action_fail) + ":" + failInfo);
    }
}
