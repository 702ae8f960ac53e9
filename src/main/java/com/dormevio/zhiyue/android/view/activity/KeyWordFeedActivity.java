/*
 * Shows a feed of items for one keyword or category inside a sliding-menu screen, with a follow
 * row and a banner asking the user to enable notifications. start packs clipId, categoryId, name
 * and type into the Intent, and setupContent reads them back under the same keys for the title,
 * the follow row and every feed request. The feed is paged by cursor through
 * ZhiyueModel.categoryItems: refreshFeeds starts over and loadMoreFeeds continues. A follow is
 * sent again in onActivityResult when request 102 returns result code 1.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class KeyWordFeedActivity extends ZhiyueSlideActivity {
    /**
     * Paging position sent with each categoryItems call; refreshFeeds resets it and inform to
     * empty.
     */
    String cursor;
    ZhiyueModel zhiyueModel;
    String type;
    String categoryId;
    String inform;
    View followLayout;
    TextView followView;
    private TextView keyDescView;
    private String name;
    private String clipId;
    private LoadMoreListView listView;
    LoadMoreController<MixFeedItemBvo> feedAdapter;
    private View notificationLayout;
    static String entry = ActionLogger.ShareSource.KEYWORD_FEED;
    /**
     * Request code that onActivityResult matches to replay followTag with followTarget.
     */
    int loginRequestCode = 102;
    int followTarget;
    /**
     * Always sent as empty, since this class never assigns it another value.
     */
    private String tags = "";

    /**
     * The extra keys must match the ones read in setupContent. A null name still shows as "null"
     * in the description line, because it is joined by string concatenation.
     */
    public static void start(Activity activity, String clipId, String categoryId, String name, String type) {
        Intent intent = new Intent(activity, KeyWordFeedActivity.class);
        intent.putExtra("clipId",clipId);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("name",name);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);

        setContentView(R.layout.activity_key_word_feed);
        super.initSlidingMenu();
        // Margin touch mode lets the sliding menu open only by dragging from the screen edge,
        // leaving the list free to scroll.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();

        notificationLayout = findViewById(R.id.ll_akwf_open_notification);
        findViewById(R.id.btn_akwf_open_notification).setOnClickListener(new OpenNotificationClickListener(this));

        Intent intent = getIntent();
        // Extras are read before initTitleBar and initFollowSection, which use name, type and
        // categoryId.
        clipId = intent.getStringExtra("clipId");
        categoryId =intent.getStringExtra("categoryId");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");

        initTitleBar();
        initFollowSection();

        listView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);

        feedAdapter = new KeyWordFeedLoader(this, this, listView, null, new LoadFinishCallback(this), new ItemClickListener(this));
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Checked on every resume, so the banner disappears once the user has enabled
        // notifications in system settings and comes back.
        notificationLayout.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        NBSAppInstrumentation.activityResumeEndIns();
    }
    

    final void refreshFeeds() {
        cursor = "";
        inform = "";
        zhiyueModel.categoryItems(this, categoryId, clipId, cursor, inform, tags, type, new CategoryRefreshCallback(this));
    }

    final void loadMoreFeeds() {
        // Passes the current cursor and inform, so they must already point at the next page;
        // before the first refreshFeeds both are still null.
        zhiyueModel.categoryItems(this, categoryId, clipId, cursor, inform, tags, type, new CategoryLoadMoreCallback(this));
    }

    private void initFollowSection() {
        followLayout = findViewById(R.id.ll_akwf_follow);
        // The follow row stays hidden here; the reply to the followingTag request below goes to
        // FollowingTagCallback.
        followLayout.setVisibility(View.GONE);
        keyDescView = (TextView) findViewById(R.id.tv_akwf_key_desc);
        followView = (TextView) findViewById(R.id.tv_akwf_follow);
        if (StringUtils.equals("1", type))   //type为1时显示职位
            keyDescView.setText(name + "相关职位：");
        else
            keyDescView.setText(name + "相关帖子：");

        zhiyueModel.followingTag(this, categoryId, type, new FollowingTagCallback(this));
    }

    final void followTag(int action) {
        // Taps on the follow view are switched off before the request is sent, so repeated taps
        // cannot fire duplicate follow requests while one is pending.
        followView.setClickable(false);
        zhiyueModel.follow(this, categoryId, action, type, new FollowCallback(this, action));
    }

    private void initTitleBar() {
        findViewById(R.id.iv_amw_back).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.tv_amw_title)).setText(name);
    }

    @Override
    public void initImmersionBar() {
        // When dark status-bar icons are unsupported, no ImmersionBar is set up here, because this
        // screen's white bar needs dark icons.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true)
                .keyboardMode(512)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // followTarget must already hold the action chosen before the login screen was started
        // with loginRequestCode; any other result leaves the follow undone.
        if (requestCode == loginRequestCode && resultCode == 1) {
            followTag(followTarget);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // NetworkBench tracing wraps the base onCreate, which in turn drives setupContent.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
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
