/*
 * Drives the district home page: a pull-to-refresh feed list whose header holds a city banner, a
 * headline carousel, a column entrance, a navigation grid and a ticket carousel, plus a search
 * bar, two home-corner icons, a notification warning and two FloatFixView buttons. loadFeed starts
 * a RefreshTask on a cached thread pool; the task loads startup data (only when forced) and
 * refreshes the portal-items cache, then hands the result to UiHandler as message 1 or 2. On a
 * forced load with startup data the handler empties the old header, rebuilds a new one through
 * setupHeaderAndSign and setupNavGrid, and installs it on the list. It then fills the feed from
 * the portal-items manager's cache and updates the floating buttons and corner icons. onCreate has
 * to run before any load result arrives, since it creates feedListView, newMsgView and the header
 * that loadFeed and the handler use.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ad.FeedAdHelper;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ABTestMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HomeCorner;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.event.AppStartupEvent;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.utils.ColumnLimit;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.chatting.PushMessageHandler;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.main.NoticeJumper;
import com.dormevio.zhiyue.android.view.activity.page.ZhiyueModelActivityPage;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.controller.NavGridController;
import com.dormevio.zhiyue.android.view.navigation.controller.Navigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.task.FeedEntry;
import com.dormevio.zhiyue.android.view.task.ResourceTask;
import com.dormevio.zhiyue.android.view.task.ResultTask;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.DistrictHeadController;
import com.dormevio.zhiyue.android.view.widget.DistrictHeadlineNav;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;
import com.dormevio.zhiyue.android.view.widget.HeadlineView;
import com.dormevio.zhiyue.android.view.widget.ScoreTaskView;
import com.dormevio.zhiyue.android.view.widget.ScrollRecorder;
import com.dormevio.zhiyue.android.view.widget.TicketCarousel;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 地域首页控制器：顶部导航、头条与信息流
 */
