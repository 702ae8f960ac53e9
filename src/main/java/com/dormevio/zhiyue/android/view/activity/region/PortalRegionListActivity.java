package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * The region list of an app. A chosen region comes back as JSON under "PORTAL_REGION" with
 * RESULT_OK (read it with getResultRegion); result code 10 means the app was switched instead.
 * On the first open the user is asked whether to locate; later opens repeat that answer.
 */
@NBSInstrumented
public class PortalRegionListActivity extends FrameActivity {
    static final String EXTRA_APP_ID = "appId";
    static final String EXTRA_CURRENT_REGION_ID = "currentRegionId";
    static final String RESULT_REGION = "PORTAL_REGION";

    /**
     * @param appId the app whose regions are listed; null lists the current app's
     * @param currentRegionId the region shown as chosen
     */
    public static void start(Activity activity, int requestCode, String appId, String currentRegionId) {
        Intent intent = new Intent(activity, PortalRegionListActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_CURRENT_REGION_ID, currentRegionId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the list under request code 9, the one whose result MoreActivity and MoreModule read.
     */
    public static void start(Activity activity, String appId, String currentRegionId) {
        start(activity, 9, appId, currentRegionId);
    }

    /**
     * The region a RESULT_OK carries, or null when there is none or it can't be read.
     */
    public static PortalRegion getResultRegion(Intent data) {
        String json = data == null ? null : data.getStringExtra(RESULT_REGION);
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return JsonParser.fromJson(json, PortalRegion.class);
        } catch (Exception e) {
            Logger.e("PortalRegionListActivity", "read region error", e);
            return null;
        }
    }

    public static PortalRegion readRegion(Intent data) {
        return getResultRegion(data);
    }

    ZhiyueApplication app;
    PortalRegionAdapter regionAdapter;
    RegionListController controller;
    String lbs = "";
    private String appId;
    private LoadMoreListView listView;
    private RegionLocator locator;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portal_region_list);
        app = (ZhiyueApplication) getApplication();
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        if (StringUtils.isBlank(appId)) {
            appId = app.getAppId();
        }
        String currentRegionId = getIntent().getStringExtra(EXTRA_CURRENT_REGION_ID);

        ((TextView) findViewById(R.id.header_title)).setText(R.string.region_title);
        findViewById(R.id.btn_header_back).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_region_retry).setOnClickListener(new RefreshClickListener(this));
        listView = (LoadMoreListView) findViewById(R.id.region_list);
        regionAdapter = new PortalRegionAdapter(null, getLayoutInflater(), app, this, null, true, currentRegionId);
        listView.setAdapter(regionAdapter);

        UserSettings prefs = app.getUserSettings();
        String deviceId = app.getClientDeviceId();
        if (prefs.getRegionPromptFlag(deviceId)) {
            CuttDialog.showDoubleButtonDialog(this, getLayoutInflater(), getString(R.string.region_title),
                    getString(R.string.region_locate_prompt), getString(R.string.msg_ok),
                    new RegionRefreshClickListener(this, prefs), new RegionLoadClickListener(this, prefs));
        } else {
            load(prefs.getRegionLoadFlag(deviceId));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * With locate set, the device is located first and the regions come sorted by distance.
     */
    final void load(boolean locate) {
        findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        if (!locate) {
            loadWithLocation("");
            return;
        }
        if (locator == null) {
            locator = new RegionLocator(this);
        }
        Dialog dialog = CuttDialog.createLoadingDialog(this, getLayoutInflater(), R.string.region_locating);
        locator.locate(new RegionLocationHandler(this, handler, dialog));
    }

    final void loadWithLocation(String lbs) {
        if (isFinishing()) {
            return;
        }
        this.lbs = lbs;
        if (controller == null) {
            // The controller starts its first load itself.
            controller = new RegionListController(app.getModel(), app, listView,
                    findViewById(R.id.region_empty), findViewById(R.id.region_loading), appId, lbs,
                    new RegionListCallback(this));
        } else {
            controller.lbs = lbs;
            controller.load(true);
        }
    }

    final void showLocateFailed() {
        findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (controller != null) {
            controller.destroy();
        }
        super.onDestroy();
    }
}
