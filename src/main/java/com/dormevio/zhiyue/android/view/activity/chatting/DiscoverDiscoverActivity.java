/*
 * Discovery screen: onCreate sets the header, wires a list controller with an item binder to the
 * list view, and starts DiscoverLoadTask with a callback built around this activity. showData
 * flattens a DiscoverDiscover result into one mixed List<Object>: every group-with-users entry
 * first, then the whole groups value as a single last element. The list controller is handed that
 * list. initStatusBar colours the status bar with dark icons only on devices that support dark
 * status-bar text.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DiscoverDiscoverActivity extends ZhiyueSlideActivity {

    /**
     * Stays null until showData runs. After that it holds entries of more than one type, so the
     * item binder has to tell the rows apart.
     */
    List<Object> dataList = null;
    GenericListController<Object> listAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoverDiscoverActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);

        initSlide();

        TextView tv = (TextView) findViewById(R.id.text_header_title);
        tv.setText(R.string.find);
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();

        // The right header button gets a listener built around this activity. This screen does not
        // hide that button.
        findViewById(R.id.btn_header_right_in_generic).setOnClickListener(new DiscoverHeaderClickListener(this));

        ListView listView = (ListView) findViewById(R.id.list);
        // The controller is created before loadData, so it already exists by the time showData
        // hands it a list.
        listAdapter = new DiscoverListController(this, getActivity(), R.layout.discovery_discovery_item, null, null, listView,
                new DiscoverItemBinder(this, inflater));

        loadData();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadData() {
        new DiscoverLoadTask(this).
                setCallback(new DiscoverLoadCallback(this))
                .execute();
    }

    /**
     * Each call builds a fresh list rather than appending to the old one. addAll contributes one
     * row per group-with-users entry, and add appends the groups value as a single row. For
     * example, 3 entries give 4 rows, with the groups value last.
     */
    final void showData(DiscoverDiscover discover) {
        dataList = new ArrayList<>();
        dataList.addAll(discover.getGroupWithUsers());
        dataList.add(discover.getGroups());
        listAdapter.setData(dataList);
    }

    @Override
    public void initStatusBar() {
        // Without dark status-bar text support, the method returns before immersionBar is
        // assigned, so that field keeps whatever value it had.
        if(!ImmersionBar.isSupportStatusBarDarkFont()){
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(R.color.iOS7_l__district)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * These lifecycle overrides only surround the superclass calls with tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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

    /**
     * Row holder for the generic list controller. Its fields are public so the binder can fill
     * them in.
     */
    class DiscoverViewHolder extends GenericListController.ViewHolder {

        public TextView title;
        public LinearLayout container;
        public View rootView;
    }
}
