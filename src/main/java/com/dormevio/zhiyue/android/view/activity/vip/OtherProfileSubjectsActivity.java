/*
 * Shows the list of subject columns written by one user, whose id arrives in the "userId" intent
 * extra. onCreate reads that id, picks the header title by comparing it with the logged-in user,
 * then binds the views and builds the list controller. That order matters because the controller
 * is handed the list view found in initView. Loading goes through loadSubjects, which starts a new
 * query with SubjectsLoadCallback. Leaving the screen clears the shared user-activities manager in
 * the model.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 个人主页->她亲自写的专栏
 */
@NBSInstrumented
public class OtherProfileSubjectsActivity extends FrameActivity {

    /**
     * Created lazily from emptyStub on the first setEmptyVisible call and reused after that.
     */
    private LinearLayout emptyView;
    private ViewStub emptyStub;
    private ViewStub loadFailStub;
    LoadFailedView loadFailView;
    String userId;
    ZhiyueModel zhiyueModel;
    ArticleOpener activityPresenter;
    LoadMoreListView listView;
    LoadMoreController topicAdapter;

    /**
     * 打开专题列表
     *
     * @param userId   用户id
     */
    public static void openSubjects(Activity activity, String userId) {
        // The extra key "userId" must match the key read back in onCreate.
        Intent intent = new Intent(activity,OtherProfileSubjectsActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span, and the end marker runs last.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile_posts);
        setSlideBackEnabled(false);
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userId = getIntent().getStringExtra("userId");
        activityPresenter = new ArticleOpener(this);
        // If the viewed id equals the logged-in user's id, the "my" title is shown; any other id,
        // including null, gets the other-user title.
        if(StringUtils.equals(userId, zhiyueModel.getUserId())) {
            initHeader(R.string.my_profile_subject_title);//个人主页 我亲自写专版的文章
        } else {
            initHeader(R.string.other_profile_subject_title);//Ta亲自写的专题
        }

        // initView must run before initAdapter, because the adapter is given the listView field
        // that initView assigns.
        initView();
        initAdapter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initHeader(int titleid) {
        super.initHeader(titleid);
        // The base header's first right-hand button is hidden, so this screen offers no header
        // action.
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // The manager belongs to the shared model, so it is cleared after every finish to keep
        // this user's items out of the next screen that uses it.
        zhiyueModel.getUserActivitysManager().clear();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        listView = (LoadMoreListView) findViewById(R.id.lv_opp_list);
        emptyStub = (ViewStub) findViewById(R.id.vs_opp_empty);
        loadFailStub = (ViewStub) findViewById(R.id.vs_opp_loadFail);

        // The retry listener receives this activity so a failed load can be started again from the
        // failure view.
        loadFailView = new LoadFailedView(loadFailStub, new SubjectsRetryListener(this));
    }



    /**
     * The first call inflates the stub and sets the empty-state text; later calls only change
     * visibility, because a ViewStub can be inflated only once.
     */
    final void setEmptyVisible(int visible) {
        if (emptyStub != null && emptyView == null) {
            emptyView = (LinearLayout) emptyStub.inflate();
            TextView tv = (TextView) emptyView.findViewById(R.id.tv_le_empty);
            tv.setText("这里什么也没有");
        }
        emptyView.setVisibility(visible);
    }

    /**
     * 初始化适配器
     */
    final void initAdapter() {
        // The list row layout, the list view, a row adapter and a load callback are all handed to
        // one controller, which then drives paging for this screen.
        topicAdapter = new SubjectViewFactory(this, this, R.layout.item_list_topic, listView, null, new SubjectListAdapter(this), new SubjectLoadCallback(OtherProfileSubjectsActivity.this));

    }

    /**
     * 获取用户的专题列表
     */
    void loadSubjects(String userId, String type, boolean onTop, boolean isRefresh) {
        // Each call builds a fresh query; onTop and isRefresh are passed through unchanged, and
        // the result is delivered to a new SubjectsLoadCallback bound to this activity.
        new UserActivitiesQuery(this, onTop, isRefresh, userId, type).setCallback(new SubjectsLoadCallback(this)).execute();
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

    class TopicViewHolder extends GenericListController.ViewHolder {
        TextView titleText;
        TextView nameText;
        TextView timeText;
        TextView readCountText;
        TextView commentCountText;
        TextView likeCountText;
        ImageView coverImage;
        FrameLayout coverLayout;
    }


    /** One subject row's views, found by SubjectViewFactory and filled by SubjectListAdapter. */
    class SubjectViewHolder extends GenericListController.ViewHolder {
        ImageView thumbImage;
        TextView subtitleText;
        TextView countText;
        TextView dateText;
        TextView likeText;
        TextView commentText;
        FrameLayout thumbContainer;
        TextView titleText;
    }
}
