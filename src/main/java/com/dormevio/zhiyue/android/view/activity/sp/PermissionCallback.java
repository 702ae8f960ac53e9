package com.dormevio.zhiyue.android.view.activity.sp;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;

import java.util.List;

/**
 * Passed to XXPermissions in activate. onGranted recentres on the my-location marker when one exists, and
 * onDenied does nothing.
 */
class PermissionCallback implements com.hjq.permissions.OnPermission {
    final SpListAdapter adapter;

    PermissionCallback(SpListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {

        if(adapter.myLocationMarker != null && adapter.aMap != null){
            CameraUpdate update = CameraUpdateFactory.changeLatLng(adapter.myLocationMarker.getPosition());
            adapter.aMap.moveCamera(update);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {

    }
}
