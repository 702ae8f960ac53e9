/*
 * Hosts a ServiceAroundFragment that lists local services, configured entirely from intent extras.
 * The four start overloads write more extras in turn: category ids, a location filter, from_type,
 * desc, service_order_type and category names. Each overload records a CountdownTask.CategoryStat
 * for the category list. onCreate reads the filter, builds one of two headers depending on
 * from_type, then adds the fragment with the extras it found. Extras a caller did not supply reach
 * the fragment as null.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceAroundFragment;
import com.dormevio.zhiyue.android.view.task.CountdownTask;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

/**
 * 同城服务
 *
 */
@NBSInstrumented
public class ServiceAroundActivity extends BaseServiceActivity implements View.OnClickListener {

    /**
     * Without from_type, initHeader falls back to 0 and shows the titled header. Names, desc and
     * order type are absent, so the fragment gets null for them.
     */
    public static void start(Activity activity, ArrayList<String> cateList, String location) {
        Intent i = new Intent(activity, ServiceAroundActivity.class);
        i.putStringArrayListExtra("saa_cate_id", cateList);
        i.putExtra("filter_name_id", location);
        activity.startActivity(i);
        // The analytics event is sent after the activity is started, in the same way in every
        // overload.
        Analytics.track(new CountdownTask.CategoryStat(cateList));
    }

    /**
     * A fromType of 2 selects the search-box header, and any other value gives the titled header.
     */
    public static void start(Activity activity, ArrayList<String> cateList, String location, int fromType) {
        Intent i = new Intent(activity, ServiceAroundActivity.class);
        i.putStringArrayListExtra("saa_cate_id", cateList);
        i.putExtra("filter_name_id", location);
        i.putExtra("from_type", fromType);
        activity.startActivity(i);
        Analytics.track(new CountdownTask.CategoryStat(cateList));
    }

    /**
     * desc and serviceOrderType are passed through unchanged to ServiceAroundFragment.newInstance.
     */
    public static void start(Activity activity, ArrayList<String> cateList, String location, String desc, String serviceOrderType, int fromType) {
        Intent i = new Intent(activity, ServiceAroundActivity.class);
        i.putStringArrayListExtra("saa_cate_id", cateList);
        i.putExtra("filter_name_id", location);
        i.putExtra("from_type", fromType);
        i.putExtra("desc", desc);
        i.putExtra("service_order_type", serviceOrderType);
        activity.startActivity(i);
        Analytics.track(new CountdownTask.CategoryStat(cateList));
    }

    /**
     * This is the only overload that supplies category names, so the others leave saa_cate_name
     * unset.
     */
    public static void start(Activity activity, ArrayList<String> cateList, ArrayList<String> cateNames, String location, String desc, String serviceOrderType, int fromType) {
        Intent i = new Intent(activity, ServiceAroundActivity.class);
        i.putStringArrayListExtra("saa_cate_id", cateList);
        i.putStringArrayListExtra("saa_cate_name", cateNames);
        i.putExtra("filter_name_id", location);
        i.putExtra("from_type", fromType);
        i.putExtra("desc", desc);
        i.putExtra("service_order_type", serviceOrderType);
        activity.startActivity(i);
        Analytics.track(new CountdownTask.CategoryStat(cateList));
    }

    ServiceAroundFragment aroundFragment;
    private TextView titleView;
    EditText searchEdit;
    /**
     * Read in onCreate before initHeader and addFragment, which both use it.
     */
    String filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_around);
        super.setSwipeBackEnabled(false);

        // This must be read before initHeader, because the search box is prefilled from it. It is
        // null when the extra is missing.
        filter = getIntent().getStringExtra("filter_name_id");
        initHeader();

        addFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initHeader() {
        // Defaults to 0 when the extra is missing, so the titled header is shown.
        int fromType = getIntent().getIntExtra("from_type", 0);
        if (2 == fromType) {
            initSearchView();
        } else {
            // titleView is assigned only in this branch and searchEdit only in initSearchView, so
            // one of the two stays null.
            titleView = (TextView) findViewById(R.id.header_title);
            titleView.setText(R.string.around_service);
            // Both listeners hold this activity and handle the search and post header buttons.
            findViewById(R.id.btn_header_search).setOnClickListener(new ServiceSearchClickListener(this));
            findViewById(R.id.btn_header_post).setOnClickListener(new PostServiceClickListener(this));
        }

    }

    public void initSearchView() {
        // The search container replaces the standard header, so the header's search and post
        // buttons are not wired in this mode.
        findViewById(R.id.rl_lsa_search_container).setVisibility(View.VISIBLE);
        findViewById(R.id.header).setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.et_search);

        findViewById(R.id.btn_back).setOnClickListener(new AroundBackClickListener(this));
        findViewById(R.id.tv_search).setOnClickListener(new AroundSearchSubmitListener(this));
        // Shows the location filter the screen was opened with.
        searchEdit.setText(filter);
    }


    private void addFragment() {
        Intent data = getIntent();
        // Missing list extras come back as null and are passed on as they are.
        ArrayList<String> cateList = data.getStringArrayListExtra("saa_cate_id");
        ArrayList<String> cateNames = data.getStringArrayListExtra("saa_cate_name");
        String orderType = data.getStringExtra("service_order_type");
        String desc = data.getStringExtra("desc");
        aroundFragment = ServiceAroundFragment.newInstance(cateList, cateNames, filter, orderType, desc);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_lsa_container, aroundFragment).commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only btn_header_right_0 is handled, and it calls close() from the base class.
        if (v.getId() == R.id.btn_header_right_0) {
            close();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the monitoring agent, then handles it as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket each super call so the agent can time it.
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
        // Start and stop are reported so the agent can track whether the app is in the foreground.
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
