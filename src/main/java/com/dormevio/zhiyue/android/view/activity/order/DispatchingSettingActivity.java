/*
 * Lets the user edit an item's delivery settings: a minimum-order price with a delivery-area text,
 * and a pickup address, each turned on or off by a SwitchView. start passes the item id and
 * onCreate reads it. initView then wires the views, asks AccountInfoLoader for the item's stored
 * settings with a local-first cache strategy, and attaches the two switch listeners. A close
 * request goes through the overridden finish, which validates, builds an OrderDeliveryMeta and
 * saves it without closing; back is the method that really closes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 配送设置 Activity
 */
@NBSInstrumented
public class DispatchingSettingActivity extends FrameActivityBase {
    /**
     * Read only in finish: when checked, the delivery-area text must not be empty.
     */
    private CheckBox priceSelector;
    private CheckBox addressSelector;

    EditText priceEdit;
    EditText addressEdit;
    EditText areaEdit;

    /**
     * Their getState values drive both the visibility updates and the flags that are saved; only
     * states 4 and 1 are acted on.
     */
    SwitchView priceSwitch;
    SwitchView addressSwitch;

    private RelativeLayout priceLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout areaLayout;
    /**
     * Holds the latest loading dialog from showLoadingDialog; each call replaces the reference.
     */
    Dialog dialog;
    /**
     * Item whose settings are loaded and saved; taken from the start intent extra.
     */
    String itemId;
    ZhiyueModel zhiyueModel;

    /**
     * Uses a plain startActivity, so no result comes back to the caller.
     */
    public static void start(Activity act, String itemId) {
        Intent intent = new Intent(act, DispatchingSettingActivity.class);
        intent.putExtra("itemId", itemId);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatching_setting);
        initFrame(false);

        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(getString(R.string.dispatch_setting));
        // Must be read before initView, because initData inside it passes itemId to the loader.
        itemId = getIntent().getStringExtra("itemId");
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        priceLayout = (RelativeLayout) findViewById(R.id.root_dispatch_price);
        addressLayout = (RelativeLayout) findViewById(R.id.root_dispatch_address);
        areaLayout = (RelativeLayout) findViewById(R.id.root_dispatch_area);
        priceSelector = (CheckBox) findViewById(R.id.dispatch_selector_1);

        priceSwitch = (SwitchView) findViewById(R.id.switchbtn_dispatch_selector_1);
        addressSwitch = (SwitchView) findViewById(R.id.switchbtn_dispatch_selector_2);

        addressSelector = (CheckBox) findViewById(R.id.dispatch_selector_2);
        priceEdit = (EditText) findViewById(R.id.et_dispatch_price);
        addressEdit = (EditText) findViewById(R.id.et_dispatch_address);
        areaEdit = (EditText) findViewById(R.id.et_dispatch_area);
        // Caps the delivery-area description at 100 characters.
        KeyboardUtils2.limitInputLength(areaEdit, 100);
        initData();
        priceSwitch.setOnStateChangedListener(new PriceSwitchListener(this));
        addressSwitch.setOnStateChangedListener(new DispatchingSwitchListener(this));
    }

    private void initData() {
        AccountInfoLoader loader = new AccountInfoLoader(zhiyueModel);
        loader.loadItem(ApiClient.CacheStrategy.LOCAL_FIRST, itemId, new DispatchingMetaCallback(this));
    }

    /**
     * Sends the settings for itemId; the callback is given both this activity and the meta that
     * was sent.
     */
    private void saveDelivery(OrderDeliveryMeta orderDeliveryMeta) {
        AccountInfoLoader loader = new AccountInfoLoader(zhiyueModel);
        loader.saveDispatchSetting(itemId, orderDeliveryMeta, new DispatchSettingCallback(this, orderDeliveryMeta));
    }


    /**
     * Closes through the framework's finish and so skips the validation and save that the
     * overridden finish performs.
     */
    final void back() {
        super.finish();
    }

    /**
     * Overridden so that every close request first validates and saves; this method itself never
     * calls super.finish.
     */
    @Override
    public void finish() {
        // Blocks saving when priceSelector is checked but the area text is empty: a text-only
        // alert is shown and the method returns with nothing saved.
        if (priceSelector.isChecked() && StringUtils.isEmpty(areaEdit.getText().toString())) {
            CuttDialog.showTextOnlyDialog(getActivity(), getLayoutInflater(), getString(R.string.dispatch_no_area_alert),
                    null, getString(R.string.msg_ok), true, true, null);
            // An open sliding menu is toggled closed as well.
            if (slidingMenu.isMenuShowing())
                slidingMenu.toggle();
            return;
        } else {
            String typePrice;
            // State 4 maps to "1" and any other state to "0"; the address flag below follows the
            // same rule.
            if (priceSwitch.getState() == 4) {
                typePrice = "1";
            } else {
                typePrice = "0";
            }
            String priceValue = priceEdit.getText().toString();//起送价值
            String areaText = areaEdit.getText().toString();// 配送范围文字描述
            String typeAddress;
            if (addressSwitch.getState() == 4) {
                typeAddress = "1";
            } else {
                typeAddress = "0";
            }
            String addressText = addressEdit.getText().toString();//到店提货详细地址

            // Argument order is address flag, address text, price flag, price value, area text;
            // the texts are sent as typed, even when their switch is off.
            saveDelivery(new OrderDeliveryMeta(typeAddress, addressText, typePrice, priceValue, areaText));
        }

    }

    /**
     * 更新起送价视图
     */
    final void updatePriceVisibility() {
        // switch state 4 is on, 1 is off
        if (priceSwitch.getState() == 4) {
            // In state 4 the price row, the area row and both divider lines become visible; in
            // state 1 all four are hidden; any other state changes nothing.
            priceLayout.setVisibility(View.VISIBLE);
            // A stored "0" price is cleared when the rows are shown, so the field is left empty
            // rather than showing zero.
            if ("0".equals(priceEdit.getText().toString())) {
                priceEdit.setText(null);
            }
            findViewById(R.id.line_dispatch_price).setVisibility(View.VISIBLE);
            areaLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.line_dispatch_area).setVisibility(View.VISIBLE);
        } else if (priceSwitch.getState() == 1) {
            priceLayout.setVisibility(View.GONE);
            findViewById(R.id.line_dispatch_price).setVisibility(View.GONE);
            areaLayout.setVisibility(View.GONE);
            findViewById(R.id.line_dispatch_area).setVisibility(View.GONE);
        }
    }

    /**
     * 更新到店提货视图
     */
    final void updateAddressVisibility() {
        // Same rule as for the price rows: state 4 shows the pickup-address row and its divider,
        // state 1 hides them, and other states change nothing.
        if (addressSwitch.getState() == 4) {
            addressLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.line_dispatch_address).setVisibility(View.VISIBLE);
        } else if (addressSwitch.getState() == 1) {
            addressLayout.setVisibility(View.GONE);
            findViewById(R.id.line_dispatch_address).setVisibility(View.GONE);
        }
    }

    /**
     * 显示对话框
     */
    final void showLoadingDialog(int resId) {
        dialog = CuttDialog.createLoadingDialog(getActivity(), getActivity().getLayoutInflater(), resId);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // In these overrides the instrumentation calls bracket each super lifecycle call, with the
        // begin call before it and the end call after super returns.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
