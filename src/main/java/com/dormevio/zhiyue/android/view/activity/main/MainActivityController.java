/*
 * Runs one feed screen inside a host activity. It starts from a FeedFilter kept in pageParams,
 * which is either set beforehand with setPageParams or copied from the extra passed to initialize.
 * initialize then builds the optional sliding menu, the shared CardViewContext, the header and the
 * tag bar. reloadPage updates pageParams in place, and getCurrentPage maps the sub type and show
 * type to one lazily created, cached sub-controller. reloadPage deactivates the previous
 * sub-controller and activates that one, and the lifecycle, back-key and activity-result callbacks
 * are forwarded to whichever page is current. Every method except the constructors and setters
 * reads pageParams, so initialize must succeed before any of them is called.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.PushMessageHandler;
import com.dormevio.zhiyue.android.view.activity.helper.ProfileSaver;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.main.channel.ChannelPageController;
import com.dormevio.zhiyue.android.view.activity.main.card.FeedPageController;
import com.dormevio.zhiyue.android.view.activity.main.list.ListSubController;
import com.dormevio.zhiyue.android.view.activity.main.sub.ColumnSubController;
import com.dormevio.zhiyue.android.view.activity.main.sub.CouponSubController;
import com.dormevio.zhiyue.android.view.activity.main.sub.GroupSubController;
import com.dormevio.zhiyue.android.view.activity.main.sub.ListControllerHost;
import com.dormevio.zhiyue.android.view.activity.main.sub.OrderClipListController;
import com.dormevio.zhiyue.android.view.activity.main.sub.ProductSubController;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandSubController;
import com.dormevio.zhiyue.android.view.activity.main.sub.SpSubController;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetClipFragment;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ArticleCache;
import com.dormevio.zhiyue.android.view.navigation.MainMenuController;
import com.dormevio.zhiyue.android.view.navigation.NavigationHelper;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.controller.Navigator;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.Map;

/**
 * Each page kind gets at most one sub-controller field, filled the first time getCurrentPage
 * resolves to that kind and reused afterwards. Switching between pages therefore keeps the earlier
 * controllers alive rather than rebuilding them.
 */
public class MainActivityController extends ActivityPageBase implements MainFeeds, NavigationHelper {
    /**
     * Made visible by showDmlSuccess and hidden again by a HideViewRunnable posted three seconds
     * later.
     */
    LinearLayout dmlSuccessResultMsg;
    private LinearLayout dmlFailedResultMsg;
    protected ViewGroup mainContent;
    /**
     * These request-code defaults are what the one- and two-argument constructors keep. The
     * three-argument constructor shifts all but a few of them by its offset, so that several
     * controllers in one activity can tell their results apart.
     */
    protected int baseRequestCode = 1;
    protected int chattingRequestCode = 2;
    protected int publishRequestCode = 4;
    protected int tougaoRequestCode = 5;
    protected int appHomeRequestCode = 6;
    protected int loginRequestCode = 3;
    protected int orderRequestCode = 7;
    protected int vipRequestCode = 8;
    protected int secondRequestCode = 9;
    protected int shopRequestCode = 10;
    protected int orderEditRequestCode = 11;
    /**
     * The seven column codes must stay consecutive: onActivityResult tests them as the single
     * range columnRequestStart..columnRequestSeventh and hands every code in it to the column
     * page.
     */
    protected int columnRequestStart = 12;
    protected int columnRequestSecond = 13;
    protected int columnRequestThird = 14;
    protected int columnRequestFourth = 15;
    protected int columnRequestFifth = 16;
    protected int columnRequestSixth = 17;
    protected int columnRequestSeventh = 18;
    protected int orderEditResultCode = 19;
    protected int couponRequestCode = 20;
    /**
     * The three second-hand codes each launch a different publish screen once the user is logged
     * in. Every one of those screens then reports back on request code 24.
     */
    protected int secondHandDraftRequestCode = 25;
    protected int secondHandDraftRequestCodeAlt = 26;
    protected int secondHandDeleteRequestCode = 27;
    protected int loginResultRequestCode = 28;
    /**
     * Built once in initialize and handed to every sub-controller when it is created, so it must
     * exist before the first getCurrentPage call.
     */
    protected CardViewContext mainContext;
    private Handler handler;
    /**
     * Stays true while initialize runs its first reloadPage, which forces a full (non-same)
     * activation of the first page. It is cleared at the end of initialize.
     */
    private boolean firstShow = true;
    /**
     * One instance is shared by all sub-controllers. refreshIfNeeded asks it, through
     * tryStartRefresh, whether a refresh may begin.
     */
    private RefreshState pageListener = new RefreshState();
    protected ArticleCache articleCache;
    /**
     * Created on first use by getNavigationBar, which freezes the request codes it is given at
     * that moment.
     */
    ClipNavigator navigationBar;
    PushMessageHandler chattingPage;
    NoticeJumper feedLoader;
    /**
     * These fields stay null until their page kind is shown for the first time. Code that tests
     * spSubController, for example, therefore acts only after an SP page has existed.
     */
    protected ListSubController listPageA = null;
    protected ListSubController listPageB = null;
    protected ListSubController listPageC = null;
    protected ListSubController listPageD = null;
    protected ListSubController listPageE = null;
    protected ColumnSubController columnSubController = null;
    protected ListControllerHost mfSubController = null;
    protected FeedPageController feedPageController = null;
    protected ChannelPageController channelPageA = null;
    protected ChannelPageController channelPageB = null;
    protected OrderClipListController orderSubController = null;
    protected SpSubController spSubController = null;
    protected CouponSubController couponSubController = null;
    protected ProductSubController productSubController = null;
    protected GroupSubController groupSubController = null;
    protected SecondHandSubController secondHandSubController = null;
    /**
     * Lets onWindowFocusChanged open the second-hand draft screen at most once per controller.
     */
    private boolean firstFocus = true;
    /**
     * Set only when initialize registers the receiver for show type 7. onDestroy unregisters only
     * when it is set, because Android throws IllegalArgumentException when asked to unregister a
     * receiver that is not registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Null when the filter has showRefresh off. The touch-mode and ignored-view code checks for
     * this, and the sub-controllers receive the value as it is.
     */
    SlidingMenu slidingMenu;
    /**
     * Passed to SpSubController only when that controller is created, and dropped in onDestroy.
     */
    Bundle savedState = null;
    boolean started = false;
    private boolean leftButtonVisible = true;
    /**
     * Decides which header TextView carries the title, whether the divider line shows, and how the
     * search entry is laid out. It has to be set before initialize for the first header to follow
     * it.
     */
    boolean isTitleMode = false;
    /**
     * The three menu flags are read only when a MainMenuController is constructed, in initialize
     * or onShow. Changing them later does not reach an existing menu controller.
     */
    private boolean menuFlagP = true;
    private boolean menuFlagQ = true;
    private boolean menuFlagR = false;
    private BroadcastReceiver uiUpdateReceiver = new UploadStatReceiver(this);
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Zero means none yet.
     */
    long lastBackPressTime = 0;
    protected SubColumnBar subColumnBar = null;
    protected MainMenuController mainMenuController;
    /**
     * Receives the agree state and agree count returned under request code 1.
     */
    VoArticleDetail articleDetail;
    /**
     * Filled with the clip name when the title-mode search entry is shown.
     */
    String searchTip;
    FeedFilter pageParams;
    ZhiyueModel zhiyueModel;
    /**
     * Looked up again on every applyHeaderAndColumn call, so it always matches the current clip
     * id, or is null when the clip is unknown.
     */
    ClipMeta clipMeta = null;

