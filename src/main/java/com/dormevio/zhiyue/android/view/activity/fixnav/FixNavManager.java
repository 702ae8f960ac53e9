/*
 * Builds and switches between the pages of a fixed-navigation screen. The constructor binds one
 * page object per layout container into the pages array, indexed by page type, and starts every
 * page hidden with auto-refresh and auto-load off. showPage either hands navigation-style types to
 * the Navigator that TabResolver picks, or makes pages[type] the current page, loading it if
 * needed and hiding the others through showOnly. currentPage is the shared state read by every
 * lifecycle forwarder; 29 equals the array length and is treated as no page. A page that is not
 * available is replaced by login page 5, which carries a PendingNavigation that the success
 * callbacks replay.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.ExpertController;
import com.dormevio.zhiyue.android.feed.PublishLocationListener;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.activity.NavBrowserController;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualArticleView;
import com.dormevio.zhiyue.android.view.activity.article.topic.ZhipinResultCallback;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingTaskListActivityController;
import com.dormevio.zhiyue.android.view.activity.community.CommunityView;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreModule;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetClipFragment;
import com.dormevio.zhiyue.android.view.activity.sp.CallHomeView;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsPresenter;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketListController;
import com.dormevio.zhiyue.android.view.activity.vip.SnsLoginHandler;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterController;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.navigation.controller.Navigator;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class FixNavManager {

    /**
     * Holds the page type and payload to open once login succeeds; it is an inner class, so
     * creating one needs a FixNavManager instance.
     */
    public class PendingNavigation {
        public final int pageType;
        final Object payload;


        public PendingNavigation(int pageType, Object payload) {
            this.pageType = pageType;
            this.payload = payload;
        }

    }

    /**
     * Page objects indexed by page type. The constructor fills 19 of the 29 slots and the rest
     * stay null. Index 29 is one past the end, so it serves as the no-page value.
     */
    public ActivityPageBase[] pages = new ActivityPageBase[29];
    /**
     * Request-code bases for the pages; they are static, so the constructor's rebasing is shared
     * by every instance.
     */
    static int pageCodeStreet = 800;       // 街区代号
    static int pageCodeGroup = 900;        // 本地代号
    static int pageCodeMutual = 1000;      // 互动代号
    static int pageCodeMain = 100;         // 主界面代号
    static int pageCodeCommunity = 200;    // 社区代号
    static int pageCodeVipProfile = 300;   // 我的页面代号
    static int pageCodeChatting = 400;     // 聊天室代号
    static int pageCodeExtra = 500;        // 附加代号
    static int pageCodeLogin = 600;        // 登录
    static int pageCodeSp = 700;

    final Activity activity;
    /**
     * Index into pages of the page last selected by showPage; the guards compare it with 29 before
     * indexing.
     */
    int currentPage;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    long lastBackTime = 0l;
    TabResolver tabResolver;
    FixNavFooter tabController;

    /**
     * Chooses which page supplies the home feed filter and navigator, based on the first matching
     * clip column type.
     */
    class TabResolver {
        FeedFilter homeFragment;
        /**
         * 29 marks no match yet; the constructor replaces it, so it ends as 0 or 13.
         */
        int tabIndex = 29;

        TabResolver(FeedFilter homeFragment, List<ClipMeta> clipMetas) {
            // The first match wins. For example, column types 5, 18, 48 in that order stop at 18
            // and give 13; with no 48, 12 or 18 present, the index falls back to 0.
            for (ClipMeta clip : clipMetas) {
                if (clip.getColumnType() == 48 || clip.getColumnType() == 12) {
                    tabIndex = 0;
                    break;
                } else if (clip.getColumnType() == 18) {
                    tabIndex = 13;
                    break;
                }
            }
            if (tabIndex == 29)
                tabIndex = 0;
            this.homeFragment = homeFragment;
        }

        /**
         * Reads pages lazily, so it only works after the outer constructor has filled pages[0] and
         * pages[13]; the default branch returns the filter that was passed in.
         */
        public FeedFilter resolveFeedFilter() {
            switch (tabIndex) {
                case 0:
                        return ((MainActivityController) pages[tabIndex]).getFeedFilter();
                case 13:
                        return ((DistrictMenuWithFeedController) pages[tabIndex]).getDistrictFeedFilter();
                default:
                    return homeFragment;
            }
        }

        public int getTabIndex() {
            return tabIndex;
        }

        /**
         * Any index other than 13 is cast to the main controller at that index, which after
         * construction means pages[0].
         */
        public Navigator resolveNavigator() {
            if (tabIndex == 13)
                return ((DistrictMenuWithFeedController) pages[tabIndex]).getDistrictNavigator();
            else
                return ((MainActivityController) pages[tabIndex]).getMainNavigator();
        }

    }

    /**
     * 构造方法用于初始化各个主页面
     * 以及相关对象和变量
     *
     * @param activity
     */
    public FixNavManager(final Activity activity, FeedFilter homeFragment, List<ClipMeta> clipMetas, FixNavFooter footer, int code, ImmersionBar mImmerBar) {
        this.activity = activity;
        tabController = footer;

        // define start index for ActivityPageBase
        pageCodeMain = code + 100;
        // For example, code 1000 gives community 1200, login 1600 and group 1900.
        pageCodeCommunity = code + 200;
        pageCodeVipProfile = code + 300;
        pageCodeChatting = code + 400;
        pageCodeExtra = code + 500;
        pageCodeLogin = code + 600;
        pageCodeSp = code + 700;
        pageCodeStreet = code + 800;
        pageCodeGroup = code + 900;

        // Built before pages is filled; it only stores the index, and the pages are read later
        // when it resolves.
        tabResolver = new TabResolver(homeFragment, clipMetas);
        ClipMeta defaultNav = null;
        String rank_clip_id = "";
        String follow_clip_id = "";
        String street_clip_id = "";
        String rank_clip_name = "";
        String street_clip_name = "";
        // Collects clip ids and names by column type. A later clip of the same type overwrites an
        // earlier one, and types 43, 46 and 47 all write follow_clip_id, so the last of these
        // wins.
        for (ClipMeta clip : clipMetas) {
            if (clip.getColumnType() == 21) {
                street_clip_id = clip.getId();
                continue;
            }
            if (clip.getColumnType() == 23) {
                rank_clip_id = clip.getId();
                rank_clip_name = clip.getName();
                continue;
            }
            if (clip.getColumnType() == 43) {
                // The type 43 text becomes the name later passed to the ticket list page in slot
                // 25.
                street_clip_name = clip.getHtext();
                follow_clip_id = clip.getId();
                continue;
            }
            if (clip.getColumnType() == 45)
                continue;
            if (clip.getColumnType() == 46) {
                follow_clip_id = clip.getId();
                continue;
            }
            if (clip.getColumnType() == 47) {
                follow_clip_id = clip.getId();
                continue;
            }
            // The last clip of type 1 becomes defaultNav for the browser page in slot 8; it stays
            // null if there is none.
            if (clip.getColumnType() == 1) {
                defaultNav = clip;
            }
        }


        // 初始化各主界面
        View rootView = activity.findViewById(R.id.main_frame_manager);
        ZhiyueApplication app = (ZhiyueApplication) this.activity.getApplication();
        // Home controller for slot 0, given homeFragment so that TabResolver can read its filter.
        MainActivityController mac = new MainActivityController(
                this.activity, rootView, pageCodeMain);
        mac.setFeedFilter(homeFragment);

        // 设置固定的菜单标志
        mac.setMenuFlagQ(false);
        mac.setMenuFlagP(false);
        mac.setMenuFlagR(true);

        pages[0] = mac;

        View topicManagerView = activity.findViewById(R.id.main_frame_topic);
        ZhipinResultCallback topicManager = new ZhipinResultCallback(this.activity, topicManagerView, false);
        pages[19] = topicManager;

        View mutualManagerView = activity.findViewById(R.id.main_frame_mutual);
        MutualArticleView mutualManager = new MutualArticleView(this.activity, mutualManagerView, pageCodeMutual);
        pages[21] = mutualManager;

        View rootView_suggestion = activity.findViewById(R.id.main_frame_suggestion);
        // A second MainActivityController set up as suggestion. The same object fills slots 20 and
        // 26, so showing either type shows the same page.
        mac = new MainActivityController(this.activity, rootView_suggestion);
        mac.setupAsSuggestion();
        pages[20] = mac;
        pages[26] = mac;


        View communityView = activity.findViewById(R.id.community_manager);
        pages[1] = new CommunityView(
                this.activity, communityView, pageCodeCommunity);
        View navView = activity.findViewById(R.id.district_manager);
        // Slot 13 is the district page, bound to the same homeFragment; TabResolver uses it for
        // the filter and navigator when a column type 18 clip comes first.
        pages[13] = new DistrictMenuWithFeedController(
                this.activity, navView);
        ((DistrictMenuWithFeedController) pages[13])
                .bindFeedFilter(homeFragment);

        View streetView = activity.findViewById(R.id.street_manager);
        // Slots 16 and 17 are both StreetClipFragment, told apart by id, request-code base and the
        // final flag: the street id with false and the rank id with true.
        ActivityPageBase streetPage = new StreetClipFragment(this.activity, streetView, pageCodeStreet, street_clip_id, rank_clip_name, false);
        pages[16] = streetPage;

        View rankingManagerView = activity.findViewById(R.id.group_manager);
        ActivityPageBase rankingManager = new StreetClipFragment(this.activity, rankingManagerView, pageCodeGroup, rank_clip_id, rank_clip_name, true);
        pages[17] = rankingManager;

        View vipProfileView = activity.findViewById(R.id.vip_profile_manager);
        pages[2] = new VipCenterController(
                this.activity, vipProfileView, pageCodeVipProfile);

        View chattingView = activity.findViewById(R.id.chatting_manager);
        pages[3] = new ChattingTaskListActivityController(
                this.activity, chattingView, pageCodeChatting);

        View spView = activity.findViewById(R.id.sp_manager);
        pages[14] = new SpCatsPresenter(this.activity,
                spView, pageCodeSp);

        View saHomeView = activity.findViewById(R.id.sa_manager);
        pages[18] = new CallHomeView(
                this.activity, saHomeView, pageCodeSp);

        View moreView = activity.findViewById(R.id.more_manager);
        pages[4] = new MoreModule(this.activity,
                moreView);

        View loginView = activity.findViewById(R.id.login_manager);
        pages[5] = new SnsLoginHandler(
                this.activity, loginView, pageCodeLogin);

        View chatLocationView = activity.findViewById(R.id.jiaoyou_manager);
        pages[22] = new PublishLocationListener(
                this.activity, chatLocationView, null, false);

        View expertView = activity.findViewById(R.id.expert_manager);
        pages[24] = new ExpertController(activity, expertView, false);

        View ticketView = activity.findViewById(R.id.ticket_list);
        pages[25] = new TicketListController(activity, ticketView, street_clip_name, 1);

        View htmlView = activity.findViewById(R.id.nav_browser);
        // defaultNav may be null here when no column type 1 clip was found.
        pages[8] = new NavBrowserController(activity, htmlView, defaultNav, mImmerBar, false);

        // Nothing shows until showPage selects a page; the null check skips the empty slots.
        for (ActivityPageBase activityPageBase : pages)
            if (activityPageBase != null) {
                activityPageBase.setAutoRefresh(false);
                activityPageBase.setAutoLoad(false);
                activityPageBase.setVisible(false);
            }
    }

    public int getCurrentPageType() {
        return currentPage;
    }

    public int getHomeTabIndex() {
        return tabResolver.getTabIndex();
    }

    public FeedFilter getHomeFeedFilter() {
        return tabResolver.resolveFeedFilter();
    }

    /**
     * 生命周期:onActivityResult<Br>
     * 解释:onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the current page receives the result, and only if it has been created.
        if (currentPage != 29) {
            ActivityPageBase ap = pages[currentPage];
            if (ap.isCreated()) {
                ap.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 生命周期:onKeyDown<Br>
     * 解释:按下某个键进行的操作
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current page gets the key first; if it returns true, the back handling below is
        // skipped.
        if (this.currentPage != 29) {
            if (pages[this.currentPage].handleKeyDown(keyCode, event))
                return true;
        }
        if ((KeyEvent.KEYCODE_BACK == keyCode)
                && (KeyEvent.ACTION_DOWN == event.getAction())) {
            // Returning false leaves the back key to the activity.
            if (((ZhiyueApplication) activity.getApplication())
                    .isSquareAppActive()) {
                return false;
            }

            // 判断是否需要退出栏目listview
            FixNavActivity nac = (FixNavActivity) this.activity;
            if (nac.getNavDrawer().isVisible()) {
                nac.getNavDrawer().setVisible(false);
            } else {
                // 两秒内两次点击
                if (System.currentTimeMillis() - this.lastBackTime > 2000) {
                    ToastUtils.showExitHint(this.activity);
                    this.lastBackTime = System.currentTimeMillis();
                } else {
                    ZhiyueApplication app = (ZhiyueApplication) activity
                            .getApplication();
                    app.exitAndClearData();
                    ZhiyueApplication.getInstance().getDataStatistic().clear();
                }
            }

            // Every back press that reaches here is consumed, whether it hid the drawer, showed
            // the hint or exited.
            return true;
        }
        return false;
    }

    /**
     * Re-shows the current page on resume. If that page is no longer available, it records the
     * page's event and falls back to page 13 and the default footer tab.
     */
    public void onResume() {
        if (this.currentPage != 29) {
            if (this.pages[this.currentPage].isAvailable()) {
                this.pages[this.currentPage].onShow(null, true);
            } else {
                if (3 == this.currentPage) {
                    Analytics.trackEvent(StatConstants.build(
                            StatConstants.ActionType.NEIGHBOR, ""));
                } else if (2 == this.currentPage) {
                    Analytics.trackEvent(StatConstants.build(
                            StatConstants.ActionType.ME, ""));
                }
                // navigateTo(13) runs first; selectDefaultTab may then also navigate to 0 when the
                // footer has no type 13.
                navigateTo(13, null);
                selectDefaultTab();
            }
        }
    }

    public void onPause() {
        if (this.currentPage != 29)
            this.pages[this.currentPage].onPause();
    }

    /**
     * Destroys every created page, not just the current one.
     */
    public void onDestroy() {
        for (ActivityPageBase page : pages) {
            if ((page != null) && (page.isCreated()))
                page.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (this.currentPage != 29)
            this.pages[this.currentPage].onSaveInstanceState(outState);
    }

    public void finish() {
        if (this.currentPage != 29)
            this.pages[this.currentPage].finish();
    }

    /**
     * Returns null for index 29; an empty slot also yields null.
     */
    public ActivityPageBase getCurrentPage() {
        if (this.currentPage != 29)
            return this.pages[this.currentPage];
        return null;
    }

    /**
     * 取得配置对应的实际ActivityPageBase对象
     *
     * @param customPage
     * @return
     */
    public ActivityPageBase getPage(int customPage) {
        // Any type other than 29 indexes pages directly, so an empty slot returns null and an
        // index past the end throws.
        if (customPage != 29)
            return this.pages[customPage];
        return null;
    }


    /**
     * Delegates to TabResolver, so the navigator comes from page 13 or page 0 depending on the
     * home tab.
     */
    public Navigator getNavigator() {
        return tabResolver.resolveNavigator();
    }

    /**
     * 功能描述：<br />
     * 解释：需要的类型和操作通过showPage实现
     *
     * @param type
     * @param data
     */
    public void navigateTo(int type, Object data) {
        // Same as showPage with no single-clip Bundle.
        showPage(type, data, null);
    }


    /**
     * 功能描述：<br />
     * 解释：用于根据类型选择某个具体功能,并且实现该功能
     *
     * @param type
     * @param data
     */
    public void showPage(int type, Object data, Bundle singleClipData) {
        Logger.d("NavPages", "show Navigation type : " + type);
        // Resolved before the switch for every type, so pages 0 or 13 must already exist.
        Navigator mainNavigator = getNavigator();
        switch (type) {
            // Types 15, 9, 10, 12, 11 and 27 are navigator actions and never change currentPage;
            // their slots in pages are empty.
            case 15:
                mainNavigator.openDefaultNav(null);
                break;
            case 9:
                mainNavigator.openHomeNav();
                break;
            case 10:
                mainNavigator.openNearbyNav();
                break;
            case 12:
                mainNavigator.openSearchNav();
                break;
            case 11: {
                // Types 11 and 27 require data to be a ClipMeta; null data throws when its getters
                // are read.
                ClipMeta clipMeta = (ClipMeta) data;
                mainNavigator.openClipUrl(clipMeta.getUrl(), clipMeta.getId(), clipMeta.getName());
                break;
            }
            case 27: {
                ClipMeta clipMeta = (ClipMeta) data;
                mainNavigator.openClipById(clipMeta.getId());
                break;
            }
            default:
                // Types at or past the array length, including 29, are ignored.
                if (pages.length <= type)
                    return;
                // currentPage changes before availability is checked; when the page is
                // unavailable, the login navigation below sets it to 5.
                currentPage = type;
                ActivityPageBase page = pages[type];
                if (page.isAvailable()) {
                    // 显示数据,根据需要选择是否刷新view等
                    if (page != null && showPageWithData(page, data, singleClipData)) {
                        // 可用负责则隐藏其它
                        showOnly(page);
                        // For type 0, data must be a FeedFilter or null. For other types, when the
                        // home tab is slot 0, the main controller's menu touch is disabled.
                        if (type == 0) {
                            ((MainActivityController) page)
                                    .showFeedFilter((FeedFilter) data);
                        } else if (tabResolver.tabIndex == 0) {
                            ((MainActivityController) pages[tabResolver.tabIndex])
                                    .disableMenuTouch();
                        }
                        // LOGIN_MANAGER
                        if (type == 5) {
                            // For type 5, data must be a PendingNavigation or null, and the
                            // listener replays it after login. For type 2, a MeLoginCallback
                            // holding the type and data is set instead.
                            PendingNavigation pn = (PendingNavigation) data;
                            ((SnsLoginHandler) page)
                                    .setLoginListener(new NavSuccessCallback(this, pn));
                        } else if (type == 2) {
                            ((VipCenterController) page)
                                    .setSuccessCallback(new MeLoginCallback(this, type, data));
                        }
                    } else {
                        // Reached when the page was not created and load returned false, so no
                        // page is hidden or shown.
                        ToastUtils.showToast(activity, "");
                    }
                } else {
                    // An unavailable page is tracked for types 3 and 2, then replaced by login
                    // page 5 carrying the original type and data; NavSuccessCallback reopens it
                    // after login.
                    if (3 == type) {
                        Analytics.trackEvent(StatConstants.build(
                                StatConstants.ActionType.NEIGHBOR, ""));
                    } else if (2 == type) {
                        Analytics.trackEvent(StatConstants.build(
                                StatConstants.ActionType.ME, ""));
                    }
                    navigateTo(5, new PendingNavigation(type, data));
                }
                break;
        }

    }

    /**
     * Does nothing without app clips or a footer. Otherwise it moves the footer selection from the
     * current item to type 13, or to type 0 with a navigation to page 0.
     */
    private void selectDefaultTab() {
        ClipMetaList list = ZhiyueApplication.getInstance().getModel()
                .getAppClips();
        if (list == null || list.size() <= 0 || tabController == null)
            return;
        int type = tabController.getSelectedItem().getType();
        tabController.deselectType(type);
        // 选择发现
        if (tabController.hasType(13))
            tabController.selectType(13);
        else {
            // 选择home
            tabController.selectType(0);
            navigateTo(0, null);
        }
    }

    /**
     * Calls refresh on every page that is currently shown.
     */
    public void stopVisiblePages() {
        for (ActivityPageBase page : pages)
            if ((page != null) && (page.isShown()))
                page.refresh();
    }

    /**
     * A created page is shown again with true; an uncreated one is loaded with the Bundle and
     * data, then shown with false. Returns false only if load fails.
     */
    private boolean showPageWithData(ActivityPageBase page, Object data,
                                     Bundle singleClipData) {
        if (page.isCreated()) {
            page.onShow(data, true);
            return true;
        }
        if (page.load(singleClipData, data)) {
            page.onShow(data, false);
            return true;
        }
        return false;
    }

    /**
     * Pauses and hides every other shown page and marks the target visible. Pages are compared by
     * identity, so a page held in two slots is never hidden as if it were another page.
     */
    private void showOnly(ActivityPageBase pageb) {
        for (ActivityPageBase page : pages) {
            if (page != null) {
                if (page != pageb) {
                    if (page.isShown()) {
                        page.onPause();
                        page.setVisible(false);
                    }
                } else {
                    pageb.setVisible(true);
                }
            }
        }
    }

    /**
     * Runs the login listener set by showPage, but only while page 5 is current; a null listener
     * is skipped.
     */
    public void fireLoginCallback() {
        if (currentPage == 5) {
            SnsLoginHandler slh = (SnsLoginHandler) pages[5];
            SnsLoginHandler.LoginSuccessListener lsl = slh.getLoginListener();
            if (lsl != null) lsl.onSuccess();
        }
    }

}
