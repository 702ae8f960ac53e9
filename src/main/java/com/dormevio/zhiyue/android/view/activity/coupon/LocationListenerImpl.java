/*
 * Receives AMap location updates from LocationHelper for CustomerLocationController. It forwards
 * only fixes whose error code is 0 and counts the others.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Hands the first successful location to the controller's callback, then clears it, so each
 * setCallback request gets one result.
 */
class LocationListenerImpl implements LocationHelper.LocationCallback {
    final CustomerLocationController outer;

    LocationListenerImpl(CustomerLocationController customerLocationController) {
        this.outer = customerLocationController;
    }

    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        Logger.d("CustomerLocationController", "onLocationChanged-AMap");
        // Updates that arrive after the callback is cleared are dropped and not counted as
        // failures.
        if (outer.callback != null) {
            if (mapLocation != null && mapLocation.getErrorCode() == 0) {
                Logger.d("CustomerLocationController", "onLocationChanged-onGetLocation");
                outer.callback.onLocationReceived(mapLocation);
                outer.callback = null;
            } else {
                Logger.d("CustomerLocationController",
                        "onLocationChanged-用户新位置时间不符合更新条件，提示用户");

                // The counter lives on the controller and is not reset here. A toast therefore
                // shows on the 10th, 20th, 30th failure and so on, across requests.
                outer.errorCount++;
                if (outer.errorCount % 10 == 0) {
                    ToastUtils.show(outer.context, R.string.coupon_location_time_error);
                }

            }
        }
    }
}
