/*
 * Shows an address picker for a service product. Tapping the place row, typing in the detail field
 * and pressing save are each handled by a helper listener that holds this activity. A result with
 * request code 1 carries the chosen place as JSON under LOCATION_ADDRESS_INFO. It is parsed into
 * locationInfo and its place name is written into whereNameText. locationInfo and detailEdit are
 * package-visible, which lets those helpers read the chosen place and the typed detail.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 编辑服务产品－选择地址
 */
@NBSInstrumented
public class ServiceProductEditAddrActivity extends ZhiyueActivity {
    private TextView whereNameText;
    EditText detailEdit;
    private LinearLayout whereNameLayout;
    private Button saveButton;
    /**
     * Null until a place has been picked; it keeps the previous value when a later result fails to
     * parse.
     */
    LocationAddressInfoMeta locationInfo;

    /**
     * 地址选择
     */
    public static void startFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ServiceProductEditAddrActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)   {
      NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_product_addr);

        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(R.string.select_address);
        // The touch listener covers the whole body view, not just the input fields.
        findViewById(R.id.body).setOnTouchListener(new AddrTouchListener(this));

        initView();
     NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        whereNameText = (TextView) findViewById(R.id.tv_laspa_where_name);
        detailEdit = (EditText) findViewById(R.id.ev_laspa_where_detail);
        whereNameLayout = (LinearLayout) findViewById(R.id.ll_laspa_where_name);
        saveButton = (Button) findViewById(R.id.b_laspa_save);

        // Each listener receives this activity, so picking, typing and saving all act on the
        // fields of this instance.
        whereNameLayout.setOnClickListener(new AddrMapClickListener(this));
        detailEdit.addTextChangedListener(new AddrTextWatcher(this));
        saveButton.setOnClickListener(new AddrConfirmClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 1 is read; a cancelled pick leaves the current place
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String info = data.getStringExtra("LOCATION_ADDRESS_INFO");
            try {
                locationInfo = JsonParser.parse(info, LocationAddressInfoMeta.class);
            } catch (Exception e) {
                // On a parse error the message is shown. If an earlier pick had succeeded, its
                // locationInfo and place name stay on screen.
                notice(e.getMessage());
            }
            if (locationInfo != null) {
                whereNameText.setText(locationInfo.getWhere());
            }
        }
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
    protected void onResume() {
      NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
     NBSAppInstrumentation.activityResumeEndIns();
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
