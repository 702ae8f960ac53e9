package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.microquation.linkedme.android.LinkedME;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 处理 uri scheme 跳转：以收到的 intent 的 flags 启动应用入口页
 */
@NBSInstrumented
public class UriSchemeProcessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Requires the package to declare a launcher activity. Without one, this call returns
        // null.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Replaces the launch intent's flags with the incoming intent's flags rather than adding
        // to them.
        launchIntent.setFlags(getIntent().getFlags());
        // The link goes along: the start opens its target once the app is in.
        launchIntent.setData(getIntent().getData());
        startActivity(launchIntent);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Acts only when the intent was brought to front and LinkedME.getInstance() is non-null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && LinkedME.getInstance() != null)
            LinkedME.getInstance().setImmediate(true);

        // Finishes in every case: the entry page is launched, and this empty screen would
        // otherwise stay behind it.
        finish();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Needed so onResume checks the flags of the latest intent, not the one that first created
        // the activity.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
