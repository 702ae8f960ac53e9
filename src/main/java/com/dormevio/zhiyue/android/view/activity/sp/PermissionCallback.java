package com.dormevio.zhiyue.android.view.activity.sp;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;

import java.util.List;

/**
 * Passed to XXPermissions in activate. c recentres on the my-location marker when one exists, and
 * d does nothing.
 */
class PermissionCallback implements com.hjq.permissions.b_2 {
    final SpListAdapter adapter;

    PermissionCallback(SpListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void c(List<String> permissions, boolean all) {

        if(adapter.myLocationMarker != null && adapter.aMap != null){
            CameraUpdate update = CameraUpdateFactory.changeLatLng(adapter.myLocationMarker.getPosition());
            adapter.aMap.moveCamera(update);
        }
    }

    @Override
    public void d(List<String> permissions, boolean never) {

    }
}
