/*
 * Shows the result of a scanned service order code and lets the user confirm acceptance of the
 * order. launch starts it for a result with the scanned text. onCreate checks connectivity, pulls
 * order_id and accept_key out of that text and wires the know button. A tap on that button either
 * closes the screen or calls submitCode, which sends both values to
 * CollectionApi.acceptServiceOrder with a callback holding this activity. Leaving through the
 * button or the header back action sets result code 200 only when resultSet is true.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ServiceOrderCodeResultActivity extends BaseServiceActivity implements View.OnClickListener {

    Button knowButton;
    Button errorButton;
    TextView successText;
    TextView usedText;

    /**
     * Decides whether finishing reports result code 200; onCreate resets it to false.
     */
    boolean resultSet = false;

    /**
     * These stay empty when the scanned text has no matching piece, and submitCode then sends them
     * as empty strings.
     */
    String order_id = "";
    String acceptKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_qr_result);
        initHeader(R.string.qr_title, 0);

        // With no network, the result area is swapped for an error message and onCreate returns
        // early. The buttons are then never looked up or wired, and their fields stay null. The
        // trace end call is repeated before the return so both paths close the trace.
        if(!isNetworkConnected(this)){
            findViewById(R.id.ll_lsqr_show).setVisibility(View.GONE);
            findViewById(R.id.tv_lsqr_network_error).setVisibility(View.VISIBLE);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        knowButton = (Button) findViewById(R.id.bt_lsqr_know);
        errorButton = (Button) findViewById(R.id.bt_lsqr_error);
        successText = (TextView) findViewById(R.id.tv_lsqr_success);
        usedText = (TextView) findViewById(R.id.tv_lsqr_used);
        resultSet = false;
        // The extra must be present, since split is called on it directly.
        String temp = getIntent().getStringExtra("tag_order_code");
        String[] ids = temp.split(",");

        // Every comma-separated piece that holds service_order: is skipped; other pieces yield the
        // text after their first colon. For example, service_order:7,order_id:42,accept_key:ab
        // gives order_id 42 and acceptKey ab. If a key appears twice, the later piece wins.
        for (int count = 0; count < ids.length; count++) {
            String temp2 = ids[count];
            if (!temp2.contains("service_order:")) {
                if (temp2.contains("order_id")) {
                    order_id = temp2.substring(temp2.indexOf(":") + 1, temp2.length());
                } else if (temp2.contains("accept_key")) {
                    acceptKey = temp2.substring(temp2.indexOf(":") + 1, temp2.length());
                }
            }
        }
        // The error button's caption shows the parsed accept key.
        errorButton.setText(acceptKey);
        knowButton.setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        if (resultSet) {
            setResult(200);
        }
        finish();
    }

    /**
     * Returns false for a null context or when there is no active network, otherwise the active
     * network's availability.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * requestCode is passed through so the caller's onActivityResult can match the 200 result to
     * this screen.
     */
    public static void launch(Activity activity, int requestCode, String json) {
        Intent intent = new Intent(activity, ServiceOrderCodeResultActivity.class);
        intent.putExtra("tag_order_code", json);
        activity.startActivityForResult(intent, requestCode);
    }

    private void submitCode() {
        // The API gets the application instance rather than this activity as its context;
        // ServiceOrderCodeResultCallback handles the outcome.
        CollectionApi collectionApi = new CollectionApi(ZhiyueApplication.getInstance());
        collectionApi.acceptServiceOrder(order_id, acceptKey, new ServiceOrderCodeResultCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int buttonId = v.getId();
        switch (buttonId) {
            case R.id.bt_lsqr_know:
                // Clickability is turned off before either branch, so a second tap cannot repeat
                // the finish or the submission.
                knowButton.setClickable(false);
                String caption = ((Button) v).getText().toString();
                // The caption is compared with the localized i_know text: a match closes the
                // screen, and any other caption means the order is still to be accepted.
                if (StringUtils.equals(getString(R.string.i_know), caption)) {
                    if (resultSet) {
                        setResult(200);
                    }
                    finish();
                } else {
                    submitCode();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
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
