/*
 * Hosts the person center fragment on a service screen whose header shows the my_service string.
 * onCreate sets the layout and header, then adds a new PersonCenterFragment to the container, but
 * only on a fresh start. initImmersionBar sets up the status bar. The remaining overrides wrap the
 * base lifecycle and key handling with tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.PersonCenterFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ServiceMyStorageActivity extends BaseServiceActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceMyStorageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_storage);
        initHeaderTitle(R.string.my_service);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here again would stack a second copy in the container.
        if (savedInstanceState == null) {
            addPersonCenterFragment();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void addPersonCenterFragment() {
        PersonCenterFragment personCenterFragment = PersonCenterFragment.newInstance();
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of losing it if the activity is later restored from that earlier state.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_lss_container, personCenterFragment).commitAllowingStateLoss();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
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
