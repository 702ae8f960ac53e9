/*
 * Groups screen: onCreate hides the right header button, removes list dividers, builds a list
 * controller with an item binder, and starts MyGroupsLoadTask with a callback constructed around
 * this activity. showGroups turns a DiscoverMyGroups result into one list: the user's own groups
 * first, then the recommended groups. It records in myGroupCount how many leading rows are the
 * user's own. joinGroup sends an application for a group through MpActionTasks, with a handler
 * that receives this activity and the group.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DiscoverGroupNewActivity extends ZhiyueSlideActivity {

    List<Object> dataList = null;
    GenericListController<Object> listAdapter;
    /**
     * The number of leading entries in dataList that came from getMyGroup. Entries from this index
     * onward are recommended groups.
     */
    int myGroupCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoverGroupNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);

        initSlide();

        TextView tv = (TextView) findViewById(R.id.text_header_title);
        tv.setText(R.string.group);
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        findViewById(R.id.btn_header_right_in_generic).setVisibility(View.GONE);

        ListView listView = (ListView) findViewById(R.id.list);
        // A zero divider height removes the dividers between rows.
        listView.setDividerHeight(0);

        listAdapter = new ConfirmOkClickListener(this, getActivity(), R.layout.discovery_group_item, null, null, listView,
                new ResumeCreateClickListener(this));

        loadData();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadData() {
        new MyGroupsLoadTask(this)
                .setCallback(new ConfirmCancelClickListener(this))
                .execute();
    }

    /**
     * Each call replaces dataList rather than appending to it. For example, 2 own groups and 5
     * recommended groups give 7 rows with myGroupCount 2, while a null own-group list gives a
     * count of 0 and only recommended rows.
     */
    void showGroups(DiscoverMyGroups groups) {
        dataList = new ArrayList<>();
        if (groups.getMyGroup() != null) {
            dataList.addAll(groups.getMyGroup());
        }
        // Computed after the copy from the same getMyGroup result, so it always equals the number
        // of own-group rows just added.
        myGroupCount = groups.getMyGroup() != null ? groups.getMyGroup().size() : 0;

        dataList.addAll(groups.getRecommendGroup());
        listAdapter.setData(dataList);
    }

    /**
     * Sends an application using only the group's id. The handler holds both the activity and the
     * full GroupMeta so it can act on that group.
     */
    void joinGroup(final GroupMeta data) {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        MpActionTasks tasks = new MpActionTasks(application.getModel());
        tasks.applyMp(data.getId(), new JobInviteClickListener(this, data));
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
     * Row holder for the generic list controller, with public fields for the item binder to fill.
     */
    class GroupNewViewHolder extends GenericListController.ViewHolder {

        public TextView title;
        public LinearLayout container;
        public View rootView;
        public TextView subtitle;
        public TextView description;
        public TextView badge;
        public ImageView icon;
        public ImageView arrow;
        public View divider;
        public View moreArea;
    }
}
