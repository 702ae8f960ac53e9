/*
 * Reacts to RegionLocator events for PortalRegionListActivity. When locating starts, it shows the
 * locating dialog and schedules a DelayedReloadRunnable five seconds later. A location fix writes
 * "longitude,latitude" into activity.lbs and loads with it. A permission denial shows a failure
 * dialog for two seconds, then the locate-failed display. All delayed work goes through the shared
 * Handler.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class RegionLocationHandler implements RegionLocator.LocationCallback {
    final PortalRegionListActivity activity;
    final Handler handler;
    final Dialog dialog;

    RegionLocationHandler(PortalRegionListActivity activity, Handler handler, Dialog dialog) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionDenied() {
        final Dialog successDialog = CuttDialog.createLoadingDialog(
                activity, activity.getLayoutInflater(), R.string.region_failed);
        successDialog.show();
        handler.postDelayed(new DismissAndRetryRunnable(this, successDialog), 2000);
    }

    @Override
    public void onLocated(AMapLocation location) {
        activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        if (StringUtils.isNotBlank(String.valueOf(location.getLatitude()))
                && StringUtils.isNotBlank(String.valueOf(location.getLongitude()))) {
            // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
            activity.lbs = Double.toString(
                    location.getLongitude()) + "," + Double
                    .toString(location.getLatitude());
            activity.loadWithLocation(activity.lbs);
        } else {
            activity.loadWithLocation(activity.lbs);
        }
        // The dialog is dismissed only after the load has been requested.
        dialog.dismiss();
    }

    @Override
    public void onLocationStart() {
        dialog.show();
        // Hides the failure layout so a new attempt does not show a failure left over from an
        // earlier one.
        activity.findViewById(R.id.lay_region_failed)
                .setVisibility(View.GONE);

        handler.postDelayed(new DelayedReloadRunnable(this), 5000);
    }
}
