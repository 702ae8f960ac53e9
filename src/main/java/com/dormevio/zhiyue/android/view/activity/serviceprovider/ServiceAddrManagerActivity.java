/*
 * Shows the user's addresses so one can be picked, and switches to a manage mode where new
 * addresses can be added. Callers open it with start() for a result, passing the current address
 * under the addrmeta key. finish() always hands back whatever addrMeta holds, with result code 11.
 * The manageMode flag is shared by onClick, btnActionHeaderLeft and selectAddress, and decides
 * what the header button does and whether choosing an item closes the screen. When a child screen
 * returns RESULT_OK, request 10 triggers a full loadAddrs and request 11 triggers a reloadAddrs.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.AddrListAdapter;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadingView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 地址列表
 */
@NBSInstrumented
public class ServiceAddrManagerActivity extends FrameActivity implements View.OnClickListener {

    private TextView manageButton;
    private ListView addrListView;
    AddrListAdapter addrAdapter;
    ZhiyueModel zhiyueModel;
    AddressDetailMeta addrMeta;
    private TextView titleView;

    /**
     * False means select mode. The manage button sets it to true and the header-left button sets
     * it back to false.
     */
    private boolean manageMode = false;

    /**
     * The caller receives the chosen address in onActivityResult with resultCode 11, under the
     * same key used here.
     */
    public static void start(Activity activity, AddressDetailMeta addrMeta, final int requestCode) {
        final Intent intent = new Intent(activity, ServiceAddrManagerActivity.class);

        Bundle bundle = new Bundle();
        // The same key is read in onCreate and written in finish(), so all three must stay in
        // step.
        bundle.putSerializable("com.dormevio.zhiyue.android.addrmeta", addrMeta);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addr_select);
        super.setSwipeBackEnabled(false);

        // The cast assumes the application object is a ZhiyueApplication.
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();

        // This is null if the caller passed null, and finish() then returns null unless an item is
        // selected first.
        addrMeta = (AddressDetailMeta) getIntent().getSerializableExtra("com.dormevio.zhiyue.android.addrmeta");

        // initView must run first, because setTitle, setManageText and setupAdapter all use the
        // views it looks up.
        initView();
        setTitle(getString(R.string.addr_select));
        setupAdapter();
        setManageText(getString(R.string.addr_manage));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        manageButton = (TextView) findViewById(R.id.tv_manage_btn);
        addrListView = (ListView) findViewById(R.id.lv_addr);
        titleView = (TextView) findViewById(R.id.header_title);
        manageButton.setOnClickListener(this);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setManageText(String text) {
        manageButton.setText(text);
    }


    /**
     * These listeners are built at field initialisation, each holding this activity, so they
     * already exist when setupAdapter passes them to the adapter.
     */
    LoadingView refreshListener = new AddressProgressIndicator(this);

    AddrListAdapter.OnAddrEditListener editListener = new AddressSelectListener(this);

    AddrListAdapter.OnAddrDeleteListener deleteListener = new AddressSetDefaultCallback(this);

    AddrListAdapter.OnAddrChosenListener chosenListener = new AddressDeleteCallback(this);

    /**
     * Builds the adapter on addrListView and starts the first load straight away.
     */
    private void setupAdapter() {
        addrAdapter = new AddrListAdapter(getActivity(), addrListView, chosenListener, deleteListener, editListener, refreshListener);
        loadAddrs();
    }


    /**
     * This is a full load through AddressListCallback, used on creation and after an address is
     * added.
     */
    final void loadAddrs() {
        new AddressListLoadTask(ServiceAddrManagerActivity.this).setCallback(new AddressListCallback(ServiceAddrManagerActivity.this)).execute();
    }

    /**
     * This is a refresh task whose result goes to DefaultAddressSelectCallback, used after request
     * 11 returns OK.
     */
    final void reloadAddrs() {
        new AddressListRefreshTask(this).setCallback(new DefaultAddressSelectCallback(this)).execute();
    }

    public AddressDetailMeta getAddrMeta() {
        return addrMeta;
    }

    public void setAddrMeta(AddressDetailMeta addrMeta) {
        this.addrMeta = addrMeta;
    }

    /** Selects this address; outside manage mode the list closes with it (result 11). */
    final void selectAddress(AddressDetailMeta item) {
        setAddrMeta(item);
        if (!manageMode) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK refreshes the list, so a cancelled child screen leaves it unchanged.
        if (requestCode == 10) {//添加
            if (resultCode == RESULT_OK) {//确定键
                loadAddrs();
            }
        } else if (requestCode == 11) {//修改
            if (resultCode == RESULT_OK) {//确定键
                reloadAddrs();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The same button either opens creation or enters manage mode, depending on manageMode.
        if (v.getId() == R.id.tv_manage_btn) {
            if (manageMode) {
                //点击了新增地址
                AddrCreateActivity.startCreate(getActivity(), 10);
            } else {
                //点击了管理按钮
                addrAdapter.setManageMode(true);
                // Entering manage mode turns the button into "create" and the title into "manage",
                // so the next tap opens AddrCreateActivity with request 10.
                manageMode = true;
                setManageText(getString(R.string.addr_create));
                setTitle(getString(R.string.addr_manage));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        // In manage mode this returns to select mode instead of closing, so a second press is
        // needed to leave.
        if (manageMode) {
            manageMode = false;
            addrAdapter.setManageMode(false);
            setManageText(getString(R.string.addr_manage));
            setTitle(getString(R.string.addr_select));
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // The launching intent is reused, so its other extras go back too, with the address
        // overwritten under the same key.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.dormevio.zhiyue.android.addrmeta", getAddrMeta());
        intent.putExtras(bundle);
        // The code is 11, not RESULT_OK, so callers must test for 11.
        setResult(11, intent);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is only reported to the monitoring agent, and the event is then handled as
        // usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket the super call so the agent times this lifecycle step.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The agent is told of start and stop so it can track whether the app is in the
        // foreground.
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
