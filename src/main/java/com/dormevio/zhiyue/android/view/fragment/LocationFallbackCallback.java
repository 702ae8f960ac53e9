/*
 * Receives location events for the guide location step and drives its region loading. Each
 * callback returns at once if the fragment has no activity, the activity is finishing or the
 * fragment is detached. A start shows the loading indicator and hides the failure layout. A
 * permission denial shows a failure dialog, and LocationDismissRunnable closes it 2 seconds later
 * and resets location. A location fix stores the coordinates in lbs and loads regions.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocator;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class LocationFallbackCallback implements RegionLocator.LocationCallback {
    final FragmentGuideLocation locationFragment;

    final Handler handler;

    LocationFallbackCallback(FragmentGuideLocation locationFragment, Handler handler) {
        this.locationFragment = locationFragment;
        this.handler = handler;
    }

    @Override
    public void onLocationStart() {
        if (locationFragment.getActivity() == null || locationFragment.getActivity().isFinishing() || !locationFragment.isAdded())
            return;

        locationFragment.setRegionLoadingVisibility(View.VISIBLE);
        locationFragment.view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        // After 5000 ms, LocationRetryRunnable loads regions from whatever lbs holds at that
        // moment, which is the earlier value if no fix has arrived by then.
        handler.postDelayed(new LocationRetryRunnable(this), 5000);
    }

    @Override
    public void onPermissionDenied() {
        if (locationFragment.getActivity() == null || locationFragment.getActivity().isFinishing() || !locationFragment.isAdded())
            return;

        // A loading-style dialog is reused here to show the region_failed text, and it stays up
        // until the delayed runnable dismisses it.
        Dialog progressDialog = CuttDialog
                .createLoadingDialog(locationFragment.getActivity(), locationFragment.getActivity().getLayoutInflater(),
                        R.string.region_failed);
        progressDialog.show();
        handler.postDelayed(new LocationDismissRunnable(this,progressDialog), 2000);
    }

    @Override
    public void onLocated(AMapLocation location) {
        if (locationFragment.getActivity() == null || locationFragment.getActivity().isFinishing() || !locationFragment.isAdded())
            return;

        locationFragment.view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        if (StringUtils.isNotBlank(Double.toString(location.getLatitude())) && StringUtils.isNotBlank(Double.toString(location.getLongitude()))) {
            // Longitude comes first; for example, latitude 31.2 and longitude 121.5 give
            // "121.5,31.2".
            locationFragment.lbs = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
            locationFragment.loadRegion(locationFragment.lbs);
        } else {
            locationFragment.loadRegion(locationFragment.lbs);
        }
    }
}
