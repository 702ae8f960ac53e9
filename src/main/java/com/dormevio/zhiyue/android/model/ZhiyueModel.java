/*
 * Serves as the app's single model object for server data and session state. The constructor
 * builds one ZhiyueApi, and almost every public method then forwards to it or to a manager.
 * Blocking methods throw HttpException or ApiException, while the CallbackOk and AsyncQueryTask
 * methods answer later through a listener. Each manager is created on its getter's first call,
 * builds its own dependencies through other getters, and stays cached until clearManager. Login,
 * logout and startup calls pass the returned AppStartup through preProcessAppStartup, which
 * spreads it over user, clip, count, feed, setting and digest state and stores build parameters
 * and resources under two read-write locks.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.manager.MyCouponManager;
import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes.ContribScope;
import com.dormevio.zhiyue.android.api.model.meta.ABTestMeta;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.CallByPrivacyBean;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.HomeCorner;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigMeta;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.StartupOnOff;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSetting;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoResultMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceTypeMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketItemsNewBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketSeckillBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.FormJobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobActionResult;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ZhipinResult;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.exception.GetAppClipsFailedException;
import com.dormevio.zhiyue.android.model.manager.AgreeUsersManager;
import com.dormevio.zhiyue.android.model.manager.AppClipManager;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.manager.AppResBuilder;
import com.dormevio.zhiyue.android.model.manager.ArticleManager;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.manager.ChattingMessageUserManager;
import com.dormevio.zhiyue.android.model.manager.ClipManager;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.model.manager.CoverManager;
import com.dormevio.zhiyue.android.model.manager.CuttUserDataManager;
import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManagers;
import com.dormevio.zhiyue.android.model.manager.DiscoverUserManagers;
import com.dormevio.zhiyue.android.model.manager.MessageManagers;
import com.dormevio.zhiyue.android.model.manager.MpMembersManager;
import com.dormevio.zhiyue.android.model.manager.MyArticleReverseManager;
import com.dormevio.zhiyue.android.model.manager.MyExtensionDataManager;
import com.dormevio.zhiyue.android.model.manager.MyGrabManager;
import com.dormevio.zhiyue.android.model.manager.MyLikedManager;
import com.dormevio.zhiyue.android.model.manager.MySecondHandManager;
import com.dormevio.zhiyue.android.model.manager.OrderManagers;
import com.dormevio.zhiyue.android.model.manager.OtherCenterCommentsManager;
import com.dormevio.zhiyue.android.model.manager.OtherCenterDongtaiManager;
import com.dormevio.zhiyue.android.model.manager.OtherCenterLikeManager;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.manager.ScoreRulesManager;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.manager.ServiceProviderManager;
import com.dormevio.zhiyue.android.model.manager.SpManagers;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.manager.StreetMoreClipManager;
import com.dormevio.zhiyue.android.model.manager.TraceActionManager;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.model.manager.UserFeedManager;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.redpacket.RedPackage;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.LocationDetector;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.SnackPop;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.AuthHandler;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.http.StreamFetcher;
import com.dormevio.zhiyue.android.utils.im.IMUserInfo;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;
import com.brarolia.library.module.Device;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.okhttplib.a.CallbackOk;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.rong.imlib.RongIMClient.ConnectCallback;
import io.rong.imlib.RongIMClient.ErrorCode;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.json.JSONException;

public class ZhiyueModel {
	/**
	 * Built on the first getMyCouponManager call from zhiyueApi and set back to null by
	 * clearManager, like the other cached managers.
	 */
	private MyCouponManager myCouponManager;
    static final String TAG = "ZhiyueModel";
    /**
     * Read and written only through getDeviceLekai_cardreader and setDeviceLekai_cardreader; no
     * other code in the model touches it.
     */
    private Device deviceLekai_cardreader;
    /**
     * Holds the map from the last zhipinBadge() call, or whatever setZhipinBadge stored; a fetch
     * that yields null replaces the previous map with null.
     */
    private Map<String, Integer> zhipinBadge;

    /**
     * Created once by getArticleAbstractTransform around the shared HtmlParserImpl; clearManager
     * does not reset it, so it outlives manager rebuilds.
     */
    private ArticleAbstractTransform articleAbstractTransform;

    /**
     * Parser shared by many managers; created on the first getHtmlParserImpl call and, unlike the
     * manager fields, not cleared by clearManager.
     */
    HtmlParserImpl htmlParserImpl = null;

    /**
     * Lazily built managers: each getter fills its field on first use and clearManager sets it
     * back to null, so the next getter call builds a fresh instance wired to the current
     * zhiyueApi.
     */
    ArticleManager articleManager = null;
    ClipManager clipManager = null;
    CoverManager coverManager = null;
    UserFeedManager userFeedManager = null;
    MyLikedManager myLikedManager = null;

    /**
     * Built from the system location manager and context on the first getLocationDetector call;
     * postContribute, updateContribute and the user discovery manager read location through it.
     */
    LocationDetector locationDetector = null;
    /**
     * Guarded by rwBuildParamLocker. storeStartupParams, loadBuildParam(cacheStrategy),
     * fetchLocalBuildParam and getLocalBuildParam write it, and getBuildParam reads it. It is null
     * until one of the writers has stored a value.
     */
    BuildParam buildParam;
    /**
     * Guarded by rwAppResLocker and replaced only by a non-null AppResource that AppResBuilder
     * built, either from a startup or in loadAppResource.
     */
    AppResource appResource;
    /**
     * Set only by getShareShareApp on its first non-null server answer and never reset, so every
     * later call returns that first value.
     */
    SocialShare shareApp;
    /**
     * Overwritten from every processed startup, with null as well when the startup carries no
     * download URL.
     */
    String downloadUrl;//下载页面地址
    /**
     * Like downloadUrl, replaced by each processed startup even when the new value is null.
     */
    String talentRuleUrl;//达人规则
    /**
     * Copied from each processed startup; hasHelpClip() treats only the value 1 as true, so any
     * other number reads as absent.
     */
    private int hasHelpClip;//0：不存在号小二 1：存在号小二
    /**
     * Changed only through setHomebanner; startup processing writes its home-banner flag to
     * userSettings, not to this field.
     */
    private boolean homebanner;
    MixFeedItemBvo ad;

    /**
     * Set from the startup user's auto-sign value by the four-argument preProcessAppStartup, and
     * only when the startup carries a user; otherwise the previous value stays.
     */
    private int autoSign;//用户签到

    /**
     * The three ticket fields are overwritten through their setters on every startup the
     * four-argument preProcessAppStartup handles, with null or zero as well.
     */
    private ClipInfo homeTicketIn;//园区票务入口
    private int homeMyTicketTip;//首页展示更多中我的票务显示红点
    private int ticketSwitch;//是否开启门票

    public int getOpenPushTip() {
        return openPushTip;
    }

    public void setOpenPushTip(int openPushTip) {
        this.openPushTip = openPushTip;
    }

    /**
     * Filled from AppStartup.getOpenPushTip by the four-argument preProcessAppStartup on each
     * startup it handles.
     */
    private int openPushTip;//是否启用了推送

    /**
     * Creates the SplashInitDataManager on first call; clearManager never nulls it, so the same
     * instance lives as long as the model.
     */
    public SplashInitDataManager getSplashInitDataManager() {

        if (splashInitDataManager == null) {
            splashInitDataManager = new SplashInitDataManager();
        }

        return splashInitDataManager;
    }

    private SplashInitDataManager splashInitDataManager;// 闪屏相关数据

    /**
     * Both ticket URLs come from the startup's VoSetting and are overwritten, even with null,
     * whenever a startup carries settings; a startup without settings leaves them as they were.
     */
    private String ticketMine;//我的票url
    private String ticketSale;//我卖出的票url

    /**
     * Stored through setMainArea on the model ZhiyueApplication returns, by the four-argument
     * preProcessAppStartup; null when the startup has no main area.
     */
    private AppStartup.MainArea mainArea;//关于行政区域的数据

    public boolean isMayRegionCovered() {
        return mayRegionCovered;
    }

    /**
     * Becomes true when a startup's user has no region while the user already held has one; no
     * code in this class sets it back to false.
     */
    public boolean mayRegionCovered;

    // LBS
    AMapLocation location;

    /**
     * Guards appResource. Where the two locks are nested, as in getLocalBuildParam and
     * loadBuildParam(cacheStrategy, appId), rwBuildParamLocker is taken first and this one second.
     * New code that nests them must keep that order so two threads never wait on each other.
     */
    ReentrantReadWriteLock rwAppResLocker = new ReentrantReadWriteLock();
    /**
     * Guards buildParam: getBuildParam takes the read lock and every loader takes the write lock,
     * even the ones that only read a value from the local cache.
     */
    ReentrantReadWriteLock rwBuildParamLocker = new ReentrantReadWriteLock();
    /**
     * Maps eventId to push token for commitToken calls made before the privacy policy is accepted.
     * It is created on first need, and a later token for the same eventId replaces the earlier
     * one. This class only fills it; the getter and setter below hand it out or replace it.
     */
    private HashMap<String, String> commitTokenCache;
    /**
     * Public and replaceable through setNewZhiyueApi; every pass-through method reads this field
     * at the moment it is called.
     */
    public ZhiyueApi zhiyueApi;

    /**
     * Managers built earlier received the previous instance in their constructors. Calling
     * clearManager afterwards makes each getter build its manager with this one.
     */
    public void setNewZhiyueApi(ZhiyueApi newZhiyueApi) {
        this.zhiyueApi = newZhiyueApi;
    }

    /**
     * 清除所有缓存的管理器
     */
    public void clearManager() {
        // Only the manager fields are dropped. htmlParserImpl, articleAbstractTransform,
        // splashInitDataManager, snackPop, buildParam, appResource and the startup-derived fields
        // keep their values. Data held only inside a dropped manager goes with it until a getter
        // rebuilds the manager and it is loaded again.
        articleManager = null;
        clipManager = null;
        coverManager = null;
        userFeedManager = null;
        myLikedManager = null;

        locationDetector = null;
        appClipManager = null;
        userManager = null;
        contribManagers = null;
        chattingMessageManagers = null;
        portalAppsManager = null;
        appCountsManager = null;
        cuttUserDataManager = null;
        discoverUserManagers = null;
        appResBuilder = null;
        myArticleReverseManager = null;
        discoverGroupManagers = null;
        mpMembersManager = null;
        messageManagers = null;
        orderManagers = null;
        spManagers = null;
        portalRegionListManager = null;
        myExtensionDataManager = null;
        qiniuUploadManager = null;
        scoreRulesManager = null;
        streetMoreClipManager = null;
        appPortalItemsNewManager = null;
        myGrabManager = null;
        agreeUsersManager = null;
        cardMetaBuilder = null;
        serviceProviderManager = null;
        serviceAccountManager = null;
        shareSNSManager = null;
        traceActionManager = null;
        otherCenterDongtaiManager = null;
        userActivitysManager = null;
        otherCenterCommentsManager = null;
        otherCenterLikeManager = null;
        mySecondHandManager = null;
        userFollowManager = null;
        myCouponManager = null;

    }

    /**
     * 初始化管理器
     */
    public void initManager() {
        // Builds the managers most screens need up front. The order is not critical because each
        // getter builds its own dependencies; for example getUserManager builds AppClipManager
        // first, and getOrderManagers builds UserManager. Managers such as ContribManagers or
        // ChattingMessageUserManager wait for their first use.
        getAppCountsManager();
        getUserManager();
        getAppResBuilder();
        this.getArticleManager();
        getClipManager();
        getCardMetaBuilder();
        getAppPortalItemsNewManager();
        getUserFeedManager();
        getOrderManagers();
        getStreetMoreClipManager();
        getScoreRulesManager();
        getSplashInitDataManager();
    }

    /**
     * App id used by loadBuildParam(cacheStrategy), fetchLocalBuildParam and getLocalBuildParam;
     * the loaders with an appId parameter use the caller's id instead.
     */
    final String appId;
    /**
     * Settings supplied at construction and used for the vip flags, several managers and the
     * startup flags; the dm URL update reads systemManagers.getUserSettings() instead.
     */
    private UserSettings userSettings;

    /**
     * Scratch timestamp reset before each timed lazy construction, so that the log line can print
     * the elapsed time. It is shared by all getters and carries no meaning between calls.
     */
    long startTime = SystemClock.uptimeMillis();
    String TAG1 = "ZhiyueApplication1";

    /**
     * Stores the arguments and builds the one ZhiyueApi from the credentials, the source from
     * systemManagers and the vip and vip-banned flags read once from userSettings. No manager is
     * built here, and appVersion starts null so appVerion() fetches it.
     */
    public ZhiyueModel(String appId, String deviceId, String portal, String key, String secret, String channelId,
                       String clientType, String clientFlag, String digest, SystemManagers systemManagers,
                       UserSettings userSettings, boolean needSummary) {
        this.startTime = SystemClock.uptimeMillis();
        this.portal = portal;
        Logger.d(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
        this.startTime = SystemClock.uptimeMillis();
        this.appId = appId;
        this.userSettings = userSettings;
        this.systemManagers = systemManagers;
        this.needSummary = needSummary;

        // Both values are read once; later vip changes reach the API only through setIsVip.
        String source = systemManagers.getSource();
        boolean isVipBaned = userSettings.isVipBaned();
        zhiyueApi = new ZhiyueApi(this.appId, key, secret, channelId, clientType, clientFlag, source,
                deviceId, portal, userSettings.isVip(), isVipBaned, systemManagers, userSettings, digest);
        appVersion = null;
        Logger.d(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
        this.startTime = SystemClock.uptimeMillis();
        Logger.d(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
        this.startTime = SystemClock.uptimeMillis();
    }

    /**
     * 获取文章摘要转换器
     *
     * @return
     */

    private ArticleAbstractTransform getArticleAbstractTransform() {
        // Built with the parser's size and the parser itself, so the transform and every manager
        // given getHtmlParserImpl() share one parser instance.
        if (articleAbstractTransform == null) {
            articleAbstractTransform = new ArticleAbstractTransform(getHtmlParserImpl()
                    .getSize(), getHtmlParserImpl());
        }
        return articleAbstractTransform;
    }

    /**
     * Changed only through setCity; startup processing writes its city flag to
     * userSettings.setIsCity, not to this field.
     */
    private boolean isCity;

    public boolean isCity() {
        return isCity;
    }

    public void setCity(boolean city) {
        isCity = city;
    }

    public boolean isHomebanner() {
        return homebanner;
    }

    public void setHomebanner(boolean homebanner) {
        this.homebanner = homebanner;
    }

    /**
     * Changed only through setIsMainArea; nothing in this class derives it from mainArea.
     */
    private boolean isMainArea;

    public boolean isMainArea() {
        return isMainArea;
    }

    public void setIsMainArea(boolean is) {
        this.isMainArea = is;
    }

    /**
     * 获得文章管理者
     *
     * @return
     */
    public ArticleManager getArticleManager() {
        // Created on first call and cached until clearManager; the construction time is logged
        // under TAG1, as in the other timed getters.
        if (articleManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            articleManager = new ArticleManager();
            Logger.d(TAG1, "model  getArticleManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return articleManager;
    }


    /**
     * A/B test list held for other screens; only its getter and setter touch it here.
     */
    private List<ABTestMeta> mABtest;

    public List<ABTestMeta> getmABtest() {
        return mABtest;
    }

    public void setmABtest(List<ABTestMeta> m) {
        this.mABtest = m;
    }

    /**
     * 获取位置
     *
     * @return
     */
    public LocationDetector getLocationDetector() {
        // Relies on systemManagers, which the constructor sets; the detector is kept until
        // clearManager drops it.
        if (locationDetector == null) {
            this.startTime = SystemClock.uptimeMillis();
            locationDetector = new LocationDetector(systemManagers.getLocationManager(), systemManagers.getContext());
            Logger.d(TAG1, "model  getLocationDetector " + (SystemClock.uptimeMillis() - startTime));
        }
        return locationDetector;
    }

    /**
     * Built from zhiyueApi alone, so UserManager, SpManagers, ClipManager and other managers can
     * depend on it without forming a cycle.
     */
    public AppClipManager getAppClipManager() {
        if (appClipManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            appClipManager = new AppClipManager(zhiyueApi);
            Logger.d(TAG1, "model  getAppClipManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return appClipManager;
    }

    // AppClip
    AppClipManager appClipManager = null;
    // User
    UserManager userManager = null;
    // ContribList
    ContribManagers contribManagers = null;
    /**
     * The manager fields from here on follow the same lifecycle: null until their getter runs,
     * then cached until clearManager.
     */
    ChattingMessageUserManager chattingMessageManagers = null;
    // App栏目管理
    PortalAppsManager portalAppsManager = null;
    // Apps计数管理
    AppCountsManager appCountsManager = null;
    CuttUserDataManager cuttUserDataManager = null;
    DiscoverUserManagers discoverUserManagers = null;

    AppResBuilder appResBuilder = null;

    MyArticleReverseManager myArticleReverseManager = null;

    DiscoverGroupManagers discoverGroupManagers = null;

    MpMembersManager mpMembersManager = null;

    MessageManagers messageManagers = null;

    OrderManagers orderManagers = null;

    SpManagers spManagers = null;

    PortalRegionListManager portalRegionListManager = null;

    MyExtensionDataManager myExtensionDataManager = null;

    QiniuUploadManager qiniuUploadManager = null;

    ScoreRulesManager scoreRulesManager = null;

    StreetMoreClipManager streetMoreClipManager = null;

    AppPortalItemsNewManager appPortalItemsNewManager = null;

    MyGrabManager myGrabManager = null;

    AgreeUsersManager agreeUsersManager = null;

    CardMetaBuilder cardMetaBuilder = null;

    ServiceProviderManager serviceProviderManager = null;

    ServiceAccountManager serviceAccountManager = null;

    ShareSNSManager shareSNSManager = null;
    TraceActionManager traceActionManager = null;
    OtherCenterDongtaiManager otherCenterDongtaiManager = null;
    UserActivitysManager userActivitysManager = null;

    OtherCenterCommentsManager otherCenterCommentsManager = null;
    OtherCenterLikeManager otherCenterLikeManager = null;
    MySecondHandManager mySecondHandManager = null;
    UserFollowManager userFollowManager = null;
    /**
     * Passed to CuttUserDataManager, UserFeedManager, MyLikedManager and MyGrabManager at
     * construction; fixed for the model's life.
     */
    private boolean needSummary;

    /**
     * Source of the device id, display metrics, context, location manager and chat directories
     * used throughout the model.
     */
    SystemManagers systemManagers;
    /**
     * Replaced, with null as well, on each startup the four-argument preProcessAppStartup handles;
     * homeCornerSet below is replaced the same way.
     */
    private HomeCorner homeCorner = null;//消息角标的数据
    private List<HomeCorner> homeCornerSet = null;
    /**
     * Set from AppStartup.getFuncAreaRow on each four-argument startup processing; 0 until the
     * first one.
     */
    private int funcAreaRow = 0;//首页功能入口（第几行显示）
    /**
     * Comma-separated share options. setShareOptions also clears shareOptionsArray so that the
     * next read splits the new text.
     */
    private String shareOptions = null;
    /**
     * Split of shareOptions cached by getShareOptionsArray; null means not split yet.
     */
    private String[] shareOptionsArray = null;
    private String ticketGuide = null;//票务指南


    /**
     * Built with the screen width in raw pixels, while ClipManager, CardMetaBuilder and
     * ContribManagers get getMaxArticleImageWidth, a density-independent width.
     */
    public AppResBuilder getAppResBuilder() {
        if (appResBuilder == null) {
            this.startTime = SystemClock.uptimeMillis();
            appResBuilder = new AppResBuilder(getArticleAbstractTransform(),
                    getHtmlParserImpl(), getMaxWidthPixels());
            Logger.d(TAG1, "model  getAppResBuilder " + (SystemClock.uptimeMillis() - startTime));
        }
        return appResBuilder;
    }

    /**
     * Holds the select and group more-clip lists that the four delegating methods further down
     * read and replace.
     */
    public StreetMoreClipManager getStreetMoreClipManager() {
        if (streetMoreClipManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            streetMoreClipManager = new StreetMoreClipManager();
            Logger.d(TAG1, "model  getStreetMoreClipManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return streetMoreClipManager;
    }

    /**
     * Replaced by a non-null version from any processed startup, or fetched by appVerion() while
     * still null.
     */
    AppVersion appVersion;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    /**
     * Returns null when the API throws IOException or ApiException, after printing the stack
     * trace, so a null result can mean either no ad or a failed request.
     */
    public MixFeedItemBvo getSquareAD() {
        try {
            return zhiyueApi.getSquareAD();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates the shared parser on first call, timing it with wall-clock time rather than uptime;
     * the instance is kept across clearManager.
     */
    public HtmlParserImpl getHtmlParserImpl() {
        if (htmlParserImpl == null) {
            long startTime = System.currentTimeMillis();
            htmlParserImpl = new HtmlParserImpl(320);
            Logger.d("ZhiyueApplication1", "getHtmlParserImpl time is " + (System.currentTimeMillis() - startTime));
        }

        return htmlParserImpl;

    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    /**
     * Set in the constructor and changeable through setPortal; setPortal does not pass a new value
     * on to zhiyueApi.
     */
    private String portal;

    public ReentrantReadWriteLock getRwAppResLocker() {
        return rwAppResLocker;
    }

    public ReentrantReadWriteLock getRwBuildParamLocker() {
        return rwBuildParamLocker;
    }


    /**
     * Never returns null: when zhiyueApi holds no digest map, a new empty TreeMap is returned.
     * updateAppDigest adds entries to whichever map this gives and then serializes that same map.
     */
    public Map<String, String> getAppDigest() {
        Map<String, String> map = zhiyueApi.getAppDigest();
        if (map == null) {
            map = new TreeMap<>();
        }
        return map;

    }

    public AuthHandler getAuthHandler() {

        return zhiyueApi.getAuthHandler();
    }

    /**
     * Sets only the API token; the login paths also call UserManager.handleTokenChanged after
     * setting it, which this method does not.
     */
    public void setNewToken(String newToken) {

        zhiyueApi.setNewToken(newToken);
    }

    /**
     * Upload manager for images and text; getChattingMessageManagers also hands it to the chat
     * manager.
     */
    public QiniuUploadManager getQiniuUploadManager() {
        if (qiniuUploadManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            qiniuUploadManager = new QiniuUploadManager(zhiyueApi);
            Logger.d(TAG1, "model  getQiniuUploadManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return qiniuUploadManager;
    }

    /**
     * Depends on AppClipManager, built through its getter if missing; clearOnUserChanged clears
     * this manager's content.
     */
    public SpManagers getSpManagers() {
        if (spManagers == null) {
            this.startTime = SystemClock.uptimeMillis();
            spManagers = new SpManagers(getAppClipManager(), zhiyueApi);
            Logger.d(TAG1, "model  getSpManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return spManagers;
    }

    /**
     * Depends on UserManager, which getUserManager builds if it is missing.
     */
    public PortalRegionListManager getPortalRegionListManager() {
        if (portalRegionListManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            portalRegionListManager = new PortalRegionListManager(getUserManager(), zhiyueApi);
            Logger.d(TAG1, "model  getPortalRegionListManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return portalRegionListManager;
    }

    /**
     * Same lazy pattern as the other managers, without the timing log.
     */
    public UserFollowManager getUserFollowManager() {
        if (userFollowManager == null)
            userFollowManager = new UserFollowManager(zhiyueApi);
        return userFollowManager;
    }

    /**
     * The overloads fill in defaults and converge: this one adds an empty portal, the next an
     * empty extendJson, and the six-argument form calls zhiyueApi.commitUserClick. The
     * three-argument form and the commitUserClick1 and commitUserClick2 variants call their API
     * methods directly.
     */
    public ActionMessage commitUserClick(String action, String sourceType, String sourceId, String eventId) throws HttpException, ApiException {
        return commitUserClick(action, sourceType, sourceId, eventId, "");
    }

    public ActionMessage commitUserClick(String action, String sourceType, String sourceId, String eventId, String portal) throws HttpException,
            ApiException {
        return commitUserClick(action, sourceType, sourceId, eventId, portal, "");
    }

    public ActionMessage commitUserClick(String action, String sourceType, String sourceId, String eventId, String portal, String extendJson)
            throws HttpException,
            ApiException {
        return zhiyueApi.commitUserClick(action, sourceType, sourceId, eventId, portal, extendJson);
    }

    public ActionMessage commitUserClick(String action, String sourceType, String sourceId) throws HttpException, ApiException {
        return zhiyueApi.commitUserClick(action, sourceType, sourceId);
    }

    /**
     * This four-argument variant calls zhiyueApi.commitUserClick with four arguments; the
     * five-argument variant below is the one that calls commitUserClick1.
     */
    public ActionMessage commitUserClick1(String action, String sourceType, String sourceId, String eventId) throws HttpException, ApiException {
        return zhiyueApi.commitUserClick(action, sourceType, sourceId, eventId);
    }

    public ActionMessage commitUserClick1(String action, String sourceType, String sourceId, String eventId, String extendJson) throws HttpException,
            ApiException {
        return zhiyueApi.commitUserClick1(action, sourceType, sourceId, eventId, extendJson);
    }

    public ActionMessage commitUserClick2(String action, String sourceType, String sourceId, String eventId) throws HttpException, ApiException {
        return zhiyueApi.commitUserClick2(action, sourceType, sourceId, eventId);
    }

    /**
     * Sends a caller-built parameter list unchanged; userNewCommit below does the same through
     * another API method.
     */
    public ActionMessage userClickCommit(List<NameValuePair> params) throws HttpException, ApiException {
        return zhiyueApi.userClickCommit(params);
    }

    public ActionMessage userNewCommit(List<NameValuePair> params) throws HttpException, ApiException {
        return zhiyueApi.userNewCommit(params);
    }

    public ActionMessage traceSMS(String sourceId, String eventId, String mobile, String portal) throws HttpException, ApiException {
        return zhiyueApi.traceSMS(sourceId, eventId, mobile, portal);
    }

    public ActionMessage commitSetting(String clientId, String devicePushToken) throws HttpException, ApiException {
        return zhiyueApi.commitSetting(clientId, devicePushToken);
    }

    /**
     * One page of a user's articles, straight from the server: type "liked" gives the articles the
     * user liked, "commented" those the user commented on, and anything else (such as "released")
     * the user's own posts. pageId is null for the first page; the page's next cursor leads on.
     */
    public ClipItemPage getUserArticlePage(String type, String uid, String pageId)
            throws ApiException, HttpException, NetworkException, IOException {
        // Every branch uses REMOTE_ONLY, so no page comes from a local cache; the device id from
        // systemManagers is sent with each request.
        String deviceId = systemManagers.getDeviceId();
        // Comparing against the literal first means a null type does not throw; it falls through
        // to the posted-articles branch.
        if ("liked".equals(type)) {
            return zhiyueApi.getUserLikedClips(uid, pageId, ApiClient.CacheStrategy.REMOTE_ONLY, deviceId);
        }
        if ("commented".equals(type)) {
            return zhiyueApi.getUserCommentedClips(uid, pageId, ApiClient.CacheStrategy.REMOTE_ONLY, deviceId);
        }
        // Posted articles come back as VoArticles. Their next cursor and items are copied into a
        // new ClipItemPage so callers see one page type for all three lists. A null answer is
        // returned as null, not as an empty page.
        com.dormevio.zhiyue.android.api.model.meta.VoArticles posted =
                zhiyueApi.getUserPostedArticles(uid, pageId, ApiClient.CacheStrategy.REMOTE_ONLY, deviceId);
        if (posted == null) {
            return null;
        }
        ClipItemPage page = new ClipItemPage();
        page.setNext(posted.getNext());
        page.setArticles(posted.getItems());
        return page;
    }

    /**
     * Needs CardMetaBuilder, whose getter in turn builds ArticleManager, AppClipManager and
     * ClipManager if they are missing.
     */
    public CuttUserDataManager getCuttUserDataManager() {
        if (cuttUserDataManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            cuttUserDataManager = new CuttUserDataManager(getCardMetaBuilder(), needSummary, zhiyueApi);
            Logger.d(TAG1, "model  getCuttUserDataManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return cuttUserDataManager;
    }

    /**
     * Built with userSettings; preProcessAppStartup resets its counts for the current user id, and
     * clearOnUserChanged resets them for the new one.
     */
    public AppCountsManager getAppCountsManager() {
        if (appCountsManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            appCountsManager = new AppCountsManager(userSettings, zhiyueApi);
            Logger.d(TAG1, "model  getAppCountsManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return appCountsManager;
    }

    public MyExtensionDataManager getMyExtensionDataManager() {
        if (myExtensionDataManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            myExtensionDataManager = new MyExtensionDataManager(zhiyueApi);
            Logger.d(TAG1, "model  getMyExtensionDataManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myExtensionDataManager;
    }

    /**
     * @return app share info.
     */
    public synchronized SocialShare getShareShareApp(ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException,
            IOException {
        // Once a non-null share is stored, the cacheStrategy argument is ignored and no request is
        // made; synchronized keeps two threads from fetching at the same time. A null answer
        // leaves the field unset, so the method returns null and the next call asks again.
        if (shareApp != null) {
            return shareApp;
        }

        SocialShare share = zhiyueApi.getShareShareApp(cacheStrategy);
        if (share != null) {
            shareApp = share;
        }
        return shareApp;
    }

    /**
     * True only for the value 1 copied from the last processed startup.
     */
    public boolean hasHelpClip() {
        return hasHelpClip == 1;
    }

    /**
     * Returns only the cached share, which is null until getShareShareApp has stored one.
     */
    public SocialShare getShareApp() {

        return shareApp;
    }

    public void resetUserAgent(String source) {

        zhiyueApi.resetUserAgent(source);
    }

    public PortalAppsManager getPortalAppsManager() {
        if (portalAppsManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            portalAppsManager = new PortalAppsManager(zhiyueApi);
            Logger.d(TAG1, "model  getPortalAppsManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return portalAppsManager;
    }

    /**
     * Needs the upload manager and the chat data and cache directories from systemManagers;
     * getAbsolutePath is called on both, so both must be present when the manager is first built.
     */
    public ChattingMessageUserManager getChattingMessageManagers() {
        if (chattingMessageManagers == null) {
            this.startTime = SystemClock.uptimeMillis();
            chattingMessageManagers = new ChattingMessageUserManager(getQiniuUploadManager(),
                    systemManagers.getChatDataDir().getAbsolutePath(), systemManagers.getChatCacheDir()
                    .getAbsolutePath(), zhiyueApi);
            Logger.d(TAG1, "model  getChattingMessageManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return chattingMessageManagers;
    }

    /**
     * Converts the screen width from pixels to density-independent units, truncates, then
     * subtracts 40. Example: 1080 pixels at density 3.0 gives 360 and then 320; 1440 pixels at
     * density 3.5 gives 411.4, truncated to 411, then 371.
     */
    public int getMaxArticleImageWidth() {
        DisplayMetrics metrics = systemManagers.getDisplayMetrics();
        return ((int) (metrics.widthPixels / metrics.density)) - 10 * 4;
    }

    /**
     * 以像素为单位的屏幕宽度
     *
     * @return
     */
    public int getMaxWidthPixels() {

        // Raw pixel width with no density conversion; AppResBuilder, OrderManagers and
        // MyGrabManager are built with it.
        return systemManagers.getDisplayMetrics().widthPixels;
    }

    /**
     * Updates only the flag inside zhiyueApi; userSettings is not touched here.
     */
    public void setIsVip(boolean v) {
        zhiyueApi.setIsVip(v);
    }

    public boolean isVipBaned() {
        return zhiyueApi.isVipBaned();
    }

    /**
     * Post-article configuration held for other screens; only its accessors read or write it.
     */
    private List<PostArticleConfigMeta> postArticleConfigMeta;

    public List<PostArticleConfigMeta> getPostArticleConfigMeta() {
        return postArticleConfigMeta;
    }

    public void setPostArticleConfigMeta(List<PostArticleConfigMeta> postArticleConfigMeta) {
        this.postArticleConfigMeta = postArticleConfigMeta;
    }

    /**
     * Order matters. The startup is processed first with isBuildParam false, so the caller's clip
     * flags are used. Then a non-blank token is installed and UserManager is told about it. A null
     * startup skips both steps and is returned as null.
     */
    public AppStartup login(String flag, String pwd, String authType, boolean needPhoneAppClips, boolean needNavi) throws HttpException, ApiException {
        AppStartup appStartup = zhiyueApi.login(flag, pwd, authType);
        preProcessAppStartup(appStartup, false, needPhoneAppClips, needNavi);
        if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
            zhiyueApi.setNewToken(appStartup.getToken());
            getUserManager().handleTokenChanged();
        }
        return appStartup;
    }

    /**
     * Same sequence as login, for a mobile number and event id instead of a password.
     */
    public AppStartup flashLogin(String mobile, String eventId, boolean needPhoneAppClips, boolean b) throws HttpException, ApiException {
        AppStartup appStartup = zhiyueApi.flashLogin(mobile, eventId);
        preProcessAppStartup(appStartup, false, needPhoneAppClips, b);
        if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
            zhiyueApi.setNewToken(appStartup.getToken());
            getUserManager().handleTokenChanged();
        }
        return appStartup;
    }


    /**
     * The two message-list calls pass the cache strategy, cursor, image width and id through
     * unchanged.
     */
    public Message2MeListBvo getMessage2Me(ApiClient.CacheStrategy cacheStrategy, String messageId, int defaultWidth, String id)
            throws HttpException, ApiException, NetworkException, IOException {
        return zhiyueApi.getMessage2Me(cacheStrategy, messageId, defaultWidth, id);
    }

    public CommentMessageListBvo getComment2Me(ApiClient.CacheStrategy cacheStrategy, String messageId, int defaultWidth, String id)
            throws HttpException, ApiException, NetworkException, IOException {
        return zhiyueApi.getComment2Me(cacheStrategy, messageId, defaultWidth, id);
    }

    public List<MyCommentBvo> getUserComments(String itemId, String type, String lastId, String rt) throws HttpException, ApiException {
        return zhiyueApi.getUserComments(itemId, type, lastId, rt);
    }


    /**
     * After the logout startup is processed, the API token, user id and user name are blanked,
     * even when the startup is null; this path does not call UserManager.handleTokenChanged.
     */
    public AppStartup logout(String digest, boolean needPhoneAppClips, boolean needNavi) throws HttpException, ApiException {
        AppStartup appStartup = zhiyueApi.logout(digest);
        preProcessAppStartup(appStartup, false, needPhoneAppClips, needNavi);
        zhiyueApi.setNewToken("");
        zhiyueApi.setUserId("");
        zhiyueApi.setUserName("");
        return appStartup;
    }


    /**
     * Stores the startup's build param under rwBuildParamLocker and its resources under
     * rwAppResLocker; a part the startup lacks keeps its old value.
     */
    private void storeStartupParams(AppStartup appStartup) {
        // Each write lock is held only for its assignment. The resource is built with
        // AppResBuilder before its lock is taken, so readers of getAppResource are not blocked
        // during the build. A part the startup lacks keeps its old value.
        BuildParam bp = appStartup.getBuildParam();
        if (bp != null) {
            rwBuildParamLocker.writeLock().lock();
            try {
                buildParam = bp;
            } finally {
                rwBuildParamLocker.writeLock().unlock();
            }
        }

        AppResourceBvo ar = appStartup.getResources();
        if (ar != null) {
            AppResource res = getAppResBuilder().build(ar);
            rwAppResLocker.writeLock().lock();
            try {
                appResource = res;
            } finally {
                rwAppResLocker.writeLock().unlock();
            }
        }
    }

    /**
     * 设置AppStartup到Model，缓存也走这里解析数据
     *
     * @param appStartup
     */
    private void preProcessAppStartup(AppStartup appStartup, boolean isBuildParam, boolean isPhoneAppClips, boolean isNavi, boolean isNeedFeed) {
        // Serves the appStartup variant that takes isNeedFeed. Unlike the four-argument overload,
        // it does not write the city, banner, abtest or search-tip flags to userSettings, and it
        // does not set main area, corners or ticket settings on the model.
        if (appStartup == null)
            return;

        // With isBuildParam true and a build param present, the caller's flags are replaced. For
        // example, a caller passing false and false gets true for isPhoneAppClips when
        // AppParams.isNaviOn says so, and isNavi then follows AppParams.hasHnav.
        if (isBuildParam && appStartup.getBuildParam() != null) {
            isPhoneAppClips = AppParams.isNaviOn(appStartup.getBuildParam());
            isNavi = AppParams.hasHnav(appStartup.getBuildParam());
        }
        AppVersion appVersion1 = appStartup.getVersion();
        if (appVersion1 != null) {
            appVersion = appVersion1;
        }

        // Overwritten from every startup, not only when the startup sets it.
        hasHelpClip = appStartup.getHasHelpClip();


        List<ClipMeta> clipMetas = appStartup.getColumns();

        if (clipMetas != null) {
            // Column clips are wrapped with the resolved flags and stored as the startup clips; a
            // null column list leaves the stored ones untouched.
            ClipMetaList appClips = new ClipMetaList(clipMetas, isPhoneAppClips, isNavi);
            getAppClipManager().setStartupAppClips(appClips);
            Logger.d("ZhiyueModel", "setStartupAppClips size = " + appClips.size());
        }

        VoUserMe user = appStartup.getUser();
        if (user != null) {
            // Checked before setUser, because getUser() still returns the previous user here; the
            // flag records that the new user has no region where the old one had.
            if (user.getRegion() == null && getUser() != null && getUser().getRegion() != null) {
                mayRegionCovered = true;
            }
            // The startup user is wrapped in a new User and installed in UserManager; from here on
            // getUser() returns it.
            User user2 = new User(user);
            getUserManager().setUser(user2);

            // A navigation list on the user, when present, replaces the app clips, built with the
            // same resolved flags.
            if (user.getNavi() != null) {
                getAppClipManager().setAppClips(new ClipMetaList(user.getNavi(), isPhoneAppClips, isNavi));
            }

            // An IM connection starts only for a non-blank IM token; the callback ignores every
            // outcome, so a failed connection leaves no trace here.
            if (StringUtils.isNotBlank(getUser().getImToken())) {
                RongCloudWrapper.connect(getUser().getImToken(), getUser(), new ConnectCallback() {

                    @Override
                    public void onTokenIncorrect() {

                    }

                    @Override
                    public void onSuccess(String userId) {
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {

                    }
                });
            }
            // Registered with RongCloudEvent whether or not an IM token exists; concatenating with
            // an empty string turns the user id into a String key.
            RongCloudEvent.getInstance().addUser("" + user.getUserId(), new IMUserInfo(user));
        }

        VoUserFeeds userFeeds = appStartup.getFeed();
        // Only a non-empty feed is handed over, through ifNullThenSetUserFeed.
        if (userFeeds != null && userFeeds.getItems() != null && userFeeds.getItems().size() > 0) {
            getUserFeedManager().ifNullThenSetUserFeed(userFeeds);
        }
        ContribWithUserBvo contrib = appStartup.getContrib();
        if (contrib != null) {
            Logger.d("ZhiyueModel", "get contrib in appStartup");
            // The startup contribution list is parsed with the shared parser and article image
            // width, then offered under ContribScope.ALL through ifNullThenSet.
            getContribManagers().ifNullThenSet(ContribScope.ALL,
                    new ContribList(contrib, getHtmlParserImpl(), getMaxArticleImageWidth()));
        }

        // Build param and resources are stored after the user and clips, each under its own write
        // lock.
        storeStartupParams(appStartup);

        // Counts are reset for getUserId(), which after setUser above returns the new user's id.
        AppCounts counts = appStartup.getCounts();
        if (counts != null)
            getAppCountsManager().resetNewAppCounts(getUserId(), counts);

        VoSetting setting = appStartup.getSetting();
        if (setting != null) {
            // The dm URL is trimmed and saved only when it is non-blank and differs from the
            // stored one; a new value equal to the stored one after trimming causes no write.
            if (StringUtils.isNotBlank(setting.getDmURL())) {
                UserSettings us = systemManagers.getUserSettings();
                String ourl = us.getDmUrl();
                String newURL = setting.getDmURL().trim();
                if (!newURL.equals(ourl)) {
                    us.setDmUrl(newURL);
                }
            }
            ticketMine = setting.getTicketMine();
            ticketSale = setting.getTicketSale();
        }
        // Score rules are replaced only by a non-empty list; an empty or missing list keeps the
        // current rules.
        List<ScoreRuleItem> sri = appStartup.getScoreRules();
        if (sri != null && sri.size() > 0) {
            getScoreRulesManager().setScoreRules(new ScoreRules(sri));
        }
        // 不需要feed时把items交给定位使用
        MixFeedBvo items = appStartup.getItems();
        // With items present and isNeedFeed false, the items go to the portal items manager. In
        // every other case they are attached to the startup through setLocationBvo, which for
        // missing items sets null.
        if (items != null && !isNeedFeed) {
            getAppPortalItemsNewManager().setAppPortalItems(items);
        } else {
            appStartup.setLocationBvo(items);
        }

        // Merges changed digest entries into the stored digest; see updateAppDigest.
        updateAppDigest(appStartup.getDigest());

        talentRuleUrl = appStartup.getTalentRuleUrl();
        downloadUrl = appStartup.getDownloadUrl();
    }

    /**
     * Used by login, logout, phone change, registration and the plain startup calls. Besides what
     * the five-argument overload does, it writes the city, one-city, banner, feed-abtest and
     * search-tip flags to userSettings. It also stores non-null items in the portal items manager
     * and sets home configuration on the model.
     */
    private void preProcessAppStartup(AppStartup appStartup, boolean isBuildParam, boolean isPhoneAppClips, boolean isNavi) {
        if (appStartup == null)
            return;

        if (isBuildParam && appStartup.getBuildParam() != null) {
            isPhoneAppClips = AppParams.isNaviOn(appStartup.getBuildParam());
            isNavi = AppParams.hasHnav(appStartup.getBuildParam());
        }
        AppVersion appVersion1 = appStartup.getVersion();
        if (appVersion1 != null) {
            appVersion = appVersion1;
        }

        hasHelpClip = appStartup.getHasHelpClip();

        // These settings are written on every startup processed here, with whatever values the
        // startup carries.
        userSettings.setIsCity(appStartup.getIsCity());
        userSettings.setOneCity(appStartup.getOneCity());
        userSettings.setHomeBanner(appStartup.getHomeBanner());
        userSettings.setFeedAbtest(appStartup.getFeedAbtest());
        userSettings.setSearchTip(appStartup.getSearchTip());


        List<ClipMeta> clipMetas = appStartup.getColumns();

        if (clipMetas != null) {
            ClipMetaList appClips = new ClipMetaList(clipMetas, isPhoneAppClips, isNavi);
            getAppClipManager().setStartupAppClips(appClips);
            Logger.d("ZhiyueModel", "setStartupAppClips size = " + appClips.size());
        }

        VoUserMe user = appStartup.getUser();
        if (user != null) {
            if (user.getRegion() == null && getUser() != null && getUser().getRegion() != null) {
                mayRegionCovered = true;
            }
            User user2 = new User(user);
            getUserManager().setUser(user2);

            if (user.getNavi() != null) {
                getAppClipManager().setAppClips(new ClipMetaList(user.getNavi(), isPhoneAppClips, isNavi));
            }

            if (StringUtils.isNotBlank(getUser().getImToken())) {
                RongCloudWrapper.connect(getUser().getImToken(), getUser(), new ConnectCallback() {

                    @Override
                    public void onTokenIncorrect() {

                    }

                    @Override
                    public void onSuccess(String userId) {
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {

                    }
                });
            }
            RongCloudEvent.getInstance().addUser("" + user.getUserId(), new IMUserInfo(user));
        }

        VoUserFeeds userFeeds = appStartup.getFeed();
        if (userFeeds != null && userFeeds.getItems() != null && userFeeds.getItems().size() > 0) {
            getUserFeedManager().ifNullThenSetUserFeed(userFeeds);
        }
        ContribWithUserBvo contrib = appStartup.getContrib();
        if (contrib != null) {
            Logger.d("ZhiyueModel", "get contrib in appStartup");
            getContribManagers().ifNullThenSet(ContribScope.ALL,
                    new ContribList(contrib, getHtmlParserImpl(), getMaxArticleImageWidth()));
        }

        storeStartupParams(appStartup);

        AppCounts counts = appStartup.getCounts();
        if (counts != null)
            getAppCountsManager().resetNewAppCounts(getUserId(), counts);

        VoSetting setting = appStartup.getSetting();
        if (setting != null) {
            if (StringUtils.isNotBlank(setting.getDmURL())) {
                UserSettings us = systemManagers.getUserSettings();
                String ourl = us.getDmUrl();
                String newURL = setting.getDmURL().trim();
                if (!newURL.equals(ourl)) {
                    us.setDmUrl(newURL);
                }
            }
            ticketMine = setting.getTicketMine();
            ticketSale = setting.getTicketSale();
        }
        List<ScoreRuleItem> sri = appStartup.getScoreRules();
        if (sri != null && sri.size() > 0) {
            getScoreRulesManager().setScoreRules(new ScoreRules(sri));
        }
        MixFeedBvo items = appStartup.getItems();
        // In this overload, non-null items always go to the portal items manager, whatever the
        // caller wanted for the feed.
        if (items != null) {
            getAppPortalItemsNewManager().setAppPortalItems(items);
        }

        updateAppDigest(appStartup.getDigest());

        talentRuleUrl = appStartup.getTalentRuleUrl();
        downloadUrl = appStartup.getDownloadUrl();
        AppStartup.MainArea mainArea = appStartup.getMainArea();
        // The home configuration below is set on the model that ZhiyueApplication returns; the
        // private setMainArea is reachable because the call is inside this class. Each setter
        // overwrites its field, even with null or zero, except autoSign, which needs a startup
        // user.
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.setMainArea(mainArea);
        model.setClosePhoneList(appStartup.getClosePhoneList());
        model.setHomeCorner(appStartup.getHomeCorner());//默认角标
        model.setHomeCornerSet(appStartup.getHomeCornerSet());
        model.setFuncAreaRow(appStartup.getFuncAreaRow());
        model.setTicketGuide(appStartup.getTicketGuide());
        model.setShareOptions(appStartup.getShareOptions());
        model.setFloatTime(appStartup.getFloatTime());
        model.setOpenPushTip(appStartup.getOpenPushTip());
        model.setTicketSwitch(appStartup.getTicketSwitch());
        if (appStartup.getUser() != null) {
            model.setAutoSign(appStartup.getUser().getAutoSign());
        }
        model.setHomeTicketIn(appStartup.getHomeTicketIn());
        model.setHomeMyTicketTip(appStartup.getHomeMyTicketTip());
        model.setOnOff(appStartup.getOnOff());
    }


    /**
     * Private, so the main area can be changed only by startup processing.
     */
    private void setMainArea(AppStartup.MainArea mainArea) {
        this.mainArea = mainArea;
    }

    public AppStartup.MainArea getMainArea() {
        return mainArea;
    }


    /**
     * 启动数据中的Digest和本地不一样时，更新并保存
     */
    private void updateAppDigest(String startupDigest) {
        // Only non-blank values that differ from the local entry are merged, and local keys the
        // startup omits stay. Example: local {a=1, b=2} and a startup digest {"a":"3","b":"2"}
        // give a=3 with b unchanged, so changed becomes true and {a=3, b=2} is saved.
        boolean changed = false;
        Map<String, String> localDigest = getAppDigest();
        if (StringUtils.isNotBlank(startupDigest)) {
            Map<String, String> m = null;
            try {
                // A digest that fails to parse is ignored: m stays null, so nothing is merged or
                // saved.
                m = new DraftApi(new JsonParser()).parseStringMap(startupDigest);
            } catch (Exception e) {
            }

            if (m != null)
                for (Map.Entry<String, String> e : m.entrySet()) {
                    // The local map is fetched once above, so puts made here appear in the map
                    // serialized below, even when zhiyueApi held no map.
                    if (StringUtils.isNotBlank(e.getValue())
                            && !StringUtils.equals(e.getValue(), localDigest.get(e.getKey()))) {
                        localDigest.put(e.getKey(), e.getValue());
                        changed = true;
                    }
                }
        }
        // Saving happens only when something changed; a serialization failure is swallowed and
        // zhiyueApi keeps its previous digest.
        if (changed)
            try {
                String digest = JsonSerializer.toJson(localDigest);
                zhiyueApi.setAppDigest(digest);
            } catch (Exception e) {

            }
    }

    public void initAppStartupFetchLocal() {

        // Score rules are fetched only while none are held; any failure is swallowed, which leaves
        // the rules null for a later attempt.
        if (getScoreRulesManager().getScoreRules() == null)
            try {
                getScoreRulesManager().fetchScoreRules();

            } catch (Exception e) {

            }

    }

    public AppResource loadAppResource(ApiClient.CacheStrategy cacheStrategy, String appId) throws NetworkException, IOException, HttpException,
            ApiException {
        AppResourceBvo appResourceBvo = zhiyueApi.getAppResource(cacheStrategy, appId);
        // The resource is built before the lock is taken. Under the write lock a null answer keeps
        // the old appResource, and the held value is returned either way, so a null answer returns
        // the previous resource or null.
        AppResource tmp = null;
        if (appResourceBvo != null) {
            tmp = getAppResBuilder().build(appResourceBvo);
        }

        try {
            rwAppResLocker.writeLock().lock();
            if (tmp != null)
                appResource = tmp;

            return appResource;
        } finally {
            rwAppResLocker.writeLock().unlock();
        }
    }

    /**
     * Readers share the read lock; the value stays null until a startup or loadAppResource has
     * stored one.
     */
    public AppResource getAppResource() {
        try {
            rwAppResLocker.readLock().lock();
            return appResource;
        } finally {
            rwAppResLocker.readLock().unlock();
        }
    }

    public BuildParam loadBuildParam(ApiClient.CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {
        try {
            // Resources load first, and every exception from that load is swallowed, so build
            // params still load when resources fail. The resource lock is released before the
            // build-param lock is taken.
            try {
                loadAppResource(cacheStrategy, appId);
            } catch (Exception e) {

            }
            // The write lock stays held during the API call, so getBuildParam readers wait for it;
            // a null answer keeps the previous buildParam, which is then returned.
            rwBuildParamLocker.writeLock().lock();

            BuildParam tmp = zhiyueApi.getBuildParam(cacheStrategy, appId);
            if (tmp != null)
                buildParam = tmp;

            return buildParam;
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    /**
     * Unlike the overload above, this one returns the API's build param for the given appId
     * without storing it in buildParam. Only the resource load, whose errors are swallowed, can
     * change held state, by replacing appResource.
     */
    public BuildParam loadBuildParam(ApiClient.CacheStrategy cacheStrategy, String appId) throws NetworkException, IOException, HttpException, ApiException {
        try {
            rwBuildParamLocker.writeLock().lock();

            try {
                loadAppResource(cacheStrategy, appId);
            } catch (Exception e) {

            }

            return zhiyueApi.getBuildParam(cacheStrategy, appId);
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    public BuildParam fetchLocalBuildParam() throws ApiException, NetworkException, IOException, HttpException {

        try {
            rwBuildParamLocker.writeLock().lock();
            // Reads with the LOCAL cache strategy only while nothing is held; a held value is
            // returned without any request.
            if (buildParam == null)
                buildParam = zhiyueApi.getBuildParam(ApiClient.CacheStrategy.LOCAL, appId);

            return buildParam;
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    public BuildParam getLocalBuildParam() throws ApiException, NetworkException, IOException, HttpException {

        try {
            rwBuildParamLocker.writeLock().lock();
            if (buildParam == null)
                buildParam = zhiyueApi.getBuildParam(ApiClient.CacheStrategy.LOCAL, appId);
            // Also loads resources with LOCAL when none are held. That load takes rwAppResLocker
            // while rwBuildParamLocker is still held, and its exceptions propagate to the caller.
            if (getAppResource() == null)
                loadAppResource(ApiClient.CacheStrategy.LOCAL, appId);

            return buildParam;
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    /**
     * Read-locked snapshot; null before any loader or startup has stored a value.
     */
    public BuildParam getBuildParam() {

        try {
            rwBuildParamLocker.readLock().lock();

            return buildParam;
        } finally {
            rwBuildParamLocker.readLock().unlock();
        }
    }

    public AppStartup appStartup(String portal, boolean isBuildParam, boolean isPhoneAppClips, boolean isNavi, String eventId) throws HttpException, ApiException {
        String digest = "";
        try {
            // The current digest map is sent as JSON; if serializing fails, the empty initial
            // string is sent instead.
            digest = JsonSerializer.toJson(getAppDigest());
        } catch (Exception e) {
        }
        AppStartup appStartup = zhiyueApi.appStartup(portal, digest, eventId);

        preProcessAppStartup(appStartup, isBuildParam, isPhoneAppClips, isNavi);

        return appStartup;
    }

    public AppStartup appStartup(String portal, boolean isBuildParam, boolean isPhoneAppClips, boolean isNavi, String eventId, boolean isNeedFeed) throws HttpException, ApiException {
        String digest = "";
        try {
            digest = JsonSerializer.toJson(getAppDigest());
        } catch (Exception e) {
        }
        AppStartup appStartup = zhiyueApi.appStartup(portal, digest, eventId);

        // Same as the overload above, except that isNeedFeed selects the five-argument
        // preProcessAppStartup.
        preProcessAppStartup(appStartup, isBuildParam, isPhoneAppClips, isNavi, isNeedFeed);

        return appStartup;
    }

    /**
     * The startup of a district home: as appStartup, for the area areaId at the user's location;
     * the navigation flags come from the held build settings, as the app's own startup takes them.
     */
    public AppStartup appStartup(String portal, boolean isBuildParam, String lat, String lng, String areaId) throws HttpException, ApiException {
        String digest = "";
        try {
            digest = JsonSerializer.toJson(getAppDigest());
        } catch (Exception e) {
        }
        AppStartup appStartup = zhiyueApi.appStartup(portal, digest, lat, lng, areaId);
        // Without a held build param both flags are false; with one, they follow
        // AppParams.isNaviOn and AppParams.hasHnav.
        BuildParam param = getBuildParam();
        preProcessAppStartup(appStartup, isBuildParam, param != null && AppParams.isNaviOn(param),
                param != null && AppParams.hasHnav(param));
        return appStartup;
    }

    /**
     * Shortcut that passes an empty event id.
     */
    public AppStartup appStartup(String portal, boolean isBuildParam, boolean isPhoneAppClips, boolean isNavi) throws HttpException, ApiException {
        return appStartup(portal, isBuildParam, isPhoneAppClips, isNavi, "");
    }

    public AppVersion appVerion() throws NetworkException, IOException, HttpException, ApiException {
        // Fetched only while null; a null answer leaves it null, so the next call asks again.
        if (appVersion == null) {
            appVersion = zhiyueApi.appVerion();
        }

        return appVersion;
    }

    /**
     * 下载文件
     *
     * @param url
     * @param out
     * @throws HttpException
     */
    public boolean getStream(String url, OutputStream out, StreamFetcher.Listener listener) throws HttpException {
        // Returns zhiyueApi's success flag for writing url into out; the listener is passed
        // through.
        return zhiyueApi.getStream(url, out, listener);
    }

    /**
     * 下载录音文件
     *
     * @param url
     * @return
     * @throws HttpException
     */
    public File getAudio(String url) throws HttpException {
        return zhiyueApi.getAudio(url);
    }

    /**
     * 上传录音文件
     */
    public ArticleComment uploadAudio(String itemId, String fileName, String mediaId, String text, String bizType, String shareTo, String clientRecordId) throws HttpException, ApiException {
        // Passes an empty id as the last argument; the overload below takes the id from the
        // caller.
        return zhiyueApi.uploadAudio(itemId, fileName, mediaId, text, bizType, shareTo, clientRecordId, "");
    }

    public ArticleComment uploadAudio(String itemId, String fileName, String mediaId, String text, String bizType, String shareTo, String clientRecordId, String id) throws HttpException, ApiException {
        return zhiyueApi.uploadAudio(itemId, fileName, mediaId, text, bizType, shareTo, clientRecordId, id);
    }

    /**
     * 七牛上传图片
     *
     * @param fileName 上传图片的文件路径
     * @throws HttpException
     * @throws ApiException
     */
    public ActionMessage uploadImage(String fileName, int width) throws HttpException, ApiException {
        // Goes through QiniuUploadManager rather than directly to zhiyueApi, as does uploadText
        // below.
        return getQiniuUploadManager().upload(fileName, width);
    }

    /**
     * 上传文本
     *
     * @param key  上传文本唯一key
     * @param text 上传文本
     * @throws HttpException
     * @throws ApiException
     */
    public String uploadText(String key, String text) throws HttpException, ApiException {
        return getQiniuUploadManager().uploadText(key, text);
    }

    /**
     * Adds the location parameter from LocationDetector.getLocationParam(false), building the
     * detector if needed; updateContribute below does the same for an existing id.
     */
    public ActionMessage postContribute(String link, String width, String height) throws HttpException, ApiException {
        return zhiyueApi.postContribute(link, width, getLocationDetector().getLocationParam(false), height);
    }

    public ActionMessage updateContribute(String id, String link, String width, String height) throws HttpException, ApiException {
        return zhiyueApi.updateContribute(id, link, width, getLocationDetector().getLocationParam(false), height);
    }

    public boolean feedback(String content) throws HttpException, ApiException {
        return zhiyueApi.feedback(content);
    }

    /**
     * Reorders the arguments for the eight-argument overload and fixes buy at "0".
     */
    public ActionMessage shareArticle(String id, String channel, String sync, String itemId, String rt, String shareTo, int displayMode)
            throws HttpException, ApiException {
        return shareArticle(id, channel, sync, itemId, rt, displayMode, "0", shareTo);
    }

    /**
     * Return the share link and action Id.
     */
    public ActionMessage shareArticle(String id, String channel, String sync, String itemId, String rt, int displayMode, String buy, String shareTo)
            throws HttpException, ApiException {
        // Wraps the returned share text in a new ActionMessage; any API error propagates instead.
        String shareText = "";
        shareText = zhiyueApi.shareArticleTo(id, channel, sync, itemId, rt, displayMode, buy, shareTo);
        return new ActionMessage(shareText);
    }

    /**
     * This overload receives a ShareArticleMeta instead of text and wraps that.
     */
    public ActionMessage shareArticle(String id, String channel, String sync, String itemId, String rt, int displayMode, String eventId)
            throws HttpException, ApiException {
        ShareArticleMeta shareText = null;
        shareText = zhiyueApi.shareArticle(id, channel, sync, itemId, rt, displayMode, eventId);
        return new ActionMessage(shareText);
    }

    /**
     * Shares by id alone: id goes in as the third argument and every other argument is fixed.
     */
    public ActionMessage shareArticle(String id) throws HttpException, ApiException {
        ShareArticleMeta shareText = null;
        shareText = zhiyueApi.shareArticle("", "", id, "", "", 12, "");
        return new ActionMessage(shareText);
    }

    /**
     * The coupon, user and app shares below wrap the returned text in an ActionMessage the same
     * way.
     */
    public ActionMessage shareCoupon(String sync, String code, String channelId, String width, int height) throws HttpException, ApiException {
        String shareText = "";
        shareText = zhiyueApi.shareCoupon(sync, code, channelId, width, height);
        return new ActionMessage(shareText);
    }

    public ActionMessage shareUser(String id, String channel, String sync, String width) throws HttpException, ApiException {
        String shareText = "";
        shareText = zhiyueApi.shareUser(id, channel, sync, width);
        return new ActionMessage(shareText);
    }

    public ActionMessage shareApp(String sync, String channel) throws HttpException, ApiException {
        String shareText = "";
        shareText = zhiyueApi.shareApp(sync, channel);
        return new ActionMessage(shareText);
    }

    /**
     * The unbind result is returned only after the optional REMOTE user reload. An exception from
     * that reload propagates even though the unbind already went through.
     */
    public boolean unbind(String pltform, boolean isLoadUser, boolean b,
                          boolean needSummary) throws ApiException, HttpException, NetworkException, IOException {

        boolean ub = zhiyueApi.unbind(pltform);
        if (isLoadUser)
            getUserManager().queryUser(ApiClient.CacheStrategy.REMOTE, b,
                    needSummary);
        return ub;
    }

    public Vendors getVendors() {
        return getUserManager().getVendors();
    }

    /**
     * Builds UserManager if needed; returns null when it holds no user, a case isUserAnonymous,
     * getUserId, getUserIsCorporate and getUserAvatar check for.
     */
    public User getUser() {
        return getUserManager().getUser();
    }

    /**
     * 是否为匿名用户，包括未登录的情况
     *
     * @return
     */
    public boolean isUserAnonymous() {
        // A missing user counts as anonymous, as does one whose isAnonymous is true.
        User user = getUser();
        return user == null || user.isAnonymous();
    }

    public User queryUser(ApiClient.CacheStrategy cacheStrategy, boolean b, boolean needSummary)
            throws HttpException, ApiException, NetworkException, IOException {
        return getUserManager().queryUser(cacheStrategy, b, needSummary);
    }

    /**
     * Looks up another user by id through UserManager, with the caller's cache strategy.
     */
    public User queryUser(String id, ApiClient.CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {

        return getUserManager().getUser(id, cacheStrategy);
    }

    public VoCorporateProfile queryCorporateProfile(String id, String refItemId, ApiClient.CacheStrategy cacheStrategy) throws NetworkException,
            IOException, HttpException, ApiException {
        return getUserManager().getCorporateProfile(id, refItemId, cacheStrategy);
    }

    public NormalResultCode corporateUpdate(String avatar, String id, String name, String title, String tel, String email, String address, String workTime, String rt) throws HttpException, ApiException {
        return zhiyueApi.corporateUpdate(avatar, id, name, title, tel, email, address, workTime, rt);
    }

    public NormalResultCode corporateUplevel(String rt) throws HttpException, ApiException {
        return zhiyueApi.corporateUplevel(rt);
    }

    public NormalResultCode corporateDownlevel(String rt) throws HttpException, ApiException {
        return zhiyueApi.corporateDownlevel(rt);
    }


    public VoUserExt getUserExt(String id, ApiClient.CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {
        return getUserManager().getUserExt(id, cacheStrategy);
    }

    /**
     * The commentArticle overloads differ in defaults: the seven-argument one adds replyTo "0",
     * the nine-argument one an empty parentCommentId, and the longer ones pass diversions and
     * shuntType through.
     */
    public ActionMessage commentArticle(String clientRecordId, String channel, String id, String itemId, boolean isRead, String text, String rt,
                                        String replyTo) throws HttpException, ApiException {
        return zhiyueApi.commentArticle(clientRecordId, channel, id, itemId, isRead, text, rt, replyTo);
    }

    public ActionMessage commentArticle(String clientRecordId, String channel, String id, String itemId, boolean isRead, String text, String rt,
                                        String replyTo, String rewardCoin) throws HttpException, ApiException {
        return zhiyueApi.commentArticle(clientRecordId, channel, id, itemId, isRead, text, rt, replyTo, rewardCoin, "");
    }

    public ActionMessage commentArticle(String clientRecordId, String channel, String id, String itemId, boolean isRead, String text, String rt,
                                        String replyTo, String rewardCoin, String parentCommentId) throws HttpException, ApiException {
        return zhiyueApi.commentArticle(clientRecordId, channel, id, itemId, isRead, text, rt, replyTo, rewardCoin, parentCommentId);
    }

    public ActionMessage commentArticle(String clientRecordId, String channel, String id, String itemId, boolean isRead, String text, String rt)
            throws HttpException, ApiException {
        return commentArticle(clientRecordId, channel, id, itemId, isRead, text, rt, "0");
    }

    public ActionMessage commentArticle(String clientRecordId, String channel, String id, String itemId, boolean isRead, String text, String rt,
                                        String replyTo, String rewardCoin, String parentCommentId, int diversions) throws HttpException,
            ApiException {
        return zhiyueApi.commentArticle(clientRecordId, channel, id, itemId, isRead, text, rt, replyTo, rewardCoin, parentCommentId, diversions);
    }

    public ActionMessage commentArticle(String clientRecordId, String channel, String id, String itemId, boolean isRead, String text, String rt,
                                        String replyTo, String rewardCoin, String parentCommentId, int diversions, String shuntType) throws HttpException,
            ApiException {
        return zhiyueApi.commentArticle(clientRecordId, channel, id, itemId, isRead, text, rt, replyTo, rewardCoin, parentCommentId, diversions, shuntType);
    }


    public ActionMessage commentGrab(String rt) throws HttpException, ApiException {
        return zhiyueApi.commentGrab(rt);
    }

    /**
     * Null when no user is held.
     */
    public String getUserId() {
        User user = getUser();
        return user != null ? user.getId() : null;
    }


    public boolean getUserIsCorporate() {
        User user = getUser();
        return user != null ? user.getIsCorporate() : false;
    }

    /**
     * Compares the given id with the current user's id through StringUtils.equals.
     */
    public boolean isMe(String userId) {
        return StringUtils.equals(userId, getUserId());
    }

    public String getUserAvatar() {
        User user = getUser();
        return user != null ? user.getAvatar() : null;
    }

    public LikeResult agreeArticle(Article article, boolean agree, String eventId) throws HttpException, ApiException {

        LikeResult res = zhiyueApi.agreeArticle(article.getId(), article.getItemId(), agree ? "1" : "0", eventId);
        // Local state changes only on code 0, by calling ArticleManager.setUserAgree with the
        // article, the flag and the current user; the flag goes to the server as "1" or "0".
        if (res.getCode() == 0) {
            ArticleManager.setUserAgree(article, agree, getUser());
        }
        return res;

    }

    public LikeResult starArtcle(Article article, boolean star, boolean like) throws HttpException, ApiException {
        LikeResult res = zhiyueApi.starArticle(article.getId(), star ? "1" : "0", like);
        if (res.getCode() == 0) {
            ArticleManager.setUserStar(article, star);
            // Only articles with content and an item id are added to the liked list. Network and
            // IO errors there are logged and dropped, so the server result is still returned.
            if (article.getContent() != null && article.getItemId() != null) {
                try {
                    getMyLikedManager().likeArticle(article);
                } catch (NetworkException e) {
                    Logger.d("ZhiyueModle", "NetworkUnusableException - " + e.getMessage());
                } catch (IOException e) {
                    Logger.d("ZhiyueModle", "IOException - " + e.getMessage());
                }
            }
        }
        return res;

    }

    /**
     * Marks the article with liked state 1 on code 0. dislikeArticle uses -1 and resetArticle uses
     * 0, and both of those remove the article from MyLikedManager by its item id.
     */
    public int likeArticle(Article article, boolean serLikeOnly) throws ApiException, HttpException {
        LikeResult res = zhiyueApi.likeArticle(article.getId(), serLikeOnly);
        int likeResult = res.getCode();
        if (likeResult == 0) {
            ArticleManager.setUserLikedOnly(article, 1);
            if (article.getContent() != null && article.getItemId() != null) {
                try {
                    getMyLikedManager().likeArticle(article);
                } catch (NetworkException e) {
                    Logger.d("ZhiyueModle", "NetworkUnusableException - " + e.getMessage());
                } catch (IOException e) {
                    Logger.d("ZhiyueModle", "IOException - " + e.getMessage());
                }
            }
        }
        return likeResult;
    }


    public int dislikeArticle(Article article) throws HttpException, ApiException {

        LikeResult res = zhiyueApi.dislikeArticle(article.getId());
        int resultCode = res.getCode();
        if (resultCode == 0) {
            ArticleManager.setUserLikedOnly(article, -1);

            getMyLikedManager().cancelLikeArticle(article.getItemId());

        }
        return resultCode;

    }

    public int resetArticle(Article article) throws ApiException, HttpException {
        LikeResult res = zhiyueApi.resetArticle(article.getId());
        int resultCode = res.getCode();
        if (resultCode == 0) {
            ArticleManager.setUserLikedOnly(article, 0);

            getMyLikedManager().cancelLikeArticle(article.getItemId());

        }
        return resultCode;

    }

    public TopicListMainBean getHotArticles(String id, int size) throws HttpException, ApiException {
        return zhiyueApi.getHotArticles(id, size);
    }

    /**
     * Sends the article's item id, not its id; tradeArticleItemId below takes the item id
     * directly.
     */
    public ArticleBvo tradeArticle(Article article, boolean canTrade) throws ApiException, HttpException {
        return zhiyueApi.tradeArticle(article.getItemId(), canTrade);
    }

    public ArticleBvo tradeArticleItemId(String itemId, boolean canTrade) throws ApiException, HttpException {
        return zhiyueApi.tradeArticle(itemId, canTrade);
    }


    public VoActionResult secondHandReExposed(String itemId) throws ApiException, HttpException {
        return zhiyueApi.secondHandReExposed(itemId);
    }

    /**
     * Its dependencies are built first through their getters. CardMetaBuilder and UserFeedManager
     * depend on ClipManager, never the other way round, so construction cannot loop.
     */
    public ClipManager getClipManager() {
        if (clipManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            clipManager = new ClipManager(getArticleManager(), getUserManager(),
                    getAppCountsManager(), getAppClipManager(),
                    getArticleAbstractTransform(), getHtmlParserImpl(),
                    getMaxArticleImageWidth(), zhiyueApi);
            Logger.d(TAG1, "model  getClipManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return clipManager;
    }

    public CoverManager getCoverManager() {
        if (coverManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            coverManager = new CoverManager(zhiyueApi);
            Logger.d(TAG1, "model  getCoverManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return coverManager;
    }

    /**
     * Needs AppClipManager, ClipManager and ArticleManager, plus the shared transform and parser
     * and the density-independent image width.
     */
    public UserFeedManager getUserFeedManager() {
        if (userFeedManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            userFeedManager = new UserFeedManager(getAppClipManager(),
                    getClipManager(), getArticleManager(),
                    getArticleAbstractTransform(), getHtmlParserImpl(),
                    getMaxArticleImageWidth(), needSummary, zhiyueApi);
            Logger.d(TAG1, "model  getUserFeedManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return userFeedManager;

    }

    /**
     * Built with CardMetaBuilder, which pulls in ClipManager; starArtcle, likeArticle,
     * dislikeArticle and resetArticle update it through this getter.
     */
    public MyLikedManager getMyLikedManager() {
        if (myLikedManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            myLikedManager = new MyLikedManager(getUserManager(),
                    getArticleManager(), getCardMetaBuilder(), needSummary, zhiyueApi);
            Logger.d(TAG1, "model  getMyLikedManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myLikedManager;
    }

    public MyArticleReverseManager getMyArticleReverseManager() {
        if (myArticleReverseManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            myArticleReverseManager = new MyArticleReverseManager(getUserManager(), zhiyueApi);
            Logger.d(TAG1, "model  getMyArticleReverseManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myArticleReverseManager;
    }

    /**
     * preProcessAppStartup also uses this getter to seed the ALL scope from a startup.
     */
    public ContribManagers getContribManagers() {
        if (contribManagers == null) {
            this.startTime = SystemClock.uptimeMillis();
            contribManagers = new ContribManagers(getHtmlParserImpl(), getMaxArticleImageWidth(), zhiyueApi);
            Logger.d(TAG1, "model  getContribManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return contribManagers;
    }

    public VoCss getCss() throws HttpException, ApiException {
        return zhiyueApi.getCss();
    }

    public String getCssFileName() {
        return zhiyueApi.getCssFileName();
    }

    public File getCssFile() throws HttpException, IOException {
        return zhiyueApi.getCssFile();
    }

    /**
     * Writes the css file locally through zhiyueApi; an IOException propagates.
     */
    public void genLocalCssFile() throws IOException {
        zhiyueApi.genLocalCssFile();
    }

    /**
     * 获取页签列表
     *
     * @return
     */
    public ClipMetaList queryAppClips(ApiClient.CacheStrategy cacheStrategy, boolean needPhoneAppClips, boolean isNavi)
            throws GetAppClipsFailedException, HttpException,
            ApiException, NetworkException, IOException {
        // Goes through AppClipManager, which may fail with GetAppClipsFailedException; getAppClips
        // below asks zhiyueApi directly and bypasses the manager.
        return getAppClipManager().queryAppClips(cacheStrategy, needPhoneAppClips, isNavi);
    }

    /**
     * 获取栏目列表
     *
     * @return
     */
    public ClipMetaList getAppClips(ApiClient.CacheStrategy cacheStrategy, boolean needPhoneAppClips, boolean isNavi) throws ApiException, HttpException,
            NetworkException, IOException {
        return zhiyueApi.getAppClips(cacheStrategy, needPhoneAppClips, isNavi);
    }

    public boolean setComplierAppClips(ClipMetaList dbClip) {
        return getAppClipManager().setComplierAppClips(dbClip);
    }

    /**
     * 获取所有栏目
     *
     * @return
     */
    public ClipMetaList getAppClips() {
        // Returns what AppClipManager holds from startups or queries, without a request.
        return getAppClipManager().getAppClips();
    }

    /**
     * An empty id or an id not among the held clips gives an empty string. Example: clipId "5"
     * absent from the held clips returns ""; if present, its plugin value is returned, which may
     * itself be null.
     */
    public String getClipPlugin(String clipId) {
        if (TextUtils.isEmpty(clipId)) {
            return "";
        }
        ClipMeta clipMeta = getAppClips().getClip(clipId);
        if (clipMeta == null) {
            return "";
        }
        return clipMeta.getPlugin();
    }

    public ClipMetaList getGroupAppClips() {
        return getAppClipManager().getGroupAppClips();
    }

    public void setGroupAppClips(ClipMetaList groupAppClips) {
        getAppClipManager().setGroupAppClips(groupAppClips);
    }

    /**
     * Delegates to AppClipManager with the same two flags used when clip lists are built.
     */
    public boolean checkAndUpdateAppClips(boolean isPhoneAppClips, boolean isNavi) {
        return getAppClipManager().checkAndUpdateAppClips(isPhoneAppClips, isNavi);
    }

    public List<PushVO> getPush() throws HttpException, ApiException {
        return zhiyueApi.getPush();
    }

    public String getArticleDetailJSONFromId(String articleId, boolean reload, int naviSize) throws HttpException, ApiException {
        return zhiyueApi.getArticleDetailJSONFromId(articleId, reload, naviSize);
    }

    public String getArticleDetailJSONFromItemId(String itemId, boolean reload, int naviSize) throws HttpException, ApiException {
        return zhiyueApi.getArticleDetailJSONFromItemId(itemId, reload, naviSize);
    }

    /**
     * @param id 抢板块文章id
     * @return JSON 串
     * @throws HttpException
     * @throws ApiException
     */
    public String getArticleGrabJSONFromId(String id) throws HttpException, ApiException {

        return zhiyueApi.getArticleGrabJSONFromId(id);
    }

    /**
     * 举报评论
     */
    public ActionMessage infoComment(String content, int id, String type) throws HttpException, ApiException {
        return zhiyueApi.infoComment(content, id, type);
    }

    public List<String> informReasons() throws HttpException, ApiException {
        return zhiyueApi.informReasons();
    }

    /**
     * 向服务器提交浏览记录
     */
    public boolean viewArticle(String articleId, String clipId, String subIssueId, String userId, int mode, int removed, int countSecs,
                               String infoData, String extendJson, String eventId) throws HttpException, ApiException {
        return zhiyueApi.viewArticle(articleId, clipId, subIssueId, userId, mode, removed, countSecs, infoData, extendJson, eventId);
    }

    public boolean viewClip(String clipId, int time, int articleCount, int adCount, int socialCount, String extendJson, String eventId) throws HttpException,
            ApiException {
        return zhiyueApi.viewClip(clipId, time, articleCount, adCount, socialCount, extendJson, eventId);
    }

    public boolean viewProduct(String productId, String items, String exit, String eventId) throws HttpException, ApiException {
        return zhiyueApi.viewProduct(productId, items, exit, eventId);
    }

    /**
     * 文章页面更多搜索文章
     */
    public VoSearchResult searchMoreArticles(String offset, String articleId, String clerkUserId) throws HttpException, ApiException {
        return zhiyueApi.searchMoreArticles(offset, articleId, clerkUserId);
    }

    /**
     * 获取草稿箱信息
     *
     * @return
     */
    public List<Draft> getDraftHistory(DraftType draftType) {
        // An IOException yields a new empty list, so callers get an empty history instead of an
        // exception.
        try {
            return zhiyueApi.getDraftHistory(draftType);
        } catch (IOException e) {
            return new ArrayList<Draft>();
        }
    }

    /**
     * An IOException while storing is swallowed, so callers cannot tell whether the drafts were
     * saved.
     */
    public void storeDraft(List<Draft> draftMetas, DraftType draftType) {
        try {
            zhiyueApi.storeDraft(draftMetas, draftType);
        } catch (IOException e) {
        }
    }

    public ActionMessage confirmContrib(String channelId, String link, String title, String desc, String type, String sourceId)
            throws HttpException, ApiException {
        return zhiyueApi.confirmContrib(channelId, link, title, desc, type, sourceId);
    }

    public ActionMessage destoryContrib(String id) throws HttpException, ApiException {
        return zhiyueApi.destoryContrib(id);
    }


    /**
     * 发表文章
     */
    public ActionMessage postArticle(String clipId, String title, String content, String self, String width, String attachList, String tagIds,
                                     int displayMode, String shareTo, String height) throws HttpException, ApiException {
        // Fills in an empty subIssueId and resId and walks the overload chain: twelve arguments,
        // then thirteen with an empty eventId, then fourteen with an empty rewardCoin, then
        // fifteen with a null syncThirdPlatform, which calls zhiyueApi.postArticle.
        return postArticle(clipId, title, content, self, width, attachList, tagIds, "", displayMode, shareTo, height, "");
    }

    /**
     * Goes to postArticleExtended with an empty subIssueId and one further empty field; the next
     * overload adds appId and calls postArticleFull instead.
     */
    public ActionMessage postArticle(String clipId, String title, String content, String self, String width, String attachList, String tagIds,
                                     int displayMode, String shareTo, String height, String resId, String rewardCoin, String atUserIds,
                                     int type, String tag, String eventId, String extendJson) throws HttpException, ApiException {
        return zhiyueApi.postArticleExtended(clipId, title, content, self, width, attachList, tagIds, "", displayMode, shareTo, height, resId,
                rewardCoin, atUserIds, "", type, tag, eventId, extendJson);
    }


    public ActionMessage postArticle(String clipId, String title, String content, String self, String width, String attachList, String tagIds,
                                     int displayMode, String shareTo, String height, String resId, String rewardCoin, String atUserIds,
                                     int type, String tag, String eventId, String extendJson, String appId) throws HttpException, ApiException {
        return zhiyueApi.postArticleFull(clipId, title, content, self, width, attachList, tagIds, "", displayMode, shareTo, height, resId,
                rewardCoin, atUserIds, "", type, tag, eventId, extendJson, appId);
    }

    /**
     * End of the postArticle chain, where the arguments go to zhiyueApi.postArticle.
     */
    public ActionMessage postArticle(String clipId, String title, String content, String self, String width, String attachList, String tagIds,
                                     String subIssueId, int displayMode, String shareTo, String height, String resId, String rewardCoin,
                                     String syncThirdPlatform, String eventId) throws HttpException,
            ApiException {
        return zhiyueApi.postArticle(clipId, title, content, self, width, attachList, tagIds, subIssueId, displayMode, shareTo, height, resId,
                rewardCoin, syncThirdPlatform, "");
    }

    public ActionMessage postArticle(String clipId, String title, String content, String self, String width, String attachList, String tagIds,
                                     String subIssueId, int displayMode, String shareTo, String height, String resId,
                                     String rewardCoin, String eventId) throws HttpException, ApiException {
        return postArticle(clipId, title, content, self, width, attachList, tagIds, subIssueId, displayMode, shareTo, height, resId, rewardCoin, null, eventId);
    }


    public ActionMessage postArticle(String clipId, String title, String content, String self, String width, String attachList, String tagIds,
                                     String subIssueId, int displayMode, String shareTo, String height, String resId) throws HttpException, ApiException {
        return postArticle(clipId, title, content, self, width, attachList, tagIds, subIssueId, displayMode, shareTo, height, resId, "");
    }


    public ActionMessage postArticle(String clipId, String title, String content, String self, String width, String attachList, String tagIds,
                                     String subIssueId, int displayMode, String shareTo, String height, String resId, String eventId) throws HttpException, ApiException {
        return postArticle(clipId, title, content, self, width, attachList, tagIds, subIssueId, displayMode, shareTo, height, resId, "", eventId);
    }

    /**
     * 发表一个带有link的文章
     */
    public ActionMessage postArticleWithLink(String clipId, String title, String content, String productId, String width, String bvoData, String tagIds,
                                             String subIssueId, int displayMode, String shareTo, String height, String resId, String rewardCoin,
                                             int type, String atUserIds, String eventId) throws HttpException,
            ApiException {
        // Goes to postArticleBase with atUserIds placed before rewardCoin and an empty extendJson;
        // postArticleWithAtUsers differs only by passing its extendJson.
        return zhiyueApi.postArticleBase(clipId, title, content, productId, width, bvoData, tagIds, subIssueId, displayMode, shareTo, height, resId,
                atUserIds, rewardCoin, "", type, eventId, "");
    }

    /**
     * 发表带有At用户的文章
     */
    public ActionMessage postArticleWithAtUsers(String clipId, String title, String content, String productId, String width, String bvoData, String tagIds,
                                                String subIssueId, int displayMode, String shareTo, String height, String resId, String rewardCoin,
                                                int type, String atUserIds, String eventId, String extendJson) throws HttpException
            , ApiException {
        return zhiyueApi.postArticleBase(clipId, title, content, productId, width, bvoData, tagIds, subIssueId, displayMode, shareTo, height, resId,
                atUserIds, rewardCoin, "", type, eventId, extendJson);
    }

    /**
     * 发表带有At用户的文章
     */
    public ActionMessage postArticleWithAtUsers(String clipId, String title, String content, String productId, String width, String bvoData, String tagIds,
                                                String subIssueId, int displayMode, String shareTo, String height, String resId, String rewardCoin,
                                                int type, String atUserIds, String eventId, String extendJson, int privacy) throws HttpException
            , ApiException {
        // With privacy, the call goes to postArticleWithPrivacy instead of postArticleBase.
        return zhiyueApi.postArticleWithPrivacy(clipId, title, content, productId, width, bvoData, tagIds, subIssueId, displayMode, shareTo, height, resId,
                atUserIds, rewardCoin, "", type, eventId, extendJson, privacy);
    }

    /**
     * Also calls postArticleBase, with fixed empty values in several positions; the overload below
     * passes appId as the last argument instead of an empty string.
     */
    public ActionMessage postArticle(String clipId, String title, String content, String productId, String width, String bvoData, String tagIds,
                                     int displayMode, String clientRecordId, String height, String resId, int type, String tag) throws HttpException, ApiException {

        return zhiyueApi.postArticleBase(clipId, title, content, productId, width, bvoData, tagIds, "", displayMode, "", height, "", resId, "", clientRecordId, type, tag, "");
    }

    public ActionMessage postArticle(String clipId, String title, String content, String productId, String width, String bvoData, String tagIds,
                                     int displayMode, String clientRecordId, String height, String resId, int type, String tag, String appId) throws HttpException, ApiException {
        return zhiyueApi.postArticleBase(clipId, title, content, productId, width, bvoData, tagIds, "", displayMode, "", height, "", resId, "", clientRecordId, type, tag, appId);
    }

    /**
     * 发布二手信息
     */
    public SecondHandPostActionMessage postSecondHand(String secondHandData, String clipId, String clientRecordId, String title, String price, String width, String rowHeight, int displayMode,
                                                      String originPrice, String self, String time, String name, String axis, String desc, String tags, String headImg, int lifeCycle, String productId,
                                                      String appId, String eventId) throws HttpException, ApiException {

        return zhiyueApi.postSecondHand(secondHandData, clipId, clientRecordId, title, price, width, rowHeight, displayMode, originPrice, self, time, name, axis, desc, tags, headImg, lifeCycle, productId, appId, eventId);

    }

    /**
     * Shorter form that fills in lifeCycle -1, a null productId and empty appId and eventId.
     */
    public SecondHandPostActionMessage postSecondHand(String data, String clipId, String clientRecordId, String title, String price, String width, String rowHeight, int displayMode,
                                                      String originPrice, String self, String time, String name, String axis, String desc, String tags, String headImg) throws HttpException, ApiException {

        return zhiyueApi.postSecondHand(data, clipId, clientRecordId, title, price, width, rowHeight, displayMode, originPrice, self, time, name, axis, desc, tags, headImg, -1, null, "", "");

    }


    /**
     * 更改文章
     */
    public ActionMessage updateArticle(String id, String title, String content, String attachList, String tagIds,
                                       String resId, String height) throws HttpException, ApiException {
        // Chain: an empty productId is added, then the nine-argument overload adds privacy -1 and
        // an empty eventId before calling zhiyueApi.updateArticle.
        return updateArticle(id, title, content, "", attachList, tagIds, resId, height);
    }

    /**
     * 更改文章，可传productId
     */
    public ActionMessage updateArticle(String id, String title, String content, String productId, String attachList, String tagIds,
                                       String resId, String height) throws HttpException, ApiException {
        return updateArticle(id, title, content, productId, attachList, tagIds, resId, -1, "");
    }

    public ActionMessage updateArticle(String id, String title, String content, String productId, String attachList, String tagIds,
                                       String resId, int privacy, String eventId) throws HttpException, ApiException {
        return zhiyueApi.updateArticle(id, title, content, productId, attachList, tagIds, resId, privacy, eventId);
    }

    /**
     * 获取编辑文章前的信息
     *
     * @param id
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public ArticleEditText getEditTextArticle(String id) throws HttpException, ApiException {
        return zhiyueApi.getEditTextArticle(id);
    }

    /**
     * 更新昵称
     *
     * @param name
     * @return
     */
    public ResultMessage updateUserName(String name)
            throws HttpException, ApiException, NetworkException, IOException, ApiException2 {
        // Goes through the four-argument userUpdate, which already applies the new name locally;
        // on result 0 the nick status is also set to 0.
        UpdateUserResult uu = userUpdate(name, null, null, null);

        if (uu != null && uu.getResult() == 0) {
            getUser().setNickStatus(0);
        }
        return uu;
    }

    /**
     * The birth value travels in the fourth parameter of userUpdate, which stores a non-blank
     * value with setBirth.
     */
    public ResultMessage updateUserBirth(String birth)
            throws HttpException, IOException, ApiException, ApiException2, NetworkException {
        return userUpdate(null, null, null, birth);
    }

    public ResultMessage updateUserGender(String gender)
            throws HttpException, IOException, ApiException, ApiException2, NetworkException {
        return userUpdate(null, null, gender, null);
    }

    /**
     * 更新送货地址
     */
    public ResultMessage updateUserAddr(String addr) throws HttpException, ApiException, NetworkException, IOException, ApiException2 {

        // The address is stored on the held user only when the result code is 0.
        ResultMessage resultMessage = zhiyueApi.updateUserAddr(addr);
        if (resultMessage != null && resultMessage.getResult() == 0) {
            getUser().setAddr(addr);
        }
        return resultMessage;
    }

    /**
     * 更新用户头像
     */
    public ResultMessage updateUserAvatar(String key) throws HttpException, ApiException, NetworkException, IOException,
            ApiException2 {
        return userUpdate(null, key, null, null);
    }

    /**
     * Routes through the five-argument userUpdate with key as the avatar, width in the fourth
     * position and name in the fifth.
     */
    public ResultMessage updateUserAvatar(String key, String name, String width) throws HttpException, ApiException, NetworkException, IOException,
            ApiException2 {
        return userUpdate(null, key, null, width, name);
    }

    /**
     * Applies a non-blank name and avatar locally on result 0 but, unlike the four-argument form,
     * does not refresh the IM user cache.
     */
    public ResultMessage userUpdate(final String name, String avatar) throws HttpException, ApiException, NetworkException, IOException,
            ApiException2 {

        ResultMessage resultMessage = zhiyueApi.userUpdate(name, avatar);
        if (resultMessage != null && resultMessage.getResult() == 0) {
            if (StringUtils.isNotBlank(name)) {
                getUser().setName(name);
            }
            if (StringUtils.isNotBlank(avatar)) {
                getUser().setAvatar(avatar);
            }
        }
        return resultMessage;
    }

    /**
     * On result 0, each non-blank argument is applied to the held user, and blank or null ones
     * leave their field unchanged. The IM user cache is then refreshed with the user's id, name
     * and an avatar URL from ImageUrlBuilder at AVATAR_WIDTH by AVATAR_HEIGHT.
     */
    public UpdateUserResult userUpdate(String name, String avatar, String gender, String width) throws HttpException, ApiException, NetworkException,
            IOException, ApiException2 {

        UpdateUserResult updateUserResult = zhiyueApi.userUpdate(name, avatar, gender, width);
        if (updateUserResult != null && updateUserResult.getResult() == 0) {
            if (StringUtils.isNotBlank(name)) {
                getUser().setName(name);
            }
            if (StringUtils.isNotBlank(avatar)) {
                getUser().setAvatar(avatar);
            }
            if (StringUtils.isNotBlank(gender)) {
                getUser().setGender(gender);
            }
            if (StringUtils.isNotBlank(width)) {
                getUser().setBirth(width);
            }
            RongCloudWrapper.refreshUserInfoCache(getUser().getId(), getUser().getName(),
                    Uri.parse(ImageUrlBuilder.getImageUrl(getUser().getAvatar(), ImageLoader.ImageOptions.AVATAR_WIDTH,
                            ImageLoader.ImageOptions.AVATAR_HEIGHT)));
        }
        return updateUserResult;
    }

    /**
     * Also applies the returned region when it carries a non-blank app id; this form does not
     * refresh the IM cache.
     */
    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth, String city) throws HttpException, ApiException,
            NetworkException, IOException, ApiException2 {

        UpdateUserResult updateUserResult = zhiyueApi.userUpdate(name, avatar, gender, birth, city);
        if (updateUserResult != null && updateUserResult.getResult() == 0) {
            if (StringUtils.isNotBlank(name)) {
                getUser().setName(name);
            }
            if (StringUtils.isNotBlank(avatar)) {
                getUser().setAvatar(avatar);
            }
            if (StringUtils.isNotBlank(gender)) {
                getUser().setGender(gender);
            }
            if (StringUtils.isNotBlank(birth)) {
                getUser().setBirth(birth);
            }
            PortalRegion portalRegion = updateUserResult.getRegion();
            if (portalRegion != null && StringUtils.isNotBlank(portalRegion.getAppId()) && getUser() != null) {
                // Region
                getUser().setRegion(portalRegion);
            }
        }
        return updateUserResult;
    }


    /**
     * The description is stored locally only on code 0.
     */
    public ActionMessage updateUserDesc(String desc) throws HttpException, ApiException, NetworkException, IOException, ApiException2 {
        ActionMessage am = zhiyueApi.updateUserDesc(desc);
        if (am != null && am.getCode() == 0) {
            getUser().setDesc(desc);
        }
        return am;
    }

    /**
     * A result of 0 with a non-blank message carries the new IM token. The token is stored on the
     * user and a new IM connection is started, with every callback outcome ignored.
     */
    public VoActionResult updateUserImToken() throws HttpException, ApiException, NetworkException, IOException, ApiException2 {
        VoActionResult result = zhiyueApi.updateUserImToken();
        if (result != null && result.getResult() == 0 && StringUtils.isNotBlank(result.getMessage())) {
            getUser().setImToken(result.getMessage());
            if (StringUtils.isNotBlank(getUser().getImToken())) {
                RongCloudWrapper.connect(getUser().getImToken(), getUser(), new ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onTokenIncorrect() {

                    }

                    @Override
                    public void onError(ErrorCode errorCode) {

                    }
                });
            }
        }
        return result;
    }

    /**
     * Stores a renewed token taken from the data on code 0 but, unlike updateUserImToken, starts
     * no connection.
     */
    public DataMessage reNewUserImToken() throws HttpException, ApiException, NetworkException, IOException, ApiException2 {
        DataMessage dm = zhiyueApi.reNewUserImToken();
        if (dm != null && dm.getCode() == 0 && StringUtils.isNotBlank(dm.getData())) {
            getUser().setImToken(dm.getData());
        }
        return dm;
    }


    /**
     * 提交用户token，未同意隐私政策时先缓存
     *
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public ActionMessage commitToken(String token, String eventId) throws HttpException, ApiException {
        // Before privacy consent, the token is kept in commitTokenCache under eventId and null is
        // returned; after consent the API answer is returned. Every exception, including from the
        // API, is logged and turned into null, so null means either cached or failed. Example: two
        // calls for event "e" before consent leave only the second token.
        try {
            if (ZhiyueApplication.getInstance().isPrivacyAccepted()) {
                Logger.d("ZhiyueModel", "commitToken consent privacy policy  commit Token");
                return zhiyueApi.commitToken(token, eventId);
            } else {
                if (commitTokenCache == null) {
                    commitTokenCache = new HashMap<>();
                }
                commitTokenCache.put(eventId, token);
                Logger.d("ZhiyueModel", "commitToken disagree privacy policy  cache Token");
            }
        } catch (Exception e) {
            Logger.e("ZhiyueModel", "commitToken error ", e);
        }

        return null;
    }

    public ActionMessage commitTokenData(String params) throws HttpException, ApiException {
        return zhiyueApi.commitTokenData(params);
    }

    /**
     * The group and user discovery managers follow the lazy pattern; the user one is also given
     * the location detector.
     */
    public DiscoverGroupManagers getDiscoverGroupManagers() {
        if (discoverGroupManagers == null) {
            startTime = SystemClock.uptimeMillis();
            discoverGroupManagers = new DiscoverGroupManagers(zhiyueApi);
            Logger.d(TAG1, "model  getDiscoverGroupManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return discoverGroupManagers;
    }

    public DiscoverUserManagers getDiscoverUserManagers() {
        if (discoverUserManagers == null) {
            startTime = SystemClock.uptimeMillis();
            discoverUserManagers = new DiscoverUserManagers(getLocationDetector(), zhiyueApi);
            Logger.d(TAG1, "model  getDiscoverUserManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return discoverUserManagers;
    }

    /**
     * Binding goes through UserManager rather than straight to zhiyueApi.
     */
    public BindUser userBind(String type, String token, String eventId, String id, String data) throws HttpException, ApiException {
        return getUserManager().userBind(type, token, eventId, id, data);
    }

    public ActionMessage commitUserShow(String id, String value) throws HttpException, ApiException {
        return zhiyueApi.commitUserShow(id, value);
    }

    public VoSendSmsResult memberSendSms(int type, String mobile, String eventId, String token) throws HttpException, ApiException {
        return zhiyueApi.memberSendSms(type, mobile, eventId, token);
    }

    /**
     * Only a result of 0 processes the returned startup and then blanks the API token, user id and
     * user name, as logout does; any other result is returned untouched.
     */
    public AppStartup memberChangePhone(String code, String eventId, boolean needPhoneAppClips, boolean b) throws HttpException,
            ApiException {
        AppStartup res = zhiyueApi.memberChangePhone(code, eventId);
        if (res != null && res.getResult() == 0) {
            preProcessAppStartup(res, false, needPhoneAppClips, b);
            zhiyueApi.setNewToken("");
            zhiyueApi.setUserId("");
            zhiyueApi.setUserName("");
        }
        return res;
    }

    /**
     * Same token handling as login: process the startup, then install a non-blank token and notify
     * UserManager.
     */
    public AppStartup memberCodeLogin(String mobile, String eventId, boolean needPhoneAppClips, boolean b) throws HttpException, ApiException {
        AppStartup appStartup = zhiyueApi.memberCodeLogin(mobile, eventId);
        preProcessAppStartup(appStartup, false, needPhoneAppClips, b);
        if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
            zhiyueApi.setNewToken(appStartup.getToken());
            getUserManager().handleTokenChanged();
        }
        return appStartup;
    }

    public MemberVerifyMeta memberVerify(String code, String eventId) throws HttpException, ApiException {
        return zhiyueApi.memberVerify(code, eventId);
    }

    public MemberVerifyMeta memberVerify(String code, String eventId, String flag) throws HttpException, ApiException {
        return zhiyueApi.memberVerify(code, eventId, flag);
    }

    public ActionMessage memberSetPwd(String pwd, String eventId, String flag) throws HttpException, ApiException {
        return zhiyueApi.memberSetPwd(pwd, eventId, flag);
    }

    public ActionMessage memberChgPwd(String pwd, String eventId) throws HttpException, ApiException {
        return zhiyueApi.memberChgPwd(pwd, eventId);
    }

    /**
     * 用户注册
     */
    public AppStartup memberCreate(String loginInfo, String pwd, String authType, String authToken, String eventId, boolean needPhoneAppClips, boolean b)
            throws ApiException, HttpException {
        // Registration follows the login sequence: process the startup with the caller's flags,
        // then install a non-blank token.
        AppStartup appStartup = zhiyueApi.memberCreate(loginInfo, pwd, authType, authToken, eventId);
        preProcessAppStartup(appStartup, false, needPhoneAppClips, b);
        if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
            zhiyueApi.setNewToken(appStartup.getToken());
            getUserManager().handleTokenChanged();
        }
        return appStartup;
    }

    /**
     * 绑定
     */
 public ActionMessageWithToken memberBind(String code, String resume, String type, String contributor, String quest, boolean needPhoneAppClips, boolean b)
          throws ApiException, HttpException {
     // No startup is processed here; on code 0, a non-blank token is installed and
     // handleTokenChanged is called.
     ActionMessageWithToken res = zhiyueApi.memberBind(code, resume, type, contributor, quest);
     if (res != null && res.getCode() == 0) {
         if (StringUtils.isNotBlank(res.getToken())) {
             zhiyueApi.setNewToken(res.getToken());
             getUserManager().handleTokenChanged();
         }
     }
     return res;
 }

    /**
     * Confirmation follows the login sequence too.
     */
    public AppStartup memberConfirm(String code, String eventId, String flag, String token, boolean needPhoneAppClips, boolean b)
            throws ApiException, HttpException {
        AppStartup appStartup = zhiyueApi.memberConfirm(code, eventId, flag, token);
        preProcessAppStartup(appStartup, false, needPhoneAppClips, b);
        if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
            zhiyueApi.setNewToken(appStartup.getToken());
            getUserManager().handleTokenChanged();
        }
        return appStartup;
    }

    public ActionMessage memberCheck(String member) throws ApiException, HttpException {
        return zhiyueApi.memberCheck(member);
    }

    public ActionMessage memberCheckPhone(String phone) throws HttpException, ApiException {
        return zhiyueApi.memberCheckPhone(phone);
    }

    public ActionMessage memberInfo() throws ApiException, HttpException {
        return zhiyueApi.memberInfo();
    }

    /* 广告相关 */
    public ActionMessage userAdDel() throws HttpException, ApiException {
        return zhiyueApi.userAdDel();
    }

    public ActionMessage userAdSave(String clipId, String width, String channel, String link, int sequence, String rt) throws HttpException, ApiException {
        return zhiyueApi.userAdSave(clipId, width, channel, link, sequence, rt);
    }

    public ActionMessage userAgree(String id, int likeType) throws HttpException, ApiException {
        return zhiyueApi.userAgree(id, likeType);
    }

    public UserFollowMetaList userAgreeusers(String id, String type, String lastId, int size) throws HttpException, ApiException {
        return zhiyueApi.userAgreeusers(id, type, lastId, size);
    }

    public HostQueryResult getHost() throws ApiException, HttpException {

        return zhiyueApi.getHost();
    }

    public String getHostVerify(String type) throws ApiException, HttpException {
        return zhiyueApi.getHostVerify(type);
    }

    /* MP相关 */
    public ActionMessage mpClear(String rt) throws HttpException, ApiException {
        return zhiyueApi.mpClear(rt);
    }

    public ActionMessage mpRemove(String rt) throws HttpException, ApiException {
        return zhiyueApi.mpRemove(rt);
    }

    public ActionMessage mpDelete(String rt1, String rt2) throws HttpException, ApiException {
        return zhiyueApi.mpDelete(rt1, rt2);
    }

    public ActionMessage mpApply(String rt) throws HttpException, ApiException {
        return zhiyueApi.mpApply(rt);
    }

    /**
     * Returns the group for rt as GroupMeta, unlike the other mp calls, which return an
     * ActionMessage.
     */
    public GroupMeta mpGroup(String rt) throws HttpException, ApiException {
        return zhiyueApi.mpGroup(rt);
    }

    public MpMembersManager getMpMembersManager() {
        if (mpMembersManager == null) {
            startTime = SystemClock.uptimeMillis();
            mpMembersManager = new MpMembersManager(zhiyueApi);
            Logger.d(TAG1, "model  getMpMembersManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return mpMembersManager;
    }

    public ActionMessage mpSetPushUrl(String pushUrl, String rt) throws HttpException, ApiException {
        return zhiyueApi.mpSetPushUrl(pushUrl, rt);
    }

    public ActionMessage userRemoveComment(String rt) throws HttpException, ApiException {

        return zhiyueApi.userRemoveComment(rt);
    }

    /* 文章相关 */

    public ActionMessage userRemoveItem(String id) throws HttpException, ApiException {
        return zhiyueApi.userRemoveItem(id);
    }

    public MessageManagers getMessageManagers() {
        if (messageManagers == null) {
            startTime = SystemClock.uptimeMillis();
            messageManagers = new MessageManagers(zhiyueApi);
            Logger.d(TAG1, "model  getMessageManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return messageManagers;
    }

    /**
     * Built with the pixel screen width, userSettings and UserManager; clearOnUserChanged clears
     * its content.
     */
    public OrderManagers getOrderManagers() {
        if (orderManagers == null) {
            this.startTime = SystemClock.uptimeMillis();
            orderManagers = new OrderManagers(getUserManager(),
                    userSettings, getArticleAbstractTransform(),
                    getHtmlParserImpl(), getMaxWidthPixels(), zhiyueApi);
            Logger.d(TAG1, "model  getOrderManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return orderManagers;
    }

    /**
     * Built with the pixel width and CardMetaBuilder; clearOnUserChanged clears it as well.
     */
    public MyGrabManager getMyGrabManager() {
        if (myGrabManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            myGrabManager = new MyGrabManager(getHtmlParserImpl(), getMaxWidthPixels(), getCardMetaBuilder(), needSummary, zhiyueApi);
            Logger.d(TAG1, "model  getMyGrabManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myGrabManager;
    }

    public MySecondHandManager getMySecondHandManager() {
        if (mySecondHandManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            mySecondHandManager = new MySecondHandManager(zhiyueApi);
            Logger.d(TAG1, "model  getMySecondHandManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return mySecondHandManager;
    }

    public AgreeUsersManager getAgreeUsersManager() {
        if (agreeUsersManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            agreeUsersManager = new AgreeUsersManager(zhiyueApi);
            Logger.d(TAG1, "model  getAgreeUsersManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return agreeUsersManager;
    }

    public ServiceProviderManager getServiceProviderManager() {
        if (serviceProviderManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            serviceProviderManager = new ServiceProviderManager(zhiyueApi);
            Logger.d(TAG1, "model  getServiceProviderManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return serviceProviderManager;
    }

    public ServiceAccountManager getServiceAccountManager() {
        if (serviceAccountManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            serviceAccountManager = new ServiceAccountManager(zhiyueApi);
            Logger.d(TAG1, "model  getServiceAccountManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return serviceAccountManager;
    }

    public OrderItemMeta getOrderItem(String orderId) throws HttpException, ApiException {
        return zhiyueApi.getOrderItem(orderId);
    }

    /**
     * Saves the edited title, memo, phone and address of an order item of the clip and tag.
     */
    public OrderItemMeta saveOrderItem(String itemId, String title, String memo, String phone, String address,
            String clipId, String tag) throws HttpException, ApiException {
        return zhiyueApi.saveOrderItem(itemId, title, memo, phone, address, clipId, tag);
    }

    /**
     * The page of users who browsed the current user's profile after the cursor next (empty for the first).
     */
    public DiscoverUsers getBrowseRecords(String next) throws HttpException, ApiException {
        return zhiyueApi.getBrowseRecords(next);
    }

    /**
     * Loads the promotion balance off the main thread; the handler gets it on the main thread.
     */
    public void promotionBalance(Object tag, CallbackOk handler) {
        zhiyueApi.promotionBalance(tag, handler);
    }

    public OrderOrderMeta getOrderOrder(String orderId) throws HttpException, ApiException {
        return zhiyueApi.getOrderOrder(orderId);
    }

    public OrderMemberMetas orderMembers(String id, String itemId) throws HttpException, ApiException {
        return zhiyueApi.orderMembers(id, itemId);
    }

    public VoSendSmsResult smsCheck(String param) throws HttpException, ApiException {
        return zhiyueApi.smsCheck(param);
    }

    public ActionMessage memberGroupNotice(String id, String param) throws HttpException,
            ApiException {
        return zhiyueApi.memberGroupNotice(id, param);
    }

    public CouponItemMetas getCouponUsers(String state, String id, String phone) throws HttpException, ApiException {
        return zhiyueApi.getCouponUsers(state, id, phone);
    }

    public CouponItemMeta previewCoupon(String code) throws HttpException, ApiException {
        return zhiyueApi.previewCoupon(code);
    }

    public CouponItemMeta verifyCoupon(String code) throws HttpException, ApiException {
        return zhiyueApi.verifyCoupon(code);
    }

    public CouponItemMeta getCouponInfo(String id) throws HttpException, ApiException {
        return zhiyueApi.getCouponInfo(id);
    }

    public CouponItemMeta updateCouponParam(String param, String num, String DYRP) throws HttpException, ApiException {
        return zhiyueApi.updateCouponParam(param, num, DYRP);
    }

    /**
     * Asks zhiyueApi.getCouponList with the fixed arguments null and -2.
     */
    public CouponItemMetas getAllCouponExcludeDeleted() throws HttpException, ApiException {
        return zhiyueApi.getCouponList(null, -2);
    }

    /**
     * Needs AppClipManager. Most user-related methods of the model go through this getter, so
     * calling any of them builds it.
     */
    public UserManager getUserManager() {
        if (userManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            userManager = new UserManager(userSettings, getAppClipManager(), zhiyueApi);
            Logger.d(TAG1, "model  getUserManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return userManager;
    }

    /**
     * Each getter here builds its manager if missing, so this call creates any manager that did
     * not exist yet before clearing it. The clip cache is invalidated for one fixed clip id, and
     * app counts are reset to newUserId.
     */
    public void clearOnUserChanged(String newUserId) {
        getClipManager().invalidData("1010", null, null, null);
        getOrderManagers().clear();
        getAppCountsManager().reset(newUserId);

        getMyLikedManager().clear();
        getSpManagers().clear();
        getMyArticleReverseManager().clear();
        getMyGrabManager().clear();
        getMySecondHandManager().clear();
    }

    public ScoreRulesManager getScoreRulesManager() {
        if (scoreRulesManager == null) {
            this.startTime = SystemClock.uptimeMillis();
            scoreRulesManager = new ScoreRulesManager(userSettings, zhiyueApi);
            Logger.d(TAG1, "model  getScoreRulesManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return scoreRulesManager;
    }

    public AdItemMetas getAd() throws HttpException, ApiException {
        return zhiyueApi.getAd();
    }

    public ArticleIssue getIssue(String issueId) throws HttpException, ApiException {
        return zhiyueApi.getIssue(issueId);
    }

    /**
     * Takes a cache strategy, unlike most pass-throughs, and may also throw NetworkException and
     * IOException.
     */
    public List<AppPayItem> getAppPay(ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return zhiyueApi.getAppPay(cacheStrategy);
    }

    public OrderPayParams getPayParams(String type, String itemId, String itemCount) throws HttpException, ApiException {
        return zhiyueApi.getPayParams(type, itemId, itemCount);
    }

    public ActionMessage orderPayResult(String type, String rt, String msg) throws HttpException, ApiException {
        return zhiyueApi.orderPayResult(type, rt, msg);
    }

    public OrderPayParams getGrabPayParams(String type, String itemId) throws HttpException, ApiException {
        return zhiyueApi.getGrabPayParams(type, itemId);
    }

    public GrabActionMessage grabPayResult(String type, String rt) throws HttpException, ApiException {
        return zhiyueApi.grabPayResult(type, rt);
    }

    public GrabWinDetailMeta grabWinDetail(String id, String startId) throws HttpException, ApiException {
        return zhiyueApi.grabWinDetail(id, startId);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String rt) throws HttpException, ApiException {
        return zhiyueApi.getGrabWinnerFloorMetaList(rt);
    }

    public ActionMessage doLikeToGrabWinner(String id, String rt, String status, String sortType) throws HttpException, ApiException {
        return zhiyueApi.doLikeToGrabWinner(id, rt, status, sortType);
    }

    public GrabWinBoardMeta loadMoreGrabResultListData(String id, String size, String device, String foundSec) throws HttpException, ApiException {
        return zhiyueApi.loadMoreGrabResultListData(id, size, device, foundSec);
    }

    public TopicListBeans loadTopicListData(String clipId, String rt, String type) throws HttpException, ApiException {
        return zhiyueApi.loadTopicListData(clipId, rt, type);

    }

    public TopicListBeans searchSubjectData(String clipId, String type, String rt, String searchName) throws HttpException, ApiException {

        return zhiyueApi.searchSubjectData(clipId, type, rt, searchName);
    }

    public ProductRecommendMeta commitProductRecommend(String rt, String clerkId) throws HttpException, ApiException {
        return zhiyueApi.commitProductRecommend(rt, clerkId);
    }

    public LikeCommentMeta likeComment(String id, int cancel, String rt) throws HttpException, ApiException {
        return zhiyueApi.likeComment(id, cancel, rt);
    }

    /**
     * Two forms: this one relies on zhiyueApi's default, the next takes the caller's cache
     * strategy.
     */
    public OrderDeliveryMeta getOrderDelivery(String orderId) throws HttpException, ApiException {
        return zhiyueApi.getOrderDelivery(orderId);
    }

    public OrderDeliveryMeta getOrderDelivery(ApiClient.CacheStrategy cacheStrategy, String orderId) throws HttpException, ApiException, NetworkException,
            IOException {
        return zhiyueApi.getOrderDelivery(cacheStrategy, orderId);
    }

    public ActionMessage setOrderDelivery(String orderId, OrderDeliveryMeta delivery) throws HttpException, ApiException {
        return zhiyueApi.setOrderDelivery(orderId, delivery);
    }

    public DiscountMeta orderGetDiscount(String orderId, String orderDiscount, int bonuses) throws HttpException, ApiException {
        return zhiyueApi.orderGetDiscount(orderId, orderDiscount, bonuses);
    }

    public ShareStatMeta orderGetShareStat(String rt) throws HttpException, ApiException {
        return zhiyueApi.orderGetShareStat(rt);
    }

    /**
     * Hands the new delivery to zhiyueApi; it returns nothing and declares no checked exception.
     */
    public void updateOrderDelivery(OrderDeliveryMeta newDelivery, String orderId) {
        zhiyueApi.updateOrderDelivery(newDelivery, orderId);
    }

    public ProductReferMeta getProductRefer(String id, String referId) throws HttpException, ApiException {
        return zhiyueApi.getProductRefer(id, referId);
    }

    public AccountHistory getAccountHistory(String count, String errorMsg) throws HttpException, ApiException {
        return zhiyueApi.getAccountHistory(count, errorMsg);
    }

    /**
     * The collect and trace methods below return nothing, so only an exception shows that a report
     * failed.
     */
    public void collectPushLog(String msg, String rt, String shunts) throws HttpException, ApiException {
        zhiyueApi.collectPushLog(msg, rt, shunts);
    }

    public void traceOp(String errors, String status) throws HttpException, ApiException {
        zhiyueApi.traceOp(errors, status);
    }

    public void collectPayLog(String logs, String rt) throws HttpException, ApiException {
        zhiyueApi.collectPayLog(logs, rt);
    }

    public void traceAction(String status) throws HttpException, ApiException {
        zhiyueApi.traceAction(status);
    }

    public void traceLbs(String msg, int rt, int errors, String status) throws HttpException, ApiException {
        zhiyueApi.traceLbs(msg, rt, errors, status);
    }

    /**
     * The four more-clip methods read and replace the lists held in StreetMoreClipManager.
     */
    public ArrayList<ClipMeta> getSelectMoreClips() {
        return getStreetMoreClipManager().getSelectMoreClips();
    }

    public ArrayList<ClipMeta> getGroupMoreClips() {
        return getStreetMoreClipManager().getGroupMoreClips();
    }

    public void setSelectMoreClips(ArrayList<ClipMeta> clipMetas) {
        getStreetMoreClipManager().setSelectMoreClips(clipMetas);
    }

    public void setGroupMoreClips(ArrayList<ClipMeta> clipMetas) {
        getStreetMoreClipManager().setGroupMoreClips(clipMetas);
    }

    /**
     * Needs AppClipManager and CardMetaBuilder; preProcessAppStartup also feeds it startup items.
     */
    public AppPortalItemsNewManager getAppPortalItemsNewManager() {
        if (appPortalItemsNewManager == null) {
            startTime = SystemClock.uptimeMillis();
            appPortalItemsNewManager = new AppPortalItemsNewManager(getAppClipManager(), getCardMetaBuilder(), zhiyueApi);
            Logger.d(TAG1, "model  getAppPortalItemsNewManager" + (SystemClock.uptimeMillis() - startTime));
        }
        return appPortalItemsNewManager;
    }

    public GrabSettingsMeta getGrabSettingsMeta() throws HttpException, ApiException {
        return zhiyueApi.getGrabSettingsMeta();
    }

    public GrabApplyResultMeta applyGrab(String id, String caiId, String caiItemId, String priceTypeId, String title, String originPrice, String conPrice, String realName, String tel, String contact, String qq, int isMerge, int posterUrl) throws HttpException, ApiException {
        return zhiyueApi.applyGrab(id, caiId, caiItemId, priceTypeId, title, originPrice, conPrice, realName, tel, contact, qq, isMerge, posterUrl);
    }

    public GrabActionMessage grabCancel(String rt) throws HttpException, ApiException {
        return zhiyueApi.grabCancel(rt);
    }

    public ScoreMallRecommend getScoreMallRecommend(String id, int count, String type) throws HttpException, ApiException {
        return zhiyueApi.getScoreMallRecommend(id, count, type);
    }

    /**
     * Builds ArticleManager, AppClipManager and ClipManager first; MyLikedManager,
     * CuttUserDataManager, MyGrabManager and AppPortalItemsNewManager depend on it.
     */
    public CardMetaBuilder getCardMetaBuilder() {
        if (cardMetaBuilder == null) {
            startTime = SystemClock.uptimeMillis();
            cardMetaBuilder = new CardMetaBuilder(this.getArticleManager(), getAppClipManager(),
                    getClipManager(), getArticleAbstractTransform(),
                    getHtmlParserImpl(), getMaxArticleImageWidth());
            Logger.d(TAG1, "model  getCardMetaBuilder " + (SystemClock.uptimeMillis() - startTime));
        }
        return cardMetaBuilder;
    }

    /**
     * 获取搜索的热榜关键字
     */

    public List<String> getHotKeywords(String searchType, String keyWord) throws HttpException, ApiException {
        return zhiyueApi.getHotKeywords(searchType, keyWord);
    }

    /**
     * adView and feedView return the server's answer as a plain string.
     */
    public String adView(String id, String token) throws HttpException, ApiException {
        return zhiyueApi.adView(id, token);
    }

    public String feedView(String itemId, String source, String channel, String sync, String rt, String token) throws HttpException, ApiException {
        return zhiyueApi.feedView(itemId, source, channel, sync, rt, token);
    }

    public AppDistrict appAppDistrictInfo() throws HttpException, ApiException {
        return zhiyueApi.appAppDistrictInfo();
    }

    public PayInfoMeta payPayInfo(String payInfo, String appId) throws HttpException, ApiException {
        return zhiyueApi.payPayInfo(payInfo, appId);
    }

    /**
     * Passes both amounts through as floats, unchanged.
     */
    public OrderPayParams payPay(String payInfo, String appId, String channel, float payMoney, float actuallyPay) throws HttpException, ApiException {
        return zhiyueApi.payPay(payInfo, appId, channel, payMoney, actuallyPay);
    }

    public PayReportRespMeta payReportPayResult(String sync, String channel, String source, String published) throws HttpException, ApiException {
        return zhiyueApi.payReportPayResult(sync, channel, source, published);
    }


    /**
     * Null when LocationHelper reports location unavailable for the activity; otherwise the last
     * value given to setLocation, which may itself be null.
     */
    public AMapLocation getLocation(Activity activity) {

        if (!LocationHelper.isLocationAvailable(activity)) {
            return null;
        }

        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }


    /**
     * Built without zhiyueApi and kept until clearManager.
     */
    public ShareSNSManager getShareSNSManager() {
        if (shareSNSManager == null) {
            startTime = SystemClock.uptimeMillis();
            shareSNSManager = new ShareSNSManager();
            Logger.d(TAG1, "model  getShareSNSManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return shareSNSManager;
    }

    /**
     * 获取二手交易列表
     */
    public SecondHandsListItems getSecondHands(String type, String areaCode, String lastId, int sameCityFlag, String subIssueId, int size, int algorithm, int channel, int preview, int subjectId, int searchId) throws HttpException, ApiException {
        // The listing and search calls pass every paging and filter argument through in the same
        // order.
        return zhiyueApi.getSecondHands(type, areaCode, lastId, sameCityFlag, subIssueId, size, algorithm, channel, preview, subjectId, searchId);
    }

    /**
     * 搜索二手交易列表
     */
    public SecondHandsListItems searchSecondHands(String type, String areaCode, String lastId, String searchContent, int sameCityFlag, String subIssueId, int size, int algorithm, int channel, int preview, int subjectId, int searchId) throws HttpException, ApiException {
        return zhiyueApi.searchSecondHands(type, areaCode, lastId, searchContent, sameCityFlag, subIssueId, size, algorithm, channel, preview, subjectId, searchId);
    }


    /**
     * 获取二手交易分类信息
     *
     * @param areaCode
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public List<SecondHandTypeMeta> getAllSecondHandTypes(String areaCode) throws HttpException, ApiException {
        return zhiyueApi.getAllSecondHandTypes(areaCode);
    }


    /**
     * 获取二手交易门户数据
     *
     * @param areaCode
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public SecondHandPortalData getSecondHandPortal(String areaCode) throws HttpException, ApiException {
        return zhiyueApi.getSecondHandPortal(areaCode);
    }


    /**
     * 获取页面行为管理器
     *
     * @return
     */
    public TraceActionManager getTraceActionManager() {
        if (traceActionManager == null) {
            startTime = SystemClock.uptimeMillis();
            traceActionManager = new TraceActionManager();
            Logger.d(TAG1, "model  getTraceActionManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return traceActionManager;
    }

    /**
     * 获取呼入页面头部数据
     *
     * @param code
     * @return
     * @throws HttpException
     * @throws ApiException
     */

    public SpCallHomeHeader getCallHomeHeader(String code) throws HttpException, ApiException {
        return zhiyueApi.getCallHomeHeader(code);
    }

    /**
     * 获取呼入页面专题
     *
     * @param code
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public SpCallHomeSpecial getCallHomeSpecial(String code) throws HttpException, ApiException {
        return zhiyueApi.getCallHomeSpecial(code);
    }

    public SpCallHomeTopic getCallHomeTopic(String code, int width, int size) throws HttpException, ApiException {
        return zhiyueApi.getCallHomeTopic(code, width, size);
    }

    /**
     * Lazily built, like the other profile managers below.
     */
    public OtherCenterDongtaiManager getOtherCenterDontaiManager() {
        if (otherCenterDongtaiManager == null) {
            startTime = SystemClock.uptimeMillis();
            otherCenterDongtaiManager = new OtherCenterDongtaiManager(zhiyueApi);
            Logger.d(TAG1, "model  getOtherCenterDontaiManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return otherCenterDongtaiManager;
    }

    public UserActivitysManager getUserActivitysManager() {
        if (userActivitysManager == null) {
            startTime = SystemClock.uptimeMillis();
            userActivitysManager = new UserActivitysManager(zhiyueApi);
            Logger.d(TAG1, "model getUserActivitysManager " + (SystemClock.uptimeMillis() - startTime));

        }
        return userActivitysManager;
    }

    public OtherCenterCommentsManager getOtherCenterCommentsManager() {
        if (otherCenterCommentsManager == null) {
            startTime = SystemClock.uptimeMillis();
            otherCenterCommentsManager = new OtherCenterCommentsManager(zhiyueApi);
            Logger.d(TAG1, "model  getOtherCenterCommentsManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return otherCenterCommentsManager;
    }

    public OtherCenterLikeManager getOtherCenterLikeManager() {
        if (otherCenterLikeManager == null) {
            startTime = SystemClock.uptimeMillis();
            otherCenterLikeManager = new OtherCenterLikeManager(zhiyueApi);
            Logger.d(TAG1, "model  getOtherCenterLikeManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return otherCenterLikeManager;
    }

    public TalkPostData getTalkPostData(String code, String subIssueId) throws HttpException, ApiException {
        return zhiyueApi.getTalkPostData(code, subIssueId);
    }


    public void addTalkPost(String sn, String itemId, String content, String subIssueId) throws HttpException, ApiException {
        zhiyueApi.addTalkPost(sn, itemId, content, subIssueId);
    }

    public DiscoverDiscover getDiscoverDiscover(String id) throws HttpException, ApiException {
        return zhiyueApi.getDiscoverDiscover(id);
    }

    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException {
        return zhiyueApi.getDiscoverMyGroups();
    }

    public ActionMessage mpChatAdmin(String id) throws HttpException, ApiException {
        return zhiyueApi.mpChatAdmin(id);
    }

    /* 获取推荐的文章 */
    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        return zhiyueApi.recommendArticle();
    }

    /* 获取话题头部信息 */
    public TopicTopBean subjectHome(String id) throws HttpException, ApiException {
        return zhiyueApi.subjectHome(id);

    }

    /*
     * 获得某个话题下的内容
     */

    public TopicListMainBean subjectItems(String subjectId, String subIssueId, String sort, int subjectItemImageWidth, String rt, String imageConfig,String video,String videoCover)
            throws HttpException, ApiException {
        return zhiyueApi.subjectItems(subjectId, subIssueId, sort, subjectItemImageWidth, rt, imageConfig,video,videoCover);
    }

    /*
     * 获得关注的话题列表
     */
    public TopicAttentionMain subjectFollows(String userId, int startOffset, int width) throws HttpException, ApiException {
        return zhiyueApi.subjectFollows(userId, startOffset, width);
    }

    public TopicAttentionMain subjectList(String userId, int startOffset, int width, String idTag) throws HttpException, ApiException {
        return zhiyueApi.subjectList(userId, startOffset, width, idTag);
    }

    public TopicListHeadMainBean subjectDetail(String itemId, String subject, int itemWidth) throws HttpException, ApiException {
        return zhiyueApi.subjectDetail(itemId, subject, itemWidth);
    }

    public VoActionResult subjectFollow(String id) throws HttpException, ApiException {
        return zhiyueApi.subjectFollow(id);
    }

    public VoActionResult subjectUnFollow(String id) throws HttpException, ApiException {
        return zhiyueApi.subjectUnFollow(id);
    }


    public MixFeedBvo friendNewPosts(String lastId, String pageSize, String last, String rt) throws HttpException, ApiException {
        return zhiyueApi.friendNewPosts(lastId, pageSize, last, rt);
    }

    /**
     * Sends "1" with the caller's cursor and page size; getWhoViewMeInfo sends "0" with an empty
     * cursor and size 0.
     */
    public WhoViewMeMeta getWhoViewMeList(String lastId, int pageSize) throws HttpException, ApiException {
        final String PARAM = "1";
        return zhiyueApi.getWhoViewMe(PARAM, lastId, pageSize);
    }

    public WhoViewMeMeta getWhoViewMeInfo() throws HttpException, ApiException {
        final String PARAM = "0";
        final String lastId = "";
        final int pageSize = 0;
        return zhiyueApi.getWhoViewMe(PARAM, lastId, pageSize);
    }

    public UserBasicMeta getUserBasic(String id) throws HttpException, ApiException {
        return zhiyueApi.getUserBasic(id);
    }

    public List<ClipTagFilterMeta> getClipTags(String id) throws HttpException, ApiException {
        return zhiyueApi.getClipTags(id);
    }

    public void appAppStatusChange(String reqFlag) throws HttpException, ApiException {
        zhiyueApi.appAppStatusChange(reqFlag);
    }

    /**
     * The CallbackOk methods from here on return at once; zhiyueApi gets the tag together with the
     * listener and reports the outcome to the listener.
     */
    public void demo(Object tag, String sn, CallbackOk<TopicTopBean> requestListener) {
        zhiyueApi.demo(tag, sn, requestListener);
    }

    public void getNewFriends(Object tag, CallbackOk<NewFriendsResultMeta> requestListener) {
        zhiyueApi.getNewFriends(tag, requestListener);
    }

    public void getPhoneFriends(Object tag, LocalContactMeta localContactMeta, int send,
                                CallbackOk<NewFriendsMeta> requestListener) {
        zhiyueApi.getPhoneFriends(tag, localContactMeta, send, requestListener);
    }

    public void removeNewFriend(Object tag, String mode, CallbackOk<ActionMessage> requestListener) {
        zhiyueApi.removeNewFriend(tag, mode, requestListener);
    }

    public void resolveUrl(Object tag, String params, CallbackOk<ItemLink> requestListener) {
        zhiyueApi.resolveUrl(tag, params, requestListener);

    }

    public void getDefaultSubject(Object tag, String sn, CallbackOk<SubjectArticleInfo> requestListener) {
        zhiyueApi.getDefaultSubject(tag, sn, requestListener);

    }

    public void talentHomePage(Object tag, String count, CallbackOk<MasterHomeResult> requestListener) {
        zhiyueApi.talentHomePage(tag, count, requestListener);

    }

    /**
     * 取消/点赞达人
     */
    public void talentAgree(Object tag, String isCancel, String uuid, String channel, CallbackOk<String> requestListener) {
        zhiyueApi.talentAgree(tag, isCancel, uuid, channel, requestListener);

    }

    /**
     * 达人榜单排名
     */
    public void talentRank(Object tag, String orderType, String orderTypeIndex, String pageSize, String lastId,
                           String portal, CallbackOk<MasterRankResult> requestListener) {
        zhiyueApi.talentRank(tag, orderType, orderTypeIndex, pageSize, lastId, portal, requestListener);

    }

    /**
     * Runs an AsyncQueryTask whose execute() fetches the JSON and parses it into TabloidBean; the
     * task hands the outcome to callback, and errors thrown in execute() reach the callback the
     * way AsyncQueryTask reports them.
     */
    public void getTabloidDetail(String articleId, ActionCallback<TabloidBean> callback) {
        new AsyncQueryTask<TabloidBean>() {

            @Override
            protected TabloidBean execute() throws Exception {

                String json = zhiyueApi.getTabloidDetail(articleId);
                return JsonParser.from(json, TabloidBean.class);
            }

        }.setCallback(callback).execute(new Void[0]);
    }


    /**
     * Same pattern, parsing the vote answer into ActionMessage.
     */
    public void toTabloidArticleVote(String articleId, ActionCallback<ActionMessage> callback) {
        new AsyncQueryTask<ActionMessage>() {

            @Override
            protected ActionMessage execute() throws Exception {

                String json = zhiyueApi.toTabloidArticleVote(articleId);
                return JsonParser.from(json, ActionMessage.class);
            }

        }.setCallback(callback).execute(new Void[0]);
    }

    /**
     * Blocking form that returns the raw JSON without parsing it.
     */
    public String getTabloidArticleDetail(String id) throws ApiException, HttpException {
        return zhiyueApi.getTabloidArticleDetail(id);
    }

    /**
     * Same AsyncQueryTask pattern, parsing the history into TabloidHistoryBvo.
     */
    public void getTabloidHistoryList(String sn, ActionCallback<TabloidHistoryBvo> callback) {
        new AsyncQueryTask<TabloidHistoryBvo>() {

            @Override
            protected TabloidHistoryBvo execute() throws Exception {

                String json = zhiyueApi.getTabloidHistoryList(sn);
                return JsonParser.from(json, TabloidHistoryBvo.class);
            }

        }.setCallback(callback).execute(new Void[0]);
    }

    /**
     * Both comment loaders parse into ArticleComments; this one also sends rt.
     */
    public void getTabloidArticleComments(String articleId, String lastId, String rt,
                                          ActionCallback<ArticleComments> callback) {
        new AsyncQueryTask<ArticleComments>() {

            @Override
            protected ArticleComments execute() throws Exception {

                String json = zhiyueApi.getTabloidArticleComments(articleId, lastId, rt);
                return JsonParser.from(json, ArticleComments.class);
            }

        }.setCallback(callback).execute(new Void[0]);
    }

    public void getTabloidArticleCommentList(String articleId, String lastId,
                                             ActionCallback<ArticleComments> callback) {
        new AsyncQueryTask<ArticleComments>() {

            @Override
            protected ArticleComments execute() throws Exception {

                String json = zhiyueApi.getTabloidArticleCommentList(articleId, lastId);
                return JsonParser.from(json, ArticleComments.class);
            }

        }.setCallback(callback).execute(new Void[0]);
    }


    /**
     * Null until a startup carrying the URL has been processed.
     */
    public String getTalentRuleUrl() {
        return talentRuleUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The ding flag is sent as "1" or "0".
     */
    public void bizTryDing(Object tag, String bizId, String type, boolean ding, CallbackOk<VoDingActionResult> requestListener) {
        zhiyueApi.bizTryDing(tag, bizId, type, ding ? "1" : "0", requestListener);

    }


    /**
     * Both flags are sent as "1" or "0".
     */
    public void bizDing(Object tag, String type, String itemId, boolean ding, boolean dingnum, CallbackOk<VoDingActionResult> requestListener) {
        zhiyueApi.bizDing(tag, type, itemId, ding ? "1" : "0", dingnum ? "1" : "0", requestListener);

    }

    public void userkillNewFeed(Object tag, String params, CallbackOk<VoActionResult> requestListener) {
        zhiyueApi.userkillNewFeed(tag, params, requestListener);

    }

    public void redPacketList(Object tag, int money, final int type, final String rt,
                              final CallbackOk<VoRedPackage> requestListener) {
        zhiyueApi.redPacketList(tag, money, type, rt, requestListener);

    }

    public void redPacketAdd(Object tag, int money, int amount, int max, int type, final String info, final String areas,
                             final CallbackOk<VoRedPackageAddResult> requestListener) {
        zhiyueApi.redPacketAdd(tag, money, amount, max, type, info, areas, requestListener);
    }

    public MatchAppResult getMatchApp(String callPhone, String areaName, String appId, String subIssueId) throws HttpException, ApiException {
        return zhiyueApi.getMatchApp(callPhone, areaName, appId, subIssueId);
    }


    public void isHaveRedPacket(Object tag, int luckType, String artId, CallbackOk<RedPacketActionMessage> requestListener) {
        zhiyueApi.isHaveRedPacket(tag, luckType, artId, requestListener);
    }

    public void toGetRedPacket(Object tag, long suCode, CallbackOk<RedPacketGetMessage> requestListener) {
        zhiyueApi.toGetRedPacket(tag, suCode, requestListener);
    }

    public void getMPRedPacket(Object tag, String portal, CallbackOk<RedPacketStatusMeta> requestListener) {
        zhiyueApi.getMPRedPacket(tag, portal, requestListener);

    }

    public void toCheckRedPacketReceive(Object tag, long start, long limit, CallbackOk<RedPacketReceiveMeta> requestListener) {
        zhiyueApi.toCheckRedPacketReceive(tag, start, limit, requestListener);
    }

    /**
     * 充值
     */
    public void topUpAdd(Object tag, long limit, CallbackOk<PayInfoResult> requestListener) {
        zhiyueApi.topUpAdd(tag, limit, requestListener);

    }

    /**
     * 获取我的红包
     *
     * @param tag
     * @param requestListener
     */
    public void toCheckRedPacketMine(Object tag, CallbackOk<MyRedPacketMeta> requestListener) {
        zhiyueApi.toCheckRedPacketMine(tag, requestListener);
    }

    /**
     * 我的钱包
     *
     * @param tag
     * @param requestListener
     */
    public void myAdvert(Object tag, CallbackOk<MyRedPacketMeta> requestListener) {
        zhiyueApi.myAdvert(tag, requestListener);

    }

    /**
     * 提现额度
     *
     * @param tag
     * @param requestListener
     */
    public void withdrawQuota(Object tag, CallbackOk<AccountWithdrawQuotaMeta> requestListener) {
        zhiyueApi.withdrawQuota(tag, requestListener);
    }


    public void appSelectApp(Object tag, final String sn, final String area, int channel, CallbackOk<SelectAppMeta> requestListener) {
        zhiyueApi.appSelectApp(tag, sn, area, channel, requestListener);
    }


    public void portalSetApp(Object tag, String from, CallbackOk<VoActionResult> requestListener) {
        zhiyueApi.portalSetApp(tag, from, requestListener);

    }

    public ContentFetcher getContentFetcher() {
        return zhiyueApi.getContentFetcher();
    }

    public void searchTipsKey(Object tag, String itemId, String id, CallbackOk<String> requestListener) {
        zhiyueApi.searchTipsKey(tag, itemId, id, requestListener);
    }

    /**
     * 流量主，我的
     *
     * @param tag
     * @param requestListener
     */
    public void advertEntry(Object tag, CallbackOk requestListener) {
        zhiyueApi.advertEntry(tag, requestListener);

    }

    /**
     * 流量主，余额明细
     */
    public void reportDays(Object tag, String op, String offset, CallbackOk<BalanceDailyMeta> requestListener) {
        zhiyueApi.reportDays(tag, op, offset, requestListener);
    }

    /**
     * 流量主，交易明细
     */
    public void tradeDetail(Object tag, String sn, String rt, String startOffset, CallbackOk<DealDetailMeta> requestListener) {
        zhiyueApi.tradeDetail(tag, sn, rt, startOffset, requestListener);
    }

    /**
     * 流量主，红包明细
     */
    public void redPacketDetail(Object tag, String sn, String rt, String startOffset, CallbackOk<RedPacketsMeta> requestListener) {
        zhiyueApi.redPacketDetail(tag, sn, rt, startOffset, requestListener);

    }

    public void helpUsers(Object tag, String sn, String rt, String pageNum, String clientRecordId, CallbackOk requestListener) {
        zhiyueApi.helpUsers(tag, sn, rt, pageNum, clientRecordId, requestListener);

    }

    public void helpUserRank(Object tag, String referee, String rt, String pageNum, String clientRecordId, CallbackOk requestListener) {
        zhiyueApi.helpUserRank(tag, referee, rt, pageNum, clientRecordId, requestListener);
    }

    /**
     * 与号小二聊天
     */
    public void openTalk(final String title, final String me, final String type, String clientRecordId, final String avatar) {
        // No callback: the outcome of this call is not reported back.
        zhiyueApi.openTalk(title, me, type, clientRecordId, avatar);

    }

    /**
     * 新的咨询
     *
     * @param tag
     * @param requestListener
     */
    public void newAccept(Object tag, CallbackOk requestListener) {
        zhiyueApi.newAccept(tag, requestListener);
    }

    /**
     * 获取已认领记录
     */
    public void acceptedRecord(Object tag, String id, int pageSize, CallbackOk requestListener) {
        zhiyueApi.acceptedRecord(tag, id, pageSize, requestListener);

    }

    /**
     * 一级城市
     *
     * @param tag
     * @param requestListener
     */
    public void getFirstLevelArea(Object tag, CallbackOk requestListener) {
        zhiyueApi.getFirstLevelArea(tag, requestListener);

    }

    public void userTask(Object tag, String rt, CallbackOk requestListener) {
        zhiyueApi.userTask(tag, rt, requestListener);
    }


    public void bindArea(Object tag, String areaId, String areName, CallbackOk requestListener) {
        zhiyueApi.bindArea(tag, areaId, areName, requestListener);

    }

    public void updateArea(Object tag, String id, String rt, CallbackOk requestListener) {
        zhiyueApi.updateArea(tag, id, rt, requestListener);

    }

    public void weather(Object tag, String theId, CallbackOk requestListener) {
        zhiyueApi.weather(tag, theId, requestListener);

    }

    public void taskList(Object tag, CallbackOk requestListener) {
        zhiyueApi.taskList(tag, requestListener);

    }

    public void getBigcityArea(Object tag, String areaId, String level, CallbackOk requestListener) {
        zhiyueApi.getBigcityArea(tag, areaId, level, requestListener);


    }

    public void helpUserFollow(Object tag, String rt, int type, CallbackOk requestListener) {
        zhiyueApi.helpUserFollow(tag, rt, type, requestListener);
    }

    public void getHelpInfo(Object tag, CallbackOk requestListener) {
        zhiyueApi.getHelpInfo(tag, requestListener);

    }

    public void newTask(Object tag,String rt, CallbackOk requestListener) {
        zhiyueApi.newTask(tag, rt, requestListener);
    }

public void eventFinish(Object tag, String param, CallbackOk requestListener)
{
  zhiyueApi.eventFinish(tag,param,requestListener);
}

    public void dialPhone(Object tag, String type,String sn, CallbackOk requestListener){

    zhiyueApi.dialPhone(tag,type,sn,requestListener);

}

    public void cpcUserShow(Object tag, String sourceId, String site, CallbackOk requestListener) {
        zhiyueApi.cpcUserShow(tag,sourceId,site,requestListener);
    }


    /**
     * The caller's listener is wrapped in a new CallbackOk that forwards both outcomes to it, so
     * it must not be null; endResolveUrl goes in after the wrapper.
     */
    public void helpUserCreate(Object tag,String token, final String itemId, final String clientId, final String comment, final CallbackOk<VoActionResult> listener, final String endResolveUrl){

        zhiyueApi.helpUserCreate(tag, token, itemId, clientId, new CallbackOk<VoActionResult>() {
            @Override
            public void onSuccess(VoActionResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onFailure(throwable);
            }
        }, endResolveUrl);
    }

    /**
     * Same forwarding wrapper as helpUserCreate.
     */
    public void helpUserUpdate(Object tag,String token, final String itemId, final String clientId, final String comment, final CallbackOk<VoActionResult> listener, final String endResolveUrl){
        zhiyueApi.helpUserUpdate(tag, token, itemId, clientId, new CallbackOk<VoActionResult>() {
            @Override
            public void onSuccess(VoActionResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onFailure(throwable);
            }
        }, endResolveUrl);
    }

 public void helpUserAcceptComment(Object tag,String rt, String itemId,String id, boolean needDownVip, CallbackOk<ActionCommentAccept> listener){
     zhiyueApi.helpUserAcceptComment(tag, rt, itemId, id, needDownVip, listener);
 }

 /**
  * 获取号栏目标签列表
  */
public void helpUserTags(Object tag,CallbackOk<ClipTagFilterMeta> requestListener){
 zhiyueApi.helpUserTags(tag,requestListener);
}


/**
 * 号小二-等我回复
 *
 * @param tag
 * @param offset
 * @param pageSize
 * @param callback
 */

public void helpUserWaitMeReply(Object tag,String offset, int pageSize, CallbackOk<WaitMeReplyBvo> callback) {
  zhiyueApi.helpUserWaitMeReply(tag, offset, pageSize, callback);
 }


 /**
  * 号小二-我的回复
  *
  * @param tag
  * @param offset
  * @param pageSize
  * @param callback
  */
    public void helpUserMyReply(Object tag, String offset, int pageSize, CallbackOk<WaitMeReplyBvo> callback) {
        zhiyueApi.helpUserMyReply(tag, offset, pageSize, callback);
    }

    public void helpUserReplyComments(Object tag,String rt, boolean showSelf, String token, CallbackOk<CommentBvo> callback) {
        zhiyueApi.helpUserReplyComments(tag, rt, showSelf, token, callback);
    }


    public void articleSharedUsers(Object tag,String op, String rt, int size, CallbackOk<AgreeUsersMeta> listener) {
    zhiyueApi.articleSharedUsers(tag, op, rt, size, listener);
    }

    public void gotoNext(Object tag,String xToken, String groupLeaderId, CallbackOk callback) {
    zhiyueApi.gotoNext(tag, xToken, groupLeaderId, callback);

    }

    public void datingPost(Object tag,String keyword, String rt, String contentType, String weixinUserInfo, String imgs, String keywords, String links, String audio, CallbackOk callback) {
    zhiyueApi.datingPost(tag, keyword, rt, contentType, weixinUserInfo, imgs, keywords, links, audio, callback);
    }

    public void datingListTag(Object tag,CallbackOk callback) {
    zhiyueApi.datingListTag(tag, callback);
    }

    public void datingFeed(Object tag,String lastId, CallbackOk callback) {
    zhiyueApi.datingFeed(tag, lastId, callback);
    }

    public void datingMe(Object tag,CallbackOk callback) {
        zhiyueApi.datingMe(tag, callback);
    }

    public void getNoticeConfig(Object tag,CallbackOk callback){
        zhiyueApi.getNoticeConfig(tag, callback);
    }

    public void updateNoticeConfig(Object tag,String status,String flag,String interval,String token,CallbackOk callback){
        zhiyueApi.updateNoticeConfig(tag, status, flag, interval, token, callback);
    }

    public void likeList(Object tag,String rt, String eventId, String type, CallbackOk callback) {
        zhiyueApi.likeList(tag, rt, eventId, type, callback);
    }
    public void setIsLike(Object tag,String itemId, String like, CallbackOk callback) {
    zhiyueApi.setIsLike(tag, itemId, like, callback);
    }

    public void revoke(Object tag,String token, CallbackOk callback) {
    zhiyueApi.revoke(tag, token, callback);
}

    public void guide(Object tag,CallbackOk callback) {
    zhiyueApi.guide(tag, callback);
    }

    public void datingUser(Object tag,String keyword, CallbackOk callback) {
    zhiyueApi.datingUser(tag, keyword, callback);
    }

    public void likeCounts(Object tag,CallbackOk callback) {
    zhiyueApi.likeCounts(tag, callback);
    }

    public void datingClose(Object tag,CallbackOk callback) {
    zhiyueApi.datingClose(tag, callback);
    }

    public void datingAboutUser(Object tag,String lastId, CallbackOk callback) {
    zhiyueApi.datingAboutUser(tag, lastId, callback);
    }

    public void active(Object tag,String itemId, CallbackOk callback) {
    zhiyueApi.active(tag, itemId, callback);
    }

public void articleClip(Object tag,CallbackOk callback){
    zhiyueApi.articleClip(tag,callback);
}

    /**
     * 获得技能描述模版
     *
     * @param tag
     * @param eventId
     * @param requestListener
     */
    public void skillDesc(Object tag,String eventId, CallbackOk requestListener) {
        zhiyueApi.skillDesc(tag, eventId, requestListener);
    }

    public void userClickAction(Object tag,String type, CallbackOk callback){
        zhiyueApi.userClickAction(tag,type,callback);
    }

    /**
     * Returns the live map, so changes made by callers are seen by the model.
     */
    public HashMap<String, RedPackage> getRedPackages() {
        return redPackages;
    }

    public void setRedPackages(HashMap<String, RedPackage> redPackages) {
        this.redPackages = redPackages;
    }

    /**
     * Starts as an empty map; setRedPackages replaces the whole map.
     */
    private HashMap<String, RedPackage> redPackages = new HashMap<>();

    public void isInMainArea(Object tag,String token, CallbackOk requestListener) {
        zhiyueApi.isInMainArea(tag,token,requestListener);
    }

    public void deleteFiles(Object tag,String pname, CallbackOk requestListener) {
        zhiyueApi.deleteFiles(tag,pname,requestListener);
    }

    public void availableName(Object tag,String uname, CallbackOk requestListener) {
        zhiyueApi.availableName(tag, uname, requestListener);
    }

    public void jobResume(Object tag,CallbackOk getUserResumeListener) {
        zhiyueApi.jobResume(tag, getUserResumeListener);
    }

    public void jobCategory(Object tag,CallbackOk requestListener) {
        zhiyueApi.jobCategory(tag,requestListener);
    }

    public void recommendCategory(Object tag,String cat, CallbackOk requestListener) {
        zhiyueApi.recommendCategory(tag, cat, requestListener);
    }

    public void saveResume(Object tag,String obj, String eventId, String listener, String jobId, String sourceId, CallbackOk listener2) {
        zhiyueApi.saveResume(tag, obj, eventId, listener, jobId, sourceId, listener2);
    }

    public void jobItemCategory(Object tag,String type, String pageSize, String lastId, CallbackOk listener) {
        zhiyueApi.jobItemCategory(tag, type, pageSize, lastId, listener);
    }

    public void categoryItems(Object tag,String onLine, String pageSize, String rt, String op, String cat, String type, CallbackOk requestListener) {
        zhiyueApi.categoryItems(tag,onLine,pageSize,rt,op,cat,type,requestListener);
    }

    public void follow(Object tag,String id, int is, String type,CallbackOk requestListener) {
        zhiyueApi.follow(tag,id,is,type,requestListener);
    }

    public void followingTag(Object tag,String id, String type,CallbackOk requestListener) {
        zhiyueApi.followingTag(tag,id,type,requestListener);
    }

    public void appBoot(Object tag,CallbackOk requestListener) {
        zhiyueApi.appBoot(tag,requestListener);
    }

    public void groupMsg(Object tag,String rt, CallbackOk callback) {
        zhiyueApi.groupMsg(tag, rt, callback);
    }

    public void keywordTag(Object tag,String keyword, int channel, CallbackOk callback) {
        zhiyueApi.keywordTag(tag, keyword, channel, callback);
    }

    public void areaArticles(Object tag,String type, String rt, CallbackOk callback) {
        zhiyueApi.areaArticles(tag, type, rt, callback);
    }

    public void atUsers(Object tag,CallbackOk callback) {
        zhiyueApi.atUsers(tag,callback);
    }

    public void searchAtUsers(Object tag,String lastId, String sn, CallbackOk callback) {
        zhiyueApi.searchAtUsers(tag, lastId, sn, callback);
    }

    public void experts(Object tag,long equals, String rt, CallbackOk listener1) {
        zhiyueApi.experts(tag, equals, rt, listener1);
    }

    public void expertLike(Object tag,String rt, CallbackOk listener1) {
        zhiyueApi.expertLike(tag, rt, listener1);
    }

    public void recommendKey(Object tag,CallbackOk callback) {
        zhiyueApi.recommendKey(tag, callback);
    }

    public void searchExpert(Object tag,String id, String lastId, String sn, CallbackOk callback) {
        zhiyueApi.searchExpert(tag, id, lastId, sn, callback);
    }

    public void jobRecommendItem(Object tag,String cat, CallbackOk requestListener) {
        zhiyueApi.jobRecommendItem(tag, cat, requestListener);
    }

    public void pcInfo(Object tag,CallbackOk listener) {
        zhiyueApi.pcInfo(tag, listener);
    }

    public void pcSaveInfo(Object tag,String realName, String mobile, int isShowCorporateProfile, String desc, String companyName, String companyProfile, String eventId, String itemId, CallbackOk listener) {
        zhiyueApi.pcSaveInfo(tag, realName, mobile, isShowCorporateProfile, desc, companyName, companyProfile, eventId, itemId, listener);
    }

    public void pcRecommendItem(Object tag,CallbackOk requestListener) {
        zhiyueApi.pcRecommendItem(tag, requestListener);
    }

    public void tokenEnable(Object tag,String imtoken, CallbackOk listener) {
    zhiyueApi.tokenEnable(tag,imtoken,listener);
    }

    public void tokenDisable(Object tag,CallbackOk listener) {
    zhiyueApi.tokenDisable(tag,listener);
    }

    public void canContrib(Object tag,String platform, CallbackOk requestListener) {
    zhiyueApi.canContrib(tag,platform,requestListener);
    }

    public void subjectDetail(Object tag,String from, CallbackOk callback) {
    zhiyueApi.subjectDetail(tag,from,callback);
    }

    public void notifySendRedPacket(Object tag,CallbackOk callback) {
    zhiyueApi.notifySendRedPacket(tag,callback);
    }

    /**
     * 草稿箱管理
     */
    private DraftAreaManager draftAreaManager;
    /**
     * Null until setDraftAreaManager is called; the model never creates one itself.
     */
    public DraftAreaManager getDraftAreaManager() {
        return draftAreaManager;
    }
    public void setDraftAreaManager(DraftAreaManager draftAreaManager) {
        this.draftAreaManager = draftAreaManager;
    }

    private String geoAreaId = "";
    private String geoAreaName = "";
    public String getGeoAreaId() {
        return geoAreaId;
    }

    public void setGeoAreaId(String geoAreaId) {
        this.geoAreaId = geoAreaId;
    }

    public String getGeoAreaName() {
        return geoAreaName;
    }

    public void setGeoAreaName(String geoAreaName) {
        this.geoAreaName = geoAreaName;
    }
    /**
     * Holds at most one entry, because setArtKey clears the map before each put.
     */
    private Map<String,KeyTypeObj> artKeyM = new HashMap<>();
    /**
     * A blank id returns null without a lookup.
     */
    public KeyTypeObj getArtKey(String artId){
        if(StringUtils.isBlank(artId))
            return null;
        return  artKeyM.get(artId);
    }

    /**
     * Blank ids and null keys are ignored, and the previous entry stays. Example: setArtKey("a",
     * k1) then setArtKey("b", k2) leaves only b, so getArtKey("a") returns null.
     */
    public void setArtKey(String artId, KeyTypeObj key){
        if(StringUtils.isNotBlank(artId) && key != null){
            artKeyM.clear();
            artKeyM.put(artId, key);
        }
    }

    //task
    private List<ScoreTaskMete> scoreTaskList;

    public List<ScoreTaskMete> getScoreTaskList() {
        return scoreTaskList;
    }

    public void setScoreTaskList(List<ScoreTaskMete> scoreTaskList) {
        this.scoreTaskList = scoreTaskList;
    }
    /**
     * Set from each four-argument startup processing.
     */
    private int closePhoneList;

    public int getClosePhoneList() {
        return closePhoneList;
    }

    public void setClosePhoneList(int closePhoneList) {
        this.closePhoneList = closePhoneList;
    }
    private SnackPop snackPop;

    /**
     * Created on first call and kept for the model's life; clearManager does not reset it.
     */
    public SnackPop getSnackPop() {
        if (snackPop == null) {
            snackPop = new SnackPop();
        }
        return snackPop;
    }

    /**
     * 设置首页消息角标
     * @param homeCorner
     */
    public void setHomeCorner(HomeCorner homeCorner) {
        this.homeCorner = homeCorner;
    }

    public HomeCorner getHomeCorner() {
        return homeCorner;
    }

    public void setHomeCornerSet(List<HomeCorner> homeCornerSet) {
        this.homeCornerSet = homeCornerSet;
    }

    public List<HomeCorner> getHomeCornerSet() {
        return homeCornerSet;
    }

    public void setFuncAreaRow(int funcAreaRow) {
        this.funcAreaRow = funcAreaRow;
    }

    public int getFuncAreaRow() {
        return funcAreaRow;
    }

    public String getTicketGuide() {
        return ticketGuide;
    }

    public void setTicketGuide(String ticketGuide) {
        this.ticketGuide = ticketGuide;
    }
    /**
     * Copied from AppStartup.getFloatTime by the four-argument preProcessAppStartup.
     */
    private long floatTime;

    public long getFloatTime() {
        return floatTime;
    }

    public void setFloatTime(long floatTime) {
        this.floatTime = floatTime;
    }

    public String getShareOptions() {
        return shareOptions;
    }

    public void setShareOptions(String shareOptions) {
        this.shareOptions = shareOptions;
        // Invalidates the cached split, so getShareOptionsArray splits the new text.
        this.shareOptionsArray = null;
    }
    // 分享方式以逗号分隔
    public String[] getShareOptionsArray(){
        // Blank options give null. Otherwise the text is split at commas once, and the same array
        // is returned until setShareOptions is called. String.split drops trailing empty parts, so
        // "a,b," yields [a, b].
        if(StringUtils.isBlank(shareOptions))
            return null;
        if(shareOptionsArray==null){
            shareOptionsArray=shareOptions.split(",");
        }
        return shareOptionsArray;
    }


    /**
     * Any negative value makes getConfigsAppType read R.string.app_type again.
     */
    private int configsAppType=-9;

    /**
     * Parses R.string.app_type and caches the result. A non-numeric string throws
     * NumberFormatException, and a parsed negative number leaves the cache looking unread, so the
     * resource is read again on the next call. Example: "2" gives 2, which later calls return
     * without reading the resource.
     */
    public int getConfigsAppType() {
        if(configsAppType<0){
            String appType=systemManagers.getContext().getString(R.string.app_type);
            if (appType != null) {
                configsAppType = Integer.parseInt(appType);
            }
        }
        return configsAppType;
    }
/**
 * 用户签到
 */
    public int getAutoSign() {
        return autoSign;
    }

    public void setAutoSign(int autoSign) {
        this.autoSign = autoSign;
    }

    /**
     * 园区票务入口配置
     */
    public ClipInfo getHomeTicketIn() {
        return homeTicketIn;
    }

    public void setHomeTicketIn(ClipInfo homeTicketIn) {
        this.homeTicketIn = homeTicketIn;
    }

    /**
     * 首页展示更多中我的票务显示红点
     */
    public int getHomeMyTicketTip() {
        return homeMyTicketTip;
    }

    public void setHomeMyTicketTip(int homeMyTicketTip) {
        this.homeMyTicketTip = homeMyTicketTip;
    }

    /**
     * 配置开关
     */
    private StartupOnOff onOff;

    public StartupOnOff getOnOff() {
        return onOff;
    }

    public void setOnOff(StartupOnOff onOff) {
        this.onOff = onOff;
    }

    public String getTicketMine() {
        return ticketMine;
    }

    public void setTicketMine(String ticketMine) {
        this.ticketMine = ticketMine;
    }

    public String getTicketSale() {
        return ticketSale;
    }

    public void setTicketSale(String ticketSale) {
        this.ticketSale = ticketSale;
    }

    public Device getDeviceLekai_cardreader() {
        return deviceLekai_cardreader;
    }

    public void setDeviceLekai_cardreader(Device deviceLekai_cardreader) {
        this.deviceLekai_cardreader = deviceLekai_cardreader;
    }

    /**
     * 获取秒杀信息
     */
    public CommonResponseWrapper<TicketSeckillBvo> ticketGetFlashSales(String id, String imgwidth,
                                                                       String type) throws HttpException, ApiException {
        return zhiyueApi.ticketGetFlashSales(id, imgwidth, type);
    }

    /**
     * 提醒开卖
     */
    public NormalResultCode ticketRemind(String eventId, String token, int change) throws
            HttpException, ApiException {
        return zhiyueApi.ticketRemind(eventId, token, change);
    }

    /**
     * 获取抢票详情状态
     */
    public int ticketSpikeStatus(String eventId, String token)
            throws HttpException, JSONException {
        // Returns the status as a plain int and can throw JSONException, unlike most ticket calls.
        return zhiyueApi.ticketSpikeStatus(eventId, token);
    }

    public TicketItemsNewBvo ticketItemsNew(String lastId, String category,
                                            int b, int code, int imgwidth, String attractionName) throws HttpException, ApiException {
        return zhiyueApi.ticketItemsNew(lastId, category, b, code, imgwidth, attractionName);
    }

    public TicketRecommend ticketRecommend(int lastId, String code,
                                           int imgwidth) throws HttpException, IOException,
            ApiException, NetworkException {
        return zhiyueApi.ticketRecommend(lastId, code, imgwidth);
    }

    /**
     * 获取票务详情
     */
    public VoTicket getTicket(long id,
                              String activityType) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.getTicket(id, activityType);
    }

    /**
     * 控制开关
     */
    public NormalResultCode openTicket(long id,
                                       int flag) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.openTicket(id, flag);
    }

    /**
     * 新增门票
     */
    public NormalResultCode createTicket(PostTicket postTicket) throws HttpException, IOException,
            ApiException, NetworkException {
        return zhiyueApi.createTicket(postTicket);
    }

    /**
     * 编辑门票
     */
    public NormalResultCode ticketEditInfo(PostTicket postTicket) throws HttpException, IOException,
            ApiException, NetworkException {
        return zhiyueApi.ticketEditInfo(postTicket);
    }

    /**
     * 门票报表
     */
    public TicketReport ticketReportList(long pageNo,
                                         int serviceId,
                                         String ts,
                                         int activityType) throws HttpException, IOException, ApiException, NetworkException {
        // Reorders the arguments: the model takes pageNo, serviceId, ts, activityType, while
        // zhiyueApi gets pageNo, ts, activityType, serviceId.
        return zhiyueApi.ticketReportList(pageNo, ts, activityType, serviceId);
    }

    /**
     * 我的门票列表
     */
    public MyTicketList myTicketsList(int lastId,
                                      long serviceCode,
                                      int size) throws HttpException, IOException, ApiException, NetworkException {
        // Reorders too: lastId comes first here but last in the zhiyueApi call, after serviceCode
        // and size.
        return zhiyueApi.myTicketsList(serviceCode, size, lastId);
    }

    public NormalResultCode ticketsEditBusinessVerify(String id,
                                                      String type) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.ticketsEditBusinessVerify(id, type);
    }

    /**
     * 购买门票
     */
    public TicketBuyResult ticketBuy(
            long id) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.ticketBuy(id);
    }

    /**
     * 退票
     */
    public NormalResultCode ticketRefund(String eventId,
                                         long id) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.ticketRefund(eventId, id);
    }

    /**
     * 查询票库存
     */
    public NormalResultCode ticketQuerySell(String tickId) throws HttpException, IOException, ApiException,
            NetworkException {
        return zhiyueApi.ticketQuerySell(tickId);
    }

    /**
     * 验票
     */
    public ScanTicketResult ticketScann(String token,
                                        long type) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.ticketScann(token, type);
    }

    /**
     * 确认验票
     */
    public NormalResultCode ticketConfirm(String code,
                                          long type) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.ticketConfirm(code, type);
    }

    /**
     * 添加专员
     */
    public ClerkBean ticketsAddClerk(String mobile) throws HttpException, IOException,
            ApiException, NetworkException {
        return zhiyueApi.ticketsAddClerk(mobile);
    }

    /**
     * 专员列表
     */
    public ClerkResult ticketClerks() throws HttpException, IOException, ApiException, NetworkException,
            JSONException {
        return zhiyueApi.ticketClerks();
    }

    /**
     * 移除专员
     */
    public NormalResultCode ticketsRemoveClerk(long rt) throws HttpException, IOException, ApiException,
            NetworkException {
        return zhiyueApi.ticketsRemoveClerk(rt);
    }

    public int getTicketSwitch() {
        return ticketSwitch;
    }

    public void setTicketSwitch(int ticketSwitch) {
        this.ticketSwitch = ticketSwitch;
    }

    /**
     * 获取公众号列表
     */
    public CommonResponseWrapper<MpColumnBvo> getMpColumn() throws HttpException, ApiException {
        return zhiyueApi.getMpColumn();
    }

    public ClearMsgResult getClickMsg(int offSet) throws HttpException, ApiException, JSONException {
        return zhiyueApi.getClickMsg(offSet);
    }
    public DeleteServiceResult changeService(long serviceId, int state) throws HttpException, ApiException, JSONException {
        return zhiyueApi.changeService(serviceId, state);
    }
    public DeleteServiceResult applyService(long serviceId, int state, String sms, String code, String resume) throws HttpException, ApiException, JSONException {
        return zhiyueApi.applyService(serviceId, state, sms, code, resume);
    }
    public DeleteServiceResult sendSms(String sms) throws HttpException, ApiException, JSONException {
        return zhiyueApi.sendSms(sms);
    }

    /**
     * 企业验票列表
     */
    public MyTicketList corporateTicketsList(long lastId,
                                             int size,
                                             String ts) throws HttpException, IOException, ApiException, NetworkException {
        return zhiyueApi.corporateTicketsList(lastId, size, ts);
    }

    public void getWhiteMPUser(Object tag, CallbackOk<String> requestListener) {
        zhiyueApi.getWhiteMPUser(tag,requestListener);
    }

    public void dataCpcState(Object tag,String screenId, String visualId, String userId, String portal, CallbackOk requestListener) {
        zhiyueApi.dataCpcState(tag,screenId,visualId,userId,portal,requestListener);
    }

    public TopicListMainBean subjectQueryVideos(String subjectId, String type, String rt, String vsravr) throws HttpException, ApiException {
        return zhiyueApi.subjectQueryVideos(subjectId, type, rt, vsravr);
    }

    public NormalResultCode privacyPolicyUpload(String logs) throws HttpException, IOException,
            ApiException, NetworkException{
        return zhiyueApi.privacyPolicyUpload(logs);
    }

    public VoAsInfo reloadAsInfo() throws HttpException, ApiException, JSONException{
        return zhiyueApi.reloadAsInfo();
    }

    public String uploadAsLog(String content, String id, long timestamp) throws HttpException {
        return zhiyueApi.uploadAsLog(content, id, timestamp);
    }

    public void  searchCompany(Object tag, String sn, CallbackOk requestListener){
        zhiyueApi.searchCompany(tag, sn, requestListener);
    }

    // 添加意向工作保存
    public  void  zhipinResumeSave(Object tag, ResumeBvo resumeBvo, CallbackOk requestListener){
        zhiyueApi.zhipinResumeSave(tag, resumeBvo, requestListener);
    }

    /**
     * Null until commitToken has cached a token or a map has been set here.
     */
    public HashMap<String, String> getCommitTokenCache() {
        return commitTokenCache;
    }

    public void setCommitTokenCache(HashMap<String, String> commitTokenCache) {
        this.commitTokenCache = commitTokenCache;
    }

    /**
     * Held for other screens; only its accessors touch it.
     */
    private Map<String, MpGroupsItem> mpGroupsItemMap;

    public Map<String, MpGroupsItem> getMpGroupsItemMap() {
        return mpGroupsItemMap;
    }

    public void setMpGroupsItemMap(Map<String, MpGroupsItem> mpGroupsItemMap) {
        this.mpGroupsItemMap = mpGroupsItemMap;
    }

    /**
     * Each article in the page is given the page's clip, so every item carries its clip; nothing
     * is stamped when the articles or the clip are missing. Example: three articles and clip C end
     * with all three set to C.
     */
    public  MixFeedBvo zhipinResumeItems(String num, String lid) throws HttpException, ApiException {
        MixFeedBvo mixFeedBvo = zhiyueApi.zhipinResumeItems(num, lid);
        if (mixFeedBvo != null && mixFeedBvo.getArticles() != null && mixFeedBvo.getClip() != null) {
            for (int i = 0; i < mixFeedBvo.getArticles().size(); i++) {
                mixFeedBvo.getArticles().get(i).setClip(mixFeedBvo.getClip());
            }
        }
        return mixFeedBvo;
    }

    /**
     * Adds an empty lati before calling the five-argument form.
     */
    public  MixFeedBvo zhipinJobItems(String num, String lid, String flag, String rt) throws HttpException, ApiException {
        return zhipinJobItems(num, lid, flag, "", rt);
    }
    /**
     * Stamps the page clip onto each article, the same way zhipinResumeItems does.
     */
    public  MixFeedBvo zhipinJobItems(String num, String lid, String flag, String lati, String rt) throws HttpException, ApiException {
        MixFeedBvo mixFeedBvo = zhiyueApi.zhipinJobItems(num, lid, flag, lati,rt);
        if (mixFeedBvo != null && mixFeedBvo.getArticles() != null && mixFeedBvo.getClip() != null) {
            for (int i = 0; i < mixFeedBvo.getArticles().size(); i++) {
                mixFeedBvo.getArticles().get(i).setClip(mixFeedBvo.getClip());
            }
        }
        return mixFeedBvo;
    }

    public CommonResponseWrapper<HomeBvo> zhipinHome(String rt) throws HttpException, ApiException {
        return zhiyueApi.zhipinHome(rt);
    }

    public CommonResponseWrapper<List<InitMenuBvo>>  zhipinInit(String rt) throws HttpException, ApiException{
        return  zhiyueApi.zhipinInit(rt);
    }

    public CommonResponseWrapper<String> zhipinJobSave(JobBvo jobBvo) throws HttpException, ApiException{
        return zhiyueApi.zhipinJobSave(jobBvo);
    }

    public CommonResponseWrapper<List<JobBvo>> zhipinJobPosts(String rt, String appId) throws HttpException, ApiException{
        return zhiyueApi.zhipinJobPosts(rt, appId);
    }

    public CommonResponseWrapper<String> zhipinJobSetStatus(String rt, String flag) throws HttpException, ApiException{
        return zhiyueApi.zhipinJobSetStatus(rt, flag);
    }

    public JobActionResult zhipinJobApply(String rt) throws HttpException, ApiException, JSONException{
        return zhiyueApi.zhipinJobApply(rt);
    }
    /**
     * Fetches and caches the badge map; getZhipinBadge then returns it without a request.
     */
    public Map<String, Integer> zhipinBadge() throws HttpException, ApiException{
        zhipinBadge = zhiyueApi.zhipinBadge();
        return zhipinBadge;
    }

    public Map<String, Integer> getZhipinBadge() {
        return zhipinBadge;
    }

    public void setZhipinBadge(Map<String, Integer> zhipinBadge) {
        this.zhipinBadge = zhipinBadge;
    }

    public void zhipinOp(Object tag, String rt, String flag, String itemId, CallbackOk callback){
        zhiyueApi.zhipinOp(tag, rt, flag, itemId, callback);
    }

    public void zhipinTel(Object tag, String rt, CallbackOk callback){
        zhiyueApi.zhipinTel(tag, rt, callback);
    }

    public  MixFeedBvo zhipinJobHis(String flag, String rt, String portal) throws HttpException, ApiException {
        return zhiyueApi.zhipinJobHis(flag, rt, portal);
    }
    public  MixFeedBvo zhipinResumeHis(String offSet, String rt, String flag) throws HttpException, ApiException {
        return zhiyueApi.zhipinResumeHis(offSet, rt, flag);
    }

    public CommonResponseWrapper<List<CategorieBvo>> zhipinJobMyCats(String rt) throws HttpException, ApiException {
        return zhiyueApi.zhipinJobMyCats(rt);
    }

    public CommonResponseWrapper<List<String>> zhipinJobKeywords() throws HttpException, ApiException{
        return zhiyueApi.zhipinJobKeywords();
    }

    public CommonResponseWrapper<MpInfoBvo> mpInfo(String rt) throws HttpException, ApiException{
        return zhiyueApi.mpInfo(rt);
    }

    public FormJobBvo zhipinFormJob() throws HttpException, ApiException, JSONException {
        return zhiyueApi.zhipinFormJob();
    }


    /**
     * Two forms: with and without a parameter map for the posted URL.
     */
    public void doPostApi(Object tag,String url,CallbackOk listener){
        zhiyueApi.doPostApi(tag,url,listener);
    }

    public void doPostApi(Object tag,String url,Map<String, String> params,CallbackOk listener){
        zhiyueApi.doPostApi(tag,url,params,listener);
    }

    public void resumeSetFlag(Object tag,int flag,CallbackOk listener){
        zhiyueApi.resumeSetFlag(tag,flag,listener);
    }
    /**
     * The portal given at construction or later by setPortal.
     */
    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    /**
     * 刷新工作
     * @param rt
     * @return
     * @throws HttpException
     * @throws ApiException
     * @throws JSONException
     */
    public ZhipinResult zhipinJobRefresh(String rt) throws HttpException, ApiException, JSONException {
        return zhiyueApi.zhipinJobRefresh(rt);
    }

    public ZhipinResult bizRefresh(String op) throws HttpException, ApiException, JSONException {
        return zhiyueApi.bizRefresh(op);
    }

    public ServiceList getMyServiceList(String rt, int flag, String num, String sn,String lid,String portal) throws HttpException, ApiException, JSONException{
        return zhiyueApi.getMyServiceList(rt,flag,num,sn,lid,portal);
    }
    public ClipItemPage getMyLiked(String sourceId, String itemId, String portal) throws HttpException, ApiException, JSONException{
        return zhiyueApi.getMyLiked(sourceId,itemId,portal);
    }
    public DiversTagsBean getDiversTags(String rt) throws HttpException, ApiException, JSONException{
        return zhiyueApi.getDiversTags(rt);
    }
    public ClickDiversionsBean getClickDiversions(String rt) throws HttpException, ApiException, JSONException{
        return zhiyueApi.getClickDiversions(rt);
    }
    public CallByPrivacyBean getCallByPrivacy(String sourceId, String strategyId, String rt) throws HttpException, ApiException, JSONException{
        return zhiyueApi.getCallByPrivacy(sourceId,strategyId,rt);
    }

    public CommonResponseWrapper<Map<String, MpGroupsItem>> zhipinMpGroups(String rt) throws HttpException, ApiException{
        return zhiyueApi.zhipinMpGroups(rt);
    }

    public CommonResponseWrapper<List<String>> zhipinMpList(String rt, String flag) throws HttpException, ApiException{
        return  zhiyueApi.zhipinMpList(rt, flag);
    }

    public JobActionResult zhipinResumeUpdateCate(String cates) throws HttpException, ApiException, JSONException{
        return zhiyueApi.zhipinResumeUpdateCate(cates);
    }


    /**
     * 获得应用列表和地区
     * @param op
     * @param portal_id
     * @param size
     */
    public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String op, String portal_id,String
            size) throws HttpException, ApiException{
        return zhiyueApi.getAppListAndRegion(op,portal_id,size);
    }

    public OrderItemMetas getOrderItems(String sn, String width) throws HttpException, ApiException{
        return zhiyueApi.getOrderItems(sn,width);
    }

    /**
     * 获取全部服务类型
     * @param imgwidth
     * @return
     */
    public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceType(String imgwidth) throws HttpException, ApiException{
        return zhiyueApi.getServiceType(imgwidth);
    }

    /**
     * 服务发布
     * @param type
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public CommonResponseWrapper<String> ReleaseService(String type) throws HttpException, ApiException{
        return zhiyueApi.ReleaseService(type);
    }

    /**
     * 服务编辑
     * @param type
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public CommonResponseWrapper<String> EditService(String type) throws HttpException, ApiException{
        return zhiyueApi.EditService(type);
    }

    /**
     * 获取服务信息
     * @param imgwidth
     * @param serviceId
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public CommonResponseWrapper<ServiceInfoResultMeta> getServiceInfo(long imgwidth, long serviceId)
            throws HttpException, ApiException {
        return zhiyueApi.getServiceInfo(imgwidth,serviceId);
    }

    public CommonResponseWrapper<String> telSendSms(String mobile) throws HttpException, ApiException{
        return zhiyueApi.telSendSms(mobile);
    }

    public CommonResponseWrapper<String> telVerifyCode(String mobile, String verifycode) throws HttpException, ApiException{
        return zhiyueApi.telVerifyCode(mobile,verifycode);
    }

    public CommonResponseWrapper<PostArticleConfigResult> getPostArticleCompConfig() throws HttpException, ApiException{
        return zhiyueApi.getPostArticleCompConfig();
    }

	/**
	 * Lazy like the other managers but without timing; clearManager resets it.
	 */
	public MyCouponManager getMyCouponManager() {
		if (myCouponManager == null)
			myCouponManager = new MyCouponManager(zhiyueApi);
		return myCouponManager;
	}
}