@ColumnLimit(value = 1)
public class DistrictMenuWithFeedController extends ZhiyueModelActivityPage
        implements ArticleActivityFrame.CardMetaCallback, MainFeeds,
        MixFeedItemViewFactory.ItemClickListener, MixFeedItemViewFactory.ItemCallback, NavigationHelper {

    /**
     * The list header, inflated lazily by getNavPagerView; the forced-startup path in UiHandler
     * empties its headline root and nulls it, so the next getNavPagerView call inflates a fresh
     * one.
     */
    View navPagerView;
    /**
     * FeedFilter whose clip id and push info onCreate reads when the previous navigation result is
     * a FeedFilter; set through bindFeedFilter or setPendingNotice.
     */
    private FeedFilter pendingNotice;
    private FeedFilter districtFeedFilter;
    NavGridController navGridController;
    private TicketCarousel ticketsView;
    HeadlineView headlineBanner;
    DistrictHeadlineNav homeEntrance;
    ScrollRecorder searchView;
    /**
     * The feed atom that removeAdAtom takes out of both the manager's cached portal list and the
     * list adapter.
     */
    CardMetaAtom adAtom;
    /**
     * The feed atom that handleAreaNews removes from the cache and the adapter when an item with
     * area news is acted on; cleared there afterwards.
     */
    CardMetaAtom areaNewsAtom;

    MixFeedItemViewFactory.FeedItemOptions feedAdapter;
    /**
     * Updated in place from request-code-0 results in onActivityResult, so the shown item carries
     * the agree state and count from the article screen.
     */
    VoArticleDetail articleDetail;
    LoadMoreController feedListView;
    View newMsgView;
    private DistrictHeadController homeBannerView;

    LinearLayout successResultMsgLayout;
    LinearLayout failResultMsgLayout;
    /**
     * Area the latest loadFeed asked for: the caller's id, or the user's big-city area id when
     * that is blank. Each RefreshTask copies it when it is built.
     */
    private String areaId;
    /**
     * Read from user settings; -1 means unset, in which case the constructor falls back to the
     * R.string.isCity resource. A value of 1 selects the district head controller in
     * setupHeaderAndSign.
     */
    private int isCity;
    /**
     * True when the home banner flag is 1; starts from user settings and is replaced by the
     * startup value on each forced load that returns startup data.
     */
    private boolean homeBanner;
    private int savedCityFlag;
    private FloatFixView floatFixView;
    private FloatFixView ticketFloatFixView;
    /**
     * The most recently started task; earlier tasks are not cancelled and still post their own
     * results.
     */
    private RefreshTask refreshTask;

    protected PushMessageHandler chatHelper;
    private ScoreTaskView signPopup;
    private LinearLayout notificationSwitchWarn;
    MenuBroadReceiver menuReceiver;
    /**
     * User id seen at onCreate and at each load result; onShow compares it with the model's
     * current id to detect a change of account.
     */
    String userId;
    int pinCount;
    /**
     * Cached pool: each loadFeed submits a new RefreshTask, so several loads can run at once and
     * their messages reach UiHandler in the order they finish.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set only at the very end of onCreate and reported by isInitialized.
     */
    protected boolean initialized = false;
    boolean firstLoad = true;
    long lastRefreshTime = 0L;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this page; every view change after a background load goes through it.
     */
    UiHandler uiHandler = new UiHandler();

    /**
     * Applies a RefreshTask result. Message 1 carries arg1 (1 for a forced load) and an optional
     * AppStartup in obj; any other message only stops the refresh. Any exception during the update
     * is caught and logged, so a partly applied update leaves the views as far as it got.
     */
    class UiHandler extends android.os.Handler {
        private UiHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg != null && msg.what == 1) {
                    // Stopping the refresh comes first, so the pull-down indicator ends even if a
                    // later step throws.
                    feedListView.stopRefresh();
                    AppStartup startup = null;
                    if (msg.obj != null && msg.obj instanceof AppStartup) {
                        startup = (AppStartup) msg.obj;
                    }

                    // arg1 comes from RefreshTask.forceLoad; startup is always null when forceLoad
                    // was false, so only forced loads reach the header rebuild below.
                    final boolean isForce = msg.arg1 == 1;

                    // Remember whose data this is; onShow forces a reload when the model's user id
                    // no longer matches.
                    userId = zhiyueModel.getUserId();

                    if (application.getStartupObserver() != null) {
                        application.getStartupObserver().onStartupLoaded();
                    }

                    if (isForce) {

                        if (startup != null) {

                            // The banner, headline and entrance views are reused across rebuilds
                            // and Android refuses to add a view that still has a parent, so
                            // headline_root is emptied to detach them before setupHeaderAndSign
                            // adds them into the newly inflated header.
                            if (navPagerView != null) {
                                ViewGroup headerRootView = (ViewGroup) navPagerView.findViewById(R.id.headline_root);
                                headerRootView.removeAllViews();
                                navPagerView = null;
                            }

                            // The startup value overrides the setting read in the constructor and
                            // is pushed to the model before the header is rebuilt, since
                            // setupHeaderAndSign reads homeBanner.
                            homeBanner = (startup.getHomeBanner() == 1);
                            zhiyueModel.setHomebanner(homeBanner);

                            bindAbTestButton(startup.getAbTest());

                            // A second scan of the same list: when a homePageButton test is
                            // present, one "postbt" record is sent per forced load, stopping at
                            // the first match.
                            if (startup.getAbTest() != null) {
                                List<ABTestMeta> abTestMetas = startup
                                        .getAbTest();
                                for (int i = 0; abTestMetas != null
                                        && i < abTestMetas.size(); i++) {
                                    ABTestMeta meta = abTestMetas.get(i);
                                    if (meta != null
                                            && "homePageButton".equals(meta
                                            .getType())) {
                                        new CallRecordApi(ZhiyueApplication.getInstance())
                                                .record("postbt", "0", "20004",
                                                        "",
                                                        (ResultTask.Callback) null);
                                        break;
                                    }
                                }
                            }
                        }

                        // Rebuild the header into the fresh view from getNavPagerView, then create
                        // a new NavGridController; setupNavGrid runs on every forced load, even
                        // when startup is null.
                        if (startup != null)
                            setupHeaderAndSign(startup.getScoreTaskList());
                        setupNavGrid();
                    } else {
                        // Non-forced loads keep the current header and only rebind the A/B button
                        // from the tests stored in the model.
                        bindAbTestButton(zhiyueModel.getmABtest()); // 异步请求显示ABtest
                    }

                    // Installs the header on the list: the rebuilt view after a forced load,
                    // otherwise the same view as before.
                    feedListView.setHeaderView(navPagerView);

                    // The feed always comes from the manager's cache, which RefreshTask.run
                    // refreshed through getNew before sending this message, not from the startup
                    // data.
                    AppPortalItems appPortalItems = application.getZhiyueModel()
                            .getAppPortalItemsNewManager()
                            .getAppPortalItemsNew();
                    // An absent or empty portal list leaves the feed data, pinCount and hasMore as
                    // they were.
                    if (appPortalItems != null
                            && appPortalItems.getAppPortalItems() != null
                            && appPortalItems.getAppPortalItems().size() > 0) {
                        // The feed A/B setting is reapplied only on forced loads, and before the
                        // data is set.
                        if (isForce) {
                            feedListView.setFeedAbtest(userSettings.getFeedAbtest());
                        }
                        setFeedCards(appPortalItems.getAppPortalItems());

                        pinCount = appPortalItems.getPinCount();

                        // A next marker of "-1" ends paging; any other value, null included, keeps
                        // load-more on.
                        if (!StringUtils.equals(appPortalItems.getNext(), "-1")) {
                            feedListView.setHasMore(true);
                        } else {
                            feedListView.setHasMore(false);
                        }

                    }

                    // The empty placeholder in the header follows the adapter's count, which
                    // includes data kept from earlier loads.
                    setEmptyPortalVisible(feedListView.getDataCount() <= 0);

                    updateFloatFix();
                    updateTicketFloatFix();
                    /**
                     * 更新首页角标入口
                     */
                    if (activity != null && !activity.isFinishing()
                            && application.getZhiyueModel() != null) {
                        // The first home corner fills the message slot (20dp icon, first two
                        // characters of its name, ll_dml_msg) and the second fills the award slot;
                        // a missing entry hides its slot. With no corner set, a single home corner
                        // with an image shows the message slot with a fixed icon and text and puts
                        // its image in the award slot; otherwise both slots are hidden.
                        final List<HomeCorner> home_corner_set = application
                                .getZhiyueModel().getHomeCornerSet();
                        if (home_corner_set != null
                                && home_corner_set.size() > 0) {
                            // 数据个数大于0
                            // 数据不为空，更新图片
                            if (home_corner_set.size() > 0
                                    && home_corner_set.get(0) != null) {
                                // 图片
                                String imageurl = ImageUrlBuilder
                                        .buildUrl(home_corner_set.get(0)
                                                .getImage(), DisplayUtils.dp2px(
                                                activity, 20.0F),
                                                DisplayUtils.dp2px(activity, 20.0F));
                                // Glide.with(activity) ties the image request to the activity's
                                // lifecycle.
                                Glide.with(activity).load(imageurl)
                                        .into((ImageView) findViewById(R.id.img_message));
                                // 文字
                                ((TextView) findViewById(R.id.text_message))
                                        .setText(home_corner_set.get(0)
                                                .getName().substring(0, 2));
                                // 可见
                                findViewById(R.id.ll_dml_msg).setVisibility(View.VISIBLE);
                            } else {
                                // 数据为空，不作显示处理
                                findViewById(R.id.ll_dml_msg).setVisibility(View.GONE);
                            }
                            if (home_corner_set.size() > 1
                                    && home_corner_set.get(1) != null) {
                                String imageurl = ImageUrlBuilder
                                        .buildUrl(home_corner_set.get(1)
                                                .getImage(), DisplayUtils.dp2px(
                                                activity, 20.0F),
                                                DisplayUtils.dp2px(activity, 20.0F));
                                Glide.with(activity).load(imageurl)
                                        .into((ImageView) findViewById(R.id.home_notifications_award));
                                ((TextView) findViewById(R.id.text_notifications_award))
                                        .setText(home_corner_set.get(1)
                                                .getName().substring(0, 2));
                                findViewById(R.id.home_notifications_award_container).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.home_notifications_award_container)
                                        .setVisibility(View.GONE);
                            }
                        } else {
                            // Fallback used only when the model has no home-corner set.
                            if (application.getZhiyueModel().getHomeCorner() != null
                                    && StringUtils.isNotBlank(application.getZhiyueModel()
                                    .getHomeCorner().getImage())) {
                                findViewById(R.id.img_message)
                                        .setBackgroundResource(
                                                R.drawable.home_notifications_icon3x);
                                ((TextView) findViewById(R.id.text_message)).setText("消息");
                                findViewById(R.id.ll_dml_msg).setVisibility(View.VISIBLE);
                                String imageurl = ImageUrlBuilder.buildUrl(
                                        application.getZhiyueModel().getHomeCorner()
                                                .getImage(),
                                        DisplayUtils.dp2px(activity, 20.0F),
                                        DisplayUtils.dp2px(activity, 20.0F));
                                Glide.with(activity).load(imageurl)
                                        .into((ImageView) findViewById(R.id.home_notifications_award));
                                findViewById(R.id.home_notifications_award_container).setVisibility(
                                        View.VISIBLE);
                            } else {
                                findViewById(R.id.ll_dml_msg).setVisibility(View.GONE);
                                findViewById(R.id.home_notifications_award_container).setVisibility(View.GONE);
                            }
                        }

                    }

                } else {
                    // Message 2 (a failed task) or any other code only ends the refresh; the feed
                    // keeps its current data.
                    feedListView.stopRefresh();
                }
            } catch (Exception e) {
                Logger.e("DistrictMenuWithFeedController", "DistrictHandler error ", e);
            }
        }
    }

    /**
     * Built in the constructor with a NavigationActivityHelper; getNavController builds one backed
     * by this page only while it is null.
     */
    protected ClipNavigator navController;

    final ZhiyueModel zhiyueModel;

    protected ZhiyueApplication application;

    protected ImageLoader imageLoader;

    float density;

    /**
     * Cleared whenever a request-code-10 result arrives in onActivityResult.
     */
    boolean pendingRefresh = false;

    /**
     * Set by MenuBroadReceiver when the menu broadcast arrives and reset at the start of each
     * loadFeed.
     */
    boolean menuActionReceived = false;

    UserSettings userSettings;

    /**
     * Asks the list to show refreshing only when it is idle; a call while it is loading more or
     * already refreshing does nothing beyond super.refresh().
     */
    @Override
    public void refresh() {
        super.refresh();
        if (!feedListView.isLoadingMore() && !feedListView.isRefreshing()) {
            feedListView.setRefreshing();
        }
    }

    /**
     * Reads settings and resolves the city flag, builds the navigator, registers for events and
     * starts loading any missing user and clip data. It touches no views; the view-bound fields
     * are set in onCreate.
     */
    public DistrictMenuWithFeedController(Activity activity, View parent) {
        super(activity, parent);

        application = (ZhiyueApplication) activity.getApplication();
        zhiyueModel = application.getZhiyueModel();
        imageLoader = ImageLoader.getInstance();

        density = activity.getResources().getDisplayMetrics().density;
        userSettings = application.getUserSettings();
        isCity = userSettings.getIsCity();
        savedCityFlag = userSettings.getCityFlag();
        // -1 means the flag was never stored, so the build resource is used and persisted.
        // Example: a resource of "1" makes isCity 1 and the model a city; an empty resource leaves
        // -1, which the model sees as not a city. Integer.parseInt throws on a non-numeric
        // resource.
        if (isCity == -1) {
            String isCityConfig = activity.getResources().getString(
                    R.string.isCity);
            if (!TextUtils.isEmpty(isCityConfig)) {
                isCity = Integer.parseInt(isCityConfig);
                userSettings.setIsCity(isCity);
            }
        }

        zhiyueModel.setCity(isCity == 1);

        this.homeBanner = userSettings.getHomeBanner() == 1;

        navController = new ClipNavigator(activity, new NavigationActivityHelper(activity),
                1, 4, 3, 5, 6, 7, 9, 11);

        // Registration has to precede any posted AppStartupEvent; onEventMainThread unregisters
        // after handling the first one.
        EventBus.getDefault().register(this);
        loadData();
    }

    /**
     * The located area changed (the header already shows its name): the feed reloads for it.
     */
    public void onAreaChanged(boolean force, String curAreaId) {
        loadFeed(force, curAreaId);
    }

    /**
     * The server took the user's new area: the feed reloads for it.
     */
    public void refreshArea(boolean force, String curAreaId) {
        loadFeed(force, curAreaId);
    }

    /**
     * A blank area id makes loadFeed fall back to the user's big-city area.
     */
    public void refreshData(boolean force) {
        loadFeed(force, "");
    }

    /**
     * 加载首页数据
     */
    public void loadFeed(boolean isForce, String curAreaId) {
        // newMsgView is created in onCreate, so this must not run earlier; the new-message bar
        // hides at the start of every load.
        newMsgView.setVisibility(View.GONE);
        menuActionReceived = false;

        // The model's user must exist here; a blank id is replaced by the user's big-city area id
        // before the task copies it.
        this.areaId = curAreaId;

        User user = zhiyueModel.getUser();
        areaId = StringUtils.isBlank(areaId) ? user.getBigcityAreaId()
                : areaId;

        // Each call makes its own RefreshTask. It keeps its own forceLoad flag and area id, so a
        // later loadFeed call does not change what an earlier run sees.
        refreshTask = new RefreshTask();
        refreshTask.setForceLoad(isForce);
        executor.execute(refreshTask);
    }

    /**
     * Loads on a pool thread and reports back only through UiHandler and runnables posted to the
     * activity. Because taskAreaId is copied when the task is built, loadFeed must set areaId
     * before creating it.
     */
    class RefreshTask implements Runnable {
        /** The page this task refreshes, for the runnables it posts back to the main thread. */
        final DistrictMenuWithFeedController controller = DistrictMenuWithFeedController.this;
        private boolean forceLoad;
        /**
         * A field initializer runs at construction, so this reads the outer areaId as it stands at
         * that moment, not when run starts.
         */
        private final String taskAreaId = areaId;

        private RefreshTask() {
        }

        public void setForceLoad(boolean forceLoad) {
            this.forceLoad = forceLoad;
        }

        @Override
        public void run() {
            AppStartup startup;
            try {
                // Only a forced load calls appStartup, asking for the listed sections at the
                // current latitude and longitude for the task's area; otherwise startup stays null
                // and the handler keeps the current header.
                startup = forceLoad ? application
                        .getZhiyueModel()
                        .appStartup(
                                "build;version;user;navi;counts;itemsnew;resnew;task",
                                false,
                                application.getLatitude(),
                                application.getLongitude(),
                                taskAreaId)
                        : null;

                // The cache is refreshed in both modes; the handler builds the feed from that
                // cache, so this has to finish before the message is sent.
                application.getZhiyueModel().getAppPortalItemsNewManager()
                        .getNew(false, false);

                // Message.obtain reuses a pooled message; what 1 marks success and arg1 carries
                // the force flag.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = forceLoad ? 1 : 0;
                msg.obj = startup;
                uiHandler.sendMessage(msg);

                // The banner runnable receives the task, which reaches this page through its
                // controller field.
                activity.runOnUiThread(new ShowBannerRunnable(this));
            } catch (Exception e) {
                // Any exception from either load ends here: message 2 stops the refresh, a second
                // banner runnable and an error toast run on the UI thread, and the feed keeps its
                // data.
                Message msg = Message.obtain();
                msg.what = 2;
                uiHandler.sendMessage(msg);

                activity.runOnUiThread(new ShowSecondBannerRunnable(this));

                if (e != null) {
                    activity.runOnUiThread(new ExceptionToastRunnable(this, e));
                    Logger.d("DistrictMenuWithFeedController", e.getMessage() + "--" + e.getStackTrace());
                } else {
                    activity.runOnUiThread(new DataErrorToastRunnable(this));
                }
            }
        }
    }

    /**
     * Tags each item's entry, share entry and entry id with FeedEntry constants and turns on feed
     * keywords, then lets FeedAdHelper prepare ads and replaces the list data. Items are changed
     * in place, so when the list is the manager's cache the tags stay there. Null atoms and atoms
     * without an item are skipped but stay in the list; a null or empty list still goes to
     * prepareAds and setData.
     */
    public void setFeedCards(List<CardMetaAtom> list) {
        if (list != null && list.size() > 0) {
            for (CardMetaAtom atom : list) {
                if (atom == null) {
                    continue;
                }
                MixFeedItemBvo item = atom.getMixFeedItemBvo();
                if (item == null) {
                    continue;
                }
                item.entry = FeedEntry.Source.CLIP;
                item.shareEntry = FeedEntry.Source.CLIP;
                item.entryId = FeedEntry.EntryId.ONE_O_THREE;
                item.showFeedKeyWord = true;
            }
        }
        FeedAdHelper.prepareAds(list);
        feedListView.setData(list);
    }

    /**
     * Shows the portal manager's fixImage as a floating FloatFixView. Without a manager or FixLink
     * it returns and any existing view keeps its last binding. A blank id or type becomes an empty
     * string, while the image is passed as it is. The view is created and attached to contentView
     * once, then only rebound.
     */
    public void updateFloatFix() {
        AppPortalItemsNewManager portalItemsNewManager = application.getZhiyueModel()
                .getAppPortalItemsNewManager();
        if (portalItemsNewManager == null)
            return;
        String fixImage = portalItemsNewManager.getFixImage();

        FixLink fixLink = portalItemsNewManager.getFixLink();
        if (fixLink == null)
            return;
        String fixId = fixLink.getId();
        if (TextUtils.isEmpty(fixId))
            fixId = "";
        String target = fixLink.getType();
        if (TextUtils.isEmpty(target))
            target = "";
        Logger.d("DistrictMenuWithFeedController", "updateFloatFix fixImage : " + fixImage + " fixId : " + fixId + "   type : " + target);
        if (floatFixView == null) {
            floatFixView = new FloatFixView(activity);
            floatFixView.setClipId("103");
            floatFixView.attachTo(contentView, 190, true);

            floatFixView.bindFix(fixImage, target, fixId);

        } else {
            floatFixView.bindFix(fixImage,
                    target,
                    fixId);
        }
    }

    /**
     * Same flow as updateFloatFix, driven by the model's home-ticket ClipInfo and using its own
     * FloatFixView; a missing ClipInfo or FixLink leaves that view unchanged.
     */
    public void updateTicketFloatFix() {
        ClipInfo clipInfo = application.getZhiyueModel().getHomeTicketIn();
        if (clipInfo == null)
            return;
        String fixImage = clipInfo.getFixImage();
        FixLink fixLink = clipInfo.getFixLink();

        if (fixLink == null) {
            return;
        }
        String fixId = fixLink.getId();
        if (TextUtils.isEmpty(fixId))
            fixId = "";
        String target = fixLink.getType();
        if (TextUtils.isEmpty(target))
            target = "";
        Logger.d("DistrictMenuWithFeedController", "updateTicketFloatFix fixImage : " + fixImage + " fixId : " + fixId + "   type : " + target);
        if (ticketFloatFixView == null) {
            ticketFloatFixView = new FloatFixView(activity);
            ticketFloatFixView.setClipId("103");
            ticketFloatFixView.attachTo(contentView, 340, true);
            ticketFloatFixView.bindFix(fixImage, target, fixId);

        } else {
            ticketFloatFixView.bindFix(fixImage, target, fixId);

        }
    }

    /**
     * 弹出广场广告对话框
     */
    private void showSquareAd(final MixFeedItemBvo article) {
        // Only items of type "any" with show data open a dialog. No image: a confirm dialog of
        // title and description, and a skillDesc link also records "skilldesc" with "1". An image
        // with both title and description blank: a notice dialog of the image alone. Otherwise:
        // the style-2 dialog with title, description and image. Every confirm action goes to a
        // MixFeedClickListener for the item.
        if (article != null
                && article.isType("any")) {
            // 活动弹框
            if (article.getShow() == null) {
                return;
            }

            if (StringUtils.isBlank(article.getShow().getImageId())) {
                LinkBvo linkBvo = article.getLink();
                if (linkBvo != null && StringUtils.equals("skillDesc", linkBvo.getLinkType())) {
                    new CallRecordApi(ZhiyueApplication.getInstance()).record("skilldesc", "1", "", "", (CallRecordApi.Callback) null);
                }
                CuttDialog.showConfirmDialog(getActivity(),
                        article.getShow().getTitle(),
                        article.getShow().getDesc(),
                        activity.getString(R.string.btn_cancel),
                        new MixFeedClickListener(this, article), null);

            } else if (!StringUtils.isNotBlank(article.getShow().getTitle())
                    && !StringUtils.isNotBlank(article.getShow().getDesc())) {
                CuttDialog.showNoticeDialog(getActivity(),
                        article.getShow().getImageId(),
                        new MixFeedClickListener(this, article));
            } else {
                // 活动框
                CuttDialog.showNewStyle2Dialog(getActivity(),
                        article.getShow().getTitle(),
                        article.getShow().getDesc(),
                        article.getShow().getImageId(), true, activity.getString(R.string.btn_ok),
                        activity.getString(R.string.btn_cancel), true,
                        new MixFeedClickListener(this, article), null, false);
            }
        }
    }

    /**
     * Only records the link and does not navigate: an article link with an id logs an unknown-type
     * action for the home page, and a skillDesc link records "skilldesc" with "2", where the
     * dialog path in showSquareAd uses "1".
     */
    public void handleLink(LinkBvo linkBvo) {
        if (linkBvo == null) {
            return;
        }
        if (linkBvo != null && StringUtils.isNotBlank(linkBvo.getLinkType())) {
            String linkType = linkBvo.getLinkType();
            if (StringUtils.equals("article", linkType)) {
                String linkId = linkBvo.getLinkId();
                if (StringUtils.isNotBlank(linkId)) {
                    ActionLogger.log(ActionLogs.create(ActionLogs.ActionPage.HOME_PAGE.getValue(), linkId, ActionLogs.ActionType.UNKNOW));
                }
            } else if (StringUtils.equals("skillDesc", linkType)) {
                new CallRecordApi(ZhiyueApplication.getInstance()).record("skilldesc", "2", "", "", (CallRecordApi.Callback) null);
            }
        }

    }

    /**
     * The query and its callback are given the same manager instance.
     */
    final void loadPortalItems() {
        AppPortalItemsNewManager portalItemsNewManager = application.getZhiyueModel()
                .getAppPortalItemsNewManager();
        new PortalItemsQuery(this, portalItemsNewManager)
                .setCallback(new PortalItemsCallback(this, portalItemsNewManager)).execute();
    }

    /**
     * Starts background loads only for what the model lacks: the user when absent, and the app
     * clips, local cache first, when absent. It runs from the constructor, before any views exist.
     */
    private void loadData() {
        if (application.getZhiyueModel().getUser() == null) {
            UserLoadTask userLoadTask = new UserLoadTask(getActivity());
            userLoadTask.setCallback(new UserLoadCallback(this));
            userLoadTask.execute();
        }
        if (application.getZhiyueModel().getAppClips() == null) {
            new AppClipsLoadTask(application.getZhiyueModel(), ApiClient.CacheStrategy.LOCAL_FIRST,
                    application.getLatitude(), application.getLongitude(), false)
                    .setCallback(new ClipsErrorListener(this)).execute();
        }
    }

    /**
     * Delegates to a fresh NavigationActivityHelper on each call; this page keeps no state for it.
     */
    @Override
    public void reloadPage(int type, String clipId, MainFeeds.FeedType source, String title, String subTitle,
            String extra, int position, boolean showTitle, boolean showSearch, boolean showPost,
            List<ClipMeta.Tag> tags, boolean isSub, Map<String, String> params) {
        new NavigationActivityHelper(activity)
                .reloadPage(type, clipId, source, title, subTitle, extra, position, showTitle, showSearch, showPost,
                        tags, isSub, params);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    // -------------------------- ActivityPage 的生命周期 --------------------------
    @Override
    public boolean onCreate(Bundle state, Object prevNavigationResult) {
        // Order matters here: the views used by the receiver, the header setup and the handler are
        // found first, the header is built through getNavPagerView before feedListView takes it as
        // its header, and initialized is set only after everything else has run.
        super.onCreate(state, prevNavigationResult);
        userId = zhiyueModel.getUserId();

        // initView has to precede updateNotificationWarn, which uses notificationSwitchWarn.
        initView();
        // Creates newMsgView, which every loadFeed call uses.
        setupNewMsgAndReceiver();


        // The first build uses the model's stored score tasks; setupHeaderAndSign and setupNavGrid
        // both inflate the header on first use through getNavPagerView.
        setupHeaderAndSign(zhiyueModel.getScoreTaskList());
        setupNavGrid();
        setupAfterInit();

        updateNotificationWarn();

        LoadMoreListView vListView = (LoadMoreListView) findViewById(R.id.main_list);
        vListView.setLoadingDraw(R.drawable.pull_to_refresh_header_progressbar_white);
        vListView.setLoadingDrawable(getResources().getDrawable(R.drawable.pull_down_white));
        vListView.setLoadingTextColor(Color.parseColor("#FFFFFF"));

        // 修改下拉部分的背景色
        AppResource appResource = application.getZhiyueModel().getAppResource();
        if (appResource != null
                && appResource.getHeadLines() != null
                && appResource.getHeadLines().size() > 0
                && appResource.getHeadColumns() != null
                && appResource.getHeadColumns().size() > 0) {
            vListView.setHeaderBackground(Color.parseColor("#007BFF"));
        } else if (appResource != null
                && appResource.getHeadLines() != null
                && appResource.getHeadLines().size() > 0) {
            vListView.setHeaderBackground(Color.parseColor("#0283FF"));
        } else if (appResource != null
                && appResource.getHeadColumns() != null
                && appResource.getHeadColumns().size() > 0) {
            vListView.setHeaderBackground(Color.parseColor("#0791fc"));
        } else {
            vListView.setHeaderBackground(Color.parseColor("#007BFF"));
        }

        successResultMsgLayout = (LinearLayout) findViewById(R.id.ll_dml_success_result_msg);
        failResultMsgLayout = (LinearLayout) findViewById(R.id.ll_dml_faild_result_msg);

        FeedRemoveListener callback = new FeedRemoveListener(this);

        // The header passed here is the view setupHeaderAndSign and setupNavGrid just filled;
        // hasMore starts false until a load result sets it.
        feedListView = new FeedLoadMoreController(this, getActivity(), vListView, getNavPagerView(), new CardItemClickHandler(this, callback), new DistrictLoadMoreCallback(this));
        feedListView.setFeedAbtest(userSettings.getFeedAbtest());
        feedListView.setHasMore(false);


        bindHeaderActions(vListView);

        // Portal ads load when no app resource is cached or the application's flag is not set.
        if (appResource == null || !application.isFlagSet()) {
            loadPortalAds();
        }

        // The square ad shows once per show md5: with "a" stored and "b" current, the dialog opens
        // and "b" is stored, and the next onCreate with "b" shows nothing. An ad whose show has a
        // blank item id is ignored.
        MixFeedItemBvo mixitem = zhiyueModel.getSquareAD();
        if (mixitem != null &&
                mixitem.getShow() != null &&
                StringUtils.isNotBlank(mixitem.getShow().getItemId())) {
            UserSettings userSettings = zhiyueModel.getSystemManagers().getUserSettings();
            String show_md5 = mixitem.getShow().getMd5();
            if (!StringUtils.equals(userSettings.getSquareAdMd5(), show_md5)) {
                showSquareAd(mixitem);
                userSettings.setSquareAdMd5(show_md5);
            }
        }
        // When opened from a notice, the navigator's current clip comes from pendingNotice (set
        // through bindFeedFilter) and NoticeJumper opens the notice; chatHelper is assigned only
        // in this branch and is the handler used for request code 2 in onActivityResult.
        if (prevNavigationResult != null
                && prevNavigationResult instanceof FeedFilter) {
            getNavController().setCurrentClipId(pendingNotice.getClipId());
            DebugLog.log("10、tryJumpToNotice  进入首页fixNav   pushV0 " + (pendingNotice.getPushInfo() == null ? "is null" : pendingNotice.getPushInfo().getAid()));
            chatHelper = new PushMessageHandler(getActivity(), 2, 5, 8);

            // 启动后自动跳转到通知页
            NoticeJumper jumper = new NoticeJumper(
                    (FeedFilter) prevNavigationResult, getActivity(), this,
                    this, chatHelper);

            jumper.tryJumpToNotice();
            Logger.d("DistrictMenuWithFeedController", "THREAD ID = " + Thread.currentThread().getId());
        }

        initialized = true;

        return true;
    }

    private void initView() {
        notificationSwitchWarn = (LinearLayout) findViewById(R.id.ll_notification_switch_warn);
    }

    /**
     * Shows the first homePageButton test as the publish button with its name (empty when blank),
     * image and a click listener carrying its URL and show style. It returns early when any of the
     * three views is absent. A null or empty list hides the button; a non-empty list without that
     * type leaves it as it was.
     */
    private void bindAbTestButton(List<ABTestMeta> abTestMetas) {
        TextView abTestTextView = (TextView) findViewById(R.id.tv_dml_publish);
        ImageView abTestImageView = (ImageView) findViewById(R.id.iv_dml_publish);
        RelativeLayout abTestRelativeLayout = (RelativeLayout) findViewById(R.id.rl_dml_publish);
        if (abTestRelativeLayout == null)
            return;
        if (abTestTextView == null)
            return;
        if (abTestImageView == null)
            return;
        if (abTestMetas != null && abTestMetas.size() > 0) {
            Logger.d("PIC", "abTestMetas > 0");
            for (int i = 0, size = abTestMetas.size(); i < size; i++) {
                ABTestMeta meta = abTestMetas.get(i);
                if (meta != null && "homePageButton".equals(meta.getType())) {
                    abTestTextView.setText(StringUtils.isNotBlank(meta.getName()) ? meta.getName() : "");
                    Logger.d("PIC", "abTestMetas real do");
                    ImageFetcher.getInstance().displayImage(meta.getImageId(), abTestImageView);
                    abTestRelativeLayout.setVisibility(View.VISIBLE);
                    final String showStyle = meta.getShowStyle();
                    final String toUrl = meta.getToUrl();
                    abTestRelativeLayout.setOnClickListener(new AbTestClickListener(this, toUrl, showStyle));
                    break;
                }

            }
        } else {
            Logger.d("PIC", "abTestMetas < 0");
            if (abTestRelativeLayout != null)
                abTestRelativeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The receiver is registered on the activity here and unregistered in onDestroy.
     */
    private void setupNewMsgAndReceiver() {
        newMsgView = findViewById(R.id.ll_dml_new_msg);
        newMsgView.setOnClickListener(new NewMsgClickListener(this));

        // 监听button
        menuReceiver = new MenuBroadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_zhiyue_menu");
        activity.registerReceiver(menuReceiver, filter);
    }

    /**
     * Wires the search, corner and list listeners. For each of the first two home corners whose
     * type is "message", the matching count bubble shows and AvatarLoader fills it; any other type
     * hides that bubble. The search hint falls back to a fixed text when the stored tip is blank.
     */
    private void bindHeaderActions(LoadMoreListView vListView) {
        findViewById(R.id.tv_dml_search_in).setOnClickListener(
                new SearchClickListener(this));
        ((TextView) findViewById(R.id.tv_dml_search_in))
                .setText(StringUtils.isNotBlank(userSettings.getSearchTip()) ? userSettings
                        .getSearchTip() : "搜索帖子，话题，用户等");
        findViewById(R.id.ll_dml_search).setOnClickListener(
                new SearchBarClickListener(this));
        findViewById(R.id.home_notifications_award_container)
                .setOnClickListener(new AwardClickListener(this));
        findViewById(R.id.ll_dml_msg).setOnClickListener(
                new HomeCornerClickListener(this));
        if (application != null && application.getZhiyueModel() != null) {
            List<HomeCorner> home_corner = application.getZhiyueModel()
                    .getHomeCornerSet();
            if (home_corner != null && home_corner.size() > 0) {
                // 数据个数大于0
                if (home_corner.size() > 0 && home_corner.get(0) != null) {
                    // 消息图标
                    if (home_corner.get(0).getType().equals("message")) {
                        // 控制消息气泡的显示隐藏
                        findViewById(R.id.cue_number).setVisibility(
                                View.VISIBLE);
                        AvatarLoader.loadCount(getActivity(),
                                (Button) findViewById(R.id.cue_number), 0);

                    } else {
                        findViewById(R.id.cue_number).setVisibility(View.GONE);
                    }
                }
                if (home_corner.size() > 1 && home_corner.get(1) != null) {
                    if (home_corner.get(1).getType().equals("message")) {
                        // 控制消息气泡的显示隐藏
                        findViewById(R.id.cue_number2).setVisibility(
                                View.VISIBLE);
                        AvatarLoader.loadCount(getActivity(),
                                (Button) findViewById(R.id.cue_number2), 12);
                    } else {
                        findViewById(R.id.cue_number2).setVisibility(View.GONE);
                    }
                }
            }
        }
        // ScrollRecorder works on contentView; onShow resumes it.
        searchView = new ScrollRecorder(activity, (ViewGroup) contentView);
        vListView.setOnScrollListener(new ListScrollListener(this));
        vListView.setOnTouchEventListener(new HeaderTouchListener(this));
    }


    /**
     * The warning shows only when system notifications are off for the app, the model's
     * openPushTip is 1, the user has not closed it, and the third underscore-separated field of
     * the push warning setting is above zero: "a_b_3" shows it, "a_b_0" hides it. A setting with
     * fewer fields or a non-number throws and is logged, leaving visibility unchanged.
     */
    private void updateNotificationWarn() {
        try {
            int openPushTip = ZhiyueApplication.getInstance().getZhiyueModel().getOpenPushTip();
            boolean isHome = ZhiyueApplication.getInstance().getUserSettings().isPushWarnClosed();
            // NotificationManagerCompat.areNotificationsEnabled reports the app-wide system
            // switch, which can change while the page is away, so onShow calls this again.
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled() && openPushTip == 1 && !isHome) {
                UserSettings userSettings = ZhiyueApplication.getInstance().getUserSettings();
                if (userSettings == null) {
                    return;
                }
                String userSetting = userSettings.getPushWarnSetting();
                if (StringUtils.isNotBlank(userSetting) && Integer.parseInt(userSetting.split("_")[2]) > 0) {
                    notificationSwitchWarn.setVisibility(View.VISIBLE);
                    notificationSwitchWarn.setOnClickListener(new DismissClickListener(this, userSettings));
                } else {
                    notificationSwitchWarn.setVisibility(View.GONE);
                }
            } else {
                notificationSwitchWarn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e("DistrictMenuWithFeedController", "initNotificationSwitchWarn error ", e);
        }
    }


    /**
     * 跳转至消息中心
     */
    final void openMessageCenter() {
        VipMessageCenterActivity.start(getActivity(),
                FixNavActivity.requestCodeLoginResult);
    }

    // 初始化跳转配置
    public ClipNavigator getNavController() {
        // Only while navController is null does this build one, and it is backed by this page
        // rather than a NavigationActivityHelper.
        if (navController == null) {
            navController = new ClipNavigator(getActivity(), this,
                    1, 4, 3, 5, 6, 7, 9, 11);
        }
        return navController;
    }

    /**
     * What the fixed-navigation screen asks of this page when it is the home tab.
     */
    public Navigator getDistrictNavigator() {
        return getNavController();
    }

    /**
     * The feed filter of the home tab this page stands for (the one posting and sharing use); it
     * also carries the notice that the start opens, so it is the pending notice that onCreate reads.
     */
    public void bindFeedFilter(FeedFilter feedFilter) {
        this.districtFeedFilter = feedFilter;
        setPendingNotice(feedFilter);
    }

    public FeedFilter getDistrictFeedFilter() {
        return districtFeedFilter;
    }

    public void setPendingNotice(FeedFilter pendingNotice) {
        this.pendingNotice = pendingNotice;
    }

    public FeedFilter getPendingNotice() {
        return pendingNotice;
    }

    // -------------------------- CardMetaCallback 实现 --------------------------
    @Override
    public void onCardMetaReady(CardMetaAtom atom) {
        // Flags come from the article: web view, comments and likes need exactly 1, while sharing
        // is allowed for any non-zero value. The atom's article must not be null. A blank clip id
        // falls back to the card's clip meta id, and a false return from gotoArticle shows the
        // data-error toast.
        boolean allowWebView = atom.getArticle().getHref() == 1;
        boolean allowShare = atom.getArticle().getShare() != 0;
        boolean allowComment = atom.getArticle().getCmtAble() == 1;
        boolean allowLike = atom.getArticle().getLikeAble() == 1;
        int action = atom.getArticle().getAction();
        String clipId = atom.getArticle().getClipId();
        clipId = StringUtils.isBlank(clipId) && atom.getClip() != null && atom.getClip().getMeta() != null ? atom.getClip().getMeta().getId() : clipId;

        DebugLog.log("14、gotoArticle");
        if (!ArticleIntentParser.gotoArticle(getActivity(), application.getArticleNavigator(), atom, allowLike, allowShare, allowWebView, allowComment, true,
                clipId, action)) {
            ToastUtils.show(getActivity(), R.string.error_article_data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The home banner and the sign popup see every result first; then at most one branch below
        // acts on the request code.
        if (homeBannerView != null) {
            homeBannerView.handleActivityResult(requestCode, resultCode, data);
        }

        if (signPopup != null) {
            signPopup.onActivityResult(requestCode, resultCode, data);
        }

        // Request code 2 with result 1 hands the push to the chatHelper built for the notice jump
        // in onCreate.
        if (requestCode == 2
                && resultCode == 1) {

            chatHelper.handlePush(null);

        } else if (requestCode == 10) {
            // 登录成功后再重新获取startup数据
            pendingRefresh = false;
            // After request code 10, a forced reload runs only when the result is OK and the
            // application is ready; pendingRefresh is cleared either way.
            if (resultCode == Activity.RESULT_OK
                    && application.isReady()) {
                refreshData(true);
                application.setAppActive(false);
            }
        } else if (requestCode == 4) {
            TougaoActivity.requireLogin(getActivity(), resultCode,
                    getNavController());
        } else if (requestCode == 200
                && resultCode == Activity.RESULT_OK) {
            // Request code 200: a user with a phone number gets the share panel at once; one
            // without goes to phone binding with request code 201, whose OK result opens the same
            // panel below.
            User user = application.getZhiyueModel().getUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getPhone())) {
                    SharePanel.show(activity,
                            "", navController.getShareInfo());
                } else {
                    VipBindPhoneActivity
                            .start(activity,
                                    201,
                                    "",
                                    "bind");
                }
            }
        } else if (requestCode == 201
                && resultCode == Activity.RESULT_OK) {
            SharePanel.show(activity, "", navController.getShareInfo());
        } else if (requestCode == 12
                && resultCode == 1) {
            // 消息中心
            openMessageCenter();
        } else if (requestCode == 101
                && resultCode == Activity.RESULT_OK) {
            removeAdAtom();
        } else if (requestCode == 0 && data != null) {
            // Request code 0 with data copies the boolean and count extras into articleDetail,
            // when it is set, so the shown item matches the article screen.
            boolean actionAreaId = data.getBooleanExtra(
                    "ARTICLE_IS_AGREE", false);
            int actionAgreedCount = data.getIntExtra(
                    "ARTICLE_AGREED_COUNT", 0);
            if (articleDetail != null) {
                articleDetail.setAgreed(actionAreaId);
                articleDetail.getStat().setAgrees(actionAgreedCount);
            }
        }
    }

    /**
     * Removes adAtom from the manager's cached portal list as well as from the adapter: the
     * handler rebuilds the feed from that cache, so removing it only from the adapter would bring
     * it back on the next load. Does nothing when adAtom is null.
     */
    private void removeAdAtom() {
        if (adAtom != null) {
            AppPortalItemsNewManager dataManager = application.getZhiyueModel()
                    .getAppPortalItemsNewManager();

            AppPortalItems appPortalItems;
            if (dataManager != null
                    && dataManager.getAppPortalItemsNew() != null
                    && dataManager.getAppPortalItemsNew().getAppPortalItems() != null) {
                appPortalItems = dataManager.getAppPortalItemsNew();
                appPortalItems.getAppPortalItems().remove(adAtom);
            }

            feedListView.getData().remove(adAtom);
            feedListView.notifyDataSetChanged();
        }
    }

    @Override
    public void onShow(Object data, boolean isFirstShow) {
        // A ready application triggers a forced reload and is then marked inactive; otherwise a
        // change of logged-in user since the last load removes the ad atom and forces a reload.
        // The banner, search recorder and tickets resume, and the notification warning is checked
        // again.
        if (headlineBanner != null) {
            headlineBanner.onResume();
        }

        if (application.isReady()) {
            refreshData(true);
            application.setAppActive(false);
        } else {
            /**
             * 登录帐号不一样，刷新数据
             */
            if (!StringUtils.equals(userId, zhiyueModel.getUserId())) {
                removeAdAtom();
                refreshData(true);
            }
        }

        if (searchView != null) {
            searchView.onResume();
        }
        if (ticketsView != null) {
            ticketsView.onResume();
        }

        updateNotificationWarn();

    }

    @Override
    public void onPause() {
        // Pauses the banner and the ticket carousel that onShow resumes.
        super.onPause();
        if (headlineBanner != null) {
            headlineBanner.onPause();
        }
        if (ticketsView != null) {
            ticketsView.onPause();
        }
    }

    @Override
    public void onDestroy() {

        // Undoes the two registrations: the broadcast receiver from setupNewMsgAndReceiver and the
        // EventBus registration from the constructor.
        if (activity != null) {
            activity.unregisterReceiver(menuReceiver);
        }

        if (homeBannerView != null) {
            homeBannerView.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * 导航头部视图，首次使用时创建
     */
    private View getNavPagerView() {
        if (navPagerView != null) {
            return navPagerView;
        }

        // Inflated without a parent; feedListView.setHeaderView attaches it. Each inflation gets
        // its own PacketGifLayoutListener.
        navPagerView = View.inflate(getActivity(),
                R.layout.nav_district_menu_pager_with_headline, null);
        navPagerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new PacketGifLayoutListener(this));

        return navPagerView;
    }

    /**
     * The nav grid pager gets the list's refreshable view as its request-event view, as the
     * headline pager does in addHeadlineBanner. A new NavGridController is made on each call,
     * bound to the current header and navController.
     */
    protected void setupNavGrid() {
        UninterceptableViewPager pager = (UninterceptableViewPager) getNavPagerView().findViewById(R.id.nav_grid_pager);
        LinearLayout pagerFooter = (LinearLayout) getNavPagerView().findViewById(R.id.nav_footer);
        pager.setRequestEventView((ViewGroup) ((LoadMoreListView) findViewById(R.id.main_list)).getRefreshableView());

        navGridController = new NavGridController(activity, pager, pagerFooter, navController);
    }

    /**
     * Empty hook that onCreate calls once after the header and nav grid are built; subclasses can
     * override it.
     */
    protected void setupAfterInit() {

    }

    /**
     * Fills headline_root of the current header: the district head controller first when isCity is
     * 1 or the home banner is on, then headlines and entrance through setupHeadlines, then a new
     * ticket carousel, then auto sign-in. Views added here must have no parent, so a second call
     * on the same header needs headline_root emptied first, as UiHandler does.
     */
    protected void setupHeaderAndSign(List<ScoreTaskMete> list) {
        ViewGroup headerRootView = (ViewGroup) getNavPagerView()
                .findViewById(R.id.headline_root);

        if (isCity == 1 || homeBanner) {
            getNavPagerView().findViewById(R.id.view).setVisibility(View.GONE);
            // Created once and reused across header rebuilds; later calls only refresh its home
            // banner flag and data.
            if (homeBannerView == null) {
                homeBannerView = new DistrictHeadController(this, activity, homeBanner,isCity, (LoadMoreListView) findViewById(R.id.main_list), findViewById(R.id.rl_dml_location_info));
            }
            homeBannerView.setHomebanner(homeBanner);
            headerRootView.addView(homeBannerView.getContentView());
            homeBannerView.update();
            findViewById(R.id.ll_dml_search).setVisibility(View.VISIBLE);
            ((TextView) homeBannerView.getContentView().findViewById(R.id.tv_ldh_search_in))
                    .setText(StringUtils.isNotBlank(userSettings.getSearchTip()) ? userSettings
                            .getSearchTip() : "搜索");
        } else {
            findViewById(R.id.ll_dml_search).setVisibility(View.VISIBLE);
        }

        ((TextView) findViewById(R.id.tv_dml_search_in))
                .setText(StringUtils.isNotBlank(userSettings.getSearchTip()) ? userSettings
                        .getSearchTip() : "搜索帖子，话题，用户等");

        setupHeadlines(headerRootView);

        ticketsView = new TicketCarousel(activity,
                (ViewGroup) getNavPagerView().findViewById(
                        R.id.ll_ndmpwh_tickets));

        // Auto sign-in runs only when the model's auto-sign flag is 1 and the user is not
        // anonymous, and then when the user has no score, the last signed date is at least one
        // whole day back, or the score says not signed today. A null user or an unparsable date
        // throws and is caught, so no sign-in happens.
        try {
            if (application.getZhiyueModel().getAutoSign() == 1) {
                Logger.d("DistrictMenuWithFeedController",
                        "getAutoSign ==1 执行自动签到逻辑 ");
                ZhiyueModel model  = application.getZhiyueModel();
                User user = model.getUser();
                long mins = 0;
                if (user.getScore() != null
                        && user.getScore().getLastSignedDate() != null) {
                    String lastSignDate = user.getScore().getLastSignedDate();
                    SimpleDateFormat sf = new java.text.SimpleDateFormat(
                            "yyyy-MM-dd");
                    // Day difference: elapsed milliseconds divided by 86,400,000 (24*60*60*1000)
                    // and truncated, so about 30 hours after the parsed date gives 1. Without a
                    // stored date it stays 0 and only the today flag decides.
                    Date lastDate = sf.parse(lastSignDate);
                    // 计算日期差异天数
                    mins = (new Date(System.currentTimeMillis()).getTime() - lastDate
                            .getTime() + 1000000L)
                            / (24 * 60 * 60 * 1000);
                }
                boolean anonymous = model.isUserAnonymous();
                // 未签到
                if (!anonymous) {
                    if (user.getScore() == null
                            || mins > 0 || !user.getScore().IsSignedToday()) {
                        autoSign(model, user);
                    }
                }
            } else {
                Logger.d("DistrictMenuWithFeedController",
                        "getAutoSign ==" + application.getZhiyueModel().getAutoSign()
                                + " 手动签到 ");
            }
        } catch (Exception e) {
            Logger.e("DistrictMenuWithFeedController", "自动签到 Error ", e);
        }
    }

    /**
     * Sign-in runs through ArticleShareTask; SignCallback receives this page, the user and the
     * model to apply the result.
     */
    private void autoSign(ZhiyueModel model, User user) {
        new ArticleShareTask(model).sign(new SignCallback(this, user, model));
    }


    /**
     * Picks the header layout from which of headlines and head columns are non-empty. Both: a
     * solid search background, the banner in nav-grid style and the entrance with its spacing.
     * Headlines only: a drawable background and the banner without spacing. Columns only: another
     * drawable and the entrance. Neither: an existing entrance is hidden.
     */
    private void setupHeadlines(ViewGroup headerRootView) {
        AppResource appResource = application.getZhiyueModel().getAppResource();
        if (appResource != null
                && appResource.getHeadLines() != null
                && appResource.getHeadLines().size() > 0
                && appResource.getHeadColumns() != null
                && appResource.getHeadColumns().size() > 0) {
            LinearLayout searchLayout = (LinearLayout) findViewById(R.id.search_container);
            searchLayout.setBackgroundColor(Color.parseColor("#007BFF"));
            addHeadlineBanner(headerRootView, appResource, true);
            addEntrance(appResource);
            if (homeEntrance != null) {
                homeEntrance.showSpace();
            }
        } else if (appResource != null
                && appResource.getHeadLines() != null
                && appResource.getHeadLines().size() > 0) {
            LinearLayout searchLayout = (LinearLayout) findViewById(R.id.search_container);
            searchLayout.setBackgroundResource(R.drawable.main_header_bg);
            addHeadlineBanner(headerRootView, appResource, false);
            if (homeEntrance != null) {
                homeEntrance.hideSpace();
            }
        } else if (appResource != null
                && appResource.getHeadColumns() != null
                && appResource.getHeadColumns().size() > 0) {
            LinearLayout searchLayout = (LinearLayout) findViewById(R.id.search_container);
            searchLayout.setBackgroundResource(R.drawable.main_header_bg2);
            addEntrance(appResource);
            if (homeEntrance != null) {
                homeEntrance.hideSpace();
            }
        } else {
            if (homeEntrance != null) {
                homeEntrance.getView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the banner to the screen width less 12dp on each side, at 0.312 of that width in
     * height: a 1080 px screen where 12dp is 36 px gives width 1008 and height 314. The banner is
     * built once; later calls only resize and re-add it. showNavGrids picks a solid color or a
     * drawable for the headline background, bindResource fills it, and any entrance is hidden.
     */
    private void addHeadlineBanner(ViewGroup headerRootView,
                                   AppResource appResource, boolean showNavGrids) {
        int pad = DisplayUtils.dp2px(headerRootView.getContext(), 12.0F);
        int width = application.getDisplayMetrics().widthPixels - pad * 2;
        int height = (int) (width * 0.312f);

        if (headlineBanner == null) {
            headlineBanner = new HeadlineView(getActivity(), width, 0.312f,
                    4000, new CardClickListener(this), true);
        }
        headlineBanner.getPager().setRequestEventView((ViewGroup) ((LoadMoreListView) findViewById(R.id.main_list)).getRefreshableView());
        headlineBanner.setHeight(height);
        headerRootView.addView(headlineBanner.getRootView());
        if (showNavGrids) {
            View view = headerRootView.findViewById(R.id.headline);
            view.setBackgroundColor(Color.parseColor("#007BFF"));
        } else {
            View view = headerRootView.findViewById(R.id.headline);
            view.setBackgroundResource(R.drawable.main_banner_bg);
        }
        bindResource(appResource);
        if (homeEntrance != null) {
            homeEntrance.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the no-portal-items placeholder inside the header; UiHandler shows it when the list
     * holds no data.
     */
    final void setEmptyPortalVisible(boolean emptyPortalVisible) {
        if (emptyPortalVisible) {
            getNavPagerView().findViewById(R.id.lay_portal_item_none)
                    .setVisibility(View.VISIBLE);
        } else {
            getNavPagerView().findViewById(R.id.lay_portal_item_none)
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Switches the header between the headline banner and the nav-grid background image. Null
     * resource: banner hidden, background shown. Headlines present: banner filled and shown,
     * background hidden, header root shown. Otherwise the banner hides and the background shows,
     * with the navigation title image when one is set, and only then is the header root made
     * visible. R.id.view is shown first, undoing the hiding in setupHeaderAndSign when this runs
     * afterwards.
     */
    void bindResource(AppResource appResource) {
        getNavPagerView().findViewById(R.id.view).setVisibility(View.VISIBLE);
        ImageView navGridBg = (ImageView) getNavPagerView().findViewById(
                R.id.nav_grid_bg);
        ViewGroup headerRootView = (ViewGroup) getNavPagerView()
                .findViewById(R.id.headline_root);
        if (appResource == null) {
            if (headlineBanner != null) {
                headlineBanner.getRootView().setVisibility(View.GONE);
            }
            navGridBg.setVisibility(View.VISIBLE);
        } else {
            List<HeadLine> headLines = appResource.getHeadLines();
            if (headLines != null && headLines.size() > 0) { // 头条显示
                if (headlineBanner != null) {
                    headlineBanner.setData(headLines);
                    navGridBg.setVisibility(View.GONE);
                    headlineBanner.getRootView().setVisibility(View.VISIBLE);
                }
                headerRootView.setVisibility(View.VISIBLE);
            } else { // 头条不显示
                if (headlineBanner != null) {
                    headlineBanner.getRootView().setVisibility(View.GONE);
                }
                navGridBg.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(appResource.getNaviTitleImg())) {
                    if (imageLoader != null) {
                        imageLoader
                                .displayImage(appResource.getNaviTitleImg(),
                                        navGridBg, null);
                    }
                    headerRootView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 添加导航入口
     */
    final void addEntrance(AppResource appResource) {
        // The entrance is added to headline_root, so on a header that was not emptied the same
        // view would already have a parent.
        ViewGroup headerRootView = (ViewGroup) getNavPagerView()
                .findViewById(R.id.headline_root);
        // The entrance is created once and added to the header on every call. bindColumns rebinds
        // it on every call.
        if (homeEntrance == null) {
            homeEntrance = new DistrictHeadlineNav(zhiyueModel, getActivity(),
                    appResource);
        }
        headerRootView.addView(homeEntrance.getView());

        homeEntrance.bindColumns(appResource);

        if (headerRootView != null
                && headerRootView.findViewById(R.id.con_entrance) != null) {
            headerRootView.findViewById(R.id.con_entrance).setBackgroundResource(
                    R.drawable.main_banner_bg2);
        }

    }

    /**
     * ResourceTask loads the app resources; ResourceCallback receives this page to apply them.
     */
    private void loadPortalAds() {
        ResourceTask resourceTask = new ResourceTask(application);

        resourceTask.setCallback(new ResourceCallback(this)).execute();
    }

    /**
     * Only onEventMainThread below does anything with an event; this method and the other onEvent
     * methods are left empty.
     */
    public void onEventAsync(Object paramObject) {
    }

    public void onEventBackgroundThread(Object paramObject) {
    }

    /**
     * Handles only an event whose class is exactly AppStartupEvent; subclasses do not match. It
     * unregisters the page at once, so only the first such event is handled: the A/B button is
     * rebound, a non-blank search tip is set as a single-line, selected, focusable hint, and the
     * list is put into refreshing. userSettings is fetched again if it is null.
     */
    public void onEventMainThread(Object data) {
        if (data != null
                && data.getClass() == AppStartupEvent.class) {
            bindAbTestButton(zhiyueModel.getmABtest());
            EventBus.getDefault().unregister(this);
            if (userSettings == null) {
                userSettings = ZhiyueApplication.getInstance().getUserSettings();
            }
            String searchTip = userSettings.getSearchTip();
            if (StringUtils.isNotBlank(searchTip)) {
                TextView search = (TextView) findViewById(R.id.tv_dml_search_in);
                if (search != null) {
                    search.setText(searchTip);
                    search.setSingleLine(true);
                    search.setSelected(true);
                    search.setFocusable(true);
                    search.setFocusableInTouchMode(true);
                }
            }
            feedListView.setRefreshing();
        }
    }

    public void onEvent(Object paramObject) {
    }

    // -------------------------- ItemCallback 实现 ---------------
    @Override
    public void onItemAction(MixFeedItemBvo data) {
        // An item with area news only removes the area-news card; otherwise an item with an
        // article starts DiversTagsQuery, whose callback receives the same article.
        if (data == null)
            return;
        // 模版
        if (handleAreaNews(data))
            return;
        // 拿到帖子详情
        VoArticleDetail article = data.getArticle();
        if (article == null) {
            return;
        }

        String areaId = article.getAreaId();
        if (StringUtils.isNotBlank(areaId)) {
            User user = zhiyueModel.getUser();
            if (user != null && StringUtils.isNotBlank(user.getBigcityAreaName())) {
                areaId.equals(user.getBigcityAreaId());
            } else {
                areaId.equals(zhiyueModel.getGeoAreaId());

            }
            application.getUserSettings().getCityFlag();
        }
        new DiversTagsQuery(this, article).setCallback(new DiversTagsCallback(this, article)).execute();
    }

    /**
     * 模板推送
     */
    private boolean handleAreaNews(MixFeedItemBvo data) {
        // Any item carrying area news removes the stored areaNewsAtom, not the item acted on, from
        // the manager's cache and from the adapter, then clears the field; returning true makes
        // onItemAction stop there.
        if (data.getAreaNews() != null) {
            AppPortalItemsNewManager dataManager = application.getZhiyueModel()
                    .getAppPortalItemsNewManager();

            AppPortalItems appPortalItems;
            if (dataManager != null
                    && dataManager.getAppPortalItemsNew() != null
                    && dataManager.getAppPortalItemsNew().getAppPortalItems() != null) {
                appPortalItems = dataManager.getAppPortalItemsNew();
                appPortalItems.getAppPortalItems().remove(areaNewsAtom);
            }

            feedListView.getData().remove(areaNewsAtom);
            areaNewsAtom = null;
            feedListView.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    // -------------------------- ItemClickListener 实现 ---------------
    @Override
    public void onItemClick(MixFeedItemBvo itemData, int position, View v, MixFeedClickMeta clickMeta) {

    }

    @Override
    public void finish() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Registered in setupNewMsgAndReceiver for "action_zhiyue_menu"; since it is registered
     * without a handler, onReceive runs on the main thread, and it only sets menuActionReceived,
     * which each loadFeed resets.
     */
    public class MenuBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null
                    && "action_zhiyue_menu".equals(intent.getAction())) {
                menuActionReceived = true;
            }
        }
    }
}
