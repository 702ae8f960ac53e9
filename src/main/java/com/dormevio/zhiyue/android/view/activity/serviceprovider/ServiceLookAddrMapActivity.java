/*
 * Shows one location on an AMap 2D map. The caller passes "lat", "lng" and "title" as string
 * extras. initMap binds the MapView, passes it the saved state, sets up the map, and then places a
 * marker and moves the camera there. The MapView's own lifecycle methods are called from onResume,
 * onPause, onSaveInstanceState and onDestroy. If the coordinates are blank or cannot be parsed, no
 * marker is added and the camera is not moved.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ServiceLookAddrMapActivity extends ZhiyueActivity implements
        AMap.OnMapClickListener {

    private MapView mapView;
    private AMap aMap;
    private View markerView;

    /**
     * A bitmap made in initMap from the inflated marker layout.
     */
    BitmapDescriptor markerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_look_addr_map);

        initMap(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initMap(Bundle savedInstanceState) {

        mapView = (MapView) findViewById(R.id.mv_laspam_map);
        markerView = getLayoutInflater().inflate(R.layout.layout_service_addr_map_marker, null);

        markerIcon = BitmapDescriptorFactory.fromView(markerView);
        // MapView.onCreate must be called before the map is used. Passing the saved bundle lets
        // the view restore its earlier state.
        mapView.onCreate(savedInstanceState);

        setupMap();
        // Runs after setupMap, because setMarker adds the marker and moves the camera through
        // aMap.
        setMarker(getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"), getIntent().getStringExtra("title"));

    }

    private void setupMap() {
        // Gets the map from the view only once, so a second call reuses the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        // Turns off the my-location layer and its button, so the map shows only the passed point.
        aMap.setMyLocationEnabled(false);

        aMap.setOnMapClickListener(this);

    }

    private void setMarker(String lats, String lngs, String title) {
        Logger.i("ServiceLookAddrMapActivity", "  setMarker  lats:" + lats + "    lngs:" + lngs + "    title:" + title);
        // If either coordinate string is blank, there is nothing to place and the map keeps its
        // default view.
        if (StringUtils.isAnyBlank(lats, lngs)) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        double lat;
        double lng;
        // Double.valueOf throws NumberFormatException on text such as "abc"; any exception here
        // returns with no marker and no camera move.
        try {
            lat = Double.valueOf(lats);
            lng = Double.valueOf(lngs);
        } catch (Exception e) {
            return;
        }
        LatLng latLng = new LatLng(lat, lng);

        markerOptions.position(latLng);
        markerOptions.title(title);
        markerOptions.snippet("");
        // The marker uses the marker_ico_blue drawable resource.
        markerOptions.icon(
                BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_blue));
        markerOptions.draggable(false);
        aMap.addMarker(markerOptions);

        // The camera targets the point at zoom 16, tilted 30 degrees, with bearing 0 (north up).
        CameraPosition camera = new CameraPosition(latLng, 16, 30, 0);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
        aMap.moveCamera(update);// 直接移动过去
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The MapView's lifecycle methods must be called alongside the activity's, or the map will
        // not resume drawing.
        mapView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so that the map's resources are freed when the activity
        // goes away.
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
