/*
 * Backs a list of `SpItem` rows, optionally preceded at position 0 by a map header. The map shows
 * a red marker for each item with parseable coordinates, plus a location marker turned by the
 * orientation sensor. `getView` routes position 0 to `createMapHeader` and `fillMapHeader`, and
 * every other position to an `ItemViewHolder`. The map uses this adapter as its `LocationSource`,
 * so `activate` starts `LocationHelper`, whose `ActivateLocationListener` writes
 * `myLocationMarker` and `boundsBuilder`. The click and callback classes read the package-private
 * fields directly. The host must forward `onResume`, `onPause`, `onSaveInstanceState` and
 * `onDestroy` so that the `MapView`, the location updates and the sensor follow its lifecycle.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.hjq.permissions.XXPermissions;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class SpListAdapter extends BaseAdapter implements SensorEventListener, AMap.OnMarkerClickListener, LocationSource {

    /**
     * Set only by `createMapHeader`, so every lifecycle method null-checks it for adapters without
     * a header.
     */
    private MapView mapView = null;
    AMap aMap = null;

    /**
     * Cleared by `ActivateLocationListener` after the first fix and never reset here, so the
     * camera fit around the user happens once per adapter.
     */
    boolean firstLocation = true;
    /**
     * Recreated on every `fillMapHeader`, filled by `addMarker`, and extended once with the user
     * position by `ActivateLocationListener`.
     */
    LatLngBounds.Builder boundsBuilder;
    private Marker lastMarker = null;
    /**
     * Item markers currently on the map; they are removed and rebuilt on each fill, so redrawing
     * the header does not stack duplicates.
     */
    private final List<Marker> itemMarkers = new ArrayList<Marker>();

    /**
     * Stays -1 until `ItemClickListener` stores the tapped row's index into `typeList`, with the
     * header row excluded.
     */
    int selectedPosition;
    Activity activity;
    String catId;
    boolean noCategory;
    boolean hasHeader;

    /**
     * 传递给详情页面的标志
     */
    int detailFlag;


    private SensorManager mSensorManager;
    private Sensor mSensor;

    /**
     * Last applied heading in degrees, kept between -180 and 180; it starts at 0.
     */
    private float heading;
    private OnLocationChangedListener mListener;

    private LocationHelper mlocationClient;
    List<SpItem> typeList;

    private final int refreshInterval = 100;// 刷新定位图标方向的时间间隔
    private long lastTime = 0;// 上一次刷新的时间
    private LayoutInflater inflater;
    /**
     * Created by `ActivateLocationListener` on the first fix and null before that, which is why
     * the sensor and permission paths check it.
     */
    Marker myLocationMarker;
    View headerView;

    private SlidingMenu slidingMenu;
    private ItemActionListener itemCallback;

    /**
     * A null `catId` sets `noCategory`, and a null list is replaced by an empty one so `getCount`
     * never sees null. The header is built here with the saved state so the `MapView` can restore
     * it; later `getView` calls get this cached header back.
     */
    public SpListAdapter(Activity activity, String catId, List<SpItem> typeList, boolean hasHeader, LayoutInflater inflater,
                         SlidingMenu slidingMenu, Bundle savedInstanceState, ItemActionListener itemCallback, int detailFlag) {
        selectedPosition = -1;
        this.activity = activity;
        this.catId = catId;
        this.noCategory = catId == null;
        this.typeList = typeList;
        if (this.typeList == null)
            this.typeList = new ArrayList<SpItem>();
        this.hasHeader = hasHeader;
        this.inflater = inflater;
        this.slidingMenu = slidingMenu;
        this.itemCallback = itemCallback;
        this.detailFlag = detailFlag;
        if (hasHeader)
            createMapHeader(savedInstanceState);
    }

    /**
     * A null list becomes an empty list before the views are notified.
     */
    public void setList(List<SpItem> typeList) {
        this.typeList = typeList;
        if (this.typeList == null)
            this.typeList = new ArrayList<SpItem>();
        notifyDataSetChanged();
    }

    public void clear() {
        // Only a non-empty list is replaced and notified, so clearing an empty list causes no
        // redraw.
        if (this.typeList != null && this.typeList.size() > 0) {
            this.typeList = new ArrayList<SpItem>();
            notifyDataSetChanged();
        }
    }

    public List<SpItem> getList() {
        return typeList;
    }

    @Override
    public int getCount() {
        // The header adds one row; for example, 3 items with a header give 4 rows, with the map at
        // position 0.
        if (hasHeader)
            return typeList.size() + 1;
        else
            return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks only the header row. Two view types let `ListView` recycle the header and
        // the item rows separately.
        if (position == 0 && hasHeader)
            return 1;
        else
            return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {// header
            // With no items, a plain `text_item` view stands in for the map, and no markers are
            // drawn.
            if (typeList == null || typeList.size() == 0)
                return inflater.inflate(R.layout.text_item, null);
            // Returns the cached header when its tag is still a `MapTag`.
            View v = createMapHeader(null);
            // A view that is not a map header skips the `itemCallback` and is returned as is.
            if (!fillMapHeader(v))
                return v;

            if (itemCallback != null)
                itemCallback.onAction(1, position, v, parent);
            return v;
        }

        // list
        if (hasHeader)
            position--;
        // With a header, positions are shifted by one; for example, row 2 reads `typeList.get(1)`.
        // The shifted index is also what `bind` and `onAction` receive.
        SpItem i = typeList.get(position);

        BitmapRecycler.recycle(convertView);

        ItemViewHolder holder;
        // A view tagged `MapTag` is the map header and is never reused as a row, so a new row view
        // is inflated in its place.
        if (convertView == null || convertView.getTag() instanceof MapTag) {
            convertView = createItemView();
        }
        holder = (ItemViewHolder) convertView.getTag();
        holder.bind(i, position);
        if (itemCallback != null)
            itemCallback.onAction(0, position, convertView, parent);
        return convertView;
    }


    /**
     * Stored as the tag of each row view. It keeps the child views found once at creation, and the
     * listeners created in `bind` reach the adapter through `adapter`.
     */
    class ItemViewHolder {
        /**
         * 所属的适配器
         */
        final SpListAdapter adapter = SpListAdapter.this;

        View view;
        TextView name;

        /**
         * 网点地址
         */
        TextView addressView;
        ImageView iconView;
        ImageView locIcon;

        TextView callCountView;

        /**
         * 点击拨打按钮
         */
        View callButton;

        /**
         * item 点击区域 跳转详情
         */
        View moveArea;

        public ItemViewHolder(View view) {
            this.view = view;
            name = (TextView) view.findViewById(R.id.text_name);
            addressView = (TextView) view.findViewById(R.id.text_address);
            iconView = (ImageView) view.findViewById(R.id.ico_image);
            locIcon = (ImageView) view.findViewById(R.id.ico_loc);

            callCountView = (TextView) view.findViewById(R.id.text_callcount);
            callButton = view.findViewById(R.id.btn_call);

            moveArea = view.findViewById(R.id.move_area);
        }

        /**
         * New listeners are created on each bind, capturing this item and position. A recycled row
         * view therefore always acts on the item it currently shows.
         */
        public void bind(SpItem item, int position) {

            // 设置网点名称
            name.setText(item.getName());

            if (!StringUtils.isBlank(item.getLat(), item.getLng())) {
                addressView.setText(item.getAddress());
            } else {
                addressView.setText(item.getAddress());
            }


            // Without a phone number the button is made `INVISIBLE` rather than `GONE`, so the row
            // keeps its layout.
            if (StringUtils.isNotBlank(item.getTel())) {
                callButton.setVisibility(View.VISIBLE);
                callButton.setClickable(true);
                callButton.setOnClickListener(new CallClickListener2(this, item));
            } else {
                callButton.setVisibility(View.INVISIBLE);
            }

            // `getTimes() + ""` turns the count into a string before it is formatted into
            // `called_count`.
            callCountView.setText(String.format(activity.getString(R.string.called_count), item.getTimes() + ""));

            if (item.getImage() != null
                    && StringUtils.isNotBlank(item.getImage().getImageId())) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(item.getLat())) {
                locIcon.setVisibility(View.VISIBLE);
            } else {
                locIcon.setVisibility(View.GONE);
            }

            moveArea.setOnClickListener(new ItemClickListener(this, position, item));
        }


    }

    /**
     * Returns the existing header while it is tagged `MapTag`. Otherwise it recycles the old view
     * and takes it off the sliding menu's ignored views before building a new one.
     */
    private View createMapHeader(Bundle savedInstanceState) {
        if (headerView != null) {
            if (headerView.getTag() instanceof MapTag)
                return headerView;
            else {
                BitmapRecycler.recycle(headerView);
                if (slidingMenu != null)
                    slidingMenu.removeIgnoredView(headerView);
            }
        }

        headerView = inflater.inflate(R.layout.list_item_map, null);
        MapTag tag = new MapTag(typeList);
        headerView.setTag(tag);
        mapView = (MapView) headerView.findViewById(R.id.map);
        int width = ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics().widthPixels;
        // Height is 9/16 of the screen width with integer division; for example, 1080 px wide
        // gives 9720 / 16 = 607 px.
        int height = width * 9 / 16;
        mapView.getLayoutParams().height = height;
        // `MapView.onCreate` always gets a `Bundle`, an empty one when nothing was saved.
        if (savedInstanceState == null)
            mapView.onCreate(new Bundle());
        else
            mapView.onCreate(savedInstanceState);

        // 初始化地图
        aMap = mapView.getMap();

        // These fields are set only here, so `registerSensor` is first called here, and the
        // lifecycle methods check them for null.
        mSensorManager = (SensorManager) activity.getSystemService(activity.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        registerSensor();

        UiSettings settings = aMap.getUiSettings();
        settings.setZoomGesturesEnabled(true);

        // The map is registered as an ignored view of the sliding menu, so drags on the map stay
        // with the map.
        if (slidingMenu != null)
            slidingMenu.addIgnoredView(headerView);
        return headerView;
    }

    /**
     * 设置坐标点标记
     */
    private boolean fillMapHeader(View view) {
        // Returns false for a null view or a view without a `MapTag`, which tells `getView` to
        // skip the header callback.
        if (view == null)
            return false;
        Object tag = view.getTag();
        if (!(tag instanceof MapTag))
            return false;

        // A new tag wraps the current `typeList`, so the markers follow any list passed to
        // `setList` since the last fill.
        MapTag mapTag = new MapTag(typeList);
        view.setTag(mapTag);

        // A fresh builder keeps bounds from an earlier list out of the camera fit.
        boundsBuilder = new LatLngBounds.Builder();
        int validNum = 0;
        for (Marker old : itemMarkers) {
            old.remove();
        }
        itemMarkers.clear();
        for (SpItem item : mapTag.list) {// 添加网点标记
            validNum += addMarker(item);
        }

        // Enabling the my-location layer with this adapter as the source makes the map call
        // `activate`, which starts the location updates.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

        // 添加点击事件
        aMap.setOnMarkerClickListener(this);

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style

        // 调整地图视野以包含所有标记
        if (validNum > 0) {
            // The camera is fitted only when at least one marker was added, and any exception from
            // building or moving is swallowed so the header still renders.
            try {
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16);
                aMap.moveCamera(cu);
            } catch (Exception e) {
            }
        }
        return true;
    }


    /**
     * 添加地图坐标点标记
     *
     * @param item 网点数据
     * @return 添加成功返回1，否则返回0
     */
    private int addMarker(SpItem item) {

        //没有经纬度坐标则不添加
        if (StringUtils.isBlank(item.getLat(), item.getLng())) {
            return 0;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        double lat = 0, lng = 0;

        try {
            // `Double.valueOf` throws on text it cannot parse, so an item with a lat of "abc" is
            // skipped and counts 0 toward `validNum`.
            lat = Double.valueOf(item.getLat());
            lng = Double.valueOf(item.getLng());


        } catch (Exception e) {
            return 0;
        }

        markerOptions.position(new LatLng(lat, lng));
        markerOptions.title(item.getName());

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_red));
        Marker marker = aMap.addMarker(markerOptions);
        // Attaching the item lets `onMarkerClick` tell item markers apart from the location
        // marker, which carries no object.
        marker.setObject(item);
        itemMarkers.add(marker);
        // Each added point widens the bounds that `fillMapHeader` fits the camera to.
        boundsBuilder.include(markerOptions.getPosition());
        return 1;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers carrying an `SpItem` open the map detail page and log the action. Returning
        // false leaves the map's own marker handling in place.
        if (marker != null) {
            if (marker.getObject() instanceof SpItem) {
                SpItem item = (SpItem) marker.getObject();
                SpMapDetailActivity.start(activity, catId, item, noCategory, hasHeader, typeList, true);
                Analytics.log(ActionLogs.create(catId, item.getId(), ActionLogs.ActionType.UNKNOW));
            }
        }
        return false;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // A previously created `LocationHelper` is reused, but it gets a new callback each time
        // before location updates start.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new LocationHelper(activity);
        }
        mlocationClient.setLocationCallback(new ActivateLocationListener(this));
        mlocationClient.startLocation();

        //判断targetSdkVersion 小于23时，直接通过
        if (activity.getApplicationInfo().targetSdkVersion < 23) {
            // Apps targeting below API 23 get no runtime permission prompt, so the camera
            // recentres on an existing location marker straight away.
            if (myLocationMarker != null && aMap != null) {
                CameraUpdate update = CameraUpdateFactory.changeLatLng(myLocationMarker.getPosition());
                aMap.moveCamera(update);
            }
            return;
        }

        //弹窗权限
        XXPermissions.with(activity)
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .request(new PermissionCallback(this));

    }

    /**
     * Drops the listener, stops and discards the location client so the next `activate` creates a
     * new one, and unregisters the sensor.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient = null;
        }

        if (mSensorManager != null && mSensor != null) {
            unregisterSensor();
        }
    }

    /**
     * Re-registers the sensor that `onPause` unregistered through `deactivate`. The location
     * client is not restarted here.
     */
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }

        if (mSensorManager != null && mSensor != null) {
            registerSensor();
        }
    }


    /**
     * Stops location updates before the `MapView` is destroyed; the sensor is not unregistered
     * here.
     */
    public void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(savedInstanceState);
        }
    }

    /**
     * Pauses the map, then `deactivate` stops location updates and the sensor.
     */
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        deactivate();
    }

    private View createItemView() {
        View view = inflater.inflate(R.layout.sp_list_item, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * 方向传感器数据改变时调用
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are throttled to one applied update every 100 ms.
        if (System.currentTimeMillis() - lastTime < refreshInterval) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Adds the screen rotation and folds the result into the range -180 to 180. For
            // example, 350 + 90 = 440 % 360 = 80, and 300 with rotation 0 becomes 300 - 360 = -60.
            float value = (event.values[0] + getDisplayRotation(activity)) % 360;
            if (value > 180) {
                value -= 360;
            } else if (value < -180) {
                value += 360;
            }

            float change = Math.abs(heading - value);
            // Changes under 3 degrees are dropped, so small jitter does not redraw the map.
            if (change < 3) {
                return;
            }
            heading = value;
            if (myLocationMarker != null) {
                // The marker is turned by the negative heading, and the map is invalidated so it
                // redraws.
                myLocationMarker.setRotateAngle(-heading);
                aMap.invalidate();
            }
            // `lastTime` moves only after an applied update, so dropped readings do not restart
            // the 100 ms wait.
            lastTime = System.currentTimeMillis();
        }
    }

    public void registerSensor() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensor() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * 获取当前屏幕旋转角度
     *
     * @return 0表示是竖屏; 90表示是左横屏; 180表示是反向竖屏; -90表示是右横屏
     */
    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // Reporting 270 as -90 keeps the rotation inside the -180 to 180 range used by
                // `onSensorChanged`.
                return -90;
        }
        // Any rotation value not matched above counts as 0.
        return 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    public interface ItemActionListener {
        /**
         * @param type     0 网点 item  1头部
         * @param position 列表位置
         * @param view     item 视图
         * @param parent   父布局
         */
        void onAction(int type, int position, View view, ViewGroup parent);
    }

    /**
     * Identifies the map header view. `list` is the list that its markers were last drawn from.
     */
    class MapTag {
        MapTag(List<SpItem> list) {
            this.list = list;
        }

        List<SpItem> list;
    }
}
