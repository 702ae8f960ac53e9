/*
 * Shows a service provider's position on a 2D AMap map next to the user's own location, and turns
 * the provider marker with the device's orientation sensor. start passes latitude, longitude and
 * title as string extras. onCreate sets up the map, adds the marker, fits the camera to it and
 * wires a navigation button. As the map's LocationSource, activate and deactivate start and stop a
 * LocationHelper, and for apps targeting API 23 or higher, activate first asks for location
 * permissions. The MapView is forwarded the lifecycle calls. The sensor listener is registered in
 * onResume and removed through deactivate in onPause.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ServiceRoadmapActivity extends ZhiyueActivity implements SensorEventListener, AMap.OnMarkerClickListener, LocationSource {
    /**
     * Last applied marker heading in degrees, normalised towards (-180, 180]. Readings within 3
     * degrees of it are ignored.
     */
    private float sensorAngle;
    /**
     * Time of the last applied rotation. Together with sensorInterval it limits marker updates to
     * one per 100 ms.
     */
    private long lastTime = 0;
    private final int sensorInterval = 100;
    private MapView mapView;
    AMap aMap;
    private LocationHelper locationHelper;
    AMapLocation currentLocation;
    private SensorManager mSensorManager;
    private Sensor mSensor;

    private String lat;
    private String lng;
    String title;
    boolean mapInitialized = true;
    /**
     * Collects the points the first camera move must show. Only the provider position is ever
     * added.
     */
    LatLngBounds.Builder boundsBuilder;
    Marker providerMarker;

    public static void start(Context context, String lat, String lng, String title) {
        Intent intent = new Intent(context, ServiceRoadmapActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadmap);
        LoadingDialog loadingDialog=new LoadingDialog(this.getActivity());
        loadingDialog.apply(0);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        boundsBuilder = new LatLngBounds.Builder();

        // 地图
        mapView = (MapView) findViewById(R.id.map);
        // 本方法初始化地图
        mapView.onCreate(savedInstanceState);
        // setupMap comes after mapView.onCreate because it reads the map object from the view.
        setupMap();

        // The extras are read after the map exists, because addProviderMarker reads them and adds
        // the marker to aMap.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        title = getIntent().getStringExtra("title");
        // The camera moves only when addProviderMarker returns true. Any exception from building
        // the bounds or moving the camera is logged, so creation still completes. ROADMAP_ZOOM is
        // passed as the int argument of newLatLngBounds.
        if (addProviderMarker()) {
            try {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), ROADMAP_ZOOM));
            } catch (Exception e) {
                Logger.e(TAG, "onCreate error ", e);
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns false when either coordinate is blank or fails to parse as a double, and true
     * otherwise. Only a pair that passes the StringUtils.isInvalidLocation check gets the marker,
     * the bounds point and the navigation listener.
     */
    private boolean addProviderMarker() {
        if (StringUtils.isBlank(lat) || StringUtils.isBlank(lng)) {
            return false;
        }

        if (!StringUtils.isInvalidLocation(lat, lng)) {
            // marker
            MarkerOptions marker = new MarkerOptions();
            // These locals shadow the string fields, so the fields are reached as
            // ServiceRoadmapActivity.this.lat and .lng. For example, "31.2" parses to 31.2, while
            // "abc" throws and the method returns false without adding anything.
            double lat, lng;
            try {
                lat = Double.valueOf(ServiceRoadmapActivity.this.lat);
                lng = Double.valueOf(ServiceRoadmapActivity.this.lng);
            } catch (Exception e) {
                return false;
            }
            marker.position(new LatLng(lat, lng));
            marker.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.marker_ico_blue));
            marker.draggable(false);
            // Stored in a field so onSensorChanged can rotate the marker and activate can center
            // the camera on it.
            providerMarker = aMap.addMarker(marker);
            boundsBuilder.include(marker.getPosition());

            TextView navigationButton = (TextView) findViewById(R.id.text_map_navigation);
            navigationButton.setClickable(true);
            // RoadmapNavigateClickListener receives the parsed double coordinates, not the raw
            // strings.
            findViewById(R.id.text_map_navigation).setOnClickListener(new RoadmapNavigateClickListener(this, lat, lng));
        }

        return true;
    }

    static final int ROADMAP_ZOOM = 16;

    private void setupMap() {
        // getMap is read from the view only once; later calls reuse the stored map.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Enabling my-location makes the map call activate on this LocationSource.
        aMap.setMyLocationEnabled(true);

        aMap.setOnMarkerClickListener(this);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.my_location_ico));// 设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading that arrives less than 100 ms after the last applied rotation is dropped
        // before any work is done.
        if (System.currentTimeMillis() - lastTime < sensorInterval)
            return;
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Adds the screen rotation to the azimuth and folds the result into (-180, 180]. For
            // example, azimuth 350 with the display at 90 gives 440 % 360 = 80. Azimuth 200 at
            // rotation 0 gives 200, which becomes -160.
            float angle = (event.values[0] + getDisplayRotationDegrees(this)) % 360;
            if (angle > 180)
                angle = angle - 360;
            else if (angle < -180)
                angle = 360 + angle;
            // A change under 3 degrees returns before lastTime is updated. Small jitter therefore
            // neither moves the marker nor restarts the 100 ms window.
            if (Math.abs(sensorAngle - angle) < 3)
                return;
            sensorAngle = angle;
            if (providerMarker != null) {
                // The marker gets the negated angle, and invalidate asks the map to redraw it.
                providerMarker.setRotateAngle(-sensorAngle);
                aMap.invalidate();
            }
            lastTime = System.currentTimeMillis();
        }
    }

    static final String TAG = "ServiceRoadmapActivity";

    @Override
    public void activate(OnLocationChangedListener listener) {
        Logger.d(TAG, "activate onLocationChangedListener : " + (listener == null ? "isNUll" : "notNull"));

        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.setCallback(new RoadmapLocationListener(this));
        locationHelper.startLocation();

        // Apps targeting below API 23 get their permissions at install time. In that case the
        // camera is centered on the provider marker, if one exists, and no runtime request is
        // made.
        if (getApplicationInfo().targetSdkVersion < 23) {
            if (providerMarker != null && aMap != null)
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(providerMarker.getPosition()));
            return;
        }

        // For apps targeting API 23 or higher, coarse and fine location are requested at runtime,
        // and the result goes to RoadmapPermissionCallback.
        com.hjq.permissions.XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new RoadmapPermissionCallback(this));
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Setting the helper to null makes activate build a new one next time. The sensor is also
        // unregistered here, so the deactivate call in onPause stops orientation updates as well.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
        unregisterSensor();
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmap of image_sp before teardown. The MapView is destroyed after
        // super.onDestroy.
        BitmapRecycler.recycle((ImageView) findViewById(R.id.image_sp));
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        mapView.onResume();
        // This pairs with unregisterSensor in deactivate, which onPause calls, so the listener is
        // registered only while the screen is resumed.
        registerSensor();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state into the same bundle that mapView.onCreate later
        // receives.
        mapView.onSaveInstanceState(outState);
    }

    public void registerSensor() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensor() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * Converts the display rotation to degrees that are added to the azimuth. ROTATION_270 becomes
     * -90, the same direction as 270 modulo 360. ROTATION_0 and any other value give 0.
     */
    public static int getDisplayRotationDegrees(final Context context) {
        switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        return false;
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
