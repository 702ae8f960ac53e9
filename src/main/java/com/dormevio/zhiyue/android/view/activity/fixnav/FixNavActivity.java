/*
 * Runs the app's home screen, which has a fixed bottom navigation bar and a comment input at its
 * foot. Once essential data is loaded, initNavData picks a district or community footer config and
 * builds FixNavFooter, which tracks the selected item, and FixNavManager, which holds the pages.
 * It then either routes a pending push or opens the first fixed clip, restoring a saved tab if
 * there is one. switchNavPage turns a footer item and a clip into the payload each page type
 * expects, hands it to the manager, and caches a copy of the home filter when home is left.
 * Results, new intents, key presses and lifecycle calls are forwarded to these two objects, so
 * most of this code expects initNavData to have built them. Prompts for notifications, sign-in and
 * a ticket tip are limited by counters and flags kept in UserSettings.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ContribRequest;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.event.PostEvent;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.PushTypes;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.CityAloneUtil;
import com.dormevio.zhiyue.android.utils.ColumnLimit;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.ZhipinResultCallback;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.helper.ProfileSaver;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilterFactory;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.main.NoticeJumper;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCodeLoginRegestUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoRenameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipSyLoginController;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.badge.BadgeTask;
import com.dormevio.zhiyue.android.view.badge.TaskDispatcher;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.LoadingDialogHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.heytap.mcssdk.PushManager;
import com.microquation.linkedme.android.LinkedME;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.tauth.Tencent;
import com.vivo.push.PushClient;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is also the listener for the emoticon grid, the emotion input, the edit box's back
 * callback and keyboard changes. Each of these callbacks forwards to footerInput or toggles the
 * fixed footer view, so the footer is hidden while the keyboard is up and shown again when it
 * closes.
 */