    /**
     * No root view is passed to the base class, and title mode is on. Every request code keeps its
     * default value.
     */
    public MainActivityController(Activity activity) {
        super(activity, null);
        this.isTitleMode = true;
    }

    /**
     * The offset is added to every code except baseRequestCode, which gets offset + 1. With an
     * offset of 100: baseRequestCode 101, chatting 102, login 103, publish 104, tougao 105,
     * columns 112 to 118, order edit result 119, coupon 120, drafts 125 and 126, login result 128.
     * An offset of 0 therefore reproduces the defaults.
     */
    public MainActivityController(Activity activity, View view, int baseRequestCode) {
        super(activity, view);
        this.baseRequestCode = baseRequestCode + 1;
        this.chattingRequestCode = 2 + baseRequestCode;
        this.publishRequestCode = 4 + baseRequestCode;
        this.tougaoRequestCode = 5 + baseRequestCode;
        this.appHomeRequestCode = 6 + baseRequestCode;
        this.loginRequestCode = 3 + baseRequestCode;
        this.orderRequestCode = 7 + baseRequestCode;
        this.vipRequestCode = 8 + baseRequestCode;
        this.secondRequestCode = 9 + baseRequestCode;
        this.shopRequestCode = 10 + baseRequestCode;
        this.orderEditRequestCode = 11 + baseRequestCode;
        this.columnRequestStart = 12 + baseRequestCode;
        this.columnRequestSecond = 13 + baseRequestCode;
        this.columnRequestThird = 14 + baseRequestCode;
        this.columnRequestFourth = 15 + baseRequestCode;
        this.columnRequestFifth = 16 + baseRequestCode;
        this.columnRequestSixth = 17 + baseRequestCode;
        this.columnRequestSeventh = 18 + baseRequestCode;
        this.orderEditResultCode = 19 + baseRequestCode;
        this.couponRequestCode = baseRequestCode + 20;
        this.secondHandDraftRequestCode = baseRequestCode + 25;
        this.secondHandDraftRequestCodeAlt = baseRequestCode + 26;
        this.loginResultRequestCode = baseRequestCode + 28;
        this.isTitleMode = false;
    }

    /**
     * A root view is given and title mode is off. The request codes keep their defaults.
     */
    public MainActivityController(Activity activity, View root) {
        super(activity, root);
        this.isTitleMode = false;
    }

    @Override
    public boolean isStarted() {
        // True only once initialize has run to its end. An early false return leaves it false.
        return this.started;
    }

    public void setPageParams(FeedFilter pageParams) {
        this.pageParams = pageParams;
    }

