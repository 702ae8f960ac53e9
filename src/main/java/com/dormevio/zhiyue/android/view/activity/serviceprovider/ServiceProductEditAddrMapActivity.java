/*
 * Picks an address on a map. The AMap view acts as the location source, and tapping the map sets
 * one marker. A nearby POI search runs around that point, and the results fill a paged list. The
 * activity forwards its lifecycle calls to the MapView, and location updates run through a
 * LocationHelper between activate and deactivate. When the screen launched for request code 1
 * returns OK, its LOCATION_ADDRESS_INFO string is passed back to the caller unchanged and this
 * screen finishes.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.LocationUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogPopup;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

/**
 * 编辑服务产品－选择地址，使用地图选择
 */
@NBSInstrumented
public class ServiceProductEditAddrMapActivity extends ZhiyueActivity implements AMap.OnMapClickListener, LocationSource, PoiSearch.OnPoiSearchListener {
    /**
     * Starts as true; the shown code never reads or changes it.
     */
    boolean autoLocate = true;
    AMap aMap;
    private MapView mapView;
    /**
     * Set by activate and cleared by deactivate, so it is non-null only while the map is receiving
     * location updates.
     */
    LocationSource.OnLocationChangedListener locationListener;
    private TextView searchText;
    LatLngBounds.Builder boundsBuilder;
    private View markerView;
    /**
     * The marker layout is rendered into a bitmap once in initViews, and every later marker reuses
     * that bitmap.
     */
    BitmapDescriptor markerIcon;
    private Marker selectedMarker;
    private LoadMoreListView poiListView;
    private LinearLayout resultLayout;
    com.dormevio.zhiyue.android.view.commen.LoadMoreController poiAdapter;
    /**
     * POI results gathered across pages; searchPoi(0) clears it and onPoiSearched appends to it.
     */
    ArrayList<PoiItem> poiItems;
    int currentPage;
    private LocationHelper locationHelper;
    /**
     * The most recent search; the listener in searchPoi uses it to drop responses from searches
     * that have since been replaced.
     */
    private PoiSearch currentPoiSearch;

