/*
 * Map screen that shows one SP item's details in a panel and marks it in blue, and for LBS items
 * also marks the other list items in red. start packs the item, list and flags into intent extras
 * as JSON, and the static getters read them back with fallbacks when parsing throws. onCreate
 * places the markers and the selected item; tapping a red marker swaps it with the current blue
 * one through onMarkerClick and showItem. The activity also serves as the map's location source,
 * drives a LocationHelper, rotates the location marker from orientation readings, and saves the
 * selected item id across recreation.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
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
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SpMapDetailActivity extends ZhiyueActivity
        implements SensorEventListener, AMap.OnMarkerClickListener, LocationSource {

    AMap aMap;
    private MapView mapView;
    /**
     * Collects every position passed to addMarker and showItem so the camera can fit them all; it
     * is never reset, so positions of markers later removed stay in the bounds.
     */
    LatLngBounds.Builder boundsBuilder;
    /**
     * Listener handed over by the map in activate and cleared in deactivate.
     */
    private OnLocationChangedListener mListener;
    private LocationHelper locationHelper;

    AMapLocation currentLocation;
    Marker myLocationMarker;

    /**
     * The single blue marker for the item shown in the panel; its attached object is that SpItem.
     */
    private Marker selectedMarker;

    // 方向传感器控制器
    private SensorManager mSensorManager;
    // 方向传感器
    private Sensor mSensor;
    /**
     * Minimum gap between heading updates applied by onSensorChanged; lastTime holds when the last
     * one was applied and heading its value in degrees, kept between -180 and 180.
     */
    private final int sensorIntervalMs = 100;
    private long lastTime = 0;
    private float heading;

    boolean firstLocate = true;

    /**
     * Serialises spItem, and the list only when isLbsSp is true, into JSON extras; a failed
     * serialisation of spItem leaves its extra as an empty string rather than aborting the launch.
     */
    public static void start(Context context, final String spcat, final SpItem spItem, final boolean isLiked,
            boolean isLbsSp, final List<SpItem> spItemList, boolean fromListActivity) {
        final Intent intent = new Intent(context, SpMapDetailActivity.class);
        String json = "";
        try {
            json = JsonSerializer.serialize(spItem);
        } catch (final Exception e) {
        }
        intent.putExtra("SPCAT", spcat);
        intent.putExtra("SPITEM", json);
        intent.putExtra("SPLIKED", isLiked);
        intent.putExtra("FROMLIST", fromListActivity);
        intent.putExtra("SPLBS", isLbsSp);
        if (isLbsSp) {
            try {
                json = JsonSerializer.serialize(spItemList);
            } catch (final Exception e) {
            }
            intent.putExtra("SPITEMLIST", json);
        }
        context.startActivity(intent);
    }

    static String getSpCat(final Intent intent) {
        final String spcat = intent.getStringExtra("SPCAT");
        return spcat;
    }

    static boolean isLiked(final Intent intent) {
        final boolean isLiked = intent.getBooleanExtra("SPLIKED", false);
        return isLiked;
    }

    static boolean isLbs(final Intent intent) {
        final boolean isLbs = intent.getBooleanExtra("SPLBS", false);
        return isLbs;
    }

    /**
     * If parsing throws, an empty list is returned instead of propagating the exception.
     */
    static List<SpItem> getItemList(final Intent intent) {
        List<SpItem> ret;
        try {
            ret = JsonParser.parseList(intent.getStringExtra("SPITEMLIST"), SpItem.class);
        } catch (final Exception e) {
            ret = new ArrayList<SpItem>();
        }
        return ret;
    }

    /**
     * If parsing throws, a fresh SpItem is returned, so callers get an object even when the extra
     * is bad.
     */
    private static SpItem getItemExtra(Intent intent) {
        SpItem ret;
        try {
            ret = JsonParser.parseObject(intent.getStringExtra("SPITEM"), SpItem.class);
        } catch (final Exception e) {
            ret = new SpItem();
        }
        return ret;
    }

    // 是否从列表到详情
    static boolean isFromList(final Intent intent) {
        final boolean isFromList = intent.getBooleanExtra("FROMLIST", false);
        return isFromList;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_map_detail);
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show(0);

        final SpItem item = SpMapDetailActivity.getItemExtra(getIntent());

        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before setupMap asks it for the
        // map.
        mapView.onCreate(savedInstanceState);

        setupMap();

        // 初始化方向传感器控制器
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ORIENTATION reports the azimuth in values[0], which onSensorChanged turns into the
        // marker heading.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        boundsBuilder = new LatLngBounds.Builder();
        String currentItemId = item != null ? item.getId() : "";
        // A saved id from a recreated activity takes precedence over the intent's item, so the
        // item selected before recreation is shown again; a blank saved id keeps the intent's.
        if (savedInstanceState != null) {
            final String temp = savedInstanceState.getString("CURRENTITEMID");
            if (StringUtils.isNotBlank(temp))
                currentItemId = temp;
        }
        SpItem initSpItem = item;
        // In LBS mode every other list item becomes a red marker, and the item whose id equals
        // currentItemId, if found in the list, replaces the intent item as the one shown in blue.
        if (SpMapDetailActivity.isLbs(getIntent())) {
            List<SpItem> items = SpMapDetailActivity.getItemList(getIntent());
            SpItem initSpItem2 = addMarkersAndFind(items, currentItemId);
            if (initSpItem2 != null)
                initSpItem = initSpItem2;
        }

        // showItem returns true only when it placed the blue marker, so the camera is then
        // refitted to include it with 16 pixels of padding; exceptions from building the bounds or
        // moving the camera are swallowed and leave the camera as it was.
        if (showItem(initSpItem)) {
            // 设置所有maker显示在视野中
            try {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));
            } catch (Exception ex) {
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Adds red markers for all items except those whose id equals initItemId; the last such match
     * is returned, or null when none matches or items is null. Example: 5 items where one matches
     * and one has a blank latitude gives addCount 3. The camera is fitted only when at least one
     * marker was added.
     */
    private SpItem addMarkersAndFind(final List<SpItem> items, final String initItemId) {
        SpItem ret = null;
        if (items != null) {
            int addCount = 0;
            for (final SpItem spItem : items) {
                if (StringUtils.equals(spItem.getId(), initItemId)) {
                    ret = spItem;
                    continue;
                }
                addCount += addMarker(spItem);
            }
            if (addCount > 0)
                try {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));
                } catch (Exception ex) {
                }
        }
        return ret;
    }

    /**
     * Returns 1 when a red marker was added and 0 when either coordinate is blank or not a number,
     * so callers count only real markers. The item is attached to the marker so onMarkerClick can
     * recover it.
     */
    private int addMarker(final SpItem item) {
        if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
            final MarkerOptions markerOption = new MarkerOptions();
            double itemLatitude, itemLongitude;
            try {
                itemLatitude = Double.valueOf(item.getLat());
                itemLongitude = Double.valueOf(item.getLng());
            } catch (final Exception e) {
                return 0;
            }

            markerOption.position(new LatLng(itemLatitude, itemLongitude));
            markerOption.title(item.getName());
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_red));
            final Marker marker = aMap.addMarker(markerOption);
            marker.setObject(item);
            boundsBuilder.include(markerOption.getPosition());

            return 1;
        }
        return 0;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        Object object = marker.getObject();
        // Markers carrying no SpItem are left to the map's default handling.
        if (object == null || !(object instanceof SpItem))
            return false;

        // Tapping the already selected marker changes nothing. Otherwise the old blue marker is
        // replaced by a red one for its item, and the tapped red marker is removed so showItem can
        // put a blue one in its place and make it selectedMarker. Returning false keeps the map's
        // default tap behaviour.
        if (selectedMarker != marker) {
            // remove select
            if (selectedMarker != null) {
                final SpItem selectedItem = (SpItem) selectedMarker.getObject();
                selectedMarker.remove();
                addMarker(selectedItem);
            }

            // add select
            final SpItem item = (SpItem) marker.getObject();
            marker.remove();
            showItem(item); // will add new selectedMarker
        }

        return false;
    }

    /**
     * Fills the detail panel from item and, when both coordinates parse, adds the blue marker,
     * records it as selectedMarker and wires navigation. Returns true only in that case; a null
     * item, blank coordinates or unparsable ones return false, the last two after the panel is
     * already filled.
     */
    private boolean showItem(final SpItem item) {
        if (item == null)
            return false;

        ((TextView) findViewById(R.id.text_name)).setText(item.getName());
        // The call button is shown and wired only when a phone number exists; INVISIBLE keeps its
        // space in the layout.
        if (StringUtils.isNotBlank(item.getTel())) {
            findViewById(R.id.btn_call).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_call).setClickable(true);
            findViewById(R.id.btn_call).setOnClickListener(new TelClickListener(this, item));
        } else {
            findViewById(R.id.btn_call).setVisibility(View.INVISIBLE);
        }
        ((TextView) findViewById(R.id.text_callcount)).setText(String.format(getString(R.string.called_count), item.getTimes()));

        if ((item.getImage() != null && StringUtils.isNotBlank(item.getImage().getImageId()))) {
            ((ImageView) findViewById(R.id.ico_image)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.ico_image)).setVisibility(View.GONE);
        }

        if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
            ((TextView) findViewById(R.id.text_address)).setText(item.getAddress());
        } else {
            ((TextView) findViewById(R.id.text_address)).setText(item.getAddress());
        }
        // The location icon depends on the latitude alone.
        if (StringUtils.isNotBlank(item.getLat())) {
            findViewById(R.id.ico_loc).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ico_loc).setVisibility(View.GONE);
        }
        findViewById(R.id.move_area).setOnClickListener(new SpDetailClickListener(this, item));

        if (!StringUtils.isAnyBlank(item.getLat(), item.getLng())) {
            final MarkerOptions markerOption = new MarkerOptions();
            double itemLatitude, itemLongitude;
            try {
                itemLatitude = Double.valueOf(item.getLat());
                itemLongitude = Double.valueOf(item.getLng());
            } catch (final Exception e) {
                return false;
            }
            markerOption.position(new LatLng(itemLatitude, itemLongitude));
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_blue));
            selectedMarker = aMap.addMarker(markerOption);
            selectedMarker.setObject(item);
            boundsBuilder.include(markerOption.getPosition());

            // add navigation intent
            ((TextView) findViewById(R.id.text_map_navigation)).setClickable(true);
            ((TextView) findViewById(R.id.text_map_navigation))
                    .setOnClickListener(new NavigateClickListener(this, item, itemLatitude, itemLongitude));

            return true;
        }
        return false;
    }

    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Registering the activity as location source makes the map call activate and deactivate
        // on it; it also becomes the marker click listener.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);

        aMap.setOnMarkerClickListener(this);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Only the sensor is registered here; location updates start in activate.
        mapView.onResume();

        // 添加方向传感器
        registerSensor();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate stops location and unregisters the sensor so neither runs while paused.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

        // Saves the id of the item now shown in blue, falling back to the intent's item; a blank
        // id is not stored, so onCreate then keeps the intent's choice.
        String currentItemId;
        if (selectedMarker != null && selectedMarker.getObject() != null
                && selectedMarker.getObject() instanceof SpItem) {
            currentItemId = ((SpItem) selectedMarker.getObject()).getId();
        } else {
            final SpItem item = SpMapDetailActivity.getItemExtra(getIntent());
            currentItemId = item != null ? item.getId() : "";
        }
        if (StringUtils.isNotBlank(currentItemId))
            outState.putString("CURRENTITEMID", currentItemId);
    }

    @Override
    protected void onDestroy() {
        // Releases the bitmap of the image_sp view, then stops and drops any LocationHelper still
        // present.
        BitmapRecycler.recycle((ImageView) findViewById(R.id.image_sp));
        super.onDestroy();
        mapView.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(final OnLocationChangedListener listener) {
        Logger.d("SpMapDetailActivity", "activate onLocationChangedListener : "
                + (listener == null ? "isNUll" : "notNull"));
        // 这里主要用户这个changeListerner的注册
        mListener = listener;
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.setLocationListener(new MapLocationListener(this));
        locationHelper.startLocation();

        // Apps targeting below API 23 get no runtime permission prompt, so the camera is only
        // moved to the location marker if one already exists; newer targets request coarse and
        // fine location and let PermissionResultHandler act on the result.
        if (getApplicationInfo().targetSdkVersion < 23) {
            if (myLocationMarker != null) {
                if (aMap != null) {
                    CameraUpdate update = CameraUpdateFactory.changeLatLng(myLocationMarker.getPosition());
                    aMap.moveCamera(update);
                }
            }
        } else {
            com.hjq.permissions.XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new PermissionResultHandler(this));
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
        unregisterSensor();
    }

    /**
     * 注册传感器监听器
     */
    public void registerSensor() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 注销传感器监听器
     */
    public void unregisterSensor() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * 方向传感器工作
     */
    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Readings within 100 ms of the last applied update are dropped; lastTime only advances
        // when a heading is applied, so ignored small changes do not extend the wait.
        if (System.currentTimeMillis() - lastTime < sensorIntervalMs)
            return;
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Adds the screen rotation to the azimuth and wraps the sum into -180..180. Example:
            // azimuth 350 with the screen at 90 gives 440, then 80 after % 360; azimuth 300 at
            // rotation 0 becomes -60.
            float x = event.values[0];
            x += SpMapDetailActivity.getDisplayRotation(SpMapDetailActivity.this);
            x %= 360.0F;
            if (x > 180.0F)
                x -= 360.0F;
            else if (x < -180.0F)
                x += 360.0F;
            // Changes under 3 degrees from the current heading are dropped; the comparison is
            // linear, so going from 179 to -179 counts as a 358 degree change.
            if (Math.abs(heading - x) < 3.0f)
                return;
            else
                heading = x;

            // The marker gets the negated heading and the map is redrawn; until a location marker
            // exists only heading and lastTime are updated.
            if (myLocationMarker != null) {
                myLocationMarker.setRotateAngle(-heading);
                aMap.invalidate();
            }

            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * 获取手机旋转角度
     */
    public static int getDisplayRotation(final Context contextActi) {
        final WindowManager windowManager = (WindowManager) contextActi.getSystemService(Context.WINDOW_SERVICE);
        final int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Each instrumented lifecycle and key method brackets its super call with the NBS hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