    /**
     * A short message (a failed load, a hint) over the page.
     */
    public void showMessage(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    public FeedFilter getPageParams() {
        return this.pageParams;
    }

    /**
     * Alias of getPageParams; setFeedFilter below is likewise an alias of setPageParams.
     */
    public FeedFilter getFeedFilter() {
        return getPageParams();
    }

    public void setFeedFilter(FeedFilter feedFilter) {
        setPageParams(feedFilter);
    }

    /**
     * Shows the page for the filter it is opened with: a changed filter reloads the feed.
     */
    public void showFeedFilter(FeedFilter feedFilter) {
        // Ignored before initialize (pageParams null) and for a null argument. Even when called,
        // updatePageParams reloads only for a change in isOpen or in MYLIKE_FEED membership.
        if (feedFilter != null && this.pageParams != null) {
            updatePageParams(feedFilter);
        }
    }

    /**
     * The suggestion page of the fixed navigation: a titled page (title and line shown) without the right menu.
     */
    public void setupAsSuggestion() {
        // Both settings are read during initialize and when the menu controller is created, so
        // this only takes effect when called before those.
        this.isTitleMode = true;
        setMenuFlagR(false);
    }

    public void setMenuFlagR(boolean menuFlagR) {
        this.menuFlagR = menuFlagR;
    }

    public void setMenuFlagQ(boolean menuFlagQ) {
        this.menuFlagQ = menuFlagQ;
    }

    public void setMenuFlagP(boolean menuFlagP) {
        this.menuFlagP = menuFlagP;
    }

    /**
     * With SlidingMenu.TOUCHMODE_NONE, swiping can't open the menu. enableMenuTouch restores
     * TOUCHMODE_MARGIN.
     */
    public void disableMenuTouch() {
        // Fixed-navigation pages have no sliding menu, so the touch mode is changed only when one
        // exists.
        if (this.slidingMenu != null) {
            this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    public void setLeftButtonVisible(boolean visible) {
        this.leftButtonVisible = visible;
    }

    /**
     * What the fixed-navigation screen asks of this page when it is the home tab: its navigation
     * bar's navigator.
     */
    public Navigator getMainNavigator() {
        // Returns the same lazily created ClipNavigator as getNavigationBar.
        return getNavigationBar();
    }

    public ClipNavigator getNavigationBar() {
        // The request codes are copied when the bar is built. A controller built with the offset
        // constructor gets the shifted codes, because the constructor runs before any call here.
        // The last argument, 21, is passed unshifted.
        if (this.navigationBar == null) {
            this.navigationBar = new ClipNavigator(getActivity(), this, this.chattingRequestCode, this.tougaoRequestCode, this.publishRequestCode, this.appHomeRequestCode, this.orderRequestCode, this.vipRequestCode, this.orderEditRequestCode, 21);
        }
        return this.navigationBar;
    }

    public void enableMenuTouch() {
        if (this.slidingMenu != null) {
            this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        }
    }

    @Override
    public boolean initialize(Bundle savedInstanceState, Object extra) {
        // Construction order matters in this method. pageParams, then the menu, then mainContext,
        // then the views and the tag bar have to exist before setupHeader and reloadPage, because
        // those create the first sub-controller.
        super.initialize(savedInstanceState, extra);
        this.firstShow = true;
        this.savedState = savedInstanceState;
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        ImageLoader imageLoader = app.getImageCache();
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        this.zhiyueModel = app.getModel();
        // A filter set earlier through setPageParams wins over the extra. With neither one, the
        // method returns false and builds nothing, leaving started false.
        if (this.pageParams == null) {
            if (extra == null) {
                return false;
            }
            this.pageParams = ((FeedFilter) extra).copy();
        }
        // Three menu cases follow. Without showRefresh there is no menu at all. A VIP page gets a
        // SlidingMenu plus a MainMenuController. Any other page gets a menu from LoadingDialog and
        // has no menu controller.
        if (!this.pageParams.isShowRefresh()) {
            this.slidingMenu = null;
            Logger.d("MainActivityController", "固定导航不使用右滑菜单");
        } else if (this.pageParams.isVip()) {
            Logger.d("MainActivityController", "isMain  new SlidingMenu");
            this.slidingMenu = new SlidingMenu(getActivity());
            this.mainMenuController = new MainMenuController(getActivity(), this.slidingMenu, getNavigationBar(), this.menuFlagP, this.menuFlagQ, this.menuFlagR);
        } else {
            Logger.d("MainActivityController", "no Main  new MenuSetter");
            this.slidingMenu = new LoadingDialog(getActivity()).createSlidingMenu();
        }
        // mainMenuController is still null here for non-VIP pages, and that null is what the
        // context receives.
        this.mainContext = new CardViewContext(getActivity(), app, imageLoader, layoutInflater, this.zhiyueModel, getActivity().getResources(), this.baseRequestCode, this.mainMenuController, null);
        this.articleCache = new ArticleCache(this.zhiyueModel);
        this.mainContent = (ViewGroup) findViewById(R.id.main_content);
        this.dmlSuccessResultMsg = (LinearLayout) findViewById(R.id.ll_dml_success_result_msg);
        this.dmlFailedResultMsg = (LinearLayout) findViewById(R.id.ll_dml_faild_result_msg);
        // The tag bar reports tag choices through a FeedTagSelectListener that points back to this
        // controller.
        this.subColumnBar = new SubColumnBar(this.activity.getLayoutInflater(), (RelativeLayout) findViewById(R.id.sub_column_layout), (ViewGroup) findViewById(R.id.sub_column_root), (ImageView) findViewById(R.id.sub_column_right_img), new FeedTagSelectListener(this));
        // setupHeader goes through applyHeaderAndColumn, which calls getCurrentPage and so already
        // creates the sub-controller for these parameters. The reloadPage below then sees old and
        // new page as the same instance, but firstShow being true still forces a full activation.
        setupHeader();
        if (this.pageParams.isVip()) {
            AvatarLoader.load(this.mainContext.context, (ImageView) findViewById(R.id.header).findViewById(R.id.cue));
        }
        boolean selectAll = this.pageParams.isSelectAll();
        // filterOnly is passed as false, so this first reload clears any filter-only flag that the
        // incoming filter carried. The selectAll value is what reaches reloadPage's showOwnerInfo.
        reloadPage(this.pageParams.getShowType(), this.pageParams.getTitle(), this.pageParams.getFeedSource(), this.pageParams.getClipId(), this.pageParams.getTag(), this.pageParams.getSort(), this.pageParams.getSub(), this.pageParams.isLbs(), this.pageParams.isOpen(), selectAll, this.pageParams.getTags(), false, this.pageParams.getParams());
        // Built after the first reload. It is what a successful login result on loginRequestCode
        // calls into.
        this.chattingPage = new PushMessageHandler(getActivity(), this.loginRequestCode, this.appHomeRequestCode, this.secondRequestCode);
        if (this.pageParams.isVip()) {
            getNavigationBar().selectClip(this.pageParams.getClipId());
            // NoticeJumper receives the original extra, not pageParams. The cast is harmless when
            // extra is null because pageParams was set beforehand.
            this.feedLoader = new NoticeJumper((FeedFilter) extra, getActivity(), getCurrentPage(), this, this.chattingPage);
            this.feedLoader.tryJumpToNotice();
            Logger.d("MainActivityController", "THREAD ID = " + Thread.currentThread().getId());
            app.delayedRefresh(getActivity());
            app.startSession();
        }
        View squareAppIcon = findViewById(R.id.btn_app_home);
        // The button is shown and wired only while the square app is running. Otherwise it is
        // removed from the layout with GONE.
        if (app.isSquareAppRunning()) {
            squareAppIcon.setVisibility(View.VISIBLE);
            squareAppIcon.setOnClickListener(new OpenActivityClickListener(this, app));
        } else {
            squareAppIcon.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_open_menu).setOnClickListener(new BackClickListener(this));
        ((HorizontalScrollView) findViewById(R.id.sub_column_view)).setOnTouchListener(new SubColumnScrollTouchListener(this));
        // The article reverse query runs only while the model has no value for it yet, so repeated
        // initializations do not repeat it.
        if (this.zhiyueModel.getMyArticleReverseManager().myArticleReverse == null) {
            new ArticleReverseQuery(this).execute(new Void[0]);
        }
        // From here on, reloadPage compares the old and new page instances to decide whether it is
        // a same-show-type switch.
        this.firstShow = false;
        this.started = true;
        // Only show type 7 listens for the upload-status broadcast. receiverRegistered records
        // this so that onDestroy unregisters exactly what was registered.
        if (this.pageParams.showType == 7) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("post.intent.action.UiUpdateService");
            this.activity.registerReceiver(this.uiUpdateReceiver, intentFilter);
            this.receiverRegistered = true;
        }
        findViewById(R.id.line).setVisibility(this.isTitleMode ? View.VISIBLE : View.GONE);
        return true;
    }

    /**
     * showLogo is a varargs array. The right title's visibility is changed only when at least two
     * flags are passed, and only the first flag is used then. The single-flag call in
     * applyHeaderAndColumn leaves that visibility alone.
     */
    public void setHeaderTitle(String title, boolean... showLogo) {
        TextView textView = (TextView) findViewById(R.id.header_title_left);
        TextView titleRight = (TextView) findViewById(R.id.header_title);
        if (StringUtils.isNotBlank(title)) {
            // The left title shows at most four characters. For example, "Community" is shown as
            // "Comm", while a title of four characters or fewer is shown whole.
            if (title.length() > 4) {
                textView.setText(title.substring(0, 4));
            } else {
                textView.setText(title);
            }
        } else {
            textView.setText("");
        }
        if (showLogo != null && showLogo.length > 1) {
            titleRight.setVisibility(showLogo[0] ? View.VISIBLE : View.GONE);
        }
        // Outside title mode the short left title is shown and the right one is emptied. In title
        // mode the full title goes to the right view and the left one is hidden and cleared.
        if (!this.isTitleMode) {
            titleRight.setText("");
            textView.setVisibility(View.VISIBLE);
            return;
        }
        titleRight.setText(TextUtils.isEmpty(title) ? "" : title);
        textView.setVisibility(View.GONE);
        textView.setText("");
    }

    public void onWindowFocusChanged(boolean focused) {
        Map<String, String> params = this.pageParams.getParams();
        // Fires only on a second-hand page (show type 9) whose params map holds "1" under the key
        // "+". firstFocus limits it to the first focus change.
        if (this.pageParams.getShowType() == 9 && this.firstFocus && params != null && StringUtils.equals(params.get("+"), "1")) {
            this.firstFocus = false;
            showSecondHandDraftDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The SP controller saves its own state only if it was ever created.
        ProfileSaver.save(this.pageParams, outState);
        if (this.spSubController != null) {
            this.spSubController.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three baseRequestCode branches differ by result code. 1 on a MYLIKE feed reloads the
        // data. 5 on show types 7 and 8 reloads the data. 2 on show types 7, 8 and 9 refreshes
        // without the forced flag. With the default codes, any other result for request 1 falls
        // through to the request-code-1 branch near the end.
        if (requestCode == this.baseRequestCode && resultCode == 1 && this.pageParams.feedSource == MainFeeds.FeedType.MYLIKE_FEED) {
            getCurrentPage().reloadData();
        } else if (requestCode == this.baseRequestCode && resultCode == 5 && (this.pageParams.showType == 7 || this.pageParams.showType == 8)) {
            getCurrentPage().reloadData();
        } else if (requestCode == this.baseRequestCode && resultCode == 2 && (this.pageParams.showType == 7 || this.pageParams.showType == 8 || this.pageParams.showType == 9)) {
            getCurrentPage().refresh(false);
        } else if (requestCode == this.chattingRequestCode) {
            // Both the chatting and the publish results are forwarded as they are, together with
            // the navigation bar.
            ChattingLauncher.openByLoginState(getActivity(), resultCode, getNavigationBar());
        } else if (requestCode == this.publishRequestCode) {
            PublishActivity.handleEntryAction(getActivity(), resultCode, getNavigationBar());
        } else if (requestCode == this.tougaoRequestCode && resultCode == 1) {
            try {
                // A tougao result of 1 opens the post screen with a fresh draft stamped with the
                // current time for this clip. An ApiException here is swallowed.
                PublishLauncher.startPostArticle(getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null), this.pageParams.getClipId(), "");
            } catch (ApiException e) {
            }
        } else if (requestCode == this.secondHandDraftRequestCode) {
            // For all three second-hand requests, 1 opens the matching publish screen on request
            // code 24, and 2 shows a login-required toast. The three drafts differ only in their
            // fifth argument (0, 1, -1) and in the launcher method used.
            if (resultCode == 1) {
                try {
                    PublishLauncher.startSecondHandSaleForResult(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, this.pageParams.getClipId(), 0, "20001"), 24);
                } catch (ApiException e2) {
                    e2.printStackTrace();
                }
            } else if (resultCode == 2) {
                ToastUtils.showToast(this.mainContext.getContext(), "必须登录才允许进入");
            }
        } else if (requestCode == this.secondHandDraftRequestCodeAlt) {
            if (resultCode == 1) {
                try {
                    PublishLauncher.startSecondHandWantForResult(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, this.pageParams.getClipId(), 1, "20001"), 24);
                } catch (ApiException e3) {
                    e3.printStackTrace();
                }
            } else if (resultCode == 2) {
                ToastUtils.showToast(this.mainContext.getContext(), "必须登录才允许进入");
            }
        } else if (requestCode == this.secondHandDeleteRequestCode) {
            if (resultCode == 1) {
                try {
                    PublishLauncher.startSecondHandTougaoForResult(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, this.pageParams.getClipId(), -1, "20001"), 24);
                } catch (ApiException e4) {
                    e4.printStackTrace();
                }
            } else if (resultCode == 2) {
                ToastUtils.showToast(this.mainContext.getContext(), "必须登录才允许进入");
            }
        } else if (requestCode == this.orderEditRequestCode && resultCode == 1) {
            // A result of 1 opens the order editor. Its RESULT_OK answer comes back under
            // orderEditResultCode and is handled by the final else branch, which reloads the page.
            OrderDetailEditActivity.startForResult(getActivity(), null, this.pageParams.getClipId(), this.pageParams.getTag(), this.orderEditResultCode);
        } else if (requestCode != this.orderEditResultCode || resultCode != Activity.RESULT_OK) {
            if (requestCode == this.loginRequestCode && resultCode == 1) {
                this.chattingPage.handlePush(null);
            } else if (requestCode == this.appHomeRequestCode && resultCode == 1) {
                // Refreshes the sliding menu after the app-home screen returns 1.
                this.mainMenuController.refreshMenu();
            } else if (requestCode == this.orderRequestCode && resultCode == 1) {
            } else {
                if (requestCode == this.vipRequestCode && resultCode == 1) {
                    User user = this.zhiyueModel.getUser();
                    if (user != null) {
                        user.isVip();
                    }
                } else if (requestCode == this.shopRequestCode) {
                } else {
                    // Column results are forwarded only while the current page is the column page.
                    // If the user has switched to another page kind since the request, the result
                    // is dropped.
                    if (requestCode >= this.columnRequestStart && requestCode <= this.columnRequestSeventh) {
                        if (getCurrentPage() != null && (getCurrentPage() instanceof ColumnSubController)) {
                            this.columnSubController.onActivityResult(requestCode, resultCode, data);
                        }
                    } else if (requestCode == this.couponRequestCode) {
                        if (getCurrentPage() != null && (getCurrentPage() instanceof CouponSubController)) {
                            this.couponSubController.onActivityResult(requestCode, resultCode, data);
                        }
                    } else if (requestCode == 24) {
                        if (getCurrentPage() != null && (getCurrentPage() instanceof SecondHandSubController)) {
                            this.secondHandSubController.onActivityResult(requestCode, resultCode, data);
                        }
                    } else if (requestCode == 1) {
                        // The article screen returns the agree flag and the count, defaulting to
                        // false and 0 when missing. They are copied into articleDetail only when
                        // one is held.
                        if (data != null) {
                            boolean isAgree = data.getBooleanExtra("ARTICLE_IS_AGREE", false);
                            int agreedCount = data.getIntExtra("ARTICLE_AGREED_COUNT", 0);
                            if (this.articleDetail != null) {
                                this.articleDetail.setAgreed(isAgree);
                                this.articleDetail.getStat().setAgrees(agreedCount);
                            }
                        }
                    } else if (requestCode == this.loginResultRequestCode) {
                        // After a login, 1 refreshes the current page and 2 shows a please-log-in
                        // toast.
                        if (resultCode == 1) {
                            getCurrentPage().refresh(false);
                        } else if (resultCode == 2) {
                            ToastUtils.showToast(this.mainContext.getContext(), "请先登入");
                        }
                    } else if ((requestCode == 10086 && resultCode == Activity.RESULT_OK) || (requestCode == 10083 && resultCode == 10081)) {
                        UserProfileNavigator.open(getActivity(), ZhiyueApplication.getInstance().getModel().getUserId(), false);
                        new ActionLogger().log(ActionLogger.ShareSource.CORPORATE, ActionLogger.ModuleName.UPGRADE, "", ActionLogger.ClickEvent.SUCCESS, "", "", "");
                    }
                }
            }
        } else {
            getCurrentPage().reloadData();
        }
    }

