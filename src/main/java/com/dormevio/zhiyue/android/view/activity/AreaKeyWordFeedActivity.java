/*
 * Lists articles for one area, named by the areaId and areaName intent extras. start() packs those
 * extras. onSlideCreate reads them, sets the title and builds a FeedListAdapter that is given
 * retry and scroll callbacks. loadFirstPage asks the model with an empty cursor after clearing
 * nextCursor. loadNextPage sends whatever nextCursor holds at that moment. The onCreate and
 * lifecycle overrides only add NBS tracing around their super calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class AreaKeyWordFeedActivity extends ZhiyueSlideActivity {
    String areaId;
    private String areaName;
    String nextCursor;
    private LoadMoreListView feedListView;
    LoadMoreController<MixFeedItemBvo> feedAdapter;
    private ZhiyueModel zhiyueModel;

    /**
     * The extra keys here must match the ones onSlideCreate reads; starting the activity another
     * way leaves areaId and areaName null.
     */
    public static void start(Activity context, String areaId, String areaName) {
        Intent intent = new Intent(context, AreaKeyWordFeedActivity.class);
        intent.putExtra("areaId", areaId);
        intent.putExtra("areaName", areaName);
        context.startActivity(intent);
    }


    @Override
    protected void onSlideCreate(Bundle savedInstanceState) {
        super.onSlideCreate(savedInstanceState);
        setContentView(R.layout.activity_area_key_word_feed);

        super.initSlidingMenu();
        // TOUCHMODE_MARGIN lets the sliding menu open only from the screen-edge margin, so drags
        // elsewhere reach the list.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
        zhiyueModel = zhiyueApplication.getModel();
        findViewById(R.id.iv_amw_back).setOnClickListener(new BackClickListener(this));

        Intent intent = getIntent();
        areaId = intent.getStringExtra("areaId");
        areaName = intent.getStringExtra("areaName");
        showTitle(areaName);
        feedListView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);
        // The adapter gets both this activity and the list view; its third argument is null, and
        // the retry and scroll callbacks are given this activity.
        feedAdapter = new FeedListAdapter(this, AreaKeyWordFeedActivity.this, feedListView,
                null, new RetryCallback(this), new ScrollCallback(this));
    }


    /**
     * The empty cursor is both stored and sent, so a first-page request never reuses an old paging
     * position; CommentControllerBase receives the reply.
     */
    final void loadFirstPage() {
        nextCursor = "";
        zhiyueModel.areaArticles(this, areaId, "", new CommentControllerBase( this));
    }

    /**
     * No reset happens here: the request carries the cursor exactly as it stands, and
     * NextPageCallback handles the reply.
     */
    final void loadNextPage() {

        zhiyueModel.areaArticles(this, areaId, nextCursor,
                new NextPageCallback(this));
    }

    private void showTitle(String name) {
        ((TextView) findViewById(R.id.tv_amw_title)).setText(name);
    }


    @Override
    public void initStatusBar() {
        // On devices without dark status-bar fonts this returns early, so immersionBar is not
        // replaced and no dark-font styling is applied.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .keyboardMode(512)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate; activityCreateEndIns is called once super.onCreate
        // has returned.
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
