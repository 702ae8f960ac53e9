/*
 * Shows a shop position on an AMap 2D map and, in edit mode, lets the user pick a new position by
 * panning the map and returns the map centre to the caller. Callers use start or startForResult,
 * which store the name, longitude, latitude and read-only flag as intent extras that the static
 * getters read back. onCreate forwards creation to the MapView, then setupMap registers the camera
 * listener before showShopLocation places the first marker or, when a coordinate is blank, asks
 * for location permission. Each finished camera move goes through updateMarker, which keeps the
 * marker and the shared cameraPosition field up to date for the confirm button.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ShopMapLocationActivity extends ZhiyueActivity implements AMap.InfoWindowAdapter {

    /**
     * Keys of the intent extras written by the two start methods and read by the static getters
     * below.
     */
    private static final String SHOP_LNG = "SHOP_LNG";
    private static final String SHOP_LAT = "SHOP_LAT";
    private static final String SHOP_NAME = "SHOP_NAME";
    private static final String READ_ONLY = "READ_ONLY";

    /**
     * <p>功能：打开商铺位置界面进行编辑</p>
     */
    public static void startForResult(Activity activity, String lng, String lat, int reqeustCode) {
        // Edit mode: the name is empty and read-only is false, so the confirm button is shown and
        // its result reaches the caller under reqeustCode.
        Intent intent = new Intent(activity, ShopMapLocationActivity.class);
        intent.putExtra(SHOP_NAME, "");
        intent.putExtra(SHOP_LNG, lng);
        intent.putExtra(SHOP_LAT, lat);
        intent.putExtra(READ_ONLY, false);
        activity.startActivityForResult(intent, reqeustCode);
    }

    /**
     * <p>功能：打开商铺位置界面，readOnly 为 true 时只能查看，不能编辑</p>
     */
    public static void start(Activity activity, String shopName, String lng, String lat, boolean readOnly) {
        // Launched without a request code, so no result is delivered back to the caller.
        Intent intent = new Intent(activity, ShopMapLocationActivity.class);
        intent.putExtra(SHOP_NAME, shopName);
        intent.putExtra(SHOP_LNG, lng);
        intent.putExtra(SHOP_LAT, lat);
        intent.putExtra(READ_ONLY, readOnly);
        activity.startActivity(intent);
    }

    /**
     * Each getter returns null when its extra is absent.
     */
    public static String getShopName(Intent intent) {
        return (intent.getStringExtra(SHOP_NAME));
    }

    public static String getShopLng(Intent intent) {
        return (intent.getStringExtra(SHOP_LNG));
    }

    public static String getShopLat(Intent intent) {
        return (intent.getStringExtra(SHOP_LAT));
    }

    public static boolean isReadOnly(Intent intent) {
        // Defaults to true, so an intent without the flag opens in view-only mode.
        return (intent.getBooleanExtra(READ_ONLY, true));
    }

    private MapView mapView;

    /**
     * Taken from mapView in setupMap and used by every map call afterwards.
     */
    AMap aMap;

    /**
     * When non-null it is stopped in onPause and released and cleared in onDestroy.
     */
    LocationHelper locator;

    Marker marker;

    /**
     * Null until showShopLocation succeeds or a camera move finishes; the confirm button reads it
     * and falls back to the live camera when it is null.
     */
    CameraPosition cameraPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shop_map_location);
        LoadingDialog loading = new LoadingDialog(getActivity());
        loading.setStyle(0);

        mapView = (MapView) findViewById(R.id.map);
        // Runs before setupMap, so the map exists when getMap is called.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        // setupMap must come first because showShopLocation uses aMap.
        setupMap();

        showShopLocation();

        //初始化标题
        if (isReadOnly(getIntent())) {
            ((TextView) findViewById(R.id.text_header_title)).setText(R.string.shop_map_detail);
            // In view-only mode there is no way to set a result.
            findViewById(R.id.text_confirm).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.text_header_title)).setText(R.string.shop_map_location);
            findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // The result is the camera centre from the last finished move, or the current
                    // centre if none has finished, not the marker position. Both values are sent
                    // as decimal strings under "lng" and "lat".
                    CameraPosition position = cameraPosition != null ? cameraPosition : aMap.getCameraPosition();
                    data.putExtra("lng", String.valueOf(position.target.longitude));
                    data.putExtra("lat", String.valueOf(position.target.latitude));
                    // RESULT_OK with the "lng" and "lat" strings; finish closes the screen right
                    // away.
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        final UiSettings settings = aMap.getUiSettings();
        // Hides the my-location button.
        settings.setMyLocationButtonEnabled(false);
        // 显示比例早
        settings.setScaleControlsEnabled(true);

        // Both adapter methods return null, so the map draws its default info window with the
        // marker title.
        aMap.setInfoWindowAdapter(this);

        // Only finished moves are handled; onCameraChange is empty, so the marker jumps to the new
        // centre when a pan ends instead of following the finger.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // moved changed
                updateMarker(cameraPosition);
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
        });
    }

    /**
     * Creates the marker at the camera target (the map centre) if none exists; otherwise moves it
     * there in edit mode only. Example: if no coordinates were passed, the first finished move
     * adds a marker with the help title at the centre.
     */
    final void updateMarker(CameraPosition cameraPosition) {
        //创建Marker
        if (marker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            //去地图最中心坐标
            markerOptions.position(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
            markerOptions.title(getString(R.string.shop_location_help));
            marker = aMap.addMarker(markerOptions);
            //将Marker的默认视窗信息变成可见
            marker.showInfoWindow();
        } else {
            // In view-only mode the marker stays on the shop while the map pans.
            if (!isReadOnly(getIntent())) {
                marker.setPosition(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
            }
        }
        // Stored in both modes; this is the value the confirm button sends.
        this.cameraPosition = cameraPosition;
    }

    /**
     * Needs both coordinate strings non-blank; otherwise it only requests location permission.
     */
    private void showShopLocation() {
        String lngStr = getShopLng(getIntent());
        String latStr = getShopLat(getIntent());
        if (StringUtils.isNotBlank(lngStr) && StringUtils.isNotBlank(latStr)) {
            try {
                // Non-numeric text throws here; the catch below swallows it, so no marker is
                // placed and cameraPosition stays null.
                double lng = Double.valueOf(lngStr);
                double lat = Double.valueOf(latStr);

                //创建Marker
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(lat, lng));
                // The shop name becomes the title only in view-only mode with a non-null name;
                // startForResult passes "", so edit mode shows the help text.
                if (isReadOnly(getIntent()) && getShopName(getIntent()) != null) {
                    markerOptions.title(getShopName(getIntent()));
                    // View-only opens at zoom 18; edit mode uses 16 further down.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 18.0f));
                } else {
                    markerOptions.title(getString(R.string.shop_location_help));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 16.0f));
                }
                marker = aMap.addMarker(markerOptions);
                //将Marker的默认视窗信息变成可见
                marker.showInfoWindow();
                // Recorded so that confirming without moving the map returns this position.
                cameraPosition = aMap.getCameraPosition();
            } catch (Exception e) {
                //ignore
            }
        } else {
            // Runtime permission is asked only when the app targets API 23 or later; below that,
            // nothing happens on this path.
            if (getApplicationInfo().targetSdkVersion >= 23) {
                com.hjq.permissions.XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new LocationPermissionCallback(this));
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // MapView needs each lifecycle call forwarded to it.
        mapView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        // Location updates stop while paused. The field is kept so that onDestroy releases this
        // helper.
        if (locator != null) {
            locator.stopLocation();
        }

        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle it gets back in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is torn down first, then the location helper is released.
        mapView.onDestroy();

        if (locator != null) {
            locator.release();
            locator = null;
        }
    }

    /**
     * Returning null from both methods keeps the default info window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The NBS agent calls in this and the following lifecycle methods wrap the normal Activity
        // behaviour without changing it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