    private void setupHeader() {
        // A VIP page first shows the community host as its title. applyHeaderAndColumn below sets
        // the title again from pageParams, so that first value is replaced straight away. Other
        // pages get a themed left-arrow icon.
        if (this.pageParams.isVip()) {
            setHeaderTitle(((ZhiyueApplication) getApplication()).getCommunityHost());
        } else {
            ((ImageButton) findViewById(R.id.btn_open_menu)).setImageResource(ThemeUtils.getThemedResId(getActivity(), R.drawable.ico_arrowleft));
        }
        applyHeaderAndColumn(this.pageParams.getTitle(), this.pageParams.getTags());
        ImageView titleImg = (ImageView) findViewById(R.id.header_title_img);
        if (titleImg != null) {
            titleImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow(Object params, boolean fromHide) {
        // A VIP page whose menu controller is missing gets one here; that is the case after
        // initialize when showRefresh was off, leaving slidingMenu null. The menu is refreshed
        // only while the network is ready.
        if (this.pageParams.isVip()) {
            if (this.mainMenuController == null) {
                Logger.d("MainActivityController", "onResume isMain  new MainMenuController  menu is " + (this.slidingMenu == null ? "null" : "not null"));
                this.mainMenuController = new MainMenuController(getActivity(), this.slidingMenu, getNavigationBar(), this.menuFlagP, this.menuFlagQ, this.menuFlagR);
            }
            this.mainMenuController.showMenuHintLater(5, 2);
            if (this.mainContext.getApplication().isNetworkReady()) {
                this.mainMenuController.refreshMenu();
            }
        }
        // The SP controller is resumed even when it is not the current page, because once created
        // it stays in its field.
        if (this.spSubController != null) {
            this.spSubController.onResume();
        }
        FeedFragmentBase currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.onResume();
        }
        // Open clips and the MYLIKE feed force a refresh every time the page is shown, provided
        // the network is ready.
        if (currentPage != null && (this.pageParams.isOpen() || this.pageParams.feedSource == MainFeeds.FeedType.MYLIKE_FEED)) {
            if (this.mainContext.getApplication().isNetworkReady()) {
                getCurrentPage().refresh(true);
            }
        }
        if (this.mainContext.getApplication().isNetworkReady()) {
            this.mainContext.getApplication().resumeApp();
        }
    }

    @Override
    public void onPause() {
        // Pause mirrors onShow: the SP controller and the current page are both paused.
        super.onPause();
        if (this.spSubController != null) {
            this.spSubController.onPause();
        }
        if (getCurrentPage() != null) {
            getCurrentPage().onPause();
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // This consumes the back press only when it closed an open VIP menu.
        return this.pageParams.isVip() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && this.mainMenuController != null && this.mainMenuController.closeMenuIfOpen();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Anything other than a back key-down on a VIP page is left to the caller by returning
        // false.
        if (!this.pageParams.isVip() || keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (this.mainMenuController != null && this.mainMenuController.closeMenuIfOpen()) {
            return true;
        }
        // While the square app is active the back press is not consumed, so the default handling
        // applies.
        if (((ZhiyueApplication) getApplication()).isSquareAppActive()) {
            return false;
        }
        // A second back press within two seconds exits the app
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
            ToastUtils.showExitHint(getActivity());
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            ((ZhiyueApplication) getApplication()).exitAndClearData();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Teardown order follows. The SP controller is destroyed, the current page is deactivated
        // as a full switch, the bitmaps under mainContent are recycled, per-user data is cleared
        // for the user-data feeds, and the receiver is unregistered.
        this.savedState = null;
        if (this.spSubController != null) {
            this.spSubController.onDestroy();
        }
        FeedFragmentBase page = getCurrentPage();
        if (page != null) {
            page.deactivate(false);
        }
        BitmapRecycler.recycle(this.mainContent);
        // Only the three user-data feed sources clear the model's user data manager on destroy.
        switch (this.pageParams.feedSource) {
            case CUTT_USER_DATA_LIKE:
            case CUTT_USER_DATA_COMMENT:
            case CUTT_USER_DATA_POST:
                this.zhiyueModel.getCuttUserDataManager().clear();
                break;
            default:
                break;
        }
        if (this.receiverRegistered) {
            this.activity.unregisterReceiver(this.uiUpdateReceiver);
            this.receiverRegistered = false;
        }
    }

    /**
     * Rebuilds the header and the tag bar for the current pageParams. It runs from setupHeader and
     * from every reloadPage, and it resets the header views before setting them again because they
     * are shared across page switches.
     */
    private void applyHeaderAndColumn(String title, List<ClipMeta.Tag> tags) {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        setHeaderTitle(title, true);
        // Tags are kept only for the NO_SUB, ORDER and COUPON sub types. Every other sub type
        // passes null to the tag bar, which also un-ignores the header views in the sliding menu.
        if (!ClipMeta.toSubType(this.pageParams.getSub()).equals(ClipMeta.SubType.NO_SUB) && !ClipMeta.toSubType(this.pageParams.getSub()).equals(ClipMeta.SubType.ORDER) && !ClipMeta.toSubType(this.pageParams.getSub()).equals(ClipMeta.SubType.COUPON)) {
            tags = null;
        }
        boolean isNoneAllTag;
        boolean noShare;
        ClipMetaList appClips = this.zhiyueModel.getAppClips();
        this.zhiyueModel.getGroupAppClips();
        // The clip is looked up first in the app clip list and then in the street clips. If
        // appClips is null, only the street clips are searched.
        this.clipMeta = null;
        if (appClips != null) {
            this.clipMeta = appClips.getClip(this.pageParams.getClipId());
        }

        if (this.clipMeta == null) {
            this.clipMeta = StreetClipFragment.getClipMeta(this.pageParams.getClipId());
        }

        // isNoneAllTag comes from the clip, false for an unknown clip, and is forced to true
        // whenever a tag is already selected.
        if (this.clipMeta != null) {
            isNoneAllTag = this.clipMeta.isNoneAll();
        } else {
            isNoneAllTag = false;
        }
        if (StringUtils.isNotBlank(this.pageParams.getTag())) {
            isNoneAllTag = true;
        }
        // getCurrentPage creates the sub-controller as a side effect if it does not exist yet.
        // noShare is false only for a community or second-hand page with no tag selected.
        boolean pageCommunity = getCurrentPage() instanceof ListControllerHost;
        pageCommunity = pageCommunity || getCurrentPage() instanceof SecondHandSubController;
        if (pageCommunity) {
            noShare = !StringUtils.isBlank(this.pageParams.getTag());
        } else {
            noShare = true;
        }
        // The screen width passed to the tag bar comes from the download manager's display
        // metrics.
        this.subColumnBar.showTags(tags, ((ZhiyueApplication) getApplication()).getDownloadManager().getDisplayMetrics().widthPixels, isNoneAllTag, noShare, this.pageParams.getTag());
        if (this.slidingMenu != null) {
            // Keep the sliding menu from grabbing swipes on the tag bar while tags are shown
            if (tags == null || tags.size() <= 0) {
                this.slidingMenu.removeIgnoredView(findViewById(R.id.sub_column_location));
                this.slidingMenu.removeIgnoredView(findViewById(R.id.header_title_root));
                this.slidingMenu.removeIgnoredView(findViewById(R.id.sub_column_fake_margin));
            } else {
                this.slidingMenu.addIgnoredView(findViewById(R.id.sub_column_location));
                this.slidingMenu.addIgnoredView(findViewById(R.id.header_title_root));
                this.slidingMenu.addIgnoredView(findViewById(R.id.sub_column_fake_margin));
            }
        }
        // Filter-only pages hide the left header button while keeping its space, and they also
        // turn off menu swiping. The final visibility is set again at the end of this method.
        findViewById(R.id.btn_header_left).setVisibility(this.pageParams.isFilterOnly() ? View.INVISIBLE : View.VISIBLE);
        if (this.pageParams.isFilterOnly()) {
            disableMenuTouch();
        } else {
            enableMenuTouch();
        }
        View postEnterBg = findViewById(R.id.ll_header_right_0);
        View postOrder = findViewById(R.id.btn_header_post_order);
        View searchButton = findViewById(R.id.btn_header_search);
        ImageView postEnterIcon = (ImageView) findViewById(R.id.iv_header_right_0);
        TextView postEnterText = (TextView) findViewById(R.id.tv_header_right_0);
        // Both right-side entries start hidden on each call, so a page switch never keeps the
        // buttons of the previous clip.
        postEnterBg.setVisibility(View.GONE);
        postOrder.setVisibility(View.GONE);
        if (this.clipMeta != null) {
            // A shop clip gets the order-post button. Otherwise, a clip that accepts contributions
            // (contrib 1), has no sub type and is not show type 9 gets the white header and the
            // post entry.
            if (this.clipMeta.isShop()) {
                postOrder.setVisibility(View.VISIBLE);
                postOrder.setOnClickListener(new OrderEditClickListener(this));
            } else if (this.clipMeta.getContrib() == 1 && ClipMeta.toSubType(this.clipMeta.getSub()).equals(ClipMeta.SubType.NO_SUB) && this.pageParams.getShowType() != 9) {
                applyWhiteHeaderStyle();
                postEnterBg.setVisibility(View.VISIBLE);
                postEnterBg.setOnClickListener(new PostClickListener(this, app));
            }
            // Product clips never show header search. Clips with an id either move search into the
            // community host or wire the header button. A blank clip id hides it.
            if (this.clipMeta.isProduct()) {
                searchButton.setVisibility(View.GONE);
            } else if (StringUtils.isNotBlank(this.pageParams.getClipId())) {
                // When a community host exists it owns search, so the header button is hidden. The
                // host gets a search listener only while a tag is selected.
                if (this.mfSubController != null) {
                    searchButton.setVisibility(View.GONE);
                    if (StringUtils.isNotBlank(this.pageParams.getTag())) {
                        this.mfSubController.setSearchButtonListener(new SearchClickListener(this));
                    }
                } else {
                    searchButton.setOnClickListener(new SquareSearchClickListener(this));
                }
                View tagSearchEntry = findViewById(R.id.ll_mf_search);
                // The tag search entry appears only when no tag is selected and the show type is
                // 7, 8 or 16.
                boolean isVisibleInHeader = StringUtils.isBlank(this.pageParams.getTag());
                if (isVisibleInHeader) {
                    if (this.pageParams.showType == 8 || this.pageParams.showType == 7 || this.pageParams.showType == 16) {
                        RelativeLayout.LayoutParams layoutParams;
                        TextView titleText = (TextView) findViewById(R.id.header_title);
                        TextView titleTextLeft = (TextView) findViewById(R.id.header_title_left);
                        // In title mode both titles are hidden and the entry is pushed 40 dp from
                        // the left with the clip name as its hint. Otherwise the short left title
                        // stays beside the entry.
                        if (this.isTitleMode) {
                            titleTextLeft.setVisibility(View.GONE);
                            titleText.setVisibility(View.GONE);
                            layoutParams = (RelativeLayout.LayoutParams) tagSearchEntry.getLayoutParams();
                            layoutParams.leftMargin = DisplayUtils.dp2px(this.activity, 40.0f);
                            tagSearchEntry.setLayoutParams(layoutParams);
                            TextView textTagSearch = (TextView) findViewById(R.id.tv_mf_search_in);
                            if (this.clipMeta != null) {
                                this.searchTip = this.clipMeta.getName();
                                textTagSearch.setText(this.clipMeta.getName());
                            }
                        } else {
                            titleTextLeft.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.GONE);
                        }
                        tagSearchEntry.setVisibility(View.VISIBLE);
                        tagSearchEntry.setOnClickListener(new SquareSearchEntryListener(this));
                    } else {
                        tagSearchEntry.setVisibility(View.GONE);
                    }
                } else {
                    tagSearchEntry.setVisibility(View.GONE);
                }
                // Second-hand pages (show type 9) always use the white header and show the post
                // entry, now wired to the clip-join listener. Search goes to the second-hand
                // controller when one exists, and to the header button otherwise.
                if (this.pageParams.getShowType() == 9) {
                    applyWhiteHeaderStyle();
                    postEnterBg.setVisibility(View.VISIBLE);
                    if (this.secondHandSubController != null) {
                        searchButton.setVisibility(View.GONE);
                        this.secondHandSubController.setSearchButtonListener(new SquareSearchButtonListener(this));
                    } else {
                        searchButton.setVisibility(View.VISIBLE);
                        searchButton.setOnClickListener(new SecondSearchClickListener(this));
                    }
                    postEnterBg.setOnClickListener(new ClipJoinClickListener(this, app));
                }
            } else {
                searchButton.setVisibility(View.GONE);
            }
            // Group clips replace search with a create-group text button whose click passes
            // through a login gate.
            if (ClipMeta.toSubType(this.clipMeta.getSub()).equals(ClipMeta.SubType.GROUP)) {
                TextView headerCreateGroup = (TextView) findViewById(R.id.text_header_right);
                headerCreateGroup.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
                headerCreateGroup.setText(this.mainContext.getResources().getString(R.string.street_add_group));
                headerCreateGroup.setOnClickListener(new LoginGateClickListener(this));
            }
            // Show type 16 uses the white header without search. Corporate users see no post
            // entry, and others see a text-only apply entry that opens the user flow.
            if (this.pageParams.getShowType() == 16) {
                applyWhiteHeaderStyle();
                searchButton.setVisibility(View.GONE);
                User user = ZhiyueApplication.getInstance().getModel().getUser();
                if (user != null && user.getIsCorporate()) {
                    postEnterBg.setVisibility(View.GONE);
                } else {
                    postEnterBg.setVisibility(View.VISIBLE);
                    postEnterIcon.setVisibility(View.GONE);
                    postEnterText.setText("申请入驻");
                    postEnterBg.setOnClickListener(new UserClickListener(this));
                }
            }
        } else {
            searchButton.setVisibility(View.GONE);
        }
        if (this.leftButtonVisible && !this.pageParams.isFilterOnly()) {
            findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Logs the CLICK event, then runs the corporate upgrade task for the clip with a callback that
     * also knows the clip id.
     */
    final void submitAction(String clipId) {
        logAction(ActionLogger.ClickEvent.CLICK);
        new CorporateUplevelTask(this, clipId).setCallback(new CorporateUplevelCallback(this, clipId)).execute(new Void[0]);
    }

    /**
     * The given click value is logged in the fifth position of a REQUEST_JOIN event on the service
     * feed.
     */
    final void logAction(String click) {
        new ActionLogger().log(ActionLogger.ShareSource.FEED, ActionLogger.ModuleName.SERVICE_FEED, "", ActionLogger.ClickEvent.REQUEST_JOIN, click, "", "");
    }

    /**
     * Switches the header to a white background with blue back and search icons and the iOS7_a
     * title color. Nothing in this class switches it back.
     */
    private void applyWhiteHeaderStyle() {
        findViewById(R.id.header).setBackgroundColor(Color.WHITE);
        ((ImageButton) findViewById(R.id.btn_open_menu)).setImageResource(R.drawable.back_blue);
        ((ImageButton) findViewById(R.id.btn_header_search)).setImageResource(R.drawable.nav_search__ios7_blue_new);
        ((TextView) findViewById(R.id.header_title)).setTextColor(getResources().getColor(R.color.iOS7_a));
    }

    /**
     * Opens the same second-hand draft as the delete-code branch of onActivityResult, on request
     * code 24. A failure is only printed.
     */
    final void showSecondHandDraftDialog() {
        try {
            PublishLauncher.startSecondHandTougaoForResult(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, this.pageParams.getClipId(), -1, "20001"), 24);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a change in isOpen, or a switch into or out of MYLIKE_FEED, triggers a reload. Example:
     * equal isOpen with CLIP_FEED changing to USER_FEED reloads nothing, and neither does a change
     * of clip id or tag alone.
     */
    public void updatePageParams(FeedFilter pageParams) {
        if (pageParams.isOpen() != this.pageParams.isOpen()) {
            reloadPage(pageParams.getShowType(), pageParams.getTitle(), pageParams.getFeedSource(), pageParams.getClipId(), pageParams.getTag(), pageParams.getSort(), pageParams.getSub(), pageParams.isLbs(), pageParams.isOpen(), pageParams.isSelectAll, pageParams.tags, pageParams.isFilterOnly, pageParams.params);
        } else if (this.pageParams.feedSource != pageParams.feedSource && (pageParams.feedSource == MainFeeds.FeedType.MYLIKE_FEED || this.pageParams.feedSource == MainFeeds.FeedType.MYLIKE_FEED)) {
            reloadPage(pageParams.getShowType(), pageParams.getTitle(), pageParams.getFeedSource(), pageParams.getClipId(), pageParams.getTag(), pageParams.getSort(), pageParams.getSub(), pageParams.isLbs(), pageParams.isOpen(), pageParams.isSelectAll, pageParams.tags, pageParams.isFilterOnly, pageParams.params);
        }
    }

    @Override
    public void reloadPage(int newShowType, String newTitle, MainFeeds.FeedType feedSource, String newClipId, String newTag, String sort, int sub, boolean isLbs, boolean isOpen, boolean showOwnerInfo, List<ClipMeta.Tag> tags, boolean filterOnly, Map<String, String> params) {
        Logger.d("MainActivityController", "RELAOD title = " + newTitle);
        Logger.d("MainActivityController", "RELAOD type = " + feedSource);
        Logger.d("MainActivityController", "RELAOD clipId = " + newClipId);
        Logger.d("MainActivityController", "RELAOD showType = " + newShowType);
        // The old page must be captured before pageParams changes, because getCurrentPage chooses
        // the page from pageParams.
        setFeedType(newClipId, feedSource);
        FeedFragmentBase oldPage2 = getCurrentPage();
        // pageParams is updated in place, so the object that initialize copied keeps its identity
        // across reloads.
        this.pageParams.update(newClipId, newTag, newTitle, feedSource, newShowType, isOpen, tags, sub, isLbs, params);
        this.pageParams.setFilterOnly(filterOnly);
        this.pageParams.setSort(sort);
        // applyHeaderAndColumn calls getCurrentPage under the new parameters, which may create the
        // new sub-controller before the line below reads it.
        applyHeaderAndColumn(newTitle, tags);
        FeedFragmentBase newPage = getCurrentPage();
        if (newPage != null) {
            // Example: changing the tag inside show type 1 keeps listPageA as both old and new
            // page, so it is deactivated and activated with true. Moving from show type 1 to 2
            // deactivates listPageA and activates listPageB with false.
            boolean sameShowType = !this.firstShow && oldPage2 != null && newPage == oldPage2;
            Logger.d("MainActivityController", "sameShowType = " + sameShowType);
            // Filter-only list pages are put into list mode 2 before activation.
            if (this.pageParams.isFilterOnly() && (getCurrentPage() instanceof ListSubController)) {
                ((ListSubController) newPage).setMode(2);
            }
            if (oldPage2 != null) {
                oldPage2.deactivate(sameShowType);
            }
            newPage.activate(sameShowType, showOwnerInfo);
            return;
        }
        // When no controller matches the sub type and show type, the content area is emptied and
        // an unsupported-clip-type toast is shown.
        this.mainContent.removeAllViews();
        ToastUtils.showToastRes(getActivity(), R.string.error_clip_type_not_support);
    }

    public FeedFragmentBase getCurrentPage() {
        // Chooses the page by sub type first and by show type second. Each branch reuses its
        // cached controller and attaches a new reload listener on every call, so that listener is
        // replaced each time the page is looked up.
        switch (ClipMeta.toSubType(this.pageParams.getSub())) {
            case ORDER:
                if (this.orderSubController == null) {
                    this.orderSubController = new OrderClipListController(this.pageParams, this.mainContext, this.mainContent, this.pageListener);
                }
                this.orderSubController.setListener(new BannerRefreshListener(this));
                return this.orderSubController;
            case SP:
                if (this.spSubController == null) {
                    this.spSubController = new SpSubController(this.slidingMenu, this.pageParams, this.mainContext, this.mainContent, this.pageListener, this.savedState, this.baseRequestCode);
                }
                this.spSubController.setReloadAction(new SpSubRefreshListener(this));
                return this.spSubController;
            case COUPON:
                if (this.couponSubController == null) {
                    this.couponSubController = new CouponSubController(this.slidingMenu, this.pageParams, this.mainContext, this.mainContent, this.pageListener, this.couponRequestCode);
                }
                this.couponSubController.setReloadAction(new CouponSubRefreshListener(this));
                return this.couponSubController;
            case PRODUCT:
            case NEW_PRODUCT:
                if (this.productSubController == null) {
                    boolean productGroup = this.pageParams.isProductGroup();
                    this.productSubController = new ProductSubController(this.slidingMenu, this.pageParams, this.mainContext, this.mainContent, this.pageListener, productGroup);
                }
                this.productSubController.setReloadAction(new ProductSubRefreshListener(this));
                return this.productSubController;
            case GROUP:
                if (this.groupSubController == null) {
                    this.groupSubController = new GroupSubController(this.slidingMenu, this.pageParams, this.mainContext, this.mainContent, this.pageListener);
                }
                this.groupSubController.setReloadAction(new GroupSubRefreshListener(this));
                return this.groupSubController;
            case NO_SUB:
            case JOB:
            case SECONDHAND: {
                // List and column pages get data flag 2 on filter-only pages and 0 otherwise.
                int dataFlags = 0;
                if (this.pageParams.isFilterOnly()) {
                    dataFlags = 2;
                }
                this.pageParams.getFeedSource();
                MainFeeds.FeedType defaultFeedType = MainFeeds.FeedType.USER_FEED;
                int showType = this.pageParams.showType;
                // Show type 16 skips the switch, and types 7 and 8 break out of it. All three end
                // at the community host below.
                if (showType != 16) {
                    switch (showType) {
                        case 0:
                            if (this.feedPageController == null) {
                                this.feedPageController = new FeedPageController(this.articleCache, this.pageParams, this.mainContext, this.mainContent, this.pageListener);
                            }
                            this.feedPageController.setReloadAction(new ReloadAction1(this));
                            return this.feedPageController;
                        case 1:
                            if (this.listPageA == null) {
                                this.listPageA = new ListSubController(this.slidingMenu, this.articleCache, this.pageParams, this.mainContext, this.mainContent, this.pageListener, dataFlags, 3);
                            }
                            this.listPageA.setReloadAction(new ReloadAction2(this));
                            return this.listPageA;
                        case 2:
                            if (this.listPageB == null) {
                                this.listPageB = new ListSubController(this.slidingMenu, this.articleCache, this.pageParams, this.mainContext, this.mainContent, this.pageListener, dataFlags, 3);
                            }
                            this.listPageB.setReloadAction(new ReloadAction3(this));
                            return this.listPageB;
                        case 3:
                            if (this.listPageC == null) {
                                this.listPageC = new ListSubController(this.slidingMenu, this.articleCache, this.pageParams, this.mainContext, this.mainContent, this.pageListener, dataFlags, 3);
                            }
                            this.listPageC.setReloadAction(new ReloadAction5(this));
                            return this.listPageC;
                        case 4:
                            if (this.channelPageA == null) {
                                this.channelPageA = new ChannelPageController(this.articleCache, this.pageParams, this.mainContext, this.mainContent, this.pageListener, true);
                            }
                            this.channelPageA.setReloadAction(new ReloadAction6(this));
                            return this.channelPageA;
                        case 5:
                            if (this.channelPageB == null) {
                                this.channelPageB = new ChannelPageController(this.articleCache, this.pageParams, this.mainContext, this.mainContent, this.pageListener, false);
                            }
                            this.channelPageB.setReloadAction(new ReloadAction7(this));
                            return this.channelPageB;
                        case 6:
                            if (this.columnSubController == null) {
                                this.columnSubController = new ColumnSubController(this.slidingMenu, this.articleCache, this.pageParams, this.mainContext, this.mainContent, this.pageListener, dataFlags, 3, this.columnRequestStart, this.columnRequestSecond, this.columnRequestThird, this.columnRequestFourth, this.columnRequestFifth, this.columnRequestSixth, this.columnRequestSeventh);
                            }
                            this.columnSubController.setReloadAction(new ReloadAction8(this));
                            return this.columnSubController;
                        case 7:
                        case 8:
                            break;
                        case 9:
                            if (this.secondHandSubController == null) {
                                // Without a root view, the page view is looked up in the
                                // activity's layout by id.
                                View pageView = this.rootView == null ? findViewById(R.id.main_page) : this.rootView;
                                this.secondHandSubController = new SecondHandSubController(this.articleCache, this.pageParams, this.mainContext, pageView, this.mainContent, this.pageListener, new ArticleDetailListener2(this), this.isTitleMode);
                            }
                            this.secondHandSubController.setReloadAction(new ReloadAction10(this));
                            return this.secondHandSubController;
                        // Unknown show types yield null, which reloadPage turns into the
                        // unsupported-clip-type toast.
                        default:
                            return null;
                    }
                }
                // Show types 7, 8 and 16 share the community list page
                if (this.mfSubController == null) {
                    View pageView = this.rootView == null ? findViewById(R.id.main_page) : this.rootView;
                    this.mfSubController = new ListControllerHost(this.articleCache, this.pageParams, this.mainContext, pageView, this.mainContent, this.pageListener, new ArticleDetailListener1(this), this.isTitleMode, new ListScrollListener(this));
                }
                this.mfSubController.setSearchTipListener(new SearchTipListener(this));
                this.mfSubController.setReloadAction(new ReloadAction9(this));
                return this.mfSubController;
            }
            // Sub types not listed above have no page here and also yield null.
            default:
                break;
        }
        return null;
    }

    final void refreshMenuState() {
        // Toggles the menu only on VIP pages, where initialize or onShow have created
        // mainMenuController.
        if (this.pageParams.isVip()) {
            this.mainMenuController.toggleMenu();
        }
    }

    private void setFeedType(String clipId, MainFeeds.FeedType feedType) {
    }

    /**
     * The shared RefreshState gate lets a forced refresh start only when tryStartRefresh allows
     * it.
     */
    private void refreshIfNeeded() {
        FeedFragmentBase page = getCurrentPage();
        if (page != null && this.pageListener.tryStartRefresh()) {
            page.refresh(true);
        }
    }

    @Override
    public void finish() {
        this.pageParams.isVip();
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        if (getCurrentPage() != null) {
            refreshIfNeeded();
        }
    }

    /**
     * Turns the P and Q menu flags off and R on, and hides the left button. It must run before
     * initialize for the menu and header to use these values.
     */
    public void resetLayoutFlags() {
        setMenuFlagQ(false);
        setMenuFlagP(false);
        setMenuFlagR(true);
        setLeftButtonVisible(false);
    }

    public static FeedFilter toPageParams(ClipMeta clipMeta) {
        // A null clip yields a null filter, which initialize would treat like a missing extra when
        // no filter was set.
        if (clipMeta == null) {
            return null;
        }
        String clipId = clipMeta.getId();
        String name = clipMeta.getName();
        int type = clipMeta.getColumnType();
        // The show type comes from the clip's template combined with the application's flag level,
        // so the same clip can map to different pages.
        int showType = CardLink.getType(clipMeta.getTemplate(), ZhiyueApplication.getInstance().getFlagLevel());
        FeedFilter pageParams2 = new FeedFilter();
        pageParams2.setTitle(name);
        pageParams2.setFeedSource(MainFeeds.FeedType.CLIP_FEED);
        pageParams2.setShowType(showType);
        pageParams2.setClipId(clipId);
        pageParams2.setSub(clipMeta.getSub());
        pageParams2.setLbs(clipMeta.isLbs());
        pageParams2.setVip(false);
        pageParams2.setSelectAll(true);
        // Only column type 11 marks the filter as open, and open pages refresh on every onShow.
        // The first tag is preselected and the numeric sort is stored as a string.
        pageParams2.setOpen(type == 11);
        pageParams2.setTags(clipMeta.getTags());
        pageParams2.setUserId(null);
        pageParams2.setVip(false);
        pageParams2.setTag(clipMeta.getFirstTag());
        pageParams2.setParams(clipMeta.getParams());
        pageParams2.setSort(String.valueOf(clipMeta.getSort()));
        return pageParams2;
    }

    public void showDmlSuccess() {
        // The handler is created lazily, with no arguments, on the calling thread, so the delayed
        // hide runs on the thread that made the first call.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.dmlSuccessResultMsg.setVisibility(View.VISIBLE);
        this.handler.postDelayed(new HideViewRunnable(this), 3000);
    }
}
