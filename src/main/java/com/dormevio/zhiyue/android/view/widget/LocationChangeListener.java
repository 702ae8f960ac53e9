/*
 * Receives location fixes for a DistrictHeadController. A fix is dropped when the activity is gone
 * or finishing, or when the fix is null. The displayed name prefers the user's saved big-city
 * area, then the district, then the city, else an empty string that lets setLocationName fall
 * back. Each accepted fix then asks for the big-city area, and when the check mode is 1 also
 * checks the main area.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;

class LocationChangeListener implements LocationHelper.LocationCallback {
    final DistrictHeadController owner;

    LocationChangeListener(DistrictHeadController owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.e(DistrictHeadController.TAG, "onLocationChanged 定位成功");
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }

        if (location == null) {
            return;
        }

            // Below Android 6.0 the area code is kept, so an area pick of id 0 can tell whether
            // any fix has arrived.
            if(owner.SDK_INT < Build.VERSION_CODES.M){
                owner.adCode =  location.getAdCode();
            }
        String city = location.getDistrict();

        if (StringUtils.isBlank(city)) {
            city = location.getCity();
        }

        if (StringUtils.isNotBlank(owner.user.getBigcityAreaName())) {
            owner.setLocationName(owner.user.getBigcityAreaName());
        } else if (StringUtils.isNotBlank(city)) {
            owner.setLocationName(city);
        } else {
            owner.setLocationName("");
        }
        owner.locationChoiceLayout.setVisibility(View.GONE);

        owner.queryBigcityArea(location);
        location.getAdCode();
        owner.user = owner.model.getUser();
        // 查询是否是主区域
        if (owner.userSettings.getMainAreaCheckMode() == 1) {
            owner.checkInMainArea(location);
        }

        if (owner.user.isAnonymous()) {
            return;
        }
    }
}
