/*
 * Builds and drives the header shown above the district feed: a user greeting or login prompt, the
 * current area name, an optional location notice and a bar offering an automatically picked area.
 * The constructor inflates the layout and finds every view, then starts location, binds listeners,
 * draws user info and registers with EventBus before setting up the switch-area bar. Location
 * fixes arrive through LocationChangeListener and area picks through AreaChangeEvent; both update
 * the shared user, adCode and area name, and area changes reach the feed through
 * AreaUpdateCallback. Callers must call onDestroy to stop location and unregister from EventBus.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.event.AreaChangeEvent;
import com.dormevio.zhiyue.android.event.LoginEvent;
import com.dormevio.zhiyue.android.event.LogoutEvent;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.LocationUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectCityDistrictActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

import io.rong.eventbus.EventBus;

public class DistrictHeadController {

    /**
     * Log tag, also used by LocationChangeListener.
     */
    public final static String TAG = "ib";

    private View contentView;
    private View locationRoot;
    private TextView nameView;
    private TextView locationView;
    private TextView locationChoiceView;
    private TextView notLoginView;
    private TextView temperatureView;
    private TextView temperatureDescView;
    private Button loginButton;
    private RoundImageView avatarView;
    private VImageView vipView;

    private HgImageView hgView;
    private View whiteForHg;
    private ImageView weatherView;
    /**
     * Package-private so LocationChangeListener can hide it after each location fix.
     */
    View locationChoiceLayout;

    private View closeView;
    private TextView locationTopView;
    private View openLocationView;
    View locationLayout;
    /**
     * Only the value 1 makes the location views clickable and shows the location notice; any other
     * value hides the bar's location text and arrow.
     */
    private int isCity;
    UserSettings userSettings;

    private View locationBar;
    private TextView locationTextView;
    private ImageView locationArrow;

    private LocationHelper locator;
    private LoadMoreListView listView;


    private boolean homebanner;

    /**
     * Cached platform level; LocationChangeListener also reads it to decide whether to keep the
     * area code.
     */
    int SDK_INT = Build.VERSION.SDK_INT;


    private ImageView switchAreaClose;
    private TextView switchAreaContent;
    LinearLayout switchAreaLayout;

    /**
     * Filled from stored settings in initSwitchAreaBar; until then it is empty, so the
     * setLocationName call that refreshUserInfo makes during construction always sees it blank.
     */
    String matchAppResult = "";

    Activity activity;
    ZhiyueModel model;
    final ZhiyueApplication application = ZhiyueApplication.getInstance();

    DistrictMenuWithFeedController feedController;
    User user;
    /**
     * Set only on devices below Android 6.0, from the latest location fix; onEventMainThread opens
     * the location settings while it is still empty.
     */
    String adCode;


    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private static long cacheDuration = 30 * 60 * 1000;

    private final ImageCache bitmapCache;

    /**
     * Replaced in the constructor by 40dp converted to pixels for the current display.
     */
    private int iconSize = 40;

    /**
     * Requires a non-null locationBar, since its location text and arrow are looked up here. Views
     * are found before startLocating and refreshUserInfo run, because both write to them.
     */
    public DistrictHeadController(DistrictMenuWithFeedController feedController, Activity activity, boolean homebanner, int isCity, LoadMoreListView listView, View locationBar) {
        iconSize = DisplayUtils.dp2px(activity, 40.0F);
        this.model = application.getModel();
        this.bitmapCache = application.getImageCache();
        this.homebanner = homebanner;
        this.user = model.getUser();
        this.activity = activity;
        this.feedController = feedController;
        contentView = View.inflate(activity, R.layout.layout_district_head, null);
        locationRoot = contentView.findViewById(R.id.location_root);
        nameView = (TextView) contentView.findViewById(R.id.tv_ldh_name);
        locationView = (TextView) contentView.findViewById(R.id.tv_ldh_location);
        locationChoiceView = (TextView) contentView.findViewById(R.id.tv_ldh_location_choice);
        locationChoiceLayout = contentView.findViewById(R.id.ll_ldh_location_choice);
        notLoginView = (TextView) contentView.findViewById(R.id.tv_ldh_not_login_in);
        temperatureView = (TextView) contentView.findViewById(R.id.tv_ldh_temperature);
        temperatureDescView = (TextView) contentView.findViewById(R.id.tv_ldh_temperature_desc);
        loginButton = (Button) contentView.findViewById(R.id.bt_ldh_login);
        avatarView = (RoundImageView) contentView.findViewById(R.id.riv_ldh_);
        vipView = (VImageView) contentView.findViewById(R.id.iv_ldh_vip_v);
        hgView = (HgImageView) contentView.findViewById(R.id.iv_ldh_hg);
        whiteForHg = contentView.findViewById(R.id.white_for_hg);
        weatherView = (ImageView) contentView.findViewById(R.id.iv_ldh_weather);
        locationLayout = contentView.findViewById(R.id.ll_ldh_location);
        closeView = contentView.findViewById(R.id.iv_ldh_close);
        locationTopView = (TextView) contentView.findViewById(R.id.tv_ldh_location_top);
        openLocationView = contentView.findViewById(R.id.tv_ldh_open_location);
        this.listView = listView;
        this.isCity = isCity;
        userSettings = ZhiyueApplication.getInstance().getUserSettings();
        this.locationBar = locationBar;
        locationTextView = (TextView) this.locationBar.findViewById(R.id.tv_dml_location);
        locationArrow = (ImageView) this.locationBar.findViewById(R.id.iv_dml_loca_arr);
        switchAreaLayout = (LinearLayout) contentView.findViewById(R.id.ll_switch_area);
        switchAreaContent = (TextView) contentView.findViewById(R.id.tv_switch_area_content);
        switchAreaClose = (ImageView) contentView.findViewById(R.id.iv_switch_area_close);

        startLocating();
        bindClickListeners();
        refreshUserInfo();
        initPlaceholder();
        // Every controller built registers here, so onDestroy must run to unregister it.
        EventBus.getDefault().register(this);

        initSwitchAreaBar();
    }

    private void initPlaceholder() {
    }

    /**
     * Position from the last AreaChangeEvent; login and logout reset it to -1.
     */
    private int postion = -1;

    public void onEvent(Object object) {
    }

    public void onEventAsync(Object object) {
    }

    public void onEventBackgroundThread(Object object) {
    }

    /**
     * EventBus calls this on the main thread for each posted event. Only AreaChangeEvent,
     * LoginEvent and LogoutEvent are handled; null and other types are ignored.
     */
    public void onEventMainThread(Object obj) {
        if (obj == null) return;
        if (obj instanceof AreaChangeEvent) {
            AreaChangeEvent e = (AreaChangeEvent) obj;
            postion = e.position;
            CityMetaBeanDataItem city = e.cityItem;

            if (city == null) return;

            AppStartup.MainArea mainArea = model.getMainArea();
            if (null != mainArea) {
                mainArea.getAreaId();
            }
            // The geo area id is cleared before the new area is sent to the server.
            model.setGeoAreaId("");

            // updateArea still sees the previous user here, so its check for a missing big-city
            // name reflects the state before this pick is written below.
            updateArea(String.valueOf(city.getAreaId()));
            // 修改内存区域数据
            user = model.getUser();
            user.setBigcityAreaName(city.getName());
            user.setBigcityAreaId(String.valueOf(city.getAreaId()));
            setLocationName(city.getName());
            locationChoiceLayout.setVisibility(View.GONE);

            // For area id 0 the location settings screen opens when location cannot work: on
            // Android 6.0 and above if GPS is off or coarse location is not granted, below 6.0 if
            // no fix has supplied an area code yet.
            if (city.getAreaId() == 0) {
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    if (!LocationUtils.isGpsEnabled(activity) || !com.hjq.permissions.XXPermissions.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                    }
                }
                //6.0以下防止没有定位到自动跳定位权限页面
                if(SDK_INT < Build.VERSION_CODES.M) {
                    if(TextUtils.isEmpty(adCode)) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                    }
                }

            }
            updateAreaId(String.valueOf(city.getAreaId()));

        } else if (obj instanceof LoginEvent) {
            postion = -1;
        } else if (obj instanceof LogoutEvent) {
            postion = -1;
        }
    }

    private void updateAreaId(String id) {
        if (application.getModel().getConfigsAppType() == 5) {
            return;
        }
    }

    /**
     * Destroys the location helper and clears the reference, so a later startLocating builds a new
     * one; then unregisters from EventBus.
     */
    public void onDestroy() {

        if (locator != null) {
            locator.destroy();
            locator = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing while location is disabled. Otherwise it reuses an existing helper, installs a
     * fresh LocationChangeListener on each call and starts a location request, so repeated calls
     * from update or handleActivityResult share one helper.
     */
    private void startLocating() {

//        attention:未打开GPS定位权限，无须调用
        if (!LocationHelper.isLocationEnabled(activity)) {
            return;
        }

        if (locator == null) {
            locator = new LocationHelper(activity);
        }
        locator.setCallback(new LocationChangeListener(this));
        locator.startLocation();

    }

    public void update() {
        user = model.getUser();
        refreshUserInfo();
        startLocating();
    }

    private void bindClickListeners() {
        closeView.setOnClickListener(new HideBarClickListener(this));
        openLocationView.setOnClickListener(new ShowStateClickListener(this));

    }

    /**
     * Rebuilds the header from the model's current user; it runs at construction, on update and
     * after the city selector returns, so every view it touches is reset explicitly.
     */
    private void refreshUserInfo() {
        // 获取用户信息
        user = model.getUser();

        // A missing or anonymous user gets the login layout. Every other case takes the
        // logged-in branch.
        if (null == user || user.isAnonymous()) {
            //如果没有登录
            nameView.setText("Hi,登录生活圈");
            avatarView.setVisibility(View.VISIBLE);

            vipView.setVisibility(View.GONE);
            whiteForHg.setVisibility(View.GONE);
            hgView.setVisibility(View.GONE);

            avatarView.setImageResource(R.drawable.default_avatar_ios7);
            // Listeners are cleared because this method can run again after logout, when the
            // avatar and name would still hold the logged-in listeners.
            avatarView.setOnClickListener(null);
            nameView.setOnClickListener(null);
            notLoginView.setVisibility(View.GONE);
            locationView.setVisibility(View.VISIBLE);
            locationChoiceLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(new VipLoginClickListener(this));

            temperatureView.setVisibility(View.GONE);
            temperatureDescView.setVisibility(View.GONE);
            weatherView.setVisibility(View.GONE);
        } else {
            //如果已经登录
            notLoginView.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);

            nameView.setText(user.getName());

            // The badge and crown views take the user's icon data directly; the white backing
            // behind the crown shows only when a crown icon is set.
            vipView.setData(user.getvIcon(), user.getvLink());

            whiteForHg.setVisibility(TextUtils.isEmpty(user.getHgIcon()) ? View.GONE : View.VISIBLE);
            hgView.setImage(user.getHgIcon());

            String iconUrl = user.getAvatar();
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader.getInstance().loadImage(iconUrl, avatarView, null);
            } else {
                avatarView.setImageResource(R.drawable.default_avatar_ios7);
            }

            avatarView.setOnClickListener(new UserProfileClickListener(this));
            nameView.setOnClickListener(new UserAvatarClickListener(this));

            locationView.setVisibility(View.VISIBLE);

        }

        locationChoiceLayout.setVisibility(View.GONE);
        // With no user a null name is passed, which lets setLocationName apply its fallbacks.
        setLocationName(null != user ? user.getBigcityAreaName() : null);
        // 更新区域ID
        updateAreaId(null != user ? user.getBigcityAreaId() : null);

        // Listeners are set or cleared on both paths because this method reruns and must not leave
        // handlers from an earlier pass.
        if (isCity == 1) {
            locationChoiceLayout.setOnClickListener(new HideStateClickListener(this));
            locationView.setOnClickListener(new ResetStateClickListener(this));

            locationTextView.setOnClickListener(new ClearStateClickListener(this));
            locationArrow.setVisibility(View.VISIBLE);
            locationTextView.setVisibility(View.VISIBLE);
        } else {
            locationChoiceLayout.setOnClickListener(null);
            locationView.setOnClickListener(null);
            locationTextView.setOnClickListener(null);

            locationTextView.setVisibility(View.GONE);
            locationArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the choice view active and opens the city selector for the stored selected app id, or
     * for the app name when that id is blank.
     */
    final void openCitySelector(int requestCode) {
        locationChoiceView.setActivated(true);
        String appId = ZhiyueApplication.getInstance().getUserSettingsForCurrent().getSelectAppId();
        appId = StringUtils.isBlank(appId) ? ZhiyueApplication.getInstance().getAppName() : appId;
        SelectCityDistrictActivity.start(activity, appId, requestCode);
    }

    /**
     * Only request code 111 with result code 1 refreshes user info and location; any other result
     * is ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 城市选择返回更新
        if (requestCode == 111 && resultCode == 1) {
            user = model.getUser();
            refreshUserInfo();
            startLocating();
        }
    }

    /**
     * Clears saved area settings once, only when the user has no big-city name and they are not
     * already cleared, then sends the new area id; AreaUpdateCallback keeps that id to refresh the
     * feed on success.
     */
    private void updateArea(final String id) {
        // 清除上次选择的数据
        if (StringUtils.isBlank(user.getBigcityAreaName()) && !userSettings.isAreaCleared()) {
            userSettings.clearArea();
        }

        model.updateArea(activity, null, id, new AreaUpdateCallback(this, id));
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * A null fix is skipped. The position is sent as "longitude,latitude", so a fix at longitude
     * 120.5 and latitude 30.25 becomes "120.5,30.25"; MainAreaCallback receives the answer.
     */
    final void checkInMainArea(AMapLocation aMapLoc) {
        if (aMapLoc == null) {
            return;
        }

        model.isInMainArea(activity, aMapLoc.getLongitude() + "," + aMapLoc.getLatitude(),
                new MainAreaCallback(this));
    }


    /**
     * Unlike checkInMainArea this does not check for null, so callers must pass a fix; the city
     * name goes along with the same longitude,latitude string.
     */
    final void queryBigcityArea(AMapLocation aMapLoc) {
        model.getBigcityArea(activity, aMapLoc.getLongitude() + "," + aMapLoc.getLatitude(),
                aMapLoc.getCity(), new CityMetaCallback(this));
    }

    public void setHomebanner(boolean homebanner) {
        this.homebanner = homebanner;
    }


    /**
     * Always hides the notice layout first. A blank name is replaced only while matchAppResult is
     * blank: by the main area's name when it has one, otherwise by the app's default area name;
     * with a stored match result the blank name is shown as is.
     */
    public void setLocationName(String name) {

        locationLayout.setVisibility(View.GONE);
        AppStartup.MainArea mainArea = model.getMainArea();
        if (StringUtils.isBlank(name)) {
            if (StringUtils.isBlank(matchAppResult)) {
                if (mainArea != null && StringUtils.isNotBlank(mainArea.getAreaName())) {
                    name = mainArea.getAreaName();
                    mainArea.getAreaId();
                    if (isCity == 1) {
                        locationLayout.setVisibility(View.VISIBLE);
                        String format = String.format(activity.getString(R.string.location_notice), " " + name + " ");

                        SpannableStringBuilder ssb = new SpannableStringBuilder(format);
                        // Both spans assume the placeholder starts at offset 7 of the formatted
                        // notice. For the name "Park" the inserted text is " Park" plus a trailing
                        // space (6 chars): bold covers 7 to 12, the leading space and the name,
                        // and the color covers 7 to 13, including the trailing space.
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), 7, 8 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1283FF")), 7, 7 + (" " + name + " ").length(), 0);
                        locationTopView.setText(ssb);
                    }
                } else {
                    name = ZhiyueApplication.getInstance().getAppConfig().getDefaultAreaName();
                }
            }

        }

        if (locationView != null) {
            locationView.setText(name);
        }
        if (locationTextView != null) {
            locationTextView.setText(name);
            locationTextView.setEllipsize(null);
            locationTextView.setSingleLine(true);
            locationTextView.setSelected(true);
            locationTextView.setFocusable(true);
            locationTextView.setFocusableInTouchMode(true);
        }
    }

    /**
     * Shows the bar only for a stored match whose app id equals the currently selected app id. Any
     * exception is logged, and construction continues with the bar left as it was.
     */
    private void initSwitchAreaBar() {
        try {
            String userSetAreaIconId = "";
            String userSetAreaName = "";

            matchAppResult = application.getUserSettingsForCurrent().getMatchAppResult();

            // result format: <appId>_<areaName>
            if (StringUtils.isNotBlank(matchAppResult)) {
                // Only the first two pieces are used: "12_East" gives id "12" and name "East", and
                // "12_East_Side" also gives name "East"; a value without an underscore leaves both
                // empty and hides the bar.
                String result[] = matchAppResult.split("_");
                if (result != null && result.length >= 2) {
                    userSetAreaIconId = result[0];
                    userSetAreaName = result[1];
                }
            }

            String selectAppId = application.getUserSettingsForCurrent().getSelectAppId();
            Logger.d(TAG, "initSwitchAreaBar  matchAppResult: " + matchAppResult + "   selectAppId: " + selectAppId);
            if (StringUtils.isNotBlank(userSetAreaIconId) && StringUtils.isNotBlank(userSetAreaName) && (userSetAreaIconId.equals(selectAppId))) {
                switchAreaLayout.setVisibility(View.VISIBLE);
                String name = " " + userSetAreaName + " ";

                // The text before the placeholder is eight characters long, so the padded name
                // starts at offset 8; for "East" the bold span covers 8 to 13, the leading space
                // and the name.
                String format = String.format("已自动帮您选择了%1$s生活圈", name);

                SpannableStringBuilder ssb = new SpannableStringBuilder(format);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 8, 9 + userSetAreaName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                switchAreaContent.setText(ssb);

                switchAreaClose.setOnClickListener(new AreaBarCloseListener(this));
                // The close icon and the bar body get separate listeners; the body's listener
                // carries both the selected and the matched app ids.
                switchAreaLayout.setOnClickListener(new SwitchAreaListener(this, selectAppId, userSetAreaIconId));

                ActionLogger log = new ActionLogger();
                log.logView(ActionLogger.ShareSource.SELECT, ActionLogger.ModuleName.REGION, selectAppId, ActionLogger.ClickEvent.LAYER, ActionLogger.ClickTarget.SHQ, userSetAreaIconId, "");

            } else {
                switchAreaLayout.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            Logger.e(TAG, "initSwitchAreaBar error ", e);
        }
    }
}
