/*
 * Shows another user's profile page, with the user id and source flag read from the intent through
 * UserProfileNavigator. initActivity inflates the layout, then reads the intent and model, builds
 * the frame and views, reports the visit, and finally starts loading. The extras and model must be
 * read first, because reportVisit and loadUserInfo use userId and zhiyueModel. Results returned by
 * screens opened from here either reload the profile, notify infoAdapter, or reopen the profile
 * and close this one. infoAdapter is null-checked at each use, since it can still be unset at
 * those points.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.UserInfoAdapter;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ColumnLimit;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LoadingView;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.dormevio.zhiyue.android.view.task.UserVisitReporter;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 他人的个人主页
 *
 */
@ColumnLimit(32)
@NBSInstrumented
public class OtherUserInfoActivity extends FrameActivityBase {

    int sourceFlag;
    private static int pageSize = 100;
    ZhiyueModel zhiyueModel;
    UserInfoAdapter infoAdapter;
    String userId;
    View rootView;
    private LoadMoreListView infoListView;
    LoadFailedView loadFailView;
    private RelativeLayout headerLayout;
    private LinearLayout bottomBar;
    private ViewStub loadFailStub;

    /**
     * Created during field initialization with this activity, so it exists before initActivity
     * runs.
     */
    private LoadingView infoListener = new ProgressCallback(this);
    TextView titleView;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.app_theme);
        setContentView(R.layout.other_userinfo);

        sourceFlag = UserProfileNavigator.getSourceFlag(getIntent());
        userId = UserProfileNavigator.getUserId(getIntent());
        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        initFrame();

        initView();

        reportVisit();

        loadUserInfo();
    }


    public void loadUserInfo() {
        // Every call starts a new task, so repeated result codes trigger repeated reloads; the
        // callback holds this activity to apply the result.
        new UserLoadTask(zhiyueModel, userId).setCallback(new UserInfoLoadCallback(this)).execute();
    }

    private void reportVisit() {
        // A blank id skips the visit report, while loading still runs with that id.
        if (StringUtils.isNotBlank(userId)) {
            new UserVisitReporter(ZhiyueApplication.getInstance().getModel()).report(userId, null);
        }
    }

    /**
     * 初始化各个控件
     */
    private void initView() {
        loadFailStub = (ViewStub) findViewById(R.id.other_profile_load_failed_stub);
        // On a load failure, the failure view's action goes to BackCallback, not to a retry.
        loadFailView = new LoadFailedView(loadFailStub, new BackCallback(this));
        rootView = findViewById(R.id.oui_root);
        infoListView = (LoadMoreListView) findViewById(R.id.other_userinfo_list);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        titleView = (TextView) headerLayout.findViewById(R.id.tv_real_header_title);
        bottomBar = (LinearLayout) findViewById(R.id.ll_ou_bottom);
        // The header back button closes the screen through its own listener.
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void finish() {
        // The adapter's data is dropped only after super.finish, and only when an adapter exists.
        super.finish();
        if (infoAdapter != null) {
            infoAdapter.clearData();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (infoAdapter != null) {
            // Pause is forwarded so the adapter can stop its own work while the screen is hidden.
            infoAdapter.onPause();
        }
    }

    /**
     * 响应其他activity返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 1 and 2 expect result code 1, not RESULT_OK, which is -1. For example,
        // requestCode 1 with resultCode 1 reloads the profile, while requestCode 1 with RESULT_OK
        // matches no branch and does nothing. Request 107 reloads whatever the result code is.
        if (requestCode == 1 && resultCode == 1) {
            loadUserInfo();
        } else if (requestCode == 2 && resultCode == 1) {
            if (infoAdapter != null) {
                infoAdapter.onCommentEdited();
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (infoAdapter != null) {
                infoAdapter.onDataChanged();
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (infoAdapter != null) {
                infoAdapter.onDataChanged();
            }
        } else if (requestCode == 1099 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        } else if (requestCode == 1098 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        } else if (requestCode == 1096 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        } else if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            // Request 10086 with RESULT_OK opens the profile again, logs the upgrade event, and
            // closes this instance. The same steps run for request 10083 with result 10081.
            UserProfileNavigator.openProfile(getActivity(), userId, false);
            //埋点:升级页—升级按钮 返回
            new ActionLogger().log(ActionLogger.ShareSource.CORPORATE, ActionLogger.ModuleName.UPGRADE, "", ActionLogger.ClickEvent.SUCCESS, "", "", "");
            finish();
        } else if (requestCode == 10083 && resultCode == 10082) {
            loadUserInfo();
        } else if (requestCode == 10083 && resultCode == 10081) {
            UserProfileNavigator.openProfile(getActivity(), userId, false);
            //埋点:升级页—升级按钮 返回
            new ActionLogger().log(ActionLogger.ShareSource.CORPORATE, ActionLogger.ModuleName.UPGRADE, "", ActionLogger.ClickEvent.SUCCESS, "", "", "");
            finish();
        } else if (requestCode == 107) {
            loadUserInfo();
        }
    }

    @Override
    public void initImmersionBar() {
        // On devices where dark status-bar text is not supported, the bar is left alone and
        // immersionBar is not assigned here.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) return;
        immersionBar = ImmersionBar.with(this);
        //初始化沉浸式
        immersionBar.statusBarColor(R.color.bg_blue)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
