/*
 * Shows one shop location on an AMap 2D map. A caller starts it through launch, which puts a name
 * and coordinates into intent extras. onCreate binds the MapView, initMap reads the coordinates
 * back and places a marker, and initLocation then starts a LocationHelper whose listener gets this
 * activity. The activity lifecycle callbacks are passed on to the MapView, and onDestroy also
 * releases the location helper. For a read-only intent the header shows a detail title and the
 * confirm control is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ServiceMapLocationActivity extends ZhiyueActivity implements AMap.InfoWindowAdapter {

    /**
     * Intent extra keys shared by launch and the static getters below.
     */
    private static final String SHOP_NAME = "SHOP_NAME";
    private static final String SHOP_LNG = "SHOP_LNG";
    private static final String SHOP_LAT = "SHOP_LAT";
    private static final String READ_ONLY = "READ_ONLY";


    AMap aMap;
    MapView mapView;

    private Marker locationMarker;
    private LocationHelper locationHelper;
    private BitmapDescriptor markerIcon;


    /**
     * Shop coordinates copied from the intent in initMap; updateMarker builds the marker position
     * from them.
     */
    private double lng;
    private double lat;

    public static void launch(Activity activity, String shop_name, double shop_lng, double shop_lat) {
        Intent intent = new Intent(activity, ServiceMapLocationActivity.class);
        intent.putExtra(SHOP_NAME, shop_name);
        intent.putExtra(SHOP_LNG, shop_lng);
        intent.putExtra(SHOP_LAT, shop_lat);
        activity.startActivity(intent);
    }

    /**
     * A missing extra reads as 0, which addShopMarker treats as no location.
     */
    public static double getShopLng(Intent intent) {
        return intent.getDoubleExtra(SHOP_LNG, 0d);
    }

    public static double getShopLat(Intent intent) {
        return intent.getDoubleExtra(SHOP_LAT, 0d);
    }

    /**
     * Defaults to true, and launch never puts READ_ONLY, so every intent built by launch is
     * read-only.
     */
    public static boolean isReadOnly(Intent intent) {
        return intent.getBooleanExtra(READ_ONLY, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_map_location);

        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.init(0);

        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate before initMap calls getMap; the later lifecycle overrides
        // pass their callbacks on to it in the same way.
        mapView.onCreate(savedInstanceState);

        initMap();

        // initMap runs first so aMap and markerIcon are set before the location helper starts;
        // addShopMarker depends on both.
        initLocation();

        if (isReadOnly(getIntent())) {
            ((TextView) findViewById(R.id.text_header_title)).setText(R.string.shop_map_detail);
            findViewById(R.id.text_confirm).setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setInfoWindowAdapter(this);

        lng = getShopLng(getIntent());
        lat = getShopLat(getIntent());
        // markerIcon is used only by addShopMarker; the first marker built by updateMarker uses a
        // different drawable.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.iv_current_location);
        updateMarker();

    }

    /**
     * The first call creates the marker at (lat, lng) and opens its info window. Later calls move
     * it only when the intent is not read-only, so with intents from launch the marker stays where
     * it was first placed. LatLng takes latitude first, the reverse of the lng, lat order used by
     * launch.
     */
    private void updateMarker() {
        if (locationMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(lat, lng));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.iv_location_service));
            locationMarker = aMap.addMarker(markerOptions);
            locationMarker.showInfoWindow();
        } else {
            if (!isReadOnly(getIntent())) {
                locationMarker.setPosition(new LatLng(lat, lng));
            }
        }
    }

    private void initLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.setLocationListener(new ServiceMapLocationListener(this));
        locationHelper.startLocation();
    }


    /**
     * Adds another marker drawn with markerIcon. A zero in either coordinate, such as lng 121.4
     * with lat 0, makes it return without adding, which matches the 0 default of the getters. Any
     * exception from the map call is swallowed.
     */
    final void addShopMarker(double shopLng, double shopLat) {
        if (shopLat == 0 || shopLng == 0) {
            return;
        }

        try {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(shopLat, shopLng));
            options.title("");
            options.icon(markerIcon);
            aMap.addMarker(options);
        } catch (Exception e) {
            // do nothing to prohibit crashing
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The null check and reset make release run once; a later initLocation would build a new
        // helper.
        if (locationHelper != null) {
            locationHelper.release();
            locationHelper = null;
        }
    }

    /**
     * Returning null from both adapter methods leaves the info window to the map's default
     * rendering.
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