@ColumnLimit(63)
@NBSInstrumented
public class FixNavActivity extends FrameActivityBase
        implements EmoticonGridFragment.OnEmoticonSelectedListener,
        EmotionInputFragment.OnEmotionInputListener,
        EmoticonTextEdit.BackListener,
        CommentInputController.KeyboardListener {

    /**
     * Request codes that onActivityResult compares against. They are static and not final, so a
     * change to one applies to every instance.
     */
    public static int requestCodeLoginBase = 6;
    /**
     * A result of RESULT_CANCELED + 1 under this code updates the login nav as signed in; any
     * other result, including RESULT_OK, updates it as not signed in.
     */
    public static int requestCodeLoginResult = 2;
    /**
     * Only a RESULT_OK result fires the manager's login callback and returns. Any other result
     * under this code falls through to navAdapter.onActivityResult.
     */
    public static int requestCodeNotifyResult = 3;
    /**
     * A result of 1 selects the chat tab and tells navCallback the switch is complete; any other
     * result restores the previous selection.
     */
    public static int requestCodeChattingPermission = 4;
    /**
     * Works like the chat code but drives updateLoginNav. This branch does not return, so
     * navAdapter.onActivityResult also sees the result.
     */
    public static int requestCodeCommunityPermission = 5;
    /**
     * Passed by openClipSubject when it starts SubjectPostActivity. None of the literal codes in
     * onActivityResult is 7, so unless it equals ClipNavigator.REQUEST_CODE, its result goes to
     * navAdapter.onActivityResult.
     */
    public static int requestCodeSubjectPost = 7;
    /** The message center returns under the login-result code (as DistrictHeadlineNav opens it), so its result updates the login nav. */
    public static final int REQUEST_MESSAGE_CENTER = 2;
    /** The NAVI_TYPE that opens the home of the navigation (see onNewIntent). */
    public static final int DEFAULT_NAV = 18;

    /**
     * 导航栏管理者
     */
    FixNavFooter navController;
    /**
     * 导航栏配置提供者，社区/地区
     */
    FixNavFooter.FooterCallback navConfigProvider;
    /**
     * Told onSwitchComplete when a chat or community permission screen returns 1; every use is
     * null-checked first.
     */
    FixNavFooter.SwitchCallback navCallback;
    /**
     * 导航适配器
     */
    FixNavManager navAdapter;
    /**
     * Dismissed in onDestroy if it is still showing, so a dialog stored here is closed along with
     * the activity.
     */
    Dialog dialog;

    boolean isGuideShown;
    /**
     * 底部导航栏输入框
     */
    public CommentInputController footerInput;
    /**
     * 首页数据，含推送信息
     */
    FeedFilter bottomNavPage;
    /**
     * Screen offset set by calculateFooterOffset and compared with the edit box's top in
     * onKeyboardChanged to decide how far to scroll.
     */
    int footerBottom;
    /**
     * Counts the calls to calculateFooterOffset; while it is below 2, a fixed height of 96
     * replaces the measured edit height.
     */
    int footerResizeCount = 0;

    /**
     * Request code of the post flow. A result of 1 fires the login callback and then either opens
     * pendingTougaoTopic or hands the result to TougaoActivity.requireLogin.
     */
    private int requestCodeTougao = 1;
    /**
     * Has the same value as requestCodeLoginResult, so results from the profile screens that
     * checkUserProfile starts are handled in the login branch of onActivityResult.
     */
    private int requestCodeRename = 2;
    /**
     * Handed to FixNavManager when initNavData builds it.
     */
    private int pageSize = 100;
    /**
     * Clip id to post into once sign-in returns 1. When it is blank, the post flow goes through
     * TougaoActivity.requireLogin instead.
     */
    String pendingTougaoTopic = "";

    /**
     * Receives results for codes 207 and 208 with RESULT_OK, and for 209 with any result, but only
     * while it is visible and added. onDestroy dismisses it with state loss allowed.
     */
    GuideDialog guideDialog;
    /**
     * 7 × 24 × 60 × 60 gives 604,800 as an int, and the final × 1000L makes the product a long of
     * 604,800,000 ms, one week.
     */
    private long notificationIntervalMillis = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Activity实例被创建时的设置两个控制变量(开始时间、TAG)
     */
    long start = SystemClock.uptimeMillis();
    String TAG1 = "ZhiyueApplication1";
    /**
     * Copy of the home feed filter. It is taken when home is left, or on first use by
     * getCachedNavPage; pages of type 0 and 13 get a further copy() of it, not this object.
     */
    FeedFilter cachedNavPage = null;
    /**
     * Item and clip last passed to switchNavPage. saveNavState serializes them, and
     * restoreNavState may replace them with the saved ones.
     */
    FixNavFooter.NavItem navData;
    ClipMeta navClipMeta;

    /**
     * The comment bar that opens at the foot of the page; the back key closes it before anything
     * else.
     */
    public CommentInputController getNavDrawer() {
        return footerInput;
    }

    @Override
    protected void setupContent(final Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);

        // The layout must be set before the footer input and fixed footer views are looked up.
        setContentView(R.layout.nav_fix);

        // The monitoring agent starts only when the current app config gives a non-blank key; it
        // is then tagged with the model's user id.
        String tingyunAndroid = ZhiyueApplication.getInstance().getCurrentApp().getTingyunAndroid();
        if (StringUtils.isNotBlank(tingyunAndroid)) {
            NBSAppAgent.setLicenseKey(tingyunAndroid).withLocationServiceEnabled(true).start(getApplicationContext());
            NBSAppAgent.setUserIdentifier(ZhiyueApplication.getInstance().getModel().getUserId());
        }

        //初始化底部导航栏输入框
        footerInput = new CommentInputController(this, (CuttInputView) findViewById(R.id.footer), this, false);
        // Keyboard changes come back to this activity, which hides or shows the fixed footer and
        // pins the input at the bottom (see onKeyboardChanged).
        footerInput.setKeyboardListener(this);
        footerInput.bindEmotionInput(new FixNavMessageListener(this));
        // The location prompt can show before navigation exists; a tap outside closes it, and
        // confirming runs LocationPromptCallback.
        if(LocationHelper.shouldPromptLocation(getActivity())) {
            showLocationPrompt(true, new LocationPromptCallback(this));
        }

        //基础数据就绪后初始化导航
        start = SystemClock.uptimeMillis();
        // start is reset just before the essentials request, so timing is measured from here. The
        // callback holds savedInstanceState, so the saved state is still at hand once essentials
        // are ready.
        LoadingDialogHelper.ensureEssentials(getActivity(), new EssentialsCallback(this, savedInstanceState));
    }

    /**
     * 重新打开当前入口Activity
     */
    @Override
    protected void restartApp() {
        try {
            // The component class name comes from CityAloneUtil and is used with this context's
            // package. finish runs in finally, so this instance closes even when the start throws.
            String curPckSlash = CityAloneUtil.getCurrentComponent(getActivity());
            Logger.d("FixNavActivity", "restartApp  curPckSlash:" + curPckSlash);
            startActivity(new Intent().setComponent(new ComponentName(this, curPckSlash)));
        } catch (Exception e) {
            Logger.e("FixNavActivity", "restartApp error ", e);
        } finally {
            finish();
        }
    }

    /**
     * Shows the fatal-error toast, then finishes 2000 ms later through FinishTask, posted on a
     * Handler for the calling thread's looper.
     */
    final void showFatalError() {
        showToast(R.string.fatal_fail);
        new Handler().postDelayed(new FinishTask(this), 2000);
    }

    /**
     * Builds the navigation. When there are no app clips, or no fixed clips, it only shows an
     * error, and navController and navAdapter stay null, which later callers must tolerate.
     */
    final void initNavData(Bundle savedInstanceState) {
        ZhiyueApplication application = (ZhiyueApplication) getApplication();

        // newAccept runs only when the application's secondCount is exactly 1.
        if (ZhiyueApplication.getInstance().secondCount.get() == 1) {
            application.getModel().newAccept(this, new NewAcceptCallback(this));
        }

        {
            //1 检测通知是否开启
            checkNotificationSwitch();
            //2 显示vivo手机的推送通知
            showVivoNotifi();
            //申请闪验相关
            openSanYanLogin();
            //加载发布文章配置
            loadPostArticleCompConfig();
        }

        // bottomNavPage is restored through ProfileSaver and also carries the pending push that is
        // read below.
        bottomNavPage = ProfileSaver.restore(getActivity(), savedInstanceState, application);
        application.delayedRefresh(getActivity());
        application.startSession();
        application.notifyActivity(getActivity());
        ClipMetaList appClips = application.getModel().getAppClips();

        if (appClips != null) {
            List<ClipMeta> fixClip = appClips.getFixClip();
            if (fixClip != null && fixClip.size() > 0) {
                //选择铺设配置
                if (application.getRefreshCount() == 2) {
                    navConfigProvider = new FixNavDistrictConfig();
                } else {
                    navConfigProvider = new FixNavCommunityConfig();
                }

                /**
                 * 1 获取适配器所需数据
                 */
                navController =
                        new FixNavFooter(getActivity(), navConfigProvider, new FixNavSwitchListener(this, application),
                                new FixNavFooterListener(this, application));
                /**
                 * 2 创建导航栏适配器示例
                 */
                navAdapter = new FixNavManager(getActivity(), bottomNavPage,
                        fixClip,  navController, pageSize, immersionBar);

                /**
                 * 3 通知调整
                 */
                PushVO vo = bottomNavPage.getPushInfo();
                // When there is a push, the tab is chosen from its notice type. When there is
                // none, the first fixed clip is opened.
                if (vo != null) {
                    Logger.d("FixNavActivity", "pushVO != null  type = " + vo.getType() + " aid " + vo.getAid());
                    DebugLog.record("8、FixNavi onCreate,type " + vo.getType() + " aid " + vo.getAid());
                    // The notice type string is read from getPendingDraft. A blank value skips
                    // routing, and a non-numeric one makes Integer.valueOf throw
                    // NumberFormatException out of this method.
                    String noticeType = bottomNavPage.getPendingDraft();
                    Logger.d("FixNavActivity", "noticeType = " + noticeType);

                    if (StringUtils.isNotBlank(noticeType)) {
                        // Types that reach default select nothing and open nothing.
                        int type = PushTypes.toNoticeType(Integer.valueOf(noticeType));
                        Logger.d("FixNavActivity", "type = " + type);

                        switch (type) {
                            // These cases open the home slot: type 13 under the district config
                            // (refresh count 2), type 0 otherwise.
                            case 0:
                            case 2:
                            case 7:
                            case 8:
                            case 9:
                            case 11:
                                Logger.d("FixNavActivity", "NoticeType.ARTICLE.toString()");
                                if (application.getRefreshCount() == 2) {
                                    navController.selectType(13);
                                    navAdapter.navigateTo(13, bottomNavPage);
                                } else {
                                    navController.selectType(0);
                                    navAdapter.navigateTo(0, bottomNavPage);
                                }
                                break;
                            // With a type 3 tab, the chat opens there with the push's task id and
                            // the default title; the group flag is set when the article content
                            // equals "group". Otherwise slot 4 is selected if clip 1005 is in the
                            // more list, or home if not, and the navigator opens the chat on top.
                            case 1:
                                Logger.d("FixNavActivity", "NoticeType.CHATTING.toString()");
                                if (navController.hasType(3)) {
                                    navController.selectType(3);
                                    boolean isGroupChatting = StringUtils.equals(vo.getArticleContent(), "group");
                                    Logger.d("FixNavActivity",
                                            "navPages.show Taskid：" + vo.getTaskid() + "   isGroupChatting:" + isGroupChatting + "    Task: " + vo.getTask());

                                    navAdapter.navigateTo(3, new ChattingListRongCloudActivity.ChatInfo(vo.getTaskid(), "消息",isGroupChatting, vo.getTask()));
                                } else {
                                    if (appClips.inMore("1005")) {
                                        navController.selectType(4);
                                        navAdapter.navigateTo(4, null);
                                    } else {
                                        navController.selectType(0);
                                        navAdapter.navigateTo(0, bottomNavPage);
                                    }
                                    Logger.d("FixNavActivity",
                                            "navPages.getMenuAction().gotoChatting Taskid：" + vo.getTaskid() + "    Task: " + vo.getTask());
                                    navAdapter.getNavigator().gotoChatting(vo.getTaskid(), vo.getTask());
                                }
                                // NoticeJumper receives the feed data after the tab switch. The
                                // article cases and cases 13, 14, 15 and 17 skip this step.
                                NoticeJumper.putMetaInIntent(getActivity(), bottomNavPage);
                                break;
                            // Same shape as the chat case: tab type 1 with community args, falling
                            // back to slot 4 when clip 1003 is in the more list, or home, and then
                            // gotoCommunity with clip 1003.
                            case 4:
                                Logger.d("FixNavActivity", "NoticeType.COMMUNITY.toString()");
                                if (navController.hasType(1)) {
                                    navController.selectType(1);
                                    navAdapter.navigateTo(1, new CommunityActivity.CommunityArgs("讨论区", true, true, false,
                                            application.getModel().getUserId(), ContribRequest.ContribScope.ALL, true));
                                } else {
                                    if (appClips.inMore("1003")) {
                                        navController.selectType(4);
                                        navAdapter.navigateTo(4, null);
                                    } else {
                                        navController.selectType(0);
                                        navAdapter.navigateTo(0, bottomNavPage);
                                    }

                                    ClipMeta clip = appClips.getClip("1003");
                                    navAdapter.getNavigator().gotoCommunity(clip, true);
                                }
                                NoticeJumper.putMetaInIntent(getActivity(), bottomNavPage);
                                break;
                            // Cases 3, 6 and 10 share one VipCenterParams built from the mapped
                            // type. The fallback uses clip 1013 for the more-list check.
                            case 3:
                            case 6:
                            case 10:
                                Logger.d("FixNavActivity", "NoticeType.VIPCENTER.toString()");

                                boolean hasVipCenter = navController.hasType(2);
                                VipCenterActivity.VipCenterParams vipJumpParams = new VipCenterActivity.VipCenterParams(type);
                                if (hasVipCenter) {
                                    navController.selectType(2);
                                    navAdapter.navigateTo(2, vipJumpParams);
                                } else {
                                    if (appClips.inMore("1013")) {
                                        navController.selectType(4);
                                        navAdapter.navigateTo(4, null);
                                    } else {
                                        navController.selectType(0);
                                        navAdapter.navigateTo(0, bottomNavPage);
                                    }

                                    navAdapter.getNavigator().gotoVipCenter(vipJumpParams);
                                }
                                NoticeJumper.putMetaInIntent(getActivity(), bottomNavPage);
                                break;
                            // Cases 13 to 17 first reset the footer to the first fixed clip
                            // through redirectToFixClip, then open their own target on top of it.
                            case 13:
                                redirectToFixClip();
                                PushVO.toJiaoYouLike(this, vo);
                                break;
                            case 14:
                                redirectToFixClip();
                                PushVO.toJiaoYouSuperLike(this, vo);
                                break;
                            case 15:
                                redirectToFixClip();
                                PushVO.toMsgLst(this, vo);
                                break;
                            case 16:
                                redirectToFixClip();
                                Logger.d("FixNavActivity", "NoticeType.WXOPEN  articleId : " + vo.getAid() + "     openId : " + vo.getMsg());
                                // Case 16 logs the open with the push's msg and article id, then
                                // opens the article id as a string through ArticleOpener.
                                Analytics.track(ActionLogs.wxOpenLog(vo.getMsg(), "" + vo.getAid()));
                                new ArticleOpener(this).open("" + vo.getAid(), false, 1);
                                NoticeJumper.putMetaInIntent(getActivity(), bottomNavPage);
                                break;
                            case 17:
                                Logger.d("FixNavActivity", "NoticeType PAGEJUMP ");
                                redirectToFixClip();
                                // The push link JSON may hold several pairs, and each valid pair
                                // triggers its own jump.
                                openPageJumpLinks(vo.getLink());
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    Logger.d("FixNavActivity", "pushVO == null  ");
                    DebugLog.record("9、FixNavi onCreate,pushV0 is null ");
                    // Without a push, the first fixed clip's column type is mapped to a footer
                    // item, which is selected and opened. The 29 passed as the previous type only
                    // affects whether switchNavPage caches the home filter.
                    ClipMeta firstFixClip = appClips.getFirstFixClip();
                    Logger.d("FixNavActivity", firstFixClip.getName());
                    FixNavFooter.NavItem navItem = navConfigProvider.getItemByColumn(firstFixClip.getColumnType());
                    navController.selectType(navItem.type);
                    switchNavPage(29, navItem, firstFixClip, savedInstanceState);

                    // If the restored tab differs from the first item, the first item is
                    // deselected and the saved one opened, with the first item's type passed as
                    // the previous type. Example: saved type 9 is not applied by restoreNavState,
                    // so navData is still the first item, the types match, and the first page
                    // stays.
                    if (restoreNavState(savedInstanceState) && navData.getType() != navItem.getType()) {
                        navController.deselectType(navItem.type);
                        navController.selectType(navData.type);
                        switchNavPage(navItem.type, navData, navClipMeta, savedInstanceState);
                    }
                }
            } else {
                // Both failure paths only show an error; navController and navAdapter remain
                // unset.
                showError("无法获取固定导航栏目数据");
            }
        } else {
            showError("无法获取栏目数据");
        }
    }


    /**
     * 推送数据解析
     */
    private void openPageJumpLinks(String json) {
        try {
            Logger.d("FixNavActivity", "notificationPagejump  json:" + json);
            if (StringUtils.isBlank(json)) {
                return;
            }

            // The link is a JSON array of two-item arrays, each read as key then value. For
            // example, [["k1","v1"],["k2",""]] jumps once, for k1, because a pair with a blank
            // part is skipped.
            JSONArray array = NBSJSONArrayInstrumentation.init(json);
            if (array == JSONObject.NULL || array == null) {
                Logger.e("FixNavActivity", "notificationPagejump data is null");
                return;
            }

            for (int i = 0; i < array.length(); i++) {
                // Each pair has its own try, so a malformed entry is logged and the remaining
                // pairs still jump.
                try {
                    String key = array.getJSONArray(i).getString(0);
                    String val = array.getJSONArray(i).getString(1);
                    Logger.d("FixNavActivity", "notificationPagejump  key: " + key + "   val: " + val);
                    if (StringUtils.isNotBlank(key) && StringUtils.isNotBlank(val)) {
                        LinkBvo vo = new LinkBvo(key, val);
                        LinkJumper.jump(getActivity(), vo);
                    }
                } catch (Exception e) {
                    Logger.e("FixNavActivity", "notificationPagejump for error ", e);
                }
            }
        } catch (Exception e) {
            Logger.e("FixNavActivity", "notificationPagejump  error ", e);
        }
    }

    /**
     * 检测通知开关情况
     */
    public synchronized void checkNotificationSwitch() {
        // Synchronized on the activity. A missing UserSettings skips the check, and any exception,
        // including a non-numeric part in the stored record, is logged and ends it.
        try {
            UserSettings userSettings = ZhiyueApplication.getInstance().getUserSettings();
            if (userSettings == null) {
                return;
            }

            //notificationsEnabled : true打开通知信息；false未打开
            boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            //同步推送通知token状态
            syncPushToken(notificationsEnabled);

            // The token was already synced with the current state above; only when notifications
            // are off does the stored record decide whether to prompt.
            if (!notificationsEnabled) {
                String switchValue = userSettings.getNotificationSwitchRecord();
                if (StringUtils.isNotBlank(switchValue)) {
                    // The record has the form time_dayCount_totalCount. Anything without exactly
                    // three parts is treated as 0, 0, 0, the same as having no record.
                    String[] split = switchValue.split("_");
                    if (split == null || split.length != 3) {
                        compatibleOldNotifi(userSettings, 0, 0, 0);
                    } else {
                        compatibleOldNotifi(userSettings, Long.parseLong(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                    }
                } else {
                    compatibleOldNotifi(userSettings, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            Logger.e("FixNavActivity", " notificationSwift error : ", e);
        }
    }

    /**
     * The total cap is 5 prompts when the model's openPushTip is 1, otherwise 3. After an earlier
     * prompt, with openPushTip on and permission not granted, dialog style 1 may show twice a day.
     * Every other case allows at most one prompt per day, either a system permission request or
     * dialog style 0.
     */
    private void compatibleOldNotifi(UserSettings userSettings, long time, int dayShowNum, int showCount) {
        boolean openPushTip = ZhiyueApplication.getInstance().getModel().getOpenPushTip() == 1;
        boolean isGranted = ZhiyueApplication.getInstance().getUserSettings().isNotificationGranted();
        int MaxShowCount = (openPushTip) ? 5 : 3;
        Logger.d("FixNavActivity", "compatibleOldNotifi isGranted ："
                + isGranted + "  openPushTip:" + openPushTip + "   MaxShowCount : " + MaxShowCount + "  time : "
                + time + "  dayShowNum : " + dayShowNum + "  showCount : " + showCount);
        if (showCount < MaxShowCount) {
            // Example: record T_1_2 with T today and openPushTip on. Since 2 < 5 and 1 < 2, the
            // dialog shows and the record becomes now_2_3; a second call the same day sees 2 and
            // stops. On a later day the day counter restarts, giving now_1_3.
            boolean sameDay = DateUtils.isToday(time);
            if (time != 0 && openPushTip && !isGranted) {
                if (!sameDay || (sameDay && dayShowNum < 2)) {
                    CuttDialog.showNotificationSwitchDialog(FixNavActivity.this,
                            new ConfirmDialogListener(FixNavActivity.this, userSettings),
                            new CloseDismissListener(FixNavActivity.this), 1);
                    if (!sameDay) {
                        dayShowNum = 0;
                    }
                    userSettings.setNotificationSwitchRecord(System.currentTimeMillis() + "_" + (dayShowNum + 1) + "_" + (showCount + 1));
                }
            } else {
                // This path prompts only when DateUtils.isToday reports that the stored time is
                // not today.
                if (!sameDay) {
                    String notifyTextImage = ZhiyueApplication.getInstance().getAppConfig().getNotifyTextImage();
                    String notifyTextContent = ZhiyueApplication.getInstance().getAppConfig().getNotifyTextContent();
                    // The system permission request is used only for a first prompt (time 0), only
                    // when PushManager supports the device, and only when the config has both
                    // notify text and a notify image that does not contain "null". Otherwise
                    // dialog style 0 is shown.
                    boolean hasValue = (time == 0 && PushManager.isSupportPush(FixNavActivity.this) && StringUtils.isNotBlank(notifyTextImage) &&
                            StringUtils.isNotBlank(notifyTextContent) && !notifyTextImage.contains("null"));
                    if (hasValue) {
                        PushManager.getInstance().requestNotificationPermission();
                        Logger.d("FixNavActivity", "compatibleOldNotifi  oppo requestNotificationPermission ");
                    } else {
                        CuttDialog.showNotificationSwitchDialog(FixNavActivity.this, new SwitchConfirmListener(FixNavActivity.this), new ExitDismissListener(FixNavActivity.this), 0);
                        Logger.d("FixNavActivity", "compatibleOldNotifi  cutt createNotificationSwitchRedPacket ");
                    }

                    // A first prompt writes now_0_0, so both counters start at zero and the next
                    // call takes the counted path. Later prompts add one to each counter, and the
                    // day counter is reset on a new day.
                    if (time == 0) {
                        userSettings.setNotificationSwitchRecord(System.currentTimeMillis() + "_0_0");
                    } else {
                        if (!sameDay) {
                            dayShowNum = 0;
                        }
                        userSettings.setNotificationSwitchRecord(System.currentTimeMillis() + "_" + (dayShowNum + 1) + "_" + (showCount + 1));
                    }
                }
            }
        }
    }

    /**
     * vivo手机相关通知
     */
    public synchronized void showVivoNotifi() {
        // Dialog style 2 is skipped when the push client reports no support, when openPushTip is
        // not 1, when a parsed OS version is below 9, or when the clicked flag is already set.
        try {
            if (!PushClient.getInstance(this).isSupport()) {
                Logger.d("FixNavActivity", "vivoOppenNotifi  not vivo ");
                return;
            }
            boolean openPushTip = (ZhiyueApplication.getInstance().getModel().getOpenPushTip() == 1);
            if (!openPushTip) {
                Logger.d("FixNavActivity", "vivoOppenNotifi  not openPushTip ");
                return;
            }

            // A blank or unparsable version does not stop the prompt, because the inner catch only
            // logs and the method goes on to the clicked-flag check.
            try {
                String osVersion = NetworkUtils2.getOsVersion();
                if (StringUtils.isNotBlank(osVersion)) {
                    Logger.d("FixNavActivity", "vivoOppenNotifi osVersion : " + osVersion);
                    float versionValue = Float.valueOf(osVersion);
                    // Versions of 9 or more, such as "9.1", fall through to the clicked-flag
                    // check; a version such as "8.0" returns here.
                    if (versionValue >= 9) {
                    } else {
                        Logger.d("FixNavActivity", "vivoOppenNotifi osVersion < 9 ");
                        return;
                    }
                }
            } catch (Exception e) {
                Logger.e("FixNavActivity", "getProp error ", e);
            }

            final boolean isSetted = ZhiyueApplication.getInstance().getUserSettings().isVivoNotificationClicked();
            if (isSetted) {
                Logger.d("FixNavActivity", "vivoOppenNotifi  isClicked");
                return;
            }
            UserSettings userSettings = ZhiyueApplication.getInstance().getUserSettings();
            CuttDialog.showNotificationSwitchDialog(FixNavActivity.this, new ClickListenerVivo(FixNavActivity.this, userSettings),
                    new ExitDismissListener(FixNavActivity.this), 2);
        } catch (Exception e) {
            Logger.e("FixNavActivity", "vivoOppenNotifi error ", e);
        }
    }

    // 闪验登录
    private void openSanYanLogin() {
        // The sign-in window opens only when all of these hold: it is enabled in the app config,
        // the user is missing or anonymous, the home dialog has not been opened before, and the
        // ShanYan status is 2. Each failed check logs and returns.
        try {
            if (!ZhiyueApplication.getInstance().getCurrentApp().isLoginWindowEnabled()) {
                Logger.d("FixNavActivity", "openSanYanLogin  LoginWindow is 0 ");
                return;
            }

            if (ZhiyueApplication.getInstance().getModel().getUser() != null && !ZhiyueApplication.getInstance().getModel().getUser().isAnonymous()) {
                Logger.d("FixNavActivity", "openSanYanLogin  User is not Anonymous ");
                return;
            }

            if (ZhiyueApplication.getInstance().getUserSettings().getHomePageShanYanDialogOpened()) {
                Logger.d("FixNavActivity", "openSanYanLogin  getHomePageShanYanDialogOpened is true ");
                return;
            }

            if (ZhiyueApplication.getInstance().getCurrentApp().getShanYanStatus() == 2) {
                VipSyLoginController.openShanyanLogin(this, 0, true);
            } else {
                Logger.d("FixNavActivity", "openSanYanLogin  ShanYanStatus : " + ZhiyueApplication.getInstance().getCurrentApp().getShanYanStatus());
            }
        } catch (Exception e) {
            Logger.e("FixNavActivity", "openSanYanLogin error ", e);
        }
    }

    /**
     * 首页“我的券”提示弹窗
     */
    private void showHomeMyTicketTip() {
        // Runs on each resume, but for a given user id it shows at most once, because the opened
        // flag is set right after the dialog. It also needs homeMyTicketTip to be 1 and a
        // non-blank user id.
        try {
            ZhiyueApplication application = (ZhiyueApplication) getApplication();
            int homeMyTicketTip = application.getModel().getHomeMyTicketTip();
            Logger.d("FixNavActivity", "HomeMyTicketTipNotifi  homeMyTicketTip : " + homeMyTicketTip);
            if (homeMyTicketTip != 1) {
                return;
            }

            String userId = application.getModel().getUserId();
            if (StringUtils.isBlank(userId)) {
                Logger.d("FixNavActivity", "HomeMyTicketTipNotifi  userId is blank");
                return;
            }
            boolean opened = application.getUserSettings().isHomeMyTicketTipOpened(userId);
            Logger.d("FixNavActivity", "HomeMyTicketTipNotifi  isOpened : " + opened);
            if (!opened) {
                CuttDialog.showTicketTipDialog((Context) FixNavActivity.this,
                        new TicketClickListener(FixNavActivity.this),
                        new ReloadDismissListener(FixNavActivity.this));
                application.getUserSettings().setHomeMyTicketTipOpened(userId);
            }
        } catch (Exception e) {
            Logger.e("FixNavActivity", "HomeMyTicketTipNotifi error ", e);
        }
    }

    /**
     * 同步推送通知开关状态
     */
    private void syncPushToken(boolean notificationsEnabled) {
        // Reports the token as enabled or disabled to match the system setting. The callbacks are
        // empty, so the outcome is not checked here.
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        if (notificationsEnabled) {
            model.tokenEnable(this, "", new com.okhttplib.a.CallbackOk<>());
        } else {
            model.tokenDisable(this, new com.okhttplib.a.CallbackOk<>());
        }
    }

    /**
     * 重新设置底部导航条（社区或者地区）
     */
    public void redirectToFixClip() {
        // Needs navController from initNavData, with a selected item. A fresh config is chosen by
        // refresh count as in initNavData; then the current item is deselected and the first fixed
        // clip's item is selected and opened with 29 as the previous type. Does nothing without
        // app clips.
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        ClipMetaList appClips = application.getModel().getAppClips();
        if (appClips != null) {
            ClipMeta firstFixClip = appClips.getFirstFixClip();
            FixNavFooter.FooterCallback callback = application.getRefreshCount() == 2 ? new FixNavDistrictConfig() : new FixNavCommunityConfig();

            FixNavFooter.NavItem item = callback.getItemByColumn(firstFixClip.getColumnType());
            int currType = navController.getSelectedItem().getType();
            navController.deselectType(currType);
            navController.selectType(item.type);
            openNavPage(29, item, firstFixClip);
        }
    }

    public synchronized void loadPostArticleCompConfig() {
        // Exceptions while building or starting the query are logged; the result goes to
        // PostArticleConfigCallback.
        try {
            ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
            new PostArticleConfigQuery(this, model).setCallback(new PostArticleConfigCallback(this, model)).execute();
        } catch (Exception e) {
            Logger.e("FixNavActivity", " getPostArticleCompConfig error : ", e);
        }
    }

    public FixNavManager getNavManager() {
        return navAdapter;
    }

    public GuideDialog getGuideDialog() {
        return guideDialog;
    }

    /**
     * 当前选中的导航条目类型是否为13
     */
    public boolean isArticleNav() {
        // Returns false before the navigation is built or when no item is selected.
        if (navController != null) {
            FixNavFooter.NavItem item = navController.getSelectedItem();
            if (item != null) {
                return 13 == item.getType();
            }
        }
        return false;
    }

    /**
     * 获取缓存的首页信息流参数
     */
    private FeedFilter getCachedNavPage() {
        // Copies the manager's home feed filter on first use, so navAdapter must exist by then.
        if (cachedNavPage == null) {
            cachedNavPage = navAdapter.getHomeFeedFilter().copy();
        }
        return cachedNavPage;
    }

    public static void startWithNaviType(Activity activity, int navi_type) {
        // With CLEAR_TOP, activities above an existing instance in the task are closed. When that
        // instance gets the intent, onNewIntent reads NAVI_TYPE: DEFAULT_NAV opens home and 2
        // updates the login nav.
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("NAVI_TYPE", navi_type);
        activity.startActivity(intent);
    }

    public static void start3(Activity activity) {
        Intent intent = new Intent(activity, FixNavActivity.class);
        activity.startActivity(intent);
    }

    public void openNavPage(int type, FixNavFooter.NavItem navData, ClipMeta clip) {
        // Passes no saved state, so the page is opened without restored state.
        switchNavPage(type, navData, clip, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The checks run in priority order (url_msg, then to_district, then NAVI_TYPE, then
        // key_home_action), and only the first match acts.
        if (intent != null) {
            String urlMsg = intent.getStringExtra("url_msg");
            // A URL message first resets the footer, then opens the URL full screen when view_msg
            // is "pop", or in the simple browser otherwise.
            if (!TextUtils.isEmpty(urlMsg)) {
                redirectToFixClip();
                String view_type = intent.getStringExtra("view_msg");
                if ("pop".equals(view_type)) {
                    FullscreenWebviewActivity.start(this, urlMsg);
                } else {
                    SimpleBorwser.startWithUrl(this, "", urlMsg);
                }
            } else if (1 == intent.getIntExtra("to_district", 0)) {
                redirectToFixClip();
            } else {
                // The default of -10 applies when NAVI_TYPE is absent. It matches neither
                // DEFAULT_NAV nor 2, so the home-action check runs.
                int naviType = intent.getIntExtra("NAVI_TYPE", -10);
                if (naviType == DEFAULT_NAV) {
                    openNavHome();
                } else if (naviType == 2) {
                    updateLoginNav(true);
                } else {
                    if (intent.getIntExtra("key_home_action", 0) == 1) {
                        restartApp();
                    }
                }
            }
        }
    }

    /**
     * 导航页转换
     */
    public void switchNavPage(int type, FixNavFooter.NavItem navData, ClipMeta clip, Bundle savedInstanceState) {
        // Kept for saveNavState, and compared in initNavData after a restore.
        this.navData = navData;
        this.navClipMeta = clip;
        int navType = navData.type;

        // 离开首页时保存首页页面数据
        if (navAdapter != null && type == navAdapter.tabResolver.getTabIndex() && navType != navAdapter.tabResolver.getTabIndex()) {
            cachedNavPage = navAdapter.getHomeFeedFilter().copy();
        }

        Object pageData = null;
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        ZhiyueModel model = application.getModel();
            // Each case builds the payload its page type expects. pageData stays null for type 16
            // and for unlisted types.
            switch (navType) {
                case 3:
                    if (StringUtils.isNotBlank(navData.getTitle())) {
                        pageData = new ChattingListRongCloudActivity.ChatInfo(null, navData.getTitle(), false);
                    } else {
                        pageData = new ChattingListRongCloudActivity.ChatInfo(null, "消息", false);
                    }
                    break;
                // The last community argument is true only when app counts exist for the user and
                // their contrib feedback has messages.
                case 1:
                    AppCounts appCounts = model.getAppCountsManager().getAppCounts(model.getUserId());
                    MyFeedback contrib = appCounts == null ? null : appCounts.getContrib();
                    String title = StringUtils.isNotBlank(navData.getTitle()) ? navData.getTitle() : "讨论区";
                    pageData =
                            new CommunityActivity.CommunityArgs(title, true, true, false, model.getUserId(), ContribRequest.ContribScope.ALL, contrib !=
                                    null && !contrib.noMessage());
                    break;
                case 0:
                case 13:
                    // Home types get a copy of the cached filter, so the page changes its own copy
                    // and not cachedNavPage.
                    pageData = getCachedNavPage().copy();
                    break;
                // Types 6 and 7 show in the home slot, since navType becomes 0, with a filter
                // narrowed to the clip: MYLIKE_FEED and a false flag for 6, CLIP_FEED and a true
                // flag for 7. Without a clip the page gets a plain copy of bottomNavPage.
                case 6:
                    if (clip == null) {
                        pageData = bottomNavPage.copy();
                        navType = 0;
                    } else {
                        // CardLink.getType derives the card type from the clip's show type and the
                        // app's flag level.
                        int type1 = CardLink.getType(clip.getShowType(), application.getFlagLevel());
                        pageData =
                                bottomNavPage.copy().withClip(clip.getId(), clip.getFirstTag(), clip.getName(), MainFeeds.FeedType.MYLIKE_FEED,
                                        type1, false, clip.getTags(), clip.getSub(), clip.isLbs(), clip.getParams())
                                        .setFilterOnly(true);
                        navType = 0;
                    }
                    break;
                case 7:
                    if (clip == null) {
                        pageData = bottomNavPage.copy();
                        navType = 0;
                    } else {
                        int type1 = CardLink.getType(clip.getShowType(), application.getFlagLevel());
                        pageData =
                                bottomNavPage.copy().withClip(clip.getId(), clip.getFirstTag(), clip.getName(), MainFeeds.FeedType.CLIP_FEED,
                                        type1, true, clip.getTags(), clip.getSub(), clip.isLbs(), clip.getParams())
                                        .setFilterOnly(true);
                        navType = 0;
                    }
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 15:
                case 21:
                case 22:
                case 25:
                case 27:
                    // These types take the clip object itself as their payload.
                    pageData = clip;
                    break;
                case 19:
                    // Needs a non-null clip. The list holds the id, then htext (or the name when
                    // htext is empty), then the sort, in that order.
                    List<Object> topicInfo = new ArrayList<>(3);
                    topicInfo.add(clip.getId());
                    String htext = clip.getHtext();
                    if (!TextUtils.isEmpty(htext)) {
                        topicInfo.add(htext);
                    } else {
                        topicInfo.add(clip.getName());
                    }
                    topicInfo.add(clip.getSort());
                    pageData = topicInfo;
                    break;
                case 16:
                    DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                    // Type 16 only sets the current statistic tag, and its page gets null data.
                    dataStatistic.setCurruntSt("st_choose", null);
                    break;
                case 14:
                    pageData = new SpCatsActivity.MetaInfo(navData.getTitle());
                    break;
                case 20:
                case 26:
                    // Types 20 and 26 get a filter from FeedFilterFactory with refresh hidden, or
                    // null when the factory returns none.
                    pageData = buildNavPayload(clip);
                    break;
                default:
                    break;
            }

        // navType may differ from navData.type at this point, because types 6 and 7 become 0.
        navAdapter.showPage(navType, pageData, savedInstanceState);
    }

    private Object buildNavPayload(ClipMeta clip) {
        FeedFilter filter = FeedFilterFactory.create(clip);
        if (filter != null) {
            filter.setShowRefresh(false);
        }

        return filter;
    }

    public void stopVisiblePages() {
        // Forwards to the manager, so it is usable only after initNavData has built it.
        navAdapter.stopVisiblePages();
    }

    public ActivityPageBase getNavPageView(int type) {
        return navAdapter.getPage(type);
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void initStatusBar() {
        // Without dark status-bar font support the bar is left alone, and immersionBar keeps its
        // earlier value, which initNavData hands to FixNavManager.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.bg_white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true, 3);
        immersionBar.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ登录/分享回调
        if (requestCode == 11101 || requestCode == 10104 || requestCode == 10103) {
            // The Tencent SDK gets these codes first. The result then continues through the checks
            // below and reaches navAdapter unless a later branch returns.
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }

        // RESULT_CANCELED + 1 equals 1 (RESULT_FIRST_USER), the value this class treats as success
        // from its own screens; it is not RESULT_OK, which is -1. In the post flow the login
        // callback fires before the topic or TougaoActivity step.
        if (requestCodeTougao == requestCode && resultCode == RESULT_CANCELED + 1) {
            if (navAdapter != null) {
                navAdapter.fireLoginCallback();
            }
            if (StringUtils.isNotBlank(pendingTougaoTopic)) {
                openClipSubject(pendingTougaoTopic);
            } else {
                TougaoActivity.requireLogin(getActivity(), resultCode, navAdapter.getNavigator());
            }
            return;
        } else if (requestCode == requestCodeLoginResult) {
            if (resultCode == RESULT_CANCELED + 1) {
                updateLoginNav(true);
            } else {
                updateLoginNav(false);
            }
            return;
        } else if (requestCode == requestCodeNotifyResult && resultCode == RESULT_OK) {
            if (navAdapter != null) {
                navAdapter.fireLoginCallback();
            }
            return;
        } else if (requestCode == requestCodeChattingPermission) {
            if (resultCode == RESULT_CANCELED + 1) {
                updateChattingNav(true);
                if (navCallback != null) {
                    navCallback.onSwitchComplete();
                }
            } else {
                updateChattingNav(false);
            }
            return;
        } else if (requestCode == requestCodeCommunityPermission) {
            if (resultCode == RESULT_CANCELED + 1) {
                updateLoginNav(true);
                if (navCallback != null) {
                    navCallback.onSwitchComplete();
                }
            } else {
                updateLoginNav(false);
            }
        } else if ((requestCode == 208 || requestCode == 207) && resultCode == RESULT_OK || requestCode == 209) {
            if (guideDialog != null && guideDialog.isVisible() && guideDialog.isAdded()) {
                guideDialog.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == ClipNavigator.REQUEST_CODE) {
            LinkJumper.onActivityResult(getActivity(), requestCode, resultCode);
            return;
        } else if (requestCode == 501 || requestCode == 502) {
            footerInput.onActivityResult(requestCode, resultCode, data);
            return;
        } else if (103 == requestCode && 0 == resultCode) {
            Logger.d("FixNavActivity", "蓝牙未开启");
        }

        // Reached by every result that no returning branch above has consumed.
        if (navAdapter != null) {
            navAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 发起发表事件，根据文章和讨论区处理不同的发布事件
     */
    final void openClipSubject(final String clipId) {
        // The clip id must exist in the app clips. Type 37 clips start SubjectPostActivity for a
        // result; other clips open the article editor with a fresh draft stamped with the current
        // time, and any launch error is dropped.
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
        ClipMetaList appClips = zhiyueModel.getAppClips();
        ClipMeta clip1 = appClips.getClip(clipId);
        if (clip1.getType() == 37) {
            SubjectPostActivity.startForResult(getActivity(), clipId, "20000", requestCodeSubjectPost);
        } else {
            try {
                PublishLauncher
                        .startPostArticle(getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null), clipId, "");
            } catch (Exception ignored) {
            }
        }
        // Removing the old sticky PostEvent before posting leaves only this one for subscribers
        // that register later.
        EventBus.getDefault().removeStickyEvent(PostEvent.class);
        EventBus.getDefault().postSticky(new PostEvent(4, 5, -1, clipId, ""));
    }

    /**
     * Signed in: the current item is left and type 2 is shown if the footer has it; otherwise slot
     * 4 is selected when clip 1013 is in the more list, or home if not, and the navigator opens
     * the VIP center. Not signed in: the current item is reselected and type 2 dropped. Returns
     * early without app clips.
     */
    private void updateLoginNav(boolean login) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        ClipMetaList appClips = model.getAppClips();
        if (appClips == null || appClips.size() <= 0) {
            return;
        }
        // Expects navController to have a selected item.
        int currType = navController.getSelectedItem().getType();
        if (login) {
            navController.deselectType(currType);
            if (navController.hasType(2)) {
                navController.selectType(2);
                navAdapter.navigateTo(2, null);
            } else {
                if (appClips.inMore("1013")) {
                    navController.selectType(4);
                    navAdapter.navigateTo(4, null);
                } else {
                    navController.selectType(0);
                    navAdapter.navigateTo(0, bottomNavPage);
                }
                navAdapter.getNavigator().gotoVipCenter(null);
            }
        } else {
            navController.selectType(currType);
            if (navController.hasType(2)) {
                navController.deselectType(2);
                if (currType == 0) {
                    navAdapter.navigateTo(currType, bottomNavPage);
                } else {
                    navAdapter.navigateTo(currType, null);
                }
            } else {
                if (appClips.inMore("1013")) {
                    navController.deselectType(4);
                    navAdapter.navigateTo(0, null);
                } else {
                    navController.selectType(0);
                    navAdapter.navigateTo(0, bottomNavPage);
                }
            }
        }
    }

    /**
     * Mirrors updateLoginNav for chat, using type 3 instead of 2 and clip 1005 instead of 1013.
     * The chat page takes its title from the column 6 footer item, or the default title; the
     * fallback opens the chat list through the navigator.
     */
    private void updateChattingNav(boolean login) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        ClipMetaList appClips = model.getAppClips();
        if (appClips == null || appClips.size() <= 0) {
            return;
        }
        FixNavFooter.NavItem item;
        int currType = navController.getSelectedItem().getType();
        if (login) {
            navController.deselectType(currType);
            if (navController.hasType(3)) {
                item = navConfigProvider.getItemByColumn(6);
                String title = StringUtils.isNotBlank(item.getTitle()) ? item.getTitle() : "消息";
                ChattingListRongCloudActivity.ChatInfo chatInfo = new ChattingListRongCloudActivity.ChatInfo(null, title, false);
                navController.selectType(3);
                navAdapter.navigateTo(3, chatInfo);
            } else {
                if (appClips.inMore("1005")) {
                    navController.selectType(4);
                    navAdapter.navigateTo(4, null);
                } else {
                    navController.selectType(0);
                    navAdapter.navigateTo(0, bottomNavPage);
                }
                navAdapter.getNavigator().gotoChattingList(null);
            }
        } else {
            navController.selectType(currType);
            if (navController.hasType(3)) {
                navController.deselectType(3);
                if (currType == 0) {
                    navAdapter.navigateTo(currType, bottomNavPage);
                } else {
                    navAdapter.navigateTo(currType, null);
                }
            } else {
                if (appClips.inMore("1005")) {
                    navController.deselectType(4);
                    navAdapter.navigateTo(0, null);
                } else {
                    navController.selectType(0);
                    navAdapter.navigateTo(0, bottomNavPage);
                }
            }
        }
    }

    /**
     * Opens type 18 only when the footer has it; the current item is deselected either way.
     */
    private void openNavHome() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        ClipMetaList appClips = model.getAppClips();
        if (appClips == null || appClips.size() <= 0) {
            return;
        }
        int currType = navController.getSelectedItem().getType();

        navController.deselectType(currType);
        if (navController.hasType(18)) {
            navController.selectType(18);
            navAdapter.navigateTo(18, null);
        }
    }

    /**
     * 保存导航状态，用于恢复当前导航所在位置
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // All three steps share one try, so an exception in any of them is logged and the later
        // steps are skipped.
        try {
            super.onSaveInstanceState(outState);

            if (navAdapter != null) {
                navAdapter.onSaveInstanceState(outState);
            }

            saveNavState(outState);
        } catch (Exception e) {
            Logger.e("FixNavActivity", "onSaveInstanceState error", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The manager sees the key first; the default handling runs only when the manager does not
        // consume it.
        if (navAdapter != null && navAdapter.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // setImmediate(true) is applied on each resume while the LinkedME instance exists.
        if(LinkedME.getInstance() != null)
            LinkedME.getInstance().setImmediate(true);
        // When the profile must be completed, a profile screen is started and both the manager's
        // resume and the ticket tip are skipped; the instrumentation end mark still runs.
        if (checkUserProfile()) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        if (navAdapter != null) {
            navAdapter.onResume();
        }

        showHomeMyTicketTip();
        NBSAppInstrumentation.activityResumeEndIns();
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
        // Exceptions from the base onStop are logged rather than thrown.
        try {
            super.onStop();
        } catch (Exception e) {
            Logger.e("FixNavActivity", "onStop ", e);
        }
    }

    /**
     * 非匿名用户缺少昵称或需改名时跳转补全资料
     */
    private boolean checkUserProfile() {
        // For a user who is not anonymous, a blank name opens the registration info screen and a
        // nick status of 1 opens the rename screen, both with requestCodeRename. It returns true
        // when either screen starts; anonymous users get false.
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        if (!model.isUserAnonymous()) {
            if (StringUtils.isBlank(model.getUser().getName())) {
                VipCodeLoginRegestUserInfoActivity.start(this, model.getUser(), requestCodeRename);
                return true;
            } else if (model.getUser().getNickStatus() == 1) {
                VipInfoRenameActivity.launch(getActivity(), model.getUser().getName(), 1, requestCodeRename);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Teardown of the manager and both dialogs shares one try, so one failure skips the rest
        // while super.onDestroy still runs.
        try {
            if (navAdapter != null) {
                navAdapter.onDestroy();
            }
            if (guideDialog != null) {
                guideDialog.dismissAllowingStateLoss();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("FixNavActivity", "onDestroy error ", e);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The manager is told before the base finish runs.
        if (navAdapter != null) {
            navAdapter.finish();
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (navAdapter != null) {
            navAdapter.onPause();
        }

        // Only while finishing: the home controller is cleared and refilled with the avatar
        // loader's pending badge tasks, which are read before the clear.
        if (isFinishing()) {
            TaskDispatcher dispatcher = ZhiyueApplication.getInstance().getHomeController();
            if (dispatcher != null) {
                List<BadgeTask> list = AvatarLoader.getPendingTasks();
                dispatcher.clear();
                if (list != null && list.size() > 0) {
                    for (BadgeTask task : list) {
                        dispatcher.add(task);
                    }
                }
            }
        }
    }

    /**
     * Writes navData and navClipMeta as JSON under TAG_NAV_DATA and TAG_CLIP_META. Serialization
     * errors are dropped, so a missing key later just makes restoreNavState return false.
     */
    private void saveNavState(Bundle savedInstanceState) {
        try {
            if (navData != null) {
                savedInstanceState.putString("TAG_NAV_DATA", JsonSerializer.toJson(navData));
            }
            if (navClipMeta != null) {
                savedInstanceState.putString("TAG_CLIP_META", JsonSerializer.toJson(navClipMeta));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when a saved tab should be shown. Type 4 may be restored with a null clip,
     * while other types need both strings. For types 9, 10, 11 and 27 the fields stay as they are,
     * yet true is returned, so initNavData compares against the item it just opened. Any parse
     * error returns false.
     */
    private boolean restoreNavState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }
        try {
            String json = savedInstanceState.getString("TAG_NAV_DATA");
            if (StringUtils.isBlank(json)) {
                return false;
            }
            FixNavFooter.NavItem navData = JsonParser.fromJson(json, FixNavFooter.NavItem.class);
            if (navData == null) {
                return false;
            }
            json = savedInstanceState.getString("TAG_CLIP_META");
            if (StringUtils.isBlank(json)) {
                if (navData.getType() == 4) {
                    this.navData = navData;
                    this.navClipMeta = null;
                    return true;
                }
                return false;
            }
            ClipMeta clipMeta = JsonParser.fromJson(json, ClipMeta.class);

            switch (navData.type) {
                // 这些类型不恢复
                case 9:
                case 10:
                case 11:
                case 27:
                    break;
                default:
                    this.navClipMeta = clipMeta;
                    this.navData = navData;
                    break;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public FixNavFooter getNavFooter() {
        return navController;
    }

    @Override
    public void onEmoticonSelected(EmoticonItem emoticonName){
        footerInput.insertEmoticon(emoticonName);
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        // The backspace callback unbinds the emotion input from footerInput rather than editing
        // the text.
        footerInput.unbindEmotionInput();
    }

    public CommentInputController getFooterInput() {
        return footerInput;
    }

    public void calculateFooterOffset(int windowVisible) {
        // Until two calls have been made, the edit height is taken as 96 instead of being
        // measured. Example: a windowVisible of 1500 gives a footerBottom of 1596 on the first two
        // calls, and after that 1500 plus the measured height.
        int editHeight = getFooterInput().getEditText().getHeight();
        if (footerResizeCount < 2) {
            editHeight = 96;
            footerResizeCount ++;
        }
        footerBottom = windowVisible + editHeight;
    }

    @Override
    public void onKeyboardChanged(boolean visibility, int keyboardTop, int editTop) {
        View fixFooterView = findViewById(R.id.lay_nav_fix_footer);
        if (visibility) {
            // The current page scrolls only when it implements ZhipinResultCallback and
            // footerBottom is greater than editTop. Example: footerBottom 1596, editTop 1000 and
            // an edit height of 120 scroll by 596 + 120 + 100 = 816 px over 100 ms.
            if (navAdapter.getCurrentPage() instanceof ZhipinResultCallback && footerBottom > editTop) {
                int editTextHeight = getFooterInput().getEditText().getHeight();

                ((ZhipinResultCallback) navAdapter.getCurrentPage()).getZhipinResult().getListView()
                        .smoothScrollBy(footerBottom - editTop + editTextHeight + 100, 100);
            }

            // While the keyboard is up the fixed footer is hidden, and the input's root view is
            // pinned to the parent bottom at wrap-content size.
            if (fixFooterView != null) {
                fixFooterView.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
            footerInput.getRootView().setLayoutParams(layoutParams);
        } else {
            // When the keyboard hides, the footer returns and the input handles its own dismiss.
            if (fixFooterView != null) {
                fixFooterView.setVisibility(View.VISIBLE);
            }
            footerInput.onDismissRequest();
        }
    }

    @Override
    public void onBack() {
        // Back from the edit box brings the fixed footer back and submits the current comment.
        findViewById(R.id.lay_nav_fix_footer).setVisibility(View.VISIBLE);
        footerInput.submitComment();
    }

    public void btnActionHeaderRight0(View view) {

    }

    /**
     * Asks whether the app may use the device's location; confirm runs onConfirm. With
     * cancelOutside a tap outside the dialog closes it like cancel.
     */
    void showLocationPrompt(boolean cancelOutside, CuttDialog.ClickListener onConfirm) {
        // No dialog is shown for a finishing activity. The second button is given a null listener.
        if (isFinishing()) {
            return;
        }
        CuttDialog.showSimpleDialog(this, getLayoutInflater(), "开启定位", "允许使用您的位置，为您推荐附近的内容",
                "允许", "暂不", cancelOutside, onConfirm, null);
    }
}