    /**
     * 地址选择
     */
    public static void startWithLocationCheck(Activity activity, int requestCode) {
        // If location services are off, the system settings screen opens instead, and the caller
        // gets no result for requestCode.
        if (LocationUtils.isLocationEnabled(activity)) {
            // Apps targeting below M are granted permissions at install time, so the map opens
            // directly; otherwise coarse location is requested first, and the callback receives
            // the activity and the request code.
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                Intent intent = new Intent(activity, ServiceProductEditAddrMapActivity.class);
                activity.startActivityForResult(intent, requestCode);
            } else {
                com.hjq.permissions.XXPermissions.with(activity).permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new PermissionLocationCallback(activity, requestCode));

            }
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)   {
      NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_product_addr_map);
        initViews(savedInstanceState);
     NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews(Bundle state) {
        searchText = (TextView) findViewById(R.id.tv_laspam_search);
        searchText.setOnClickListener(new AddrSearchClickListener(this));

        mapView = (MapView) findViewById(R.id.mv_laspam_map);
        markerView = getLayoutInflater().inflate(R.layout.layout_service_addr_map_marker, null);
        markerIcon = BitmapDescriptorFactory.fromView(markerView);

        resultLayout = (LinearLayout) findViewById(R.id.ll_laspam_result);
        poiListView = (LoadMoreListView) findViewById(R.id.lmlv_laspam_result);
        poiListView.setPullToRefreshEnabled(false);

        // MapView must get onCreate with the saved state before getMap is called in setupMap.
        mapView.onCreate(state);
        boundsBuilder = new LatLngBounds.Builder();

        // setup map
        setupMap();
    }

    /**
     * Package-visible so that helper classes can call it. It does nothing until a marker with a
     * stored LatLng exists; page 0 starts a fresh list, and higher pages add to it.
     */
    final void searchPoi(int page) {
        if (selectedMarker == null || selectedMarker.getObject() == null)
            return;

        if (page == 0) {
            poiItems = null;
        }
        this.currentPage = page;
        LatLng latLng = (LatLng) selectedMarker.getObject();
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // The search radius around the tapped point.
        int searchRange = 500;
        // Pipe-separated category filter passed as the query's type argument.
        String searchType = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        PoiSearch.Query query = new PoiSearch.Query("", searchType, "");//keyWord表示搜索字符串，
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);//设置查询页码
        final PoiSearch poiSearch = new PoiSearch(this, query);
        currentPoiSearch = poiSearch;
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, searchRange));//设置周边搜索的中心点以及区域
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Results from an older search are ignored. For example, after two quick taps the
                // first response finds currentPoiSearch pointing at the second search and is
                // dropped, so the list never mixes the two points.
                if (poiSearch == currentPoiSearch) {
                    ServiceProductEditAddrMapActivity.this.onPoiSearched(poiResult, i);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 设置一些amap的属性
     */
    private void setupMap() {
        // Reuses the AMap instance if it was already fetched.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Registering this activity as the location source makes the map call activate and
        // deactivate.
        aMap.setLocationSource(this);//设置了定位的监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapClickListener(this);
    }

    @Override
    protected void onResume() {
      NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
        mapView.onResume();
     NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the screen is hidden.
        deactivate();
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
        // Stops and releases the helper if it is still active when the activity is destroyed.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // The extra key matches the one ServiceProductEditAddrActivity reads, so the chosen
            // place reaches it unchanged.
            intent.putExtra("LOCATION_ADDRESS_INFO", data.getStringExtra("LOCATION_ADDRESS_INFO"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 定位激活回调函数
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        String userId = ZhiyueApplication.getInstance().getModel().getUserId();
        // The GPS dialog appears only for a signed-in user when the GPS provider is off and that
        // user's prompt setting is on; both dialog handlers get the user id.
        if (StringUtils.isNotBlank(userId) && !gps && ZhiyueApplication.getInstance().getUserSettings().isGpsPromptEnabled(userId)) {
            DialogPopup.show(getActivity(), getLayoutInflater(), getString(R.string.gps_closed), getString(R.string.open_gps_help), getString(R.string.open),
                    getString(R.string.btn_cancel), false, new AddrMapFocusHandler(this, userId), new AddrMapBindFocusListener(this, userId), true);
        }

        // The helper is reused if it exists, but a new listener is set on it each time the map
        // activates location.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }

        locationHelper.setLocationListener(new AddrMapLocationListener(this));
        locationHelper.startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
    }

    @Override
    public void onMapClick(LatLng location) {
        addMarker(location);
    }

    /**
     * Package-visible entry point that places the single selection marker, records its LatLng and
     * opens the POI list.
     */
    final void addMarker(LatLng location) {
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        options.icon(markerIcon);
        // Anchor (0,1) puts the bottom-left corner of the icon on the tapped point.
        options.anchor(0f, 1f);
        // Any earlier marker is removed, so at most one selection exists at a time.
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        selectedMarker = aMap.addMarker(options);
        // searchPoi reads the search centre from this stored LatLng.
        selectedMarker.setObject(location);
        boundsBuilder.include(location);

        showPoiList();

        aMap.invalidate();
    }

    private void showPoiList() {
        // The first call creates the list controller with no further pages; later calls only put
        // the existing list back into its refreshing state.
        if (poiAdapter == null) {
            poiAdapter = new com.dormevio.zhiyue.android.view.commen.LoadMoreController<PoiItem>(getActivity(), R.layout.poi_list_item, poiListView, null,
                    new AddrMapPoiAdapter(this), new AddrMapPagingCallback(this));
            poiAdapter.setHasMore(false);
        } else {
            poiAdapter.setRefreshing();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Refreshing always stops, but an empty or null result leaves the list, its visibility and
        // its more-pages flag as they were.
        poiAdapter.stopRefresh();
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            resultLayout.setVisibility(View.VISIBLE);
            if (poiItems == null) {
                poiItems = new ArrayList<>();
            }
            poiItems.addAll(poiResult.getPois());
            poiAdapter.setData(poiItems);

            // For example, with 3 pages in total, page 1 gives 3 > 2, so more pages exist; page 2
            // gives 3 > 3, so loading stops.
            boolean hasMore = poiResult.getPageCount() > (currentPage + 1);
            poiAdapter.setHasMore(hasMore);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
     public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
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

    @Override
    protected void onStop() {
      NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
    }
}
