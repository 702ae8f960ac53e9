/*
 * Builds, sends and parses the app's server requests along two paths. A blocking call runs call,
 * then send, which joins params, url and headers, then execute, which posts over httpClient and
 * returns the body for the DraftApi parser. A callback call runs enqueue, which copies the same
 * parameters and headers into an HttpInfo for OkHttpUtil. The build*Url methods put the same
 * parameters into a query string for UrlLoader to fetch with GET. requestRaw and getStream send
 * headers but no common parameters, and the storage uploads send neither. The auth handler, user
 * id, VIP flag, user agent and host are read anew for every request, so their setters affect the
 * next call onward.
 */
package com.dormevio.zhiyue.android.api.client;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleCommentResult;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.CallByPrivacyBean;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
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
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.remote.exception.ApiDataException;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.data.exception.StoreException;
import com.dormevio.zhiyue.android.api.store.AdApi;
import com.dormevio.zhiyue.android.api.store.AdStoreApi;
import com.dormevio.zhiyue.android.api.store.AppPayClient;
import com.dormevio.zhiyue.android.api.store.ArticleApi;
import com.dormevio.zhiyue.android.api.store.BookmarkApi;
import com.dormevio.zhiyue.android.api.store.BuildApi;
import com.dormevio.zhiyue.android.api.store.ClickApi;
import com.dormevio.zhiyue.android.api.store.ClipApi;
import com.dormevio.zhiyue.android.api.store.ColumnApi;
import com.dormevio.zhiyue.android.api.store.ColumnCacheApi;
import com.dormevio.zhiyue.android.api.store.ContribApi;
import com.dormevio.zhiyue.android.api.store.ContribListApi;
import com.dormevio.zhiyue.android.api.store.CssApi;
import com.dormevio.zhiyue.android.api.store.DiscoverApi;
import com.dormevio.zhiyue.android.api.store.FeedItemApi;
import com.dormevio.zhiyue.android.api.store.FeedStoreApi;
import com.dormevio.zhiyue.android.api.store.FriendApi;
import com.dormevio.zhiyue.android.api.store.ItemApi;
import com.dormevio.zhiyue.android.api.store.LocalUserStore;
import com.dormevio.zhiyue.android.api.store.MpMessageApi;
import com.dormevio.zhiyue.android.api.store.OrderDeliveryClient;
import com.dormevio.zhiyue.android.api.store.PreferenceApi;
import com.dormevio.zhiyue.android.api.store.RegionStore;
import com.dormevio.zhiyue.android.api.store.ResourceApi;
import com.dormevio.zhiyue.android.api.store.SecondaryApiClient;
import com.dormevio.zhiyue.android.api.store.ShareAppApi;
import com.dormevio.zhiyue.android.api.store.SubjectApi;
import com.dormevio.zhiyue.android.api.store.UserApi;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.service.draft.DraftSerializer;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.auth.TokenAuthHandler;
import com.dormevio.zhiyue.android.utils.http.AuthHandler;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.http.stream.StreamCallback;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.okhttplib.a.CallbackOk;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.fasterxml.jackson.core.type.TypeReference;
import com.okhttplib.OkHttpUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every server call of the app. Each call sends one request to the host that AppParams gives, on
 * the path {@code /api/<name>} named after the method, with the method's arguments as form
 * parameters, and parses the JSON answer into the method's return type through the API parser
 * (utils.json.JsonParser underneath).
 * <p/>
 * A connection that fails becomes an HttpException, an answer with an error status an
 * ApiException, and an answer that cannot be read a DataParserException. The methods that take a
 * com.okhttplib.a.CallbackOk handler send the same request off the main thread and answer on it.
 */
public class ApiClient {

    /**
     * Log tag used when execute, enqueue or a failed request reports a problem.
     */
    private static final String TAG = "ApiClient";
    /**
     * Content type of the raw text body that requestRaw posts; the form calls get their content
     * type from FormBody instead.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Where a cache-backed load takes its data from: the local store only, the local store first,
     * the server (also storing the answer), the server first, or the server only.
     */
    public enum CacheStrategy {
        LOCAL, LOCAL_FIRST, REMOTE, REMOTE_FIRST, REMOTE_ONLY
    }

    /**
     * Filled by a cache-backed load: whether the data it returned came from the local store.
     */
    public static class ApiResponse {
        /**
         * Starts false, so a response whose loader never sets it reads as not cached.
         */
        boolean fromCache;

        public boolean isFromCache() {
            return fromCache;
        }

        public void setFromCache(boolean fromCache) {
            this.fromCache = fromCache;
        }
    }

    /**
     * A new holder on every call, so each load records its own flag and no two loads share one.
     */
    public static ApiResponse newApiResponse() {
        return new ApiResponse();
    }

    /**
     * Loads a URL that the client built before (see the build*Url methods) and parses its answer.
     */
    public class UrlLoader {
        /**
         * execute gets no form, so this is a GET. The URL must already carry every parameter, as
         * the query string from buildItemTypeMetasUrl or the corporate builders does.
         */
        public NormalResultCode loadNormalResultCode(String url) throws HttpException, ApiException {
            return parser.parse(execute(url, null), NormalResultCode.class);
        }

        /**
         * Same GET as loadNormalResultCode; only the type the body is parsed into differs.
         */
        public ItemTypeMetas loadItemTypeMetas(String url) throws HttpException, ApiException {
            return parser.parse(execute(url, null), ItemTypeMetas.class);
        }
    }

    /**
     * Build identity fixed at construction. appId, deviceId, channelId, clientType, source and
     * portal go out with every call through params, under the keys appId, device, channel,
     * clientType, source and portal. A non-null value for one of those keys from a single call
     * replaces it for that call only.
     */
    final String appId;
    final String appKey;
    final String secret;
    final String channelId;
    final String clientType;
    final String clientFlag;
    final String source;
    final String deviceId;
    final String portal;
    /**
     * Mutable through setIsVip; headers sends it as X-Vip "1" or "0" on every request.
     */
    boolean isVip;
    /**
     * Fixed at construction and only reported back through isVipBaned.
     */
    final boolean vipBaned;
    /**
     * Replaced by resetUserAgent. A blank value sends no User-Agent header from here, so OkHttp's
     * own default goes out instead.
     */
    String userAgent;
    /**
     * Sent as the common uid parameter while it is non-blank. A call that passes its own uid value
     * replaces it for that request.
     */
    String userId;
    String userName;

    /**
     * Supplies the auth headers for every request. clearAuth swaps in a new TokenAuthHandler
     * instead of resetting this one, so a handler taken earlier through getAuthHandler keeps its
     * old state but is no longer used.
     */
    AuthHandler authHandler = new TokenAuthHandler();
    /**
     * One parser serves both roles: it parses every answer, and params uses it to turn object
     * arguments into JSON. getParser and getContentParser both return it.
     */
    final DraftApi parser = new DraftApi(new JsonParser());
    /**
     * Inner instance, so its loads share this client's parser, headers, host and httpClient.
     */
    final UrlLoader loader = new UrlLoader();
    /**
     * Stays null until getContentFetcher first builds it.
     */
    ContentFetcher contentFetcher;
    /**
     * Null until setHost gives a non-blank host or baseUrl fills it from AppParams; once filled it
     * is reused by every later request.
     */
    String host;
    /**
     * Serves only the blocking paths (execute, requestRaw, getStream and the uploads). enqueue
     * goes through OkHttpUtil, so these timeouts don't govern callback calls.
     */
    final OkHttpClient httpClient;

    /**
     * Stores the build identity, the first user agent and the VIP flag. No request is made here,
     * and host stays null so the first request resolves it.
     */
    public ApiClient(String appId, String appKey, String secret, String channelId, String clientType,
                     String clientFlag, String source, String deviceId, String portal,
                     boolean isVip, boolean vipBaned, String userAgent) {
        this.appId = appId;
        this.appKey = appKey;
        this.secret = secret;
        this.channelId = channelId;
        this.clientType = clientType;
        this.clientFlag = clientFlag;
        this.source = source;
        this.deviceId = deviceId;
        this.portal = portal;
        this.isVip = isVip;
        this.vipBaned = vipBaned;
        this.userAgent = userAgent;
        // A connection gives up after 15 seconds and each read after 30. A timeout surfaces as an
        // IOException, which execute and the other blocking paths turn into HttpException.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns the handler in use now. After clearAuth or refreshAuth a different one is in use, so
     * fetch it again rather than keep the old reference.
     */
    public AuthHandler getAuthHandler() {
        return authHandler;
    }

    /**
     * Drops the token, app key and salt: the following calls go out unauthenticated.
     */
    public void clearAuth() {
        // Replaced outright. headers() reads this field on each request, so the very next call
        // goes out with whatever the new handler yields.
        authHandler = new TokenAuthHandler();
    }

    /**
     * Called when a sign-in answer reports no valid auth; the old credentials are dropped.
     */
    public void refreshAuth() {
        // Same effect as clearAuth. Nothing is fetched anew here, so new credentials must be set
        // on the handler before authenticated calls work again.
        clearAuth();
    }

    /** The signed-in user, sent with every call; blank after signing out. */
    public void setUserId(String userId) {
        // Read on each request: a null or blank id leaves uid out of the common parameters
        // entirely.
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIsVip(boolean isVip) {
        // Takes effect from the next request's X-Vip header; requests already sent keep the old
        // value.
        this.isVip = isVip;
    }

    public boolean isVipBaned() {
        return vipBaned;
    }

    public void resetUserAgent(String userAgent) {
        // headers() sends the new value on the next request only when it is not blank.
        this.userAgent = userAgent;
    }

    public DraftApi getParser() {
        // Same instance as getContentParser returns.
        return parser;
    }

    public DraftApi getContentParser() {
        // There is no separate content parser; this returns the same DraftApi as getParser.
        return parser;
    }

    public UrlLoader getLoader() {
        // One UrlLoader per client, bound to this client's parser and HTTP settings.
        return loader;
    }

    public ContentFetcher getContentFetcher() {
        // Built on the first request and kept for the client's life, so all callers share one
        // ContentFetcher.
        if (contentFetcher == null) {
            contentFetcher = new ContentFetcher();
        }
        return contentFetcher;
    }

    /**
     * A host stored in the user settings (ZhiyueApi passes it on) goes before the one that AppParams
     * reads from the build settings; a blank one keeps AppParams' host.
     */
    public void setHost(String host) {
        // Blank or null becomes null, which sends baseUrl back to AppParams on the next request.
        // For example, setHost("  ") makes the next call read the build-setting host.
        this.host = StringUtils.isNotBlank(host) ? host : null;
    }

    /**
     * The server's base URL, from the host set above, else the host that AppParams reads from the
     * build settings.
     */
    String baseUrl() {
        // Resolved once from the build settings and stored in host, so later calls skip the
        // AppParams lookup until setHost changes it.
        if (host == null) {
            host = new AppParams(ZhiyueApplication.getInstance(), null).getHost();
        }
        String h = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return h.startsWith("http://") || h.startsWith("https://") ? h : "http://" + h;
    }

    String url(String path) {
        // A full address passes through untouched, which lets doPostApi, requestRaw and getStream
        // take absolute URLs as well as paths.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A leading slash means a path under the host root without the /api prefix. With base B,
        // "/x/y" gives B + "/x/y", while "getAd" gives B + "/api/getAd".
        return baseUrl() + (path.startsWith("/") ? path : "/api/" + path);
    }

    /**
     * The parameters every call carries (app, device, channel), then the call's own name/value
     * pairs. A List of NameValuePair adds each pair; any other object that is no plain value is
     * sent as its JSON form.
     */
    Map<String, String> params(Object... keyValues) throws ApiException {
        // Insertion order keeps the common keys first. A later put of the same key replaces the
        // value but keeps its original slot, so a call's own appId, source or uid overrides the
        // common value without adding a second entry.
        Map<String, String> map = new LinkedHashMap<>();
        putIfSet(map, "appId", appId);
        putIfSet(map, "device", deviceId);
        putIfSet(map, "channel", channelId);
        putIfSet(map, "clientType", clientType);
        putIfSet(map, "source", source);
        putIfSet(map, "portal", portal);
        // uid is sent only while a user is signed in: a blank userId gives null here, which
        // putIfSet drops.
        putIfSet(map, "uid", StringUtils.isNotBlank(userId) ? userId : null);
        // Arguments come in key/value pairs. A trailing key with no value is ignored, because the
        // loop needs index i + 1 to exist; for example, three arguments send only the first pair.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // String.valueOf turns any key into text, so a non-string key still works.
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            // Only a non-empty list whose first element is a NameValuePair is expanded. Each pair
            // keeps its own name, and the argument's own key is not sent. An empty list falls
            // through to the JSON branch instead.
            if (value instanceof List && !((List) value).isEmpty() && ((List) value).get(0) instanceof NameValuePair) {
                // Every element is cast, not only the first, so a later element that is not a
                // NameValuePair throws ClassCastException.
                for (Object o : (List) value) {
                    NameValuePair pair = (NameValuePair) o;
                    putIfSet(map, pair.getName(), pair.getValue());
                }
            } else if (value instanceof Map) {
                // A Map is flattened the same way: each entry becomes its own parameter, the
                // argument's key is dropped, and entries with null values are skipped. doPostApi
                // relies on this to send a caller's map.
                for (Object o : ((Map) value).entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    putIfSet(map, String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            } else if (value == null || value instanceof String || value instanceof Number
                    || value instanceof Boolean || value instanceof Enum) {
                putIfSet(map, key, value == null ? null : String.valueOf(value));
            } else {
                // Anything else, such as a PostTicket, a JobBvo or a List of strings, goes as one
                // parameter holding the parser's JSON form of it. This step is where params can
                // throw ApiException.
                putIfSet(map, key, parser.toJson(value));
            }
        }
        return map;
    }

    /**
     * A null key or a null value drops the pair, so nothing is sent for an absent argument.
     */
    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    Map<String, String> headers() {
        // Auth headers go in first, then User-Agent and X-Vip, so an auth header with either of
        // those names is overwritten.
        Map<String, String> headers = new LinkedHashMap<>();
        if (authHandler != null) {
            // The handler is asked again on every request, so a token it receives later shows up
            // from the next call on.
            Map<String, String> auth = authHandler.getAuthHeaders();
            if (auth != null) {
                headers.putAll(auth);
            }
        }
        if (StringUtils.isNotBlank(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        // Always present, "1" or "0", even on calls made without a signed-in user.
        headers.put("X-Vip", isVip ? "1" : "0");
        return headers;
    }

    /**
     * Sends one request and returns the answer's body: POSTed as a form when a form is given,
     * else fetched with GET.
     */
    String execute(String url, Map<String, String> form) throws HttpException, ApiException {
        // Each header replaces any earlier one of the same name on this builder, and the set is
        // rebuilt for every request.
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> h : headers().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        // send always passes a map, even an empty one, so every send is a POST. Only UrlLoader
        // passes null, and only it gets a GET here.
        if (form != null) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> p : form.entrySet()) {
                // FormBody url-encodes each name and value, so callers pass raw text.
                body.add(p.getKey(), p.getValue());
            }
            builder.post(body.build());
        }
        Response response = null;
        try {
            // Blocking network I/O: on Android this must run off the main thread, where the
            // platform otherwise throws NetworkOnMainThreadException.
            response = httpClient.newCall(builder.build()).execute();
            // The body is read before the status is checked, so an error answer's text can become
            // the ApiException message.
            String body = response.body() == null ? null : response.body().string();
            if (!response.isSuccessful()) {
                Logger.e(TAG, "request " + url + " answered " + response.code());
                // A non-2xx answer becomes an ApiException carrying the status code. Its message
                // is the body when that is not blank, and otherwise the HTTP reason phrase.
                throw new ApiException(response.code(), StringUtils.isNotBlank(body) ? body : response.message());
            }
            return body;
        } catch (IOException e) {
            Logger.e(TAG, "request " + url + " failed", e);
            // A null message falls back to toString, which at least names the exception class.
            throw new HttpException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        } finally {
            // Closed on every exit, whether the call succeeded or failed, to free the connection
            // for reuse.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Sends the call named {@code path} with its parameters and returns the answer's body text.
     */
    public String send(String path, Object... keyValues) throws HttpException, ApiException {
        // Resolves the path, adds the common parameters and posts. The body comes back unparsed;
        // failures arrive as the ApiException or HttpException that params and execute throw.
        return execute(url(path), params(keyValues));
    }

    /**
     * As send, for the calls whose callers take every failure as an HttpException: an error answer
     * becomes one too.
     */
    String sendHttp(String path, Object... keyValues) throws HttpException {
        // Any ApiException from send, whether from an error status or from turning a parameter
        // into JSON, is rethrown as HttpException with the same message and the original as its
        // cause.
        try {
            return send(path, keyValues);
        } catch (ApiException e) {
            throw new HttpException(e.getMessage(), e);
        }
    }

    public <T> T call(String path, Type type, Object... keyValues) throws HttpException, ApiException {
        // type may be a Class or the generic Type from a TypeReference. The body reaches the
        // parser only after a 2xx answer, so HTTP errors never get parsed.
        return parser.parse(send(path, keyValues), type);
    }

    /**
     * True when the answer is an action result with code 0.
     */
    public boolean succeeded(String body) throws ApiException {
        // A null parse result counts as failure, and any code other than 0, such as 1 or -1, gives
        // false. A non-2xx answer has already thrown inside send.
        ActionMessage message = parser.parse(body, ActionMessage.class);
        return message != null && message.getCode() == 0;
    }

    /**
     * The callback form: sends the same request off the main thread, tagged for cancelling, and
     * hands the answer to the handler on the main thread.
     */
    public void enqueue(Object tag, String path, com.okhttplib.a.CallbackOk handler, Object... keyValues) {
        // url(path) accepts full addresses here too, which doPostApi relies on.
        com.okhttplib.HttpInfo info = new com.okhttplib.HttpInfo(url(path));
        try {
            // params runs before the loop starts, so if it throws, no parameter is added at all.
            // The failure is logged and the request still goes out carrying headers only.
            for (Map.Entry<String, String> p : params(keyValues).entrySet()) {
                info.addParam(p.getKey(), p.getValue());
            }
        } catch (ApiException e) {
            Logger.e(TAG, "request " + path + " has a parameter that cannot be sent", e);
        }
        // The same header set as the blocking path, including auth and X-Vip.
        for (Map.Entry<String, String> h : headers().entrySet()) {
            info.addHead(h.getKey(), h.getValue());
        }
        // Always posted. The tag goes to OkHttpUtil.getDefault, so requests made with the same tag
        // are grouped together there.
        OkHttpUtil.getDefault(tag).doPostAsync(info, handler);
    }

    /**
     * The same parameters as a form POST, but placed in the query string for a GET.
     * addQueryParameter encodes each name and value.
     */
    String buildUrl(String path, Object... keyValues) throws ApiException {
        HttpUrl parsed = HttpUrl.parse(url(path));
        // HttpUrl.parse returns null for text it cannot read as an http or https URL, which
        // becomes an ApiException naming the address.
        if (parsed == null) {
            throw new ApiException("bad url: " + url(path));
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> p : params(keyValues).entrySet()) {
            builder.addQueryParameter(p.getKey(), p.getValue());
        }
        // The common parameters come first in the query, then the call's own.
        return builder.build().toString();
    }

    /**
     * The address carries appId, device, uid and the other common values as query parameters, and
     * is meant to be loaded through UrlLoader.
     */
    public String buildCorporateUplevelUrl(String userId) throws ApiException {
        return buildUrl("corporateUplevel", "userId", userId);
    }

    /**
     * Same shape as the uplevel address, on corporateDownlevel; a null userId leaves that key out
     * of the query.
     */
    public String buildCorporateDownlevelUrl(String userId) throws ApiException {
        return buildUrl("corporateDownlevel", "userId", userId);
    }

    /**
     * Builds the address that UrlLoader.loadItemTypeMetas fetches. Null arguments are left out of
     * the query rather than sent empty.
     */
    public String buildItemTypeMetasUrl(String pageid, String encode, String minWeight, String category) throws ApiException {
        return buildUrl("getItemTypeMetas", "pageid", pageid, "encode", encode, "minWeight", minWeight, "category", category);
    }

    /**
     * Sends {@code param} as the body of a POST to the given address (a path under the host, or a
     * full URL) and returns the answer's text.
     */
    public String requestRaw(String urlAdd, String param) throws HttpException, ApiException {
        // Only headers are added, not the common parameters, so the body is exactly param.
        Request.Builder builder = new Request.Builder().url(url(urlAdd));
        for (Map.Entry<String, String> h : headers().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        // Sent with the form-urlencoded type, but param is not encoded here; the caller supplies
        // it ready to send. A null param becomes an empty body.
        builder.post(RequestBody.create(param == null ? "" : param, FORM));
        // try-with-resources closes the response on every exit, including the error paths.
        try (Response response = httpClient.newCall(builder.build()).execute()) {
            String body = response.body() == null ? null : response.body().string();
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), StringUtils.isNotBlank(body) ? body : response.message());
            }
            return body;
        } catch (IOException e) {
            // Unlike execute, a null message becomes the text "null" here rather than the
            // exception's toString.
            throw new HttpException(String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Downloads {@code url} into the caller's stream, which stays open. True once all of it is
     * written.
     */
    public boolean getStream(String url, OutputStream outputStream, StreamCallback h) throws HttpException {
        // url(url) takes a path under the host or a full address. Headers go along but no
        // parameters, and no method is set, so this is a GET.
        Request.Builder builder = new Request.Builder().url(url(url));
        for (Map.Entry<String, String> head : headers().entrySet()) {
            builder.header(head.getKey(), head.getValue());
        }
        try (Response response = httpClient.newCall(builder.build()).execute()) {
            // A non-2xx answer or a missing body returns false without throwing, and nothing is
            // written to the stream.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            InputStream in = response.body().byteStream();
            // Copied in 8 KB chunks until read returns -1. A failure midway leaves the bytes
            // already copied in the stream and throws HttpException.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
            // Flushed but never closed: the caller owns outputStream and closes it.
            outputStream.flush();
            return true;
        } catch (IOException e) {
            throw new HttpException(String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Tells the chat server that this user opened a talk; the answer is not waited for.
     */
    public void openTalk(String mySelfUserId, String onlineState, String socketHost, String userId, String power) {
        // No handler is passed, and the tag ApiClient.class groups this request with any others
        // tagged the same way.
        enqueue(ApiClient.class, "openTalk", null, "mySelfUserId", mySelfUserId, "onlineState", onlineState,
                "socketHost", socketHost, "userId", userId, "power", power);
    }

    /**
     * Keys follow the server's spelling, so formPhone goes as form_phone and category2 as
     * category_2. All twenty are strings, and each null one is left out.
     */
    public OrderItemMeta createOrderItem(String company, String phone, String address, String name, String username,
                                         String itemId, String formPhone, String formAddress, String formName, String category,
                                         String category2, String category3, String category4, String couponId, String remark,
                                         String activeId, String productId, String productName, String expid, String explatid)
            throws HttpException, ApiException {
        return call("createOrderItem", OrderItemMeta.class, "company", company, "phone", phone, "address", address,
                "name", name, "username", username, "itemId", itemId, "form_phone", formPhone, "form_address", formAddress,
                "form_name", formName, "category", category, "category_2", category2, "category_3", category3,
                "category_4", category4, "couponId", couponId, "remark", remark, "activeId", activeId,
                "productId", productId, "productName", productName, "expid", expid, "explatid", explatid);
    }

    /**
     * url may be a path or a full address, and only the common parameters are sent with it.
     */
    public void doPostApi(Object tag, String url, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, url, handler);
    }

    /**
     * The map is flattened into separate form parameters, and the key "params" itself is never
     * sent. A null map adds nothing.
     */
    public void doPostApi(Object tag, String url, Map<String, String> params, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, url, handler, "params", params);
    }

    /**
     * The TypeReference's anonymous subclass keeps the generic argument, so the parser sees
     * CommonResponseWrapper<String>; a plain class literal would lose the String.
     */
    public CommonResponseWrapper<String> EditService(String map) throws HttpException, ApiException {
        return call("EditService", new TypeReference<CommonResponseWrapper<String>>() {
        }.getType(), "map", map);
    }

    /** Sent on the path of its caller, ZhiyueApi.tabloidHistory. */
    public TabloidHistoryBvo tabloidHistory(String id, String end) throws HttpException, ApiException {
        // A null end leaves that key out, so the request then carries only id beside the common
        // values.
        return call("tabloidHistory", TabloidHistoryBvo.class, "id", id, "end", end);
    }

    /**
     * Same request shape as EditService, sent to the ReleaseService path and parsed the same way.
     */
    public CommonResponseWrapper<String> ReleaseService(String map) throws HttpException, ApiException {
        return call("ReleaseService", new TypeReference<CommonResponseWrapper<String>>() {
        }.getType(), "map", map);
    }

    /** Sent on the path of its caller, ZhiyueApi.ding. */
    public void ding(Object object, String digType, String userId, String postId, com.okhttplib.a.CallbackOk<VoDingActionResult> handler) {
        // Async; the handler's type parameter names the expected answer, VoDingActionResult, and
        // null arguments are dropped from the form.
        enqueue(object, "ding", handler, "digType", digType, "userId", userId, "postId", postId);
    }

    /** Sent on the path of its caller, ZhiyueApi.dingWithTag. */
    public void dingWithTag(Object object, String digType, String userId, String postId, String postTag, com.okhttplib.a.CallbackOk<VoDingActionResult> handler) {
        // Sends the same keys as ding, plus postTag, to its own path.
        enqueue(object, "dingWithTag", handler, "digType", digType, "userId", userId, "postId", postId, "postTag", postTag);
    }

    /** Sent on the path of its caller, ZhiyueApi.actionWithTag. */
    public void actionWithTag(Object object, String url, String position, String actionValue, com.okhttplib.a.CallbackOk<VoActionResult> handler, String postTag) {
        // The handler comes before postTag in the signature, but in the form postTag follows url,
        // position and actionValue.
        enqueue(object, "actionWithTag", handler, "url", url, "position", position, "actionValue", actionValue, "postTag", postTag);
    }

    /**
     * Both values go as text, and a null shipping leaves that key out.
     */
    public ActionMessage acceptInOrder(String id, String shipping) throws HttpException, ApiException {
        return call("acceptInOrder", ActionMessage.class, "id", id, "shipping", shipping);
    }

    /**
     * An error code inside a 2xx answer does not throw; the caller has to check the code in the
     * returned ActionMessage.
     */
    public ActionMessage acceptOrder(String orderId) throws HttpException, ApiException {
        return call("acceptOrder", ActionMessage.class, "orderId", orderId);
    }

    public void acceptedRecord(Object object, String pageKey, int limit, com.okhttplib.a.CallbackOk handler) {
        // limit goes as decimal text, so 20 becomes "20"; a null pageKey leaves that key out.
        enqueue(object, "acceptedRecord", handler, "pageKey", pageKey, "limit", limit);
    }

    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        // Carries no parameters of its own, only the common ones.
        return call("accountFavorsInvalid", ActionMessage.class);
    }

    public AccountInfoMeta accountInfo(String clientId) throws HttpException, ApiException {
        // clientId is a key of its own and does not replace any common parameter.
        return call("accountInfo", AccountInfoMeta.class, "clientId", clientId);
    }

    public void accountRemoveBankCard(Object tag, String bankCardId, com.okhttplib.a.CallbackOk<VoActionResult> handler) {
        // The tag comes first, then bankCardId, then the handler typed VoActionResult.
        enqueue(tag, "accountRemoveBankCard", handler, "bankCardId", bankCardId);
    }

    /** Named after what OrderAccountManager.accountSet passes (AccountInfoLoader.bindCard's values). */
    public AccountInfoMeta accountSet(String clientId, String account, String bankId, String certId, String name, String phone, String smsCode) throws HttpException, ApiException {
        // The seven values go in the order given, and any null one is left out.
        return call("accountSet", AccountInfoMeta.class, "clientId", clientId, "account", account, "bankId", bankId, "certId", certId, "name", name, "phone", phone, "smsCode", smsCode);
    }

    public VoSendSmsResult accountSms(String phone) throws HttpException, ApiException {
        // Only phone is added; the answer is parsed into VoSendSmsResult.
        return call("accountSms", VoSendSmsResult.class, "phone", phone);
    }

    public void active(Object object, String channel, com.okhttplib.a.CallbackOk handler) {
        // channel here is the argument, and it replaces the common channel taken from channelId. A
        // null argument keeps the common value.
        enqueue(object, "active", handler, "channel", channel);
    }

    public String adView(String aid, String uid) throws HttpException, ApiException {
        // The raw body is returned unparsed for the caller to read.
        return send("adView", "aid", aid, "uid", uid);
    }

    public ActionMessage addReview(String reviewId, String orderId, String type, String content, int anonymous) throws HttpException, ApiException {
        // anonymous goes as its decimal text, so 1 is sent as "1".
        return call("addReview", ActionMessage.class, "reviewId", reviewId, "orderId", orderId, "type", type, "content", content, "anonymous", anonymous);
    }

    /** Named after what ZhiyueModel.addTalkPost passes. */
    public void addTalkPost(String userId, String targetId, String postId, String type) throws HttpException, ApiException {
        // The body is discarded; only a failure reaches the caller, as an exception.
        send("addTalkPost", "userId", userId, "targetId", targetId, "postId", postId, "type", type);
    }

    public void advertEntry(Object object, com.okhttplib.a.CallbackOk<MyRedPacketMeta> handler) {
        // No parameters of its own; the handler is typed MyRedPacketMeta.
        enqueue(object, "advertEntry", handler);
    }

    public AppDistrict appAppDistrictInfo() throws HttpException, ApiException {
        // Nothing beyond the common parameters is sent; the answer is parsed into AppDistrict.
        return call("appAppDistrictInfo", AppDistrict.class);
    }

    public void appAppStatusChange(String status) throws HttpException, ApiException {
        // The answer text is dropped; an error status still throws ApiException.
        send("appAppStatusChange", "status", status);
    }

    public void appBoot(Object object, com.okhttplib.a.CallbackOk handler) {
        // Async, with only the common parameters.
        enqueue(object, "appBoot", handler);
    }

    public void appSelectApp(Object object, String next, String area, int dataVersion, com.okhttplib.a.CallbackOk<SelectAppMeta> handler) {
        // dataVersion goes as decimal text; next and area are left out when null.
        enqueue(object, "appSelectApp", handler, "next", next, "area", area, "dataVersion", dataVersion);
    }

    public GrabApplyResultMeta applyGrab(String itemId, String name, String phone, String idcardNum, String bankNum, String bankName, String idcardImg2, String idcardImg, String frontImg, String workImg, String other, int source, int selDepartment) throws HttpException, ApiException {
        // source is the int argument and overrides the common source parameter: source 2 sends
        // source=2 whatever the build's source is. selDepartment also goes as decimal text.
        return call("applyGrab", GrabApplyResultMeta.class, "itemId", itemId, "name", name, "phone", phone, "idcardNum", idcardNum, "bankNum", bankNum, "bankName", bankName, "idcardImg2", idcardImg2, "idcardImg", idcardImg, "frontImg", frontImg, "workImg", workImg, "other", other, "source", source, "selDepartment", selDepartment);
    }

    /** A red packet grab that a shop posts: who, kind, texts, images (ids, comma separated), period, and amount and fee in cents. */
    public ActionMessage postGrab(String owner, String type, String title, String prefix, String key, String phone, String msg, String images, String desc, String startTime, String endTime, int amount, int fee) throws HttpException, ApiException {
        // amount and fee are ints sent as decimal text of the cents; for example 150 goes as
        // "150".
        return call("postGrab", ActionMessage.class, "owner", owner, "type", type, "title", title, "prefix", prefix, "key", key, "phone", phone, "msg", msg, "images", images, "desc", desc, "startTime", startTime, "endTime", endTime, "amount", amount, "fee", fee);
    }

    public DeleteServiceResult applyService(long serviceId, int service_categories_id, String name, String phone, String code) throws HttpException, ApiException {
        // The long serviceId and the int category id both become decimal text, and the key
        // service_categories_id keeps its underscores.
        return call("applyService", DeleteServiceResult.class, "serviceId", serviceId, "service_categories_id", service_categories_id, "name", name, "phone", phone, "code", code);
    }

    public void areaArticles(Object object, String areaId, String next, com.okhttplib.a.CallbackOk handler) {
        // Paged by next; a null next leaves that key out of the form.
        enqueue(object, "areaArticles", handler, "areaId", areaId, "next", next);
    }

    public void articleClip(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "articleClip", handler);
    }

    public void articleSharedUsers(Object object, String pageId, String nextId, int itemCount, com.okhttplib.a.CallbackOk<AgreeUsersMeta> handler) {
        // itemCount goes as decimal text, and pageId and nextId are skipped when null.
        enqueue(object, "articleSharedUsers", handler, "pageId", pageId, "nextId", nextId, "itemCount", itemCount);
    }

    /** Sent on the path of its caller, ZhiyueApi.articleComments. */
    public CommentBvos articleComments(String articleId, String nt, String mode) throws HttpException, ApiException {
        // Answer parsed into CommentBvos; null nt or mode are left out of the form.
        return call("articleComments", CommentBvos.class, "articleId", articleId, "nt", nt, "mode", mode);
    }

    public void atUsers(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "atUsers", handler);
    }

    public void availableName(Object object, String name, com.okhttplib.a.CallbackOk handler) {
        // name is a plain form parameter, url-encoded by the HTTP layer.
        enqueue(object, "availableName", handler, "name", name);
    }

    /** Sent on the path of its caller, ZhiyueApi.voteWithTag. */
    public void voteWithTag(Object object, String articleId, String postTag, String optionJson, com.okhttplib.a.CallbackOk<VoActionResult> handler, String extra) {
        // optionJson is already a String, so it goes as the given text and is not serialized
        // again.
        enqueue(object, "voteWithTag", handler, "articleId", articleId, "postTag", postTag, "optionJson", optionJson, "extra", extra);
    }

    /** Sent on the path of its caller, ZhiyueApi.tabloid. */
    public TabloidBean tabloid(String id) throws HttpException, ApiException {
        return call("tabloid", TabloidBean.class, "id", id);
    }

    /** Sent on the path of its caller, ZhiyueApi.tabloidAction. */
    public ActionMessage tabloidAction(String userId) throws HttpException, ApiException {
        // userId is a key of its own, so the common uid is sent beside it.
        return call("tabloidAction", ActionMessage.class, "userId", userId);
    }

    public void bindArea(Object object, String provinceId, String cityId, com.okhttplib.a.CallbackOk handler) {
        // provinceId and cityId are sent as given; a null one is left out.
        enqueue(object, "bindArea", handler, "provinceId", provinceId, "cityId", cityId);
    }

    public BindUser bindUserByCode(String phoneNum, String code, String token, String username, String password, String code2) throws HttpException, ApiException {
        // Same keys as bindUserByPhone; only the path differs.
        return call("bindUserByCode", BindUser.class, "phoneNum", phoneNum, "code", code, "token", token, "username", username, "password", password, "code2", code2);
    }

    public BindUser bindUserByPhone(String phoneNum, String code, String token, String username, String password, String code2) throws HttpException, ApiException {
        return call("bindUserByPhone", BindUser.class, "phoneNum", phoneNum, "code", code, "token", token, "username", username, "password", password, "code2", code2);
    }

    public ZhipinResult bizRefresh(String bizId) throws HttpException, ApiException {
        // Answer parsed into ZhipinResult.
        return call("bizRefresh", ZhipinResult.class, "bizId", bizId);
    }

    /** Sent on the path of its caller, ZhiyueApi.whoViewMe. */
    public WhoViewMeMeta whoViewMe(String sid, String targetUid, int offset) throws HttpException, ApiException {
        // offset goes as decimal text, and sid and targetUid as given.
        return call("whoViewMe", WhoViewMeMeta.class, "sid", sid, "targetUid", targetUid, "offset", offset);
    }

    public void canContrib(Object tag, String clipId, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "canContrib", handler, "clipId", clipId);
    }

    public LikeResult cancelLike(String articleId) throws HttpException, ApiException {
        // Sends only articleId and parses LikeResult, as likeArticle does.
        return call("cancelLike", LikeResult.class, "articleId", articleId);
    }

    public ActionMessage cancelServiceOrder(String id) throws HttpException, ApiException {
        return call("cancelServiceOrder", ActionMessage.class, "id", id);
    }

    public void categoryItems(Object object, String categoryId, String clipId, String cursor, String inform, String tags, String type, com.okhttplib.a.CallbackOk handler) {
        // Seven optional filters; each null one is simply not sent.
        enqueue(object, "categoryItems", handler, "categoryId", categoryId, "clipId", clipId, "cursor", cursor, "inform", inform, "tags", tags, "type", type);
    }

    public DeleteServiceResult changeService(long mobile_user, int service_items_id) throws HttpException, ApiException {
        // The long mobile_user and the int service_items_id both go as decimal text.
        return call("changeService", DeleteServiceResult.class, "mobile_user", mobile_user, "service_items_id", service_items_id);
    }

    public void collectPayLog(String subject, String payType) throws HttpException, ApiException {
        // A logging call; the answer is ignored but errors still throw.
        send("collectPayLog", "subject", subject, "payType", payType);
    }

    public void collectPushLog(String channel, String opId, String senderId) throws HttpException, ApiException {
        // The answer is ignored; a failed send still throws to the caller.
        send("collectPushLog", "channel", channel, "opId", opId, "senderId", senderId);
    }

    /**
     * Named after what the comment drafts pass through ZhiyueModel and ZhiyueApi, in this order:
     * the article, its item, the comment replied to, the text, shared or not, the image tags, the
     * comment type, the area, the entry, the mentioned users, the message type and the video. The
     * answer carries the posted comment, which the result hands on as the page's list reads it.
     */
    public ActionMessage commentArticle(String articleId, String articleItemId, String replyid, String text, boolean share, String images, String commentType, String areaId, String entry, String atUserIds, int msgType, String video) throws HttpException, ApiException {
        // The cast fixes call's type parameter to ArticleCommentResult, the class given to the
        // parser, before the result is wrapped in a new ActionMessage. share goes as "true" or
        // "false", and msgType as decimal text.
        return new ActionMessage((ArticleCommentResult) call("commentArticle", ArticleCommentResult.class, "articleId", articleId, "articleItemId", articleItemId, "replyid", replyid, "text", text, "share", share, "images", images, "commentType", commentType, "areaId", areaId, "entry", entry, "atUserIds", atUserIds, "msgType", msgType, "video", video));
    }

    public ActionMessage commentGrab(String articleId) throws HttpException, ApiException {
        return call("commentGrab", ActionMessage.class, "articleId", articleId);
    }

    public ProductRecommendMeta commitProductRecommend(String productId, String title) throws HttpException, ApiException {
        return call("commitProductRecommend", ProductRecommendMeta.class, "productId", productId, "title", title);
    }

    public ActionMessage commitSetting(String with_group, String are_valid_key) throws HttpException, ApiException {
        // Keys keep the server's underscores: with_group and are_valid_key.
        return call("commitSetting", ActionMessage.class, "with_group", with_group, "are_valid_key", are_valid_key);
    }

    /** This device's push token and its push service ("2", "3", "8" ...: UserManager, CommitTokenTask). */
    public ActionMessage commitToken(String pushToken, String pushType) throws HttpException, ApiException {
        // Both values are sent as text; a null pushType leaves that key out.
        return call("commitToken", ActionMessage.class, "pushToken", pushToken, "pushType", pushType);
    }

    public ActionMessage commitTokenData(String data) throws HttpException, ApiException {
        // data goes as one parameter, exactly as given.
        return call("commitTokenData", ActionMessage.class, "data", data);
    }

    public ActionMessage commitUserClick(String event, String groups, String groupType) throws HttpException, ApiException {
        // Four overloads share this path and differ only in how many keys they add; a shorter one
        // leaves the later keys out entirely.
        return call("commitUserClick", ActionMessage.class, "event", event, "groups", groups, "groupType", groupType);
    }

    public ActionMessage commitUserClick(String event, String groups, String groupType, String keyword) throws HttpException, ApiException {
        // Adds keyword to the three base keys.
        return call("commitUserClick", ActionMessage.class, "event", event, "groups", groups, "groupType", groupType, "keyword", keyword);
    }

    public ActionMessage commitUserClick(String event, String groups, String groupType, String sourceRuleId, String keyword) throws HttpException, ApiException {
        // Adds sourceRuleId, then keyword.
        return call("commitUserClick", ActionMessage.class, "event", event, "groups", groups, "groupType", groupType, "sourceRuleId", sourceRuleId, "keyword", keyword);
    }

    public ActionMessage commitUserClick(String event, String groups, String groupType, String sourceRuleId, String keyword, String entryId) throws HttpException, ApiException {
        // Adds entryId after every other key.
        return call("commitUserClick", ActionMessage.class, "event", event, "groups", groups, "groupType", groupType, "sourceRuleId", sourceRuleId, "keyword", keyword, "entryId", entryId);
    }

    public ActionMessage commitUserShow(String groups, String sourceRuleId) throws HttpException, ApiException {
        return call("commitUserShow", ActionMessage.class, "groups", groups, "sourceRuleId", sourceRuleId);
    }

    public ActionMessage confirmContrib(String contribId, String clipId, String title, String content, String note, String tagId) throws HttpException, ApiException {
        return call("confirmContrib", ActionMessage.class, "contribId", contribId, "clipId", clipId, "title", title, "content", content, "note", note, "tagId", tagId);
    }

    public Contact contactGet() throws HttpException, ApiException {
        // A read that is still sent as a POST, like every call through send.
        return call("contactGet", Contact.class);
    }

    public Contact contactUpdate(String name, String phone, String address) throws HttpException, ApiException {
        return call("contactUpdate", Contact.class, "name", name, "phone", phone, "address", address);
    }

    public ActionMessage contribBlock(String uid) throws HttpException, ApiException {
        // uid here is the target user and replaces the common uid. With user u1 signed in,
        // contribBlock("u2") posts uid=u2 once, while contribBlock(null) leaves uid=u1.
        return call("contribBlock", ActionMessage.class, "uid", uid);
    }

    public ActionMessage contribRemoveBlock(String uid) throws HttpException, ApiException {
        // Same uid override as contribBlock.
        return call("contribRemoveBlock", ActionMessage.class, "uid", uid);
    }

    public String corporateTicketsList(long page, int type, String userId) throws HttpException, ApiException {
        // page (long) and type (int) go as decimal text, and the raw body is returned for the
        // caller to parse.
        return send("corporateTicketsList", "page", page, "type", type, "userId", userId);
    }

    public NormalResultCode corporateUpdate(String corporate_name, String image_id, String team_content, String corporate_content, String corporate_mobile, String corporate_qq, String corporate_weixin, String corporate_email, String corporate_address) throws HttpException, ApiException {
        // Nine profile fields under snake_case keys; only the non-null ones are posted.
        return call("corporateUpdate", NormalResultCode.class, "corporate_name", corporate_name, "image_id", image_id, "team_content", team_content, "corporate_content", corporate_content, "corporate_mobile", corporate_mobile, "corporate_qq", corporate_qq, "corporate_weixin", corporate_weixin, "corporate_email", corporate_email, "corporate_address", corporate_address);
    }

    public void cpcUserShow(Object object, String clipId, String itemId, com.okhttplib.a.CallbackOk handler) {
        // clipId and itemId are left out when null.
        enqueue(object, "cpcUserShow", handler, "clipId", clipId, "itemId", itemId);
    }

    public ActionMessage createAddressJson(String jsonString) throws HttpException, ApiException {
        // jsonString is text already serialized by the caller and is sent unchanged.
        return call("createAddressJson", ActionMessage.class, "jsonString", jsonString);
    }

    public OrderOrderMeta createOrder(String phone, String address, String name, String memo, String company, String parent, String operatorId, String nepAgentId) throws HttpException, ApiException {
        // Eight text fields; the answer is parsed into OrderOrderMeta.
        return call("createOrder", OrderOrderMeta.class, "phone", phone, "address", address, "name", name, "memo", memo, "company", company, "parent", parent, "operatorId", operatorId, "nepAgentId", nepAgentId);
    }

    public OrderItemMeta createOrderItemWithExtra(String company, String phone, String address, String name, String username, String itemId, String form_phone, String form_address, String form_name, String category, String category_2, String category_3, String category_4, String couponId, String remark, String activeId, String courseName, String reduceOrderId, String prodcutid) throws HttpException, ApiException {
        // prodcutid is the key exactly as the server spells it; form_* and category_* keep their
        // underscores.
        return call("createOrderItemWithExtra", OrderItemMeta.class, "company", company, "phone", phone, "address", address, "name", name, "username", username, "itemId", itemId, "form_phone", form_phone, "form_address", form_address, "form_name", form_name, "category", category, "category_2", category_2, "category_3", category_3, "category_4", category_4, "couponId", couponId, "remark", remark, "activeId", activeId, "courseName", courseName, "reduceOrderId", reduceOrderId, "prodcutid", prodcutid);
    }

    /**
     * Named after what OrderProductManager.createProduct passes (AccountInfoLoader.submitOrderProduct's values, as
     * the product editor gives them): the product (blank: a new one) of shop itemId, its image ids joined with ";".
     */
    public OrderProductMeta createProduct(String id, String itemId, String name, String desc, String price, String regularPrice, String images, int stock, int type, String groupPrice, int groupMinAmount, int groupMaxAmount, int groupLimit, String groupStartTime, String groupCloseTime, String groupNotice, int deliveryTime, String deliveryArea, int flag) throws HttpException, ApiException {
        // The ints (stock, type, the group amounts and limit, deliveryTime and flag) always go as
        // decimal text, even at 0, whereas null strings are left out.
        return call("createProduct", OrderProductMeta.class, "id", id, "itemId", itemId, "name", name, "desc", desc, "price", price, "regularPrice", regularPrice, "images", images, "stock", stock, "type", type, "groupPrice", groupPrice, "groupMinAmount", groupMinAmount, "groupMaxAmount", groupMaxAmount, "groupLimit", groupLimit, "groupStartTime", groupStartTime, "groupCloseTime", groupCloseTime, "groupNotice", groupNotice, "deliveryTime", deliveryTime, "deliveryArea", deliveryArea, "flag", flag);
    }

    public ActionMessage createProviderCategoryJson(String jsonString) throws HttpException, ApiException {
        // A caller-serialized JSON string in one parameter; the answer is parsed into
        // ActionMessage.
        return call("createProviderCategoryJson", ActionMessage.class, "jsonString", jsonString);
    }

    public CreateOrderRespMeta createServiceOrderJson(String jsonString) throws HttpException, ApiException {
        // Same single JSON parameter; the answer is parsed into CreateOrderRespMeta.
        return call("createServiceOrderJson", CreateOrderRespMeta.class, "jsonString", jsonString);
    }

    public CreateProductRespMeta createServiceProductJson(String jsonString) throws HttpException, ApiException {
        // Same single JSON parameter; the answer is parsed into CreateProductRespMeta.
        return call("createServiceProductJson", CreateProductRespMeta.class, "jsonString", jsonString);
    }

    public String createTicket(PostTicket ticketData) throws HttpException, ApiException {
        // A PostTicket is not a plain value, so params sends the parser's JSON of it under
        // ticketData. The raw answer is returned.
        return send("createTicket", "ticketData", ticketData);
    }

    public void dataCpcState(Object tag, String adId, String clipId, String uid, String entry, com.okhttplib.a.CallbackOk handler) {
        // uid here is the argument and replaces the common uid for this request.
        enqueue(tag, "dataCpcState", handler, "adId", adId, "clipId", clipId, "uid", uid, "entry", entry);
    }

    public void datingAboutUser(Object object, String userId, com.okhttplib.a.CallbackOk handler) {
        // userId is a separate key from the common uid, so both are sent.
        enqueue(object, "datingAboutUser", handler, "userId", userId);
    }

    public void datingClose(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "datingClose", handler);
    }

    public void datingFeed(Object object, String lastId, com.okhttplib.a.CallbackOk handler) {
        // A null lastId is left out of the form.
        enqueue(object, "datingFeed", handler, "lastId", lastId);
    }

    public void datingListTag(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "datingListTag", handler);
    }

    public void datingMe(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "datingMe", handler);
    }

    public void datingPost(Object object, String longitude, String latitude, String address, String addressDesc, String sayHello, String description, String userLevel, String type, com.okhttplib.a.CallbackOk handler) {
        // The coordinates go as the strings given; no number formatting is applied here.
        enqueue(object, "datingPost", handler, "longitude", longitude, "latitude", latitude, "address", address, "addressDesc", addressDesc, "sayHello", sayHello, "description", description, "userLevel", userLevel, "type", type);
    }

    public void datingUser(Object object, String otherId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "datingUser", handler, "otherId", otherId);
    }

    public ActionMessage deleteAddress(String id) throws HttpException, ApiException {
        return call("deleteAddress", ActionMessage.class, "id", id);
    }

    public void deleteFiles(Object object, String userId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "deleteFiles", handler, "userId", userId);
    }

    public ActionMessage deleteProviderCategory(String id) throws HttpException, ApiException {
        return call("deleteProviderCategory", ActionMessage.class, "id", id);
    }

    public ActionMessage deleteReview(String id) throws HttpException, ApiException {
        return call("deleteReview", ActionMessage.class, "id", id);
    }

    public ActionMessage deleteServiceProduct(String id) throws HttpException, ApiException {
        return call("deleteServiceProduct", ActionMessage.class, "id", id);
    }

    public void demo(Object object, String key, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "demo", handler, "key", key);
    }

    public ActionMessage destoryContrib(String actionContribUrl) throws HttpException, ApiException {
        return call("destoryContrib", ActionMessage.class, "actionContribUrl", actionContribUrl);
    }

    public void dialPhone(Object object, String userId, String phone, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "dialPhone", handler, "userId", userId, "phone", phone);
    }

    public DiscoverUsers discoverUsers(String uid, String since, String count) throws HttpException, ApiException {
        // uid here overrides the common uid; since and count go as given.
        return call("discoverUsers", DiscoverUsers.class, "uid", uid, "since", since, "count", count);
    }

    public ActionMessage doLikeToGrabWinner(String contentId, String userId, String orderId, String likeType) throws HttpException, ApiException {
        return call("doLikeToGrabWinner", ActionMessage.class, "contentId", contentId, "userId", userId, "orderId", orderId, "likeType", likeType);
    }

    public void eventFinish(Object object, String eventName, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "eventFinish", handler, "eventName", eventName);
    }

    public void expertLike(Object object, String userId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "expertLike", handler, "userId", userId);
    }

    public void experts(Object object, long length, String position, com.okhttplib.a.CallbackOk handler) {
        // length goes as decimal text of the long.
        enqueue(object, "experts", handler, "length", length, "position", position);
    }

    public String feedView(String url, String aid, String uid, String bid, String cid, String tsl) throws HttpException, ApiException {
        // The six ids go as given, and the raw body is returned.
        return send("feedView", "url", url, "aid", aid, "uid", uid, "bid", bid, "cid", cid, "tsl", tsl);
    }

    public boolean feedback(String content) throws HttpException, ApiException {
        // True only for an action result with code 0; a non-2xx answer has already thrown before
        // that check.
        return succeeded(send("feedback", "content", content));
    }

    public ActionMessage fetchActionMessage(String itemId) throws HttpException, ApiException {
        return call("fetchActionMessage", ActionMessage.class, "itemId", itemId);
    }

    public CouponItemMeta fetchCouponItem(String userId, String couponId, String merchantId, String vendorId, String rcode, String flag, int activity, String postId) throws HttpException, ApiException {
        // activity goes as decimal text; fetchCouponItemBasic sends the same keys without postId.
        return call("fetchCouponItem", CouponItemMeta.class, "userId", userId, "couponId", couponId, "merchantId", merchantId, "vendorId", vendorId, "rcode", rcode, "flag", flag, "activity", activity, "postId", postId);
    }

    public CouponItemMeta fetchCouponItemBasic(String userId, String couponId, String merchantId, String vendorId, String rcode, String flag, int activity) throws HttpException, ApiException {
        return call("fetchCouponItemBasic", CouponItemMeta.class, "userId", userId, "couponId", couponId, "merchantId", merchantId, "vendorId", vendorId, "rcode", rcode, "flag", flag, "activity", activity);
    }

    public AppStartup fetchStartup(String token, String ref) throws HttpException, ApiException {
        // fetchStartup and fetchStartupRaw send the same keys to different paths and parse the
        // same type.
        return call("fetchStartup", AppStartup.class, "token", token, "ref", ref);
    }

    public AppStartup fetchStartupRaw(String token, String ref) throws HttpException, ApiException {
        return call("fetchStartupRaw", AppStartup.class, "token", token, "ref", ref);
    }

    public ActionMessage finishOrder(String id) throws HttpException, ApiException {
        return call("finishOrder", ActionMessage.class, "id", id);
    }

    /** action: 1 follows, 0 unfollows (ZhiyueApi's third argument, which it names page). */
    public void follow(Object object, String userId, int action, String type, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "follow", handler, "userId", userId, "action", action, "type", type);
    }

    public void followingTag(Object object, String categoryId, String type, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "followingTag", handler, "categoryId", categoryId, "type", type);
    }

    public MixFeedBvo friendNewPosts(String sid, String lastTime, String articleId, String limit) throws HttpException, ApiException {
        // Answer parsed into MixFeedBvo; null paging values are left out.
        return call("friendNewPosts", MixFeedBvo.class, "sid", sid, "lastTime", lastTime, "articleId", articleId, "limit", limit);
    }

    public AccountMeta getAccount() throws HttpException, ApiException {
        return call("getAccount", AccountMeta.class);
    }

    public AccountHistory getAccountHistory(String cursor, String changelist) throws HttpException, ApiException {
        return call("getAccountHistory", AccountHistory.class, "cursor", cursor, "changelist", changelist);
    }

    public VoActionResult getActionResult(String articleId, String userid, String articleitemid, String action, int isAdmin) throws HttpException, ApiException {
        // isAdmin goes as decimal text. userid and articleitemid are lower-case keys, so they
        // don't replace the common uid.
        return call("getActionResult", VoActionResult.class, "articleId", articleId, "userid", userid, "articleitemid", articleitemid, "action", action, "isAdmin", isAdmin);
    }

    public ActionMessageWithToken getActionWithToken(String phone, String token, String type, String ref, String loginType) throws HttpException, ApiException {
        return call("getActionWithToken", ActionMessageWithToken.class, "phone", phone, "token", token, "type", type, "ref", ref, "loginType", loginType);
    }

    public AdItemMetas getAd() throws HttpException, ApiException {
        // Only the common parameters; the answer is parsed into AdItemMetas.
        return call("getAd", AdItemMetas.class);
    }

    public AgreeUsersMeta getAgreeUsers(String tagName, String orderId, String photoListKey) throws HttpException, ApiException {
        // Same keys as getAgreeUsersByKey, on a different path.
        return call("getAgreeUsers", AgreeUsersMeta.class, "tagName", tagName, "orderId", orderId, "photoListKey", photoListKey);
    }

    public AgreeUsersMeta getAgreeUsersByKey(String tagName, String orderId, String photoListKey) throws HttpException, ApiException {
        return call("getAgreeUsersByKey", AgreeUsersMeta.class, "tagName", tagName, "orderId", orderId, "photoListKey", photoListKey);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String cityId) throws HttpException, ApiException {
        // The TypeReference keeps List<SecondHandTypeMeta>, so the element type reaches the
        // parser.
        return call("getAllSecondHandTypes", new TypeReference<List<SecondHandTypeMeta>>() {
        }.getType(), "cityId", cityId);
    }

    public AppCounts getAppCounts(String itemname) throws HttpException, ApiException {
        return call("getAppCounts", AppCounts.class, "itemname", itemname);
    }

    public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String phones, String lbs, String name) throws HttpException, ApiException {
        // The wrapper type is kept through a TypeReference; the three text filters are left out
        // when null.
        return call("getAppListAndRegion", new TypeReference<CommonResponseWrapper<AppListAndRegionMeta>>() {
        }.getType(), "phones", phones, "lbs", lbs, "name", name);
    }

    public AppStartup getAppStartup(String access, String code, String fileId) throws HttpException, ApiException {
        return call("getAppStartup", AppStartup.class, "access", access, "code", code, "fileId", fileId);
    }

    public ArticleBvo getArticleDetail(String documentId, boolean wrapStatistics) throws HttpException, ApiException {
        // wrapStatistics goes as "true" or "false".
        return call("getArticleDetail", ArticleBvo.class, "documentId", documentId, "wrapStatistics", wrapStatistics);
    }

    public String getArticleDetailJSONFromId(String articleId, boolean reload, int naviSize) throws HttpException, ApiException {
        // Returns the raw JSON text. reload goes as "true" or "false", and naviSize as decimal.
        return send("getArticleDetailJSONFromId", "articleId", articleId, "reload", reload, "naviSize", naviSize);
    }

    public String getArticleDetailJSONFromItemId(String itemId, boolean reload, int naviSize) throws HttpException, ApiException {
        // Same as the id variant, but keyed by itemId.
        return send("getArticleDetailJSONFromItemId", "itemId", itemId, "reload", reload, "naviSize", naviSize);
    }

    public String getArticleGrabJSONFromId(String articleId) throws HttpException, ApiException {
        return send("getArticleGrabJSONFromId", "articleId", articleId);
    }

    public void getBigcityArea(Object object, String lbs, String city, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "getBigcityArea", handler, "lbs", lbs, "city", city);
    }

    public CallByPrivacyBean getCallByPrivacy(String itemId, String type, String receiver) throws HttpException, ApiException {
        return call("getCallByPrivacy", CallByPrivacyBean.class, "itemId", itemId, "type", type, "receiver", receiver);
    }

    public SpCallHomeHeader getCallHomeHeader(String appId) throws HttpException, ApiException {
        // appId here replaces the common appId. With build appId a, getCallHomeHeader("b") posts
        // appId=b in the first slot, while a null argument keeps a.
        return call("getCallHomeHeader", SpCallHomeHeader.class, "appId", appId);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String appId) throws HttpException, ApiException {
        // Same appId override as getCallHomeHeader.
        return call("getCallHomeSpecial", SpCallHomeSpecial.class, "appId", appId);
    }

    public SpCallHomeTopic getCallHomeTopic(String appId, int page, int secondTab) throws HttpException, ApiException {
        // Same appId override; page and secondTab go as decimal text.
        return call("getCallHomeTopic", SpCallHomeTopic.class, "appId", appId, "page", page, "secondTab", secondTab);
    }

    public List<String> getCancelReasons() throws HttpException, ApiException {
        // A List<String> through a TypeReference; no parameters of its own.
        return call("getCancelReasons", new TypeReference<List<String>>() {
        }.getType());
    }

    public ServiceCategoryRespMeta getCategory(String categoryId) throws HttpException, ApiException {
        return call("getCategory", ServiceCategoryRespMeta.class, "categoryId", categoryId);
    }

    public ClickDiversionsBean getClickDiversions(String type) throws HttpException, ApiException {
        return call("getClickDiversions", ClickDiversionsBean.class, "type", type);
    }

    public ClearMsgResult getClickMsg(int msgId) throws HttpException, ApiException {
        // msgId goes as decimal text.
        return call("getClickMsg", ClearMsgResult.class, "msgId", msgId);
    }

    public List<ClipTagFilterMeta> getClipTags(String sid) throws HttpException, ApiException {
        return call("getClipTags", new TypeReference<List<ClipTagFilterMeta>>() {
        }.getType(), "sid", sid);
    }

    public MetaWithContent<CommentBvos> getComments(String articleId, String articleType, int page, String commenttype, int hot, int commentid, boolean cacheFirst, long articleSetId) throws HttpException, ApiException {
        // ints go as decimal, cacheFirst as "true" or "false", and articleSetId as decimal text of
        // the long. cacheFirst only travels to the server; nothing here reads a cache.
        return call("getComments", new TypeReference<MetaWithContent<CommentBvos>>() {
        }.getType(), "articleId", articleId, "articleType", articleType, "page", page, "commenttype", commenttype, "hot", hot, "commentid", commentid, "cacheFirst", cacheFirst, "articleSetId", articleSetId);
    }

    public Map<String, String> getCommitmentInfo(String productId) throws HttpException, ApiException {
        // Answer parsed into a Map<String, String> through a TypeReference.
        return call("getCommitmentInfo", new TypeReference<Map<String, String>>() {
        }.getType(), "productId", productId);
    }

    public Map<String, String> getCommitmentInfoBatch(List<String> productIds) throws HttpException, ApiException {
        // A List<String> is not a NameValuePair list, so it goes as the parser's JSON of the list
        // under productIds. An empty list takes the same JSON route.
        return call("getCommitmentInfoBatch", new TypeReference<Map<String, String>>() {
        }.getType(), "productIds", productIds);
    }

    public Map<String, String> getCommitmentInfos(List<String> productIds) throws HttpException, ApiException {
        // Same JSON list parameter as getCommitmentInfoBatch, on another path.
        return call("getCommitmentInfos", new TypeReference<Map<String, String>>() {
        }.getType(), "productIds", productIds);
    }

    public CouponClipMetas getCouponClips(String couponId, String orderId, String userId, String locationRad) throws HttpException, ApiException {
        return call("getCouponClips", CouponClipMetas.class, "couponId", couponId, "orderId", orderId, "userId", userId, "locationRad", locationRad);
    }

    public CouponItemMeta getCouponForCustomer(String couponId, String orderId, String userId) throws HttpException, ApiException {
        return call("getCouponForCustomer", CouponItemMeta.class, "couponId", couponId, "orderId", orderId, "userId", userId);
    }

    public CouponItemMeta getCouponInfo(String couponId) throws HttpException, ApiException {
        return call("getCouponInfo", CouponItemMeta.class, "couponId", couponId);
    }

    public CouponItemMeta getCouponItemById(String couponId) throws HttpException, ApiException {
        return call("getCouponItemById", CouponItemMeta.class, "couponId", couponId);
    }

    /** Named after what ZhiyueModel.getCouponUsers passes: the shop whose coupons were taken (CouponCustomerListActivity). */
    public CouponItemMetas getCouponUsers(String itemId, String since, String userId) throws HttpException, ApiException {
        // userId is its own key, so the common uid is sent as well.
        return call("getCouponUsers", CouponItemMetas.class, "itemId", itemId, "since", since, "userId", userId);
    }

    public void getDefaultSubject(Object object, String clipId, com.okhttplib.a.CallbackOk<SubjectArticleInfo> handler) {
        enqueue(object, "getDefaultSubject", handler, "clipId", clipId);
    }

    public DiscoverDiscover getDiscoverDiscover(String path) throws HttpException, ApiException {
        // path here is a form parameter named path; the request still goes to getDiscoverDiscover.
        return call("getDiscoverDiscover", DiscoverDiscover.class, "path", path);
    }

    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException {
        return call("getDiscoverMyGroups", DiscoverMyGroups.class);
    }

    public DiscoverUsers getDiscoverUsers(String userId, String token, String src, String ref) throws HttpException, ApiException {
        // token and ref go as form parameters, apart from the auth headers the handler adds.
        return call("getDiscoverUsers", DiscoverUsers.class, "userId", userId, "token", token, "src", src, "ref", ref);
    }

    public DiversTagsBean getDiversTags(String itemId) throws HttpException, ApiException {
        return call("getDiversTags", DiversTagsBean.class, "itemId", itemId);
    }

    public ArticleEditText getEditTextArticle(String artId) throws HttpException, ApiException {
        return call("getEditTextArticle", ArticleEditText.class, "artId", artId);
    }

    public void getFirstLevelArea(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "getFirstLevelArea", handler);
    }

    public GrabBarrageMeta getGrabBarrageData(String contentId) throws HttpException, ApiException {
        return call("getGrabBarrageData", GrabBarrageMeta.class, "contentId", contentId);
    }

    public OrderPayParams getGrabPayParams(String orderId, String amount) throws HttpException, ApiException {
        // amount is a string and is sent exactly as given.
        return call("getGrabPayParams", OrderPayParams.class, "orderId", orderId, "amount", amount);
    }

    public GrabResultMeta getGrabResult(String contentId, String userId, String grabId) throws HttpException, ApiException {
        return call("getGrabResult", GrabResultMeta.class, "contentId", contentId, "userId", userId, "grabId", grabId);
    }

    public GrabResultMeta getGrabResultByKey(String s, String s1, String s2) throws HttpException, ApiException {
        // The keys are s, s1 and s2, as the arguments are named.
        return call("getGrabResultByKey", GrabResultMeta.class, "s", s, "s1", s1, "s2", s2);
    }

    public GrabSettingsMeta getGrabSettings() throws HttpException, ApiException {
        return call("getGrabSettings", GrabSettingsMeta.class);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String contentId) throws HttpException, ApiException {
        return call("getGrabWinnerFloorMetaList", new TypeReference<List<GrabWinnerFloorMeta>>() {
        }.getType(), "contentId", contentId);
    }

    public GrabWinnerMetas getGrabWinners(String contentId) throws HttpException, ApiException {
        return call("getGrabWinners", GrabWinnerMetas.class, "contentId", contentId);
    }

    public GroupMetas getGroupMetas(String src, String token, String deviceId) throws HttpException, ApiException {
        // deviceId is its own key; the common device parameter carries the build's id beside it.
        return call("getGroupMetas", GroupMetas.class, "src", src, "token", token, "deviceId", deviceId);
    }

    public void getHelpInfo(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "getHelpInfo", handler);
    }

    public HostQueryResult getHost() throws HttpException, ApiException {
        // Asks the current host for a host. The answer is only returned; it takes effect only if a
        // caller passes it to setHost.
        return call("getHost", HostQueryResult.class);
    }

    public String getHostVerify(String ref) throws HttpException, ApiException {
        // The raw body is returned unparsed.
        return send("getHostVerify", "ref", ref);
    }

    public TopicListMainBean getHotArticles(String hot_id, int num) throws HttpException, ApiException {
        // num goes as decimal text.
        return call("getHotArticles", TopicListMainBean.class, "hot_id", hot_id, "num", num);
    }

    public List<String> getHotKeywords(String appId, String number) throws HttpException, ApiException {
        // appId overrides the common appId, as in getCallHomeHeader; number is sent as the string
        // given.
        return call("getHotKeywords", new TypeReference<List<String>>() {
        }.getType(), "appId", appId, "number", number);
    }

    public OrderDetailMeta getInOrder(String id) throws HttpException, ApiException {
        return call("getInOrder", OrderDetailMeta.class, "id", id);
    }

    public ArticleIssue getIssue(String id) throws HttpException, ApiException {
        return call("getIssue", ArticleIssue.class, "id", id);
    }

    public void getMPRedPacket(Object object, String articleId, com.okhttplib.a.CallbackOk<RedPacketStatusMeta> handler) {
        enqueue(object, "getMPRedPacket", handler, "articleId", articleId);
    }

    public MatchAppResult getMatchApp(String lbs, String phone, String ip, String appName) throws HttpException, ApiException {
        // ip is whatever the caller passes; nothing here looks it up.
        return call("getMatchApp", MatchAppResult.class, "lbs", lbs, "phone", phone, "ip", ip, "appName", appName);
    }

    public CommonResponseWrapper<MpColumnBvo> getMpColumn() throws HttpException, ApiException {
        return call("getMpColumn", new TypeReference<CommonResponseWrapper<MpColumnBvo>>() {
        }.getType());
    }

    public MpMessageBvo getMpMessageLatest(String mpId, String fromMsgId, String getMpMessagePageUrl) throws HttpException, ApiException {
        // getMpMessagePageUrl is a form parameter holding text, not the request's address.
        return call("getMpMessageLatest", MpMessageBvo.class, "mpId", mpId, "fromMsgId", fromMsgId, "getMpMessagePageUrl", getMpMessagePageUrl);
    }

    public ClipItemPage getMyLiked(String type, String offset, String pageSize) throws HttpException, ApiException {
        return call("getMyLiked", ClipItemPage.class, "type", type, "offset", offset, "pageSize", pageSize);
    }

    public ServiceList getMyServiceList(String userId, int page_size, String offset, String pageSize, String subTagKeyB, String subTagKeyA) throws HttpException, ApiException {
        // Sends both page_size (an int, as decimal) and pageSize (a string); the two keys are
        // independent.
        return call("getMyServiceList", ServiceList.class, "userId", userId, "page_size", page_size, "offset", offset, "pageSize", pageSize, "subTagKeyB", subTagKeyB, "subTagKeyA", subTagKeyA);
    }

    public void getNewFriends(Object object, com.okhttplib.a.CallbackOk<NewFriendsResultMeta> handler) {
        enqueue(object, "getNewFriends", handler);
    }

    public void getNoticeConfig(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "getNoticeConfig", handler);
    }

    public OrderDetailMeta getOrder(String id) throws HttpException, ApiException {
        return call("getOrder", OrderDetailMeta.class, "id", id);
    }

    public OrderDefaultsMeta getOrderDefaults() throws HttpException, ApiException {
        return call("getOrderDefaults", OrderDefaultsMeta.class);
    }

    public OrderDeliveryMeta getOrderDelivery(String url) throws HttpException, ApiException {
        // url is sent as a form parameter; the request itself still goes to the getOrderDelivery
        // path.
        return call("getOrderDelivery", OrderDeliveryMeta.class, "url", url);
    }

    public OrderOrderMeta getOrderInfo(String aid) throws HttpException, ApiException {
        return call("getOrderInfo", OrderOrderMeta.class, "aid", aid);
    }

    public OrderItemMeta getOrderItem(String id) throws HttpException, ApiException {
        return call("getOrderItem", OrderItemMeta.class, "id", id);
    }

    public OrderItemMetas getOrderItems(String feedId, String hours) throws HttpException, ApiException {
        // hours and feedId go as the strings given.
        return call("getOrderItems", OrderItemMetas.class, "feedId", feedId, "hours", hours);
    }

    public OrderItemMetas getOrderItemsFiltered(String feedId, String areaCode, String since) throws HttpException, ApiException {
        return call("getOrderItemsFiltered", OrderItemMetas.class, "feedId", feedId, "areaCode", areaCode, "since", since);
    }

    public OrderItemMetas getOrderItemsPage(String feedId, String hours, String timestamp, String pageSize) throws HttpException, ApiException {
        return call("getOrderItemsPage", OrderItemMetas.class, "feedId", feedId, "hours", hours, "timestamp", timestamp, "pageSize", pageSize);
    }

    public OrderItemMetas getOrderList(String productId, String timestamp) throws HttpException, ApiException {
        return call("getOrderList", OrderItemMetas.class, "productId", productId, "timestamp", timestamp);
    }

    public OrderOrderMeta getOrderOrder(String id) throws HttpException, ApiException {
        return call("getOrderOrder", OrderOrderMeta.class, "id", id);
    }

    public OrderPayParams getPayParams(String orderId, String couponId, String isFenXiang) throws HttpException, ApiException {
        // isFenXiang is sent as the given text, and left out when null.
        return call("getPayParams", OrderPayParams.class, "orderId", orderId, "couponId", couponId, "isFenXiang", isFenXiang);
    }

    public void getPhoneFriends(Object object, LocalContactMeta localContactMeta, int type, com.okhttplib.a.CallbackOk<NewFriendsMeta> handler) {
        // The LocalContactMeta goes as the parser's JSON under localContactMeta, and type as
        // decimal text.
        enqueue(object, "getPhoneFriends", handler, "localContactMeta", localContactMeta, "type", type);
    }

    public PortalRegions getPortalRegionList(String city, String districtLevel, String addressLevel, String areaLevel, String communityLevel) throws HttpException, ApiException {
        // Five levels sent as given; each null level is left out.
        return call("getPortalRegionList", PortalRegions.class, "city", city, "districtLevel", districtLevel, "addressLevel", addressLevel, "areaLevel", areaLevel, "communityLevel", communityLevel);
    }

    public PortalRegions getPortalRegions(String district, String address, String area, String residentialGroup, String building, String houseNumber) throws HttpException, ApiException {
        return call("getPortalRegions", PortalRegions.class, "district", district, "address", address, "area", area, "residentialGroup", residentialGroup, "building", building, "houseNumber", houseNumber);
    }

    public CommonResponseWrapper<PostArticleConfigResult> getPostArticleCompConfig() throws HttpException, ApiException {
        return call("getPostArticleCompConfig", new TypeReference<CommonResponseWrapper<PostArticleConfigResult>>() {
        }.getType());
    }

    /**
     * Two getProduct overloads share this path: this one sends id, the next sends productId and
     * submitId.
     */
    public ProductRespMeta getProduct(String id) throws HttpException, ApiException {
        return call("getProduct", ProductRespMeta.class, "id", id);
    }

    /**
     * Same path and answer type as the one-argument form, but with different keys.
     */
    public ProductRespMeta getProduct(String productId, String submitId) throws HttpException, ApiException {
        return call("getProduct", ProductRespMeta.class, "productId", productId, "submitId", submitId);
    }

    public ProductClipMetas getProductClips(String productId, String lbsOpen, String orderId, String userId, String secKill, String grab, String groupBuy) throws HttpException, ApiException {
        return call("getProductClips", ProductClipMetas.class, "productId", productId, "lbsOpen", lbsOpen, "orderId", orderId, "userId", userId, "secKill", secKill, "grab", grab, "groupBuy", groupBuy);
    }

    public ProductClipMetas getProductClipsSorted(String productId, String sort, String rad, String lbsOpen) throws HttpException, ApiException {
        return call("getProductClipsSorted", ProductClipMetas.class, "productId", productId, "sort", sort, "rad", rad, "lbsOpen", lbsOpen);
    }

    public ProductReferMeta getProductRefer(String productId, String lbsOpen) throws HttpException, ApiException {
        return call("getProductRefer", ProductReferMeta.class, "productId", productId, "lbsOpen", lbsOpen);
    }

    public ProviderRespMeta getProvider(String id) throws HttpException, ApiException {
        // Two getProvider overloads share this path: this one sends id, the next sends providerId
        // and categoryId.
        return call("getProvider", ProviderRespMeta.class, "id", id);
    }

    public ProviderRespMeta getProvider(String providerId, String categoryId) throws HttpException, ApiException {
        return call("getProvider", ProviderRespMeta.class, "providerId", providerId, "categoryId", categoryId);
    }

    public List<PushVO> getPush() throws HttpException, ApiException {
        return call("getPush", new TypeReference<List<PushVO>>() {
        }.getType());
    }

    public QiniuMeta getQiniuInfo() throws HttpException, ApiException {
        // Without type only the common parameters go; the overload below adds type.
        return call("getQiniuInfo", QiniuMeta.class);
    }

    public QiniuMeta getQiniuInfo(String type) throws HttpException, ApiException {
        return call("getQiniuInfo", QiniuMeta.class, "type", type);
    }

    public DiscoverUsers getRecommendedUsers(String userId, String token, String ref) throws HttpException, ApiException {
        return call("getRecommendedUsers", DiscoverUsers.class, "userId", userId, "token", token, "ref", ref);
    }

    public ProductReviewMetas getReviews(String productId, String timestamp, boolean refresh) throws HttpException, ApiException {
        // refresh goes as "true" or "false".
        return call("getReviews", ProductReviewMetas.class, "productId", productId, "timestamp", timestamp, "refresh", refresh);
    }

    public ScoreMallRecommend getScoreMallRecommend(String category, int page, String deviceId) throws HttpException, ApiException {
        // The deviceId argument is sent beside the common device key.
        return call("getScoreMallRecommend", ScoreMallRecommend.class, "category", category, "page", page, "deviceId", deviceId);
    }

    public SecondHandPortalData getSecondHandPortal(String cityId) throws HttpException, ApiException {
        return call("getSecondHandPortal", SecondHandPortalData.class, "cityId", cityId);
    }

    /** Named after what SecondHandsListTask passes (through ZhiyueModel and ZhiyueApi, in this order). */
    public SecondHandsListItems getSecondHands(String clipId, String typeId, String areaId, int tradeType, String sortOrder, int width, int height, int sortIndex, int areaIndex, int size, int offset) throws HttpException, ApiException {
        // width, height, the two indexes, size and offset go as decimal text.
        return call("getSecondHands", SecondHandsListItems.class, "clipId", clipId, "typeId", typeId, "areaId", areaId, "tradeType", tradeType, "sortOrder", sortOrder, "width", width, "height", height, "sortIndex", sortIndex, "areaIndex", areaIndex, "size", size, "offset", offset);
    }

    public CommonResponseWrapper<ServiceInfoResultMeta> getServiceInfo(long service_items_id, long mobile_user) throws HttpException, ApiException {
        // Both long ids go as decimal text, parsed into the CommonResponseWrapper.
        return call("getServiceInfo", new TypeReference<CommonResponseWrapper<ServiceInfoResultMeta>>() {
        }.getType(), "service_items_id", service_items_id, "mobile_user", mobile_user);
    }

    public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceType(String type) throws HttpException, ApiException {
        // The nested generic CommonResponseWrapper<List<ServiceTypeMeta>> survives only through
        // the TypeReference.
        return call("getServiceType", new TypeReference<CommonResponseWrapper<List<ServiceTypeMeta>>>() {
        }.getType(), "type", type);
    }

    public ShareInfoMeta getShareInfo(String productId) throws HttpException, ApiException {
        return call("getShareInfo", ShareInfoMeta.class, "productId", productId);
    }

    public SpItem getSpShopInfo(String shopId) throws HttpException, ApiException {
        return call("getSpShopInfo", SpItem.class, "shopId", shopId);
    }

    public String getTabloidArticleDetail(String id) throws HttpException, ApiException {
        return send("getTabloidArticleDetail", "id", id);
    }

    public TalkPostData getTalkPost(String p, String pageSize) throws HttpException, ApiException {
        return call("getTalkPost", TalkPostData.class, "p", p, "pageSize", pageSize);
    }

    public ThemeApp getTheme(String pageCode) throws HttpException, ApiException {
        return call("getTheme", ThemeApp.class, "pageCode", pageCode);
    }

    public String getTicket(long itemId, String pid) throws HttpException, ApiException {
        // itemId goes as decimal text of the long; the raw body is returned.
        return send("getTicket", "itemId", itemId, "pid", pid);
    }

    public TokenMeta getTokenInShop() throws HttpException, ApiException {
        return call("getTokenInShop", TokenMeta.class);
    }

    public UserBasicMeta getUserBasic(String userId) throws HttpException, ApiException {
        return call("getUserBasic", UserBasicMeta.class, "userId", userId);
    }

    public List<MyCommentBvo> getUserComments(String userId, String token, String artId, String ref) throws HttpException, ApiException {
        // Answer parsed into List<MyCommentBvo>; token and ref go as form parameters.
        return call("getUserComments", new TypeReference<List<MyCommentBvo>>() {
        }.getType(), "userId", userId, "token", token, "artId", artId, "ref", ref);
    }

    public UserGradeShareMeta getUserGradeShare() throws HttpException, ApiException {
        return call("getUserGradeShare", UserGradeShareMeta.class);
    }

    public Map<String, String> getUserSignLog(String userId) throws HttpException, ApiException {
        // getUserSignLog parses a string map, while getUserSignLogs parses a list; they use
        // different paths.
        return call("getUserSignLog", new TypeReference<Map<String, String>>() {
        }.getType(), "userId", userId);
    }

    public List<UserSignLog> getUserSignLogs(String userId) throws HttpException, ApiException {
        return call("getUserSignLogs", new TypeReference<List<UserSignLog>>() {
        }.getType(), "userId", userId);
    }

    public VoScore getUserSorce() throws HttpException, ApiException {
        return call("getUserSorce", VoScore.class);
    }

    public void getWhiteMPUser(Object tag, com.okhttplib.a.CallbackOk<String> handler) {
        // The answer is typed String for the handler.
        enqueue(tag, "getWhiteMPUser", handler);
    }

    /** Named after what OrderAccountManager passes: the shop (userId), the records' status, the page cursor, the last date. */
    public OrderWithdrawMetas getWithdrawRecords(String userId, int status, String next, String lastDate) throws HttpException, ApiException {
        // status goes as decimal text; next and lastDate are left out when null.
        return call("getWithdrawRecords", OrderWithdrawMetas.class, "userId", userId, "status", status, "next", next, "lastDate", lastDate);
    }

    public WxAccessToken getWxAccessToken(String code, String appId, String secret, String grantType) throws HttpException, ApiException {
        // appId and secret are arguments here: appId replaces the common appId, and secret goes as
        // a form parameter, separate from the client's secret field.
        return call("getWxAccessToken", WxAccessToken.class, "code", code, "appId", appId, "secret", secret, "grantType", grantType);
    }

    public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, ApiException {
        return call("getWxUserInfo", WxUserInfo.class, "accessToken", accessToken, "openId", openId);
    }

    public void gotoNext(Object object, String lastTime, String limit, com.okhttplib.a.CallbackOk handler) {
        // lastTime and limit go as the strings given.
        enqueue(object, "gotoNext", handler, "lastTime", lastTime, "limit", limit);
    }

    public GrabActionMessage grabCancel(String articleId) throws HttpException, ApiException {
        return call("grabCancel", GrabActionMessage.class, "articleId", articleId);
    }

    public GrabActionMessage grabPayResult(String orderId, String params) throws HttpException, ApiException {
        return call("grabPayResult", GrabActionMessage.class, "orderId", orderId, "params", params);
    }

    public VoActionResult grabSubscribe(String userId) throws HttpException, ApiException {
        return call("grabSubscribe", VoActionResult.class, "userId", userId);
    }

    public GrabWinDetailMeta grabWinDetail(String contentId, String orderId) throws HttpException, ApiException {
        return call("grabWinDetail", GrabWinDetailMeta.class, "contentId", contentId, "orderId", orderId);
    }

    public void groupMsg(Object object, String layoutId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "groupMsg", handler, "layoutId", layoutId);
    }

    public void guide(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "guide", handler);
    }

    public void helpUserAcceptComment(Object object, String helpUserId, String articleId, String commentId, boolean isGoodComment, com.okhttplib.a.CallbackOk<ActionCommentAccept> handler) {
        // isGoodComment goes as "true" or "false".
        enqueue(object, "helpUserAcceptComment", handler, "helpUserId", helpUserId, "articleId", articleId, "commentId", commentId, "isGoodComment", isGoodComment);
    }

    public void helpUserFollow(Object object, String itemId, int follow, com.okhttplib.a.CallbackOk handler) {
        // follow goes as decimal text.
        enqueue(object, "helpUserFollow", handler, "itemId", itemId, "follow", follow);
    }

    public void helpUserMyReply(Object object, String lastCommentId, int limit, com.okhttplib.a.CallbackOk<WaitMeReplyBvo> handler) {
        enqueue(object, "helpUserMyReply", handler, "lastCommentId", lastCommentId, "limit", limit);
    }

    public void helpUserRank(Object object, String lastTime, String category, String articleId, String lastOpenTime, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "helpUserRank", handler, "lastTime", lastTime, "category", category, "articleId", articleId, "lastOpenTime", lastOpenTime);
    }

    public void helpUserReplyComments(Object object, String articleId, boolean isOriginal, String commentId, com.okhttplib.a.CallbackOk<CommentBvo> handler) {
        // isOriginal goes as "true" or "false".
        enqueue(object, "helpUserReplyComments", handler, "articleId", articleId, "isOriginal", isOriginal, "commentId", commentId);
    }

    public void helpUserTags(Object object, com.okhttplib.a.CallbackOk<ClipTagFilterMeta> handler) {
        enqueue(object, "helpUserTags", handler);
    }

    public void helpUserWaitMeReply(Object object, String classify, int limit, com.okhttplib.a.CallbackOk<WaitMeReplyBvo> handler) {
        // limit goes as decimal text; classify is left out when null.
        enqueue(object, "helpUserWaitMeReply", handler, "classify", classify, "limit", limit);
    }

    public void helpUsers(Object object, String lastTime, String category, String articleId, String lastOpenTime, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "helpUsers", handler, "lastTime", lastTime, "category", category, "articleId", articleId, "lastOpenTime", lastOpenTime);
    }

    public ActionMessage infoComment(String docId, int isLeader, String reason) throws HttpException, ApiException {
        // isLeader goes as decimal text.
        return call("infoComment", ActionMessage.class, "docId", docId, "isLeader", isLeader, "reason", reason);
    }

    public List<String> informReasons() throws HttpException, ApiException {
        return call("informReasons", new TypeReference<List<String>>() {
        }.getType());
    }

    public void isHaveRedPacket(Object object, int type, String scene, com.okhttplib.a.CallbackOk<RedPacketActionMessage> handler) {
        // type goes as decimal text; scene as given.
        enqueue(object, "isHaveRedPacket", handler, "type", type, "scene", scene);
    }

    public void isInMainArea(Object object, String lbs, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "isInMainArea", handler, "lbs", lbs);
    }

    public void jobCategory(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "jobCategory", handler);
    }

    public void jobItemCategory(Object object, String address, String categoryCode, String refCode, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "jobItemCategory", handler, "address", address, "categoryCode", categoryCode, "refCode", refCode);
    }

    public void jobRecommendItem(Object object, String officeId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "jobRecommendItem", handler, "officeId", officeId);
    }

    public void jobResume(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "jobResume", handler);
    }

    public void keywordTag(Object object, String id, int dataType, com.okhttplib.a.CallbackOk handler) {
        // dataType goes as decimal text.
        enqueue(object, "keywordTag", handler, "id", id, "dataType", dataType);
    }

    public LikeResult likeArticle(String articleId, String action, boolean isFromAppRecommend) throws HttpException, ApiException {
        // isFromAppRecommend goes as "true" or "false".
        return call("likeArticle", LikeResult.class, "articleId", articleId, "action", action, "isFromAppRecommend", isFromAppRecommend);
    }

    public LikeCommentMeta likeComment(String commentId, int state, String userId) throws HttpException, ApiException {
        // Two likeComment overloads share this path but send different keys and parse different
        // types: this one sends state and parses LikeCommentMeta, the next sends action and parses
        // LikeResult.
        return call("likeComment", LikeCommentMeta.class, "commentId", commentId, "state", state, "userId", userId);
    }

    public LikeResult likeComment(String articleId, String articleItemId, String commentId, String action) throws HttpException, ApiException {
        return call("likeComment", LikeResult.class, "articleId", articleId, "articleItemId", articleItemId, "commentId", commentId, "action", action);
    }

    public LikeResult likeContrib(String articleId) throws HttpException, ApiException {
        return call("likeContrib", LikeResult.class, "articleId", articleId);
    }

    public void likeCounts(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "likeCounts", handler);
    }

    public LikeResult likeItem(String articleId, boolean like) throws HttpException, ApiException {
        // like goes as "true" or "false".
        return call("likeItem", LikeResult.class, "articleId", articleId, "like", like);
    }

    /** Named after what ZhiyueModel.likeList passes. */
    public void likeList(Object object, String type, String next, String limit, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "likeList", handler, "type", type, "next", next, "limit", limit);
    }

    public AddressDetailMetas listAddress() throws HttpException, ApiException {
        return call("listAddress", AddressDetailMetas.class);
    }

    public AddressAreaMetas listAddressAreas(String parent) throws HttpException, ApiException {
        return call("listAddressAreas", AddressAreaMetas.class, "parent", parent);
    }

    public UserFollowMetaList listAgreeUsers(String userId, String type, String next, int offset) throws HttpException, ApiException {
        // offset goes as decimal text; userId is its own key beside the common uid.
        return call("listAgreeUsers", UserFollowMetaList.class, "userId", userId, "type", type, "next", next, "offset", offset);
    }

    public ReviewMetas listAllReviews(int page, int size) throws HttpException, ApiException {
        return call("listAllReviews", ReviewMetas.class, "page", page, "size", size);
    }

    public ArticleMetas listArticles(String locationId, String needTops, String pager, int count) throws HttpException, ApiException {
        // count goes as decimal text; needTops and pager as given.
        return call("listArticles", ArticleMetas.class, "locationId", locationId, "needTops", needTops, "pager", pager, "count", count);
    }

    public ServiceCategoryMetas listCategories(String refer, int page, String since) throws HttpException, ApiException {
        return call("listCategories", ServiceCategoryMetas.class, "refer", refer, "page", page, "since", since);
    }

    public CouponItemMetas listCouponItems(String since, int count) throws HttpException, ApiException {
        return call("listCouponItems", CouponItemMetas.class, "since", since, "count", count);
    }

    public ProductMetas listMyProducts(int page, int size) throws HttpException, ApiException {
        return call("listMyProducts", ProductMetas.class, "page", page, "size", size);
    }

    public OrderOrderMetas listOrders(String condition, String filterOrderId, String timestamp, String pageSize) throws HttpException, ApiException {
        // Two listOrders overloads share this path: this one pages by string condition and
        // timestamp into OrderOrderMetas, the next by status and page numbers into
        // OrderDetailMetas.
        return call("listOrders", OrderOrderMetas.class, "condition", condition, "filterOrderId", filterOrderId, "timestamp", timestamp, "pageSize", pageSize);
    }

    public OrderDetailMetas listOrders(String status, String shipStatus, int page, int size) throws HttpException, ApiException {
        // page and size go as decimal text.
        return call("listOrders", OrderDetailMetas.class, "status", status, "shipStatus", shipStatus, "page", page, "size", size);
    }

    public OrderDetailMetas listOrdersByStatus(String shipStatus, int page, int size, String status) throws HttpException, ApiException {
        return call("listOrdersByStatus", OrderDetailMetas.class, "shipStatus", shipStatus, "page", page, "size", size, "status", status);
    }

    public ReviewMetas listProductReviews(String productId, int page, int size, String sortDir, int mode, String areaCode) throws HttpException, ApiException {
        return call("listProductReviews", ReviewMetas.class, "productId", productId, "page", page, "size", size, "sortDir", sortDir, "mode", mode, "areaCode", areaCode);
    }

    public ProductMetas listProducts(String providerId, String categoryId, int isRecommends, int page, String ascType, int orderBy) throws HttpException, ApiException {
        // Three listProducts overloads share this path; which keys go and whether ProductMetas or
        // OrderProductMetas is parsed depends on the one called.
        return call("listProducts", ProductMetas.class, "providerId", providerId, "categoryId", categoryId, "isRecommends", isRecommends, "page", page, "ascType", ascType, "orderBy", orderBy);
    }

    public ProductMetas listProducts(String providerId, String categoryId, int page, int size, String sortDir, int mode, String areaCode) throws HttpException, ApiException {
        return call("listProducts", ProductMetas.class, "providerId", providerId, "categoryId", categoryId, "page", page, "size", size, "sortDir", sortDir, "mode", mode, "areaCode", areaCode);
    }

    public OrderProductMetas listProducts(String cid, String filter, boolean count, String phone, String name, String timestamp, String pageSize, String productType, String channel) throws HttpException, ApiException {
        // count goes as "true" or "false", and the answer is parsed into OrderProductMetas.
        return call("listProducts", OrderProductMetas.class, "cid", cid, "filter", filter, "count", count, "phone", phone, "name", name, "timestamp", timestamp, "pageSize", pageSize, "productType", productType, "channel", channel);
    }

    public ServiceCategoryMetas listProviderCategories(String providerId, String hideAll) throws HttpException, ApiException {
        return call("listProviderCategories", ServiceCategoryMetas.class, "providerId", providerId, "hideAll", hideAll);
    }

    public ReviewMetas listProviderReviews(String providerId, String user_id, int page, int size, String sortDir, int mode, String areaCode) throws HttpException, ApiException {
        return call("listProviderReviews", ReviewMetas.class, "providerId", providerId, "user_id", user_id, "page", page, "size", size, "sortDir", sortDir, "mode", mode, "areaCode", areaCode);
    }

    public ProviderMetas listProviders(String id, String locationId, String keyword, int page, int size, String sortDir, int mode, String category, String latlng) throws HttpException, ApiException {
        return call("listProviders", ProviderMetas.class, "id", id, "locationId", locationId, "keyword", keyword, "page", page, "size", size, "sortDir", sortDir, "mode", mode, "category", category, "latlng", latlng);
    }

    public ProductMetas listRecommendedProducts(String first_tab_id, String second_tab_id, String last_position) throws HttpException, ApiException {
        return call("listRecommendedProducts", ProductMetas.class, "first_tab_id", first_tab_id, "second_tab_id", second_tab_id, "last_position", last_position);
    }

    public ProductMetas listShopProducts(int page, int size) throws HttpException, ApiException {
        return call("listShopProducts", ProductMetas.class, "page", page, "size", size);
    }

    public MetaWithContent<VoCss> loadCss() throws HttpException, ApiException {
        return call("loadCss", new TypeReference<MetaWithContent<VoCss>>() {
        }.getType());
    }

    public GrabWinBoardMeta loadMoreGrabResultListData(String contentId, String winnerId, String lastId, String direction) throws HttpException, ApiException {
        return call("loadMoreGrabResultListData", GrabWinBoardMeta.class, "contentId", contentId, "winnerId", winnerId, "lastId", lastId, "direction", direction);
    }

    public List<ClipMeta> loadProductClips() throws HttpException, ApiException {
        return call("loadProductClips", new TypeReference<List<ClipMeta>>() {
        }.getType());
    }

    public AppStartup loadStartup(String deviceId) throws HttpException, ApiException {
        // The deviceId argument is sent beside the common device key.
        return call("loadStartup", AppStartup.class, "deviceId", deviceId);
    }

    public AppStartup loadStartupByKey(String appKey, String deviceId) throws HttpException, ApiException {
        // appKey here is the argument, not the client's appKey field, which no parameter sends.
        return call("loadStartupByKey", AppStartup.class, "appKey", appKey, "deviceId", deviceId);
    }

    public AppStartup loadStartupByUser(String userId, String username, String password) throws HttpException, ApiException {
        return call("loadStartupByUser", AppStartup.class, "userId", userId, "username", username, "password", password);
    }

    public TopicListBeans loadTopicListData(String userId, String topicId, String lastItemId) throws HttpException, ApiException {
        return call("loadTopicListData", TopicListBeans.class, "userId", userId, "topicId", topicId, "lastItemId", lastItemId);
    }

    public AppStartup loginAndStartup(String phone, String pwd, String token, String ref, String type) throws HttpException, ApiException {
        return call("loginAndStartup", AppStartup.class, "phone", phone, "pwd", pwd, "token", token, "ref", ref, "type", type);
    }

    public AppStartup loginByCodeAndStartup(String phone, String code, String token, String ref) throws HttpException, ApiException {
        return call("loginByCodeAndStartup", AppStartup.class, "phone", phone, "code", code, "token", token, "ref", ref);
    }

    public ActionMessage memberCheck(String ref) throws HttpException, ApiException {
        return call("memberCheck", ActionMessage.class, "ref", ref);
    }

    public ActionMessage memberCheckPhone(String ref) throws HttpException, ApiException {
        return call("memberCheckPhone", ActionMessage.class, "ref", ref);
    }

    public ActionMessage memberChgPwd(String oldPassword, String newPassword) throws HttpException, ApiException {
        return call("memberChgPwd", ActionMessage.class, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public ActionMessage memberGroupNotice(String text, String groupId) throws HttpException, ApiException {
        return call("memberGroupNotice", ActionMessage.class, "text", text, "groupId", groupId);
    }

    public ActionMessage memberInfo() throws HttpException, ApiException {
        return call("memberInfo", ActionMessage.class);
    }

    /** Named after what ZhiyueModel.memberSendSms passes. */
    public VoSendSmsResult memberSendSms(int type, String mobile, String eventId, String token) throws HttpException, ApiException {
        return call("memberSendSms", VoSendSmsResult.class, "type", type, "mobile", mobile, "eventId", eventId, "token", token);
    }

    public ActionMessage memberSetPwd(String password, String phoneNum, String code) throws HttpException, ApiException {
        return call("memberSetPwd", ActionMessage.class, "password", password, "phoneNum", phoneNum, "code", code);
    }

    public MemberVerifyMeta memberVerify(String phoneNumber, String code) throws HttpException, ApiException {
        return call("memberVerify", MemberVerifyMeta.class, "phoneNumber", phoneNumber, "code", code);
    }

    public MemberVerifyMeta memberVerify(String phoneNumber, String code, String flag) throws HttpException, ApiException {
        // Adds flag to memberVerify's two keys.
        return call("memberVerify", MemberVerifyMeta.class, "phoneNumber", phoneNumber, "code", code, "flag", flag);
    }

    public ActionMessage modifyAddressJson(String addressId, String jsonString) throws HttpException, ApiException {
        return call("modifyAddressJson", ActionMessage.class, "addressId", addressId, "jsonString", jsonString);
    }

    public ActionMessage modifyInOrderJson(String id, String jsonString) throws HttpException, ApiException {
        return call("modifyInOrderJson", ActionMessage.class, "id", id, "jsonString", jsonString);
    }

    public ActionMessage modifyOrderJson(String id, String jsonString) throws HttpException, ApiException {
        return call("modifyOrderJson", ActionMessage.class, "id", id, "jsonString", jsonString);
    }

    public ActionMessage modifyProviderJson(String jsonString) throws HttpException, ApiException {
        return call("modifyProviderJson", ActionMessage.class, "jsonString", jsonString);
    }

    public ActionMessage modifyServiceProductJson(String id, String jsonString) throws HttpException, ApiException {
        return call("modifyServiceProductJson", ActionMessage.class, "id", id, "jsonString", jsonString);
    }

    public ActionMessage mpApply(String subcriptId) throws HttpException, ApiException {
        return call("mpApply", ActionMessage.class, "subcriptId", subcriptId);
    }

    public ActionMessage mpChatAdmin(String channelId) throws HttpException, ApiException {
        return call("mpChatAdmin", ActionMessage.class, "channelId", channelId);
    }

    public ActionMessage mpClear(String uid) throws HttpException, ApiException {
        // uid here replaces the common uid, as in contribBlock.
        return call("mpClear", ActionMessage.class, "uid", uid);
    }

    public ActionMessage mpDelete(String taskId, String type) throws HttpException, ApiException {
        return call("mpDelete", ActionMessage.class, "taskId", taskId, "type", type);
    }

    public GroupMeta mpGroup(String subscriptId) throws HttpException, ApiException {
        return call("mpGroup", GroupMeta.class, "subscriptId", subscriptId);
    }

    public CommonResponseWrapper<MpInfoBvo> mpInfo(String targetId) throws HttpException, ApiException {
        return call("mpInfo", new TypeReference<CommonResponseWrapper<MpInfoBvo>>() {
        }.getType(), "targetId", targetId);
    }

    public ActionMessage mpRemove(String uid) throws HttpException, ApiException {
        // Same uid override as mpClear.
        return call("mpRemove", ActionMessage.class, "uid", uid);
    }

    public ActionMessage mpSetPushUrl(String subscribeId, String receiveMsgUrl) throws HttpException, ApiException {
        return call("mpSetPushUrl", ActionMessage.class, "subscribeId", subscribeId, "receiveMsgUrl", receiveMsgUrl);
    }

    public void myAdvert(Object object, com.okhttplib.a.CallbackOk<MyRedPacketMeta> handler) {
        enqueue(object, "myAdvert", handler);
    }

    public String myTickets(long page, int type, int visitorType) throws HttpException, ApiException {
        // page (long), type and visitorType go as decimal text; the raw body is returned.
        return send("myTickets", "page", page, "type", type, "visitorType", visitorType);
    }

    public WalletMeta myWallet() throws HttpException, ApiException {
        return call("myWallet", WalletMeta.class);
    }

    public void newAccept(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "newAccept", handler);
    }

    public void newTask(Object object, String toId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "newTask", handler, "toId", toId);
    }

    public void notifySendRedPacket(Object tag, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "notifySendRedPacket", handler);
    }

    public String openTicket(long itemId, int isOpen) throws HttpException, ApiException {
        // isOpen goes as decimal text; the raw body is returned.
        return send("openTicket", "itemId", itemId, "isOpen", isOpen);
    }

    public ActionMessage orderCancel(String orderItemId, String reason, String memo) throws HttpException, ApiException {
        return call("orderCancel", ActionMessage.class, "orderItemId", orderItemId, "reason", reason, "memo", memo);
    }

    public DiscountMeta orderGetDiscount(String productId, String code, int qty) throws HttpException, ApiException {
        return call("orderGetDiscount", DiscountMeta.class, "productId", productId, "code", code, "qty", qty);
    }

    public ShareStatMeta orderGetShareStat(String productId) throws HttpException, ApiException {
        return call("orderGetShareStat", ShareStatMeta.class, "productId", productId);
    }

    public OrderOrderMetas orderGroupOrders(String aid, String memberId) throws HttpException, ApiException {
        return call("orderGroupOrders", OrderOrderMetas.class, "aid", aid, "memberId", memberId);
    }

    public ActionMessage orderJoinMember(String id) throws HttpException, ApiException {
        return call("orderJoinMember", ActionMessage.class, "id", id);
    }

    public ActionMessage orderLike(String productId) throws HttpException, ApiException {
        return call("orderLike", ActionMessage.class, "productId", productId);
    }

    public OrderMemberMetas orderMembers(String orderItemId, String timestamp) throws HttpException, ApiException {
        return call("orderMembers", OrderMemberMetas.class, "orderItemId", orderItemId, "timestamp", timestamp);
    }

    public OrderItemMeta orderOpenMember(String id, String hours) throws HttpException, ApiException {
        return call("orderOpenMember", OrderItemMeta.class, "id", id, "hours", hours);
    }

    public ActionMessage orderPayResult(String type, String payLog, String params) throws HttpException, ApiException {
        return call("orderPayResult", ActionMessage.class, "type", type, "payLog", payLog, "params", params);
    }

    public OrderRemoveMeta orderRemove(String orderId, String reason) throws HttpException, ApiException {
        return call("orderRemove", OrderRemoveMeta.class, "orderId", orderId, "reason", reason);
    }

    public ActionMessage orderRemoveMember(String id) throws HttpException, ApiException {
        return call("orderRemoveMember", ActionMessage.class, "id", id);
    }

    public ActionMessage orderSetCashPay(String productId, boolean cashPay) throws HttpException, ApiException {
        // cashPay goes as "true" or "false".
        return call("orderSetCashPay", ActionMessage.class, "productId", productId, "cashPay", cashPay);
    }

    public ActionMessage orderSetOnlinePay(String orderItemId, boolean onlinePay) throws HttpException, ApiException {
        // onlinePay goes as "true" or "false".
        return call("orderSetOnlinePay", ActionMessage.class, "orderItemId", orderItemId, "onlinePay", onlinePay);
    }

    public ActionMessage orderUnlike(String productId) throws HttpException, ApiException {
        return call("orderUnlike", ActionMessage.class, "productId", productId);
    }

    /**
     * Pays the order through the channel payType: the answer holds what that channel's SDK takes.
     */
    public OrderPayParams payPay(String orderId, String type, String payType, float payMoney, float actuallyPay) throws HttpException, ApiException {
        // The floats go through String.valueOf: 12.5f gives "12.5" and 0.1f gives "0.1".
        return call("payPay", OrderPayParams.class, "orderId", orderId, "type", type, "payType", payType, "payMoney", payMoney, "actuallyPay", actuallyPay);
    }

    public PayInfoMeta payPayInfo(String orderId, String type) throws HttpException, ApiException {
        return call("payPayInfo", PayInfoMeta.class, "orderId", orderId, "type", type);
    }

    public PayReportRespMeta payReportPayResult(String payLog, String payRequest, String payR, String shareCode) throws HttpException, ApiException {
        return call("payReportPayResult", PayReportRespMeta.class, "payLog", payLog, "payRequest", payRequest, "payR", payR, "shareCode", shareCode);
    }

    public void pcInfo(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "pcInfo", handler);
    }

    public void pcRecommendItem(Object tag, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "pcRecommendItem", handler);
    }

    public void pcSaveInfo(Object object, String realName, String mobile, int isShowCorporateProfile, String desc, String companyName, String companyProfile, String eventId, String itemId, com.okhttplib.a.CallbackOk handler) {
        // isShowCorporateProfile goes as decimal text.
        enqueue(object, "pcSaveInfo", handler, "realName", realName, "mobile", mobile, "isShowCorporateProfile", isShowCorporateProfile, "desc", desc, "companyName", companyName, "companyProfile", companyProfile, "eventId", eventId, "itemId", itemId);
    }

    public void portalSetApp(Object object, String appId, com.okhttplib.a.CallbackOk<VoActionResult> handler) {
        // The appId argument replaces the common appId.
        enqueue(object, "portalSetApp", handler, "appId", appId);
    }

    public PortalRegion portalSetRegion(String id) throws HttpException, ApiException {
        return call("portalSetRegion", PortalRegion.class, "id", id);
    }

    public PortalStartup portalStartup(String location) throws HttpException, ApiException {
        return call("portalStartup", PortalStartup.class, "location", location);
    }

    public ActionMessage postCouponAction(String couponId, String orderId, String userId) throws HttpException, ApiException {
        return call("postCouponAction", ActionMessage.class, "couponId", couponId, "orderId", orderId, "userId", userId);
    }

    public ActionMessage postOrder(String id) throws HttpException, ApiException {
        return call("postOrder", ActionMessage.class, "id", id);
    }

    public ActionMessage postReviewJson(String jsonString) throws HttpException, ApiException {
        return call("postReviewJson", ActionMessage.class, "jsonString", jsonString);
    }

    /**
     * Named after what the second-hand draft uploaders (SecondHandPostResultCallback,
     * SecondHandPostTask) pass through ZhiyueModel and ZhiyueApi, in this order.
     */
    public SecondHandPostActionMessage postSecondHand(String content, String imageIds, String flag, String title, String summary, String lbs, String clipId, int contact, String tagId, String entry, String issueId, String typeId, String tradeType, String price, String oldPrice, String quality, int locationType, String address, String articleType, String atUserIds) throws HttpException, ApiException {
        // contact and locationType are ints sent as decimal; the other eighteen are strings, each
        // skipped when null.
        return call("postSecondHand", SecondHandPostActionMessage.class, "content", content, "imageIds", imageIds, "flag", flag, "title", title, "summary", summary, "lbs", lbs, "clipId", clipId, "contact", contact, "tagId", tagId, "entry", entry, "issueId", issueId, "typeId", typeId, "tradeType", tradeType, "price", price, "oldPrice", oldPrice, "quality", quality, "locationType", locationType, "address", address, "articleType", articleType, "atUserIds", atUserIds);
    }

    public CouponItemMeta previewCoupon(String couponId) throws HttpException, ApiException {
        return call("previewCoupon", CouponItemMeta.class, "couponId", couponId);
    }

    public OrderOrderMeta previewOrder(String orderId) throws HttpException, ApiException {
        return call("previewOrder", OrderOrderMeta.class, "orderId", orderId);
    }

    public String privacyPolicyUpload(String privacyId) throws HttpException, ApiException {
        // The raw body is returned.
        return send("privacyPolicyUpload", "privacyId", privacyId);
    }

    public ActionMessage productApplyClip(String productId, String clipId) throws HttpException, ApiException {
        return call("productApplyClip", ActionMessage.class, "productId", productId, "clipId", clipId);
    }

    public OrderProductMeta productInfo(String productId) throws HttpException, ApiException {
        return call("productInfo", OrderProductMeta.class, "productId", productId);
    }

    public ProductListClipsMeta productListClips(String productId, boolean includeAssignStatus) throws HttpException, ApiException {
        // includeAssignStatus goes as "true" or "false".
        return call("productListClips", ProductListClipsMeta.class, "productId", productId, "includeAssignStatus", includeAssignStatus);
    }

    public ActionMessage productReceiveNotice(String productId) throws HttpException, ApiException {
        return call("productReceiveNotice", ActionMessage.class, "productId", productId);
    }

    public ActionMessage productRequestNotice(String productId, int level) throws HttpException, ApiException {
        // level goes as decimal text.
        return call("productRequestNotice", ActionMessage.class, "productId", productId, "level", level);
    }

    public CanFavorMeta productsCanFavor(String id) throws HttpException, ApiException {
        return call("productsCanFavor", CanFavorMeta.class, "id", id);
    }

    public CanLikeMeta productsCanLike(String id) throws HttpException, ApiException {
        return call("productsCanLike", CanLikeMeta.class, "id", id);
    }

    public ActionMessage productsDoFavor(String id) throws HttpException, ApiException {
        return call("productsDoFavor", ActionMessage.class, "id", id);
    }

    public ActionMessage productsDoLike(String id) throws HttpException, ApiException {
        return call("productsDoLike", ActionMessage.class, "id", id);
    }

    public ActionMessage productsUndoFavor(String id) throws HttpException, ApiException {
        return call("productsUndoFavor", ActionMessage.class, "id", id);
    }

    /**
     * Named after what the draft uploaders (DraftSubmitCallback and the others that post through
     * ZhiyueModel.postArticle) pass through ZhiyueModel and ZhiyueApi.postArticle, in this order: as
     * ZhiyueApi.postArticleBase up to the issue, then the reward, the third-party sync, the event, the
     * status and four free text slots.
     */
    public ActionMessage publishArticle(String content, String imageIds, String flag, String title, String summary, String lbs, String clipId, String tagInfoId, int contact, String tagId, String entry, String issueId, String rewardCoin, String syncThirdPlatform, String eventId, int status, String text1, String text2, String text3, String text4) throws HttpException, ApiException {
        // contact and status are ints sent as decimal; the other eighteen are strings, each
        // skipped when null.
        return call("publishArticle", ActionMessage.class, "content", content, "imageIds", imageIds, "flag", flag, "title", title, "summary", summary, "lbs", lbs, "clipId", clipId, "tagInfoId", tagInfoId, "contact", contact, "tagId", tagId, "entry", entry, "issueId", issueId, "rewardCoin", rewardCoin, "syncThirdPlatform", syncThirdPlatform, "eventId", eventId, "status", status, "text1", text1, "text2", text2, "text3", text3, "text4", text4);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        return call("recommendArticle", ArticleBvo.class);
    }

    public void recommendCategory(Object object, String categoryCode, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "recommendCategory", handler, "categoryCode", categoryCode);
    }

    public void recommendKey(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "recommendKey", handler);
    }

    public void redPacketAdd(Object object, int source, int amount, int num, int limit, String message, String extra, com.okhttplib.a.CallbackOk<VoRedPackageAddResult> handler) {
        // source is an int that replaces the common source; amount, num and limit go as decimal
        // text.
        enqueue(object, "redPacketAdd", handler, "source", source, "amount", amount, "num", num, "limit", limit, "message", message, "extra", extra);
    }

    public void redPacketDetail(Object object, String id, String timeStamp, String limit, com.okhttplib.a.CallbackOk<RedPacketsMeta> handler) {
        enqueue(object, "redPacketDetail", handler, "id", id, "timeStamp", timeStamp, "limit", limit);
    }

    /** Named after what ZhiyueModel.redPacketList passes. */
    public void redPacketList(Object object, int money, int type, String rt, com.okhttplib.a.CallbackOk<VoRedPackage> handler) {
        enqueue(object, "redPacketList", handler, "money", money, "type", type, "rt", rt);
    }

    public DataMessage refreshImToken() throws HttpException, ApiException {
        return call("refreshImToken", DataMessage.class);
    }

    public ActionMessage refundApply(String orderId) throws HttpException, ApiException {
        return call("refundApply", ActionMessage.class, "orderId", orderId);
    }

    public ActionMessage refundComplain(String orderId, String desc) throws HttpException, ApiException {
        return call("refundComplain", ActionMessage.class, "orderId", orderId, "desc", desc);
    }

    public ActionMessage refundConfirm(String orderId) throws HttpException, ApiException {
        return call("refundConfirm", ActionMessage.class, "orderId", orderId);
    }

    public ActionMessage refundDeny(String orderId) throws HttpException, ApiException {
        return call("refundDeny", ActionMessage.class, "orderId", orderId);
    }

    public ActionMessage rejectOrder(String orderId) throws HttpException, ApiException {
        return call("rejectOrder", ActionMessage.class, "orderId", orderId);
    }

    public VoAsInfo reloadAsInfo() throws HttpException, ApiException {
        return call("reloadAsInfo", VoAsInfo.class);
    }

    public ActionMessage remindOrder(String orderId) throws HttpException, ApiException {
        return call("remindOrder", ActionMessage.class, "orderId", orderId);
    }

    public void removeNewFriend(Object object, String mobile, com.okhttplib.a.CallbackOk<ActionMessage> handler) {
        enqueue(object, "removeNewFriend", handler, "mobile", mobile);
    }

    public ActionMessage removeProduct(String id) throws HttpException, ApiException {
        return call("removeProduct", ActionMessage.class, "id", id);
    }

    public ActionMessage removeReview(String reviewId, String type) throws HttpException, ApiException {
        return call("removeReview", ActionMessage.class, "reviewId", reviewId, "type", type);
    }

    public VoActionResult reportArticle(String articleid, String listid, String refId, String channelId) throws HttpException, ApiException {
        // channelId is a key separate from the common channel key, so both are sent.
        return call("reportArticle", VoActionResult.class, "articleid", articleid, "listid", listid, "refId", refId, "channelId", channelId);
    }

    public void reportDays(Object object, String type, String next, com.okhttplib.a.CallbackOk<BalanceDailyMeta> handler) {
        enqueue(object, "reportDays", handler, "type", type, "next", next);
    }

    public void resolveUrl(Object object, String url, com.okhttplib.a.CallbackOk<ItemLink> handler) {
        enqueue(object, "resolveUrl", handler, "url", url);
    }

    public void resumeSetFlag(Object tag, int flag, com.okhttplib.a.CallbackOk handler) {
        // flag goes as decimal text.
        enqueue(tag, "resumeSetFlag", handler, "flag", flag);
    }

    public void revoke(Object object, String revokeGoodComment, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "revoke", handler, "revokeGoodComment", revokeGoodComment);
    }

    public void saveResume(Object object, String userName, String cellPhone, String sex, String birthTime, String updateFunction, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "saveResume", handler, "userName", userName, "cellPhone", cellPhone, "sex", sex, "birthTime", birthTime, "updateFunction", updateFunction);
    }

    public void searchAtUsers(Object object, String addressDesc, String next, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "searchAtUsers", handler, "addressDesc", addressDesc, "next", next);
    }

    public void searchCompany(Object tag, String name, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "searchCompany", handler, "name", name);
    }

    /** Named after what ZhiyueModel.searchExpert passes. */
    public void searchExpert(Object object, String id, String lastId, String sn, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "searchExpert", handler, "id", id, "lastId", lastId, "sn", sn);
    }

    public VoSearchResult searchMoreArticles(String offset, String articleId, String clerkUserId) throws HttpException, ApiException {
        return call("searchMoreArticles", VoSearchResult.class, "offset", offset, "articleId", articleId, "clerkUserId", clerkUserId);
    }

    /** Named after what SearchSecondHandsTask passes (through ZhiyueModel and ZhiyueApi, in this order). */
    public SecondHandsListItems searchSecondHands(String keyword, String clipId, String typeId, String areaId, int tradeType, String sortOrder, int width, int height, int sortIndex, int areaIndex, int size, int offset) throws HttpException, ApiException {
        // keyword comes first, then the same keys as getSecondHands.
        return call("searchSecondHands", SecondHandsListItems.class, "keyword", keyword, "clipId", clipId, "typeId", typeId, "areaId", areaId, "tradeType", tradeType, "sortOrder", sortOrder, "width", width, "height", height, "sortIndex", sortIndex, "areaIndex", areaIndex, "size", size, "offset", offset);
    }

    public TopicListBeans searchSubjectData(String userId, String searchKey, String radius, String lastId) throws HttpException, ApiException {
        return call("searchSubjectData", TopicListBeans.class, "userId", userId, "searchKey", searchKey, "radius", radius, "lastId", lastId);
    }

    public void searchTipsKey(Object object, String tipKey, String clipId, com.okhttplib.a.CallbackOk<String> handler) {
        // The handler is typed String.
        enqueue(object, "searchTipsKey", handler, "tipKey", tipKey, "clipId", clipId);
    }

    public VoActionResult secondHandReExposed(String itemId) throws HttpException, ApiException {
        return call("secondHandReExposed", VoActionResult.class, "itemId", itemId);
    }

    public ActionMessage sendReply(String uid, String parentId, String replyid, String articleId, String content) throws HttpException, ApiException {
        // uid here replaces the common uid.
        return call("sendReply", ActionMessage.class, "uid", uid, "parentId", parentId, "replyid", replyid, "articleId", articleId, "content", content);
    }

    public DeleteServiceResult sendSms(String userToken) throws HttpException, ApiException {
        return call("sendSms", DeleteServiceResult.class, "userToken", userToken);
    }

    public ActionMessage setDefaultAddress(String id) throws HttpException, ApiException {
        return call("setDefaultAddress", ActionMessage.class, "id", id);
    }

    public void setIsLike(Object object, String bolLike, String otherId, com.okhttplib.a.CallbackOk handler) {
        // bolLike is sent as the string given.
        enqueue(object, "setIsLike", handler, "bolLike", bolLike, "otherId", otherId);
    }

    public ActionMessage setOrderDelivery(String itemId, OrderDeliveryMeta orderDeliveryMeta) throws HttpException, ApiException {
        // The OrderDeliveryMeta goes as the parser's JSON under orderDeliveryMeta.
        return call("setOrderDelivery", ActionMessage.class, "itemId", itemId, "orderDeliveryMeta", orderDeliveryMeta);
    }

    public ShareArticleMeta shareArticle(String from, String srcId, String shareColumnId, String sessionid, String sharedFrom, int sharedPlatform, String articleUrl, String shareSource) throws HttpException, ApiException {
        // sharedPlatform goes as decimal text.
        return call("shareArticle", ShareArticleMeta.class, "from", from, "srcId", srcId, "shareColumnId", shareColumnId, "sessionid", sessionid, "sharedFrom", sharedFrom, "sharedPlatform", sharedPlatform, "articleUrl", articleUrl, "shareSource", shareSource);
    }

    public void skillDesc(Object object, String message, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "skillDesc", handler, "message", message);
    }

    public VoSendSmsResult smsCheck(String phone) throws HttpException, ApiException {
        return call("smsCheck", VoSendSmsResult.class, "phone", phone);
    }

    public TopicListHeadMainBean subjectDetail(String sid, String articleId, int limit) throws HttpException, ApiException {
        // subjectDetail has this blocking form, with sid, articleId and limit, and an async form,
        // with subjectId, on the same path.
        return call("subjectDetail", TopicListHeadMainBean.class, "sid", sid, "articleId", articleId, "limit", limit);
    }

    public void subjectDetail(Object tag, String subjectId, com.okhttplib.a.CallbackOk handler) {
        // The async form sends only subjectId.
        enqueue(tag, "subjectDetail", handler, "subjectId", subjectId);
    }

    public VoActionResult subjectFollow(String articleId) throws HttpException, ApiException {
        return call("subjectFollow", VoActionResult.class, "articleId", articleId);
    }

    public TopicAttentionMain subjectFollows(String sid, int page, int num) throws HttpException, ApiException {
        return call("subjectFollows", TopicAttentionMain.class, "sid", sid, "page", page, "num", num);
    }

    public TopicTopBean subjectHome(String s) throws HttpException, ApiException {
        return call("subjectHome", TopicTopBean.class, "s", s);
    }

    public TopicListMainBean subjectItems(String sid, String flag, String articleId, int imageWidth, String cursor, String targetId, String relatedId, String linkType) throws HttpException, ApiException {
        // imageWidth goes as decimal text.
        return call("subjectItems", TopicListMainBean.class, "sid", sid, "flag", flag, "articleId", articleId, "imageWidth", imageWidth, "cursor", cursor, "targetId", targetId, "relatedId", relatedId, "linkType", linkType);
    }

    public TopicAttentionMain subjectList(String sid, int page, int num, String hasViewMore) throws HttpException, ApiException {
        return call("subjectList", TopicAttentionMain.class, "sid", sid, "page", page, "num", num, "hasViewMore", hasViewMore);
    }

    public TopicListMainBean subjectQueryVideos(String id, String screeType, String videoCount, String pageSize) throws HttpException, ApiException {
        return call("subjectQueryVideos", TopicListMainBean.class, "id", id, "screeType", screeType, "videoCount", videoCount, "pageSize", pageSize);
    }

    public VoActionResult subjectUnFollow(String articleId) throws HttpException, ApiException {
        return call("subjectUnFollow", VoActionResult.class, "articleId", articleId);
    }

    public VoActionResult submitAction(String columnId, String jsonArray) throws HttpException, ApiException {
        // jsonArray is sent as the text given.
        return call("submitAction", VoActionResult.class, "columnId", columnId, "jsonArray", jsonArray);
    }

    public boolean submitContent(String content) throws HttpException, ApiException {
        // True only when the answer's action code is 0.
        return succeeded(send("submitContent", "content", content));
    }

    public ActionMessage submitInform(String uid, String mediaId, String refid, String reason) throws HttpException, ApiException {
        // uid here replaces the common uid.
        return call("submitInform", ActionMessage.class, "uid", uid, "mediaId", mediaId, "refid", refid, "reason", reason);
    }

    public void talentAgree(Object object, String userId, String article, String isAgree, com.okhttplib.a.CallbackOk<String> handler) {
        enqueue(object, "talentAgree", handler, "userId", userId, "article", article, "isAgree", isAgree);
    }

    public void talentHomePage(Object object, String userId, com.okhttplib.a.CallbackOk<MasterHomeResult> handler) {
        enqueue(object, "talentHomePage", handler, "userId", userId);
    }

    public void talentRank(Object object, String abelId, String userId, String serchKey, String page, String isNeedListRefuse, com.okhttplib.a.CallbackOk<MasterRankResult> handler) {
        enqueue(object, "talentRank", handler, "abelId", abelId, "userId", userId, "serchKey", serchKey, "page", page, "isNeedListRefuse", isNeedListRefuse);
    }

    public void taskList(Object object, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "taskList", handler);
    }

    public CommonResponseWrapper<String> telSendSms(String userToken) throws HttpException, ApiException {
        return call("telSendSms", new TypeReference<CommonResponseWrapper<String>>() {
        }.getType(), "userToken", userToken);
    }

    public CommonResponseWrapper<String> telVerifyCode(String userToken, String smsCode) throws HttpException, ApiException {
        return call("telVerifyCode", new TypeReference<CommonResponseWrapper<String>>() {
        }.getType(), "userToken", userToken, "smsCode", smsCode);
    }

    public String ticketBuy(long itemId) throws HttpException, ApiException {
        // itemId goes as decimal text of the long; the raw body is left for the caller to parse.
        return send("ticketBuy", "itemId", itemId);
    }

    public String ticketClerks() throws HttpException, ApiException {
        // Only the common parameters; the raw body is returned.
        return send("ticketClerks");
    }

    public String ticketConfirm(String encryptedTicketId, long ticketOrderId) throws HttpException, ApiException {
        return send("ticketConfirm", "encryptedTicketId", encryptedTicketId, "ticketOrderId", ticketOrderId);
    }

    public String ticketEditInfo(PostTicket ticketData) throws HttpException, ApiException {
        // The PostTicket goes as the parser's JSON, as in createTicket.
        return send("ticketEditInfo", "ticketData", ticketData);
    }

    public String ticketGetFlashSales(String status, String page, String size) throws HttpException, ApiException {
        return send("ticketGetFlashSales", "status", status, "page", page, "size", size);
    }

    public String ticketItemsNew(String channelId, String pageIndex, int pageSize, int isSeckill, int isRecommended, String cityId) throws HttpException, ApiException {
        return send("ticketItemsNew", "channelId", channelId, "pageIndex", pageIndex, "pageSize", pageSize, "isSeckill", isSeckill, "isRecommended", isRecommended, "cityId", cityId);
    }

    public String ticketQuerySell(String batchPayId) throws HttpException, ApiException {
        return send("ticketQuerySell", "batchPayId", batchPayId);
    }

    public String ticketRecommend(int isSeckill, String lbs, int num) throws HttpException, ApiException {
        return send("ticketRecommend", "isSeckill", isSeckill, "lbs", lbs, "num", num);
    }

    public String ticketRefund(String batchPayId, long ticketId) throws HttpException, ApiException {
        return send("ticketRefund", "batchPayId", batchPayId, "ticketId", ticketId);
    }

    public String ticketRemind(String ticketId, String timeSpot, int type) throws HttpException, ApiException {
        return send("ticketRemind", "ticketId", ticketId, "timeSpot", timeSpot, "type", type);
    }

    public String ticketReport(long itemId, String pid, int type, int partnerType) throws HttpException, ApiException {
        return send("ticketReport", "itemId", itemId, "pid", pid, "type", type, "partnerType", partnerType);
    }

    public String ticketScann(String ticketId, long ticketOrderId) throws HttpException, ApiException {
        return send("ticketScann", "ticketId", ticketId, "ticketOrderId", ticketOrderId);
    }

    public String ticketSpikeStatus(String ticketId, String clientSpotTime) throws HttpException {
        // Goes through sendHttp, so an error status reaches the caller as HttpException, not
        // ApiException.
        return sendHttp("ticketSpikeStatus", "ticketId", ticketId, "clientSpotTime", clientSpotTime);
    }

    public String ticketsAddClerk(String mobile) throws HttpException, ApiException {
        return send("ticketsAddClerk", "mobile", mobile);
    }

    public String ticketsEditBusinessVerify(String name, String typeId) throws HttpException, ApiException {
        return send("ticketsEditBusinessVerify", "name", name, "typeId", typeId);
    }

    public String ticketsRemoveClerk(long clerkId) throws HttpException, ApiException {
        // clerkId goes as decimal text of the long.
        return send("ticketsRemoveClerk", "clerkId", clerkId);
    }

    public void toCheckRedPacketMine(Object object, com.okhttplib.a.CallbackOk<MyRedPacketMeta> handler) {
        enqueue(object, "toCheckRedPacketMine", handler);
    }

    public void toCheckRedPacketReceive(Object object, long id, long source, com.okhttplib.a.CallbackOk<RedPacketReceiveMeta> handler) {
        // source is a long that replaces the common source.
        enqueue(object, "toCheckRedPacketReceive", handler, "id", id, "source", source);
    }

    public void toGetRedPacket(Object object, long id, com.okhttplib.a.CallbackOk<RedPacketGetMessage> handler) {
        enqueue(object, "toGetRedPacket", handler, "id", id);
    }

    public void tokenDisable(Object tag, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "tokenDisable", handler);
    }

    public void tokenEnable(Object tag, String clickType, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "tokenEnable", handler, "clickType", clickType);
    }

    public void topUpAdd(Object object, long amount, com.okhttplib.a.CallbackOk<PayInfoResult> handler) {
        // amount goes as decimal text of the long.
        enqueue(object, "topUpAdd", handler, "amount", amount);
    }

    public void traceAction(String action) throws HttpException, ApiException {
        // The answer is dropped; only failures reach the caller.
        send("traceAction", "action", action);
    }

    public void traceLbs(String userId, int lng, int lat, String loc) throws HttpException, ApiException {
        // lng and lat are ints sent as decimal text; any scaling is up to the caller.
        send("traceLbs", "userId", userId, "lng", lng, "lat", lat, "loc", loc);
    }

    public void traceOp(String opId, String userId) throws HttpException, ApiException {
        send("traceOp", "opId", opId, "userId", userId);
    }

    public ActionMessage traceSMS(String smsId, String status, String mobile, String action) throws HttpException, ApiException {
        return call("traceSMS", ActionMessage.class, "smsId", smsId, "status", status, "mobile", mobile, "action", action);
    }

    public void tradeDetail(Object object, String next, String limit, String tradeType, com.okhttplib.a.CallbackOk<DealDetailMeta> handler) {
        enqueue(object, "tradeDetail", handler, "next", next, "limit", limit, "tradeType", tradeType);
    }

    public void updateArea(Object object, String provinceId, String cityId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "updateArea", handler, "provinceId", provinceId, "cityId", cityId);
    }

    /** Named after what ZhiyueModel.updateArticle passes: the article, its title, text, product, attachments, tags, image, privacy and event. */
    public ActionMessage updateArticle(String id, String title, String content, String productId, String attachList, String tagIds, String resId, int privacy, String eventId) throws HttpException, ApiException {
        // The answer is parsed as TougaoActionMessage and handed back through the ActionMessage
        // return type; privacy goes as decimal text.
        return call("updateArticle", TougaoActionMessage.class, "id", id, "title", title, "content", content, "productId", productId, "attachList", attachList, "tagIds", tagIds, "resId", resId, "privacy", privacy, "eventId", eventId);
    }

    public CouponItemMeta updateCouponParam(String param, String orderId, String couponId) throws HttpException, ApiException {
        return call("updateCouponParam", CouponItemMeta.class, "param", param, "orderId", orderId, "couponId", couponId);
    }

    public void updateNoticeConfig(Object object, String viBrate, String newChat, String processed, String scanArticle, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "updateNoticeConfig", handler, "viBrate", viBrate, "newChat", newChat, "processed", processed, "scanArticle", scanArticle);
    }

    public ActionMessage updateProductFlag(String productId, boolean selected) throws HttpException, ApiException {
        // selected goes as "true" or "false".
        return call("updateProductFlag", ActionMessage.class, "productId", productId, "selected", selected);
    }

    public ActionMessage updateProductStatus(String productId, boolean active) throws HttpException, ApiException {
        // active goes as "true" or "false".
        return call("updateProductStatus", ActionMessage.class, "productId", productId, "active", active);
    }

    public ActionMessage updateProductVisibility(String productId, boolean hidden) throws HttpException, ApiException {
        // hidden goes as "true" or "false".
        return call("updateProductVisibility", ActionMessage.class, "productId", productId, "hidden", hidden);
    }

    public ActionMessage updateProviderJson(String jsonString) throws HttpException, ApiException {
        return call("updateProviderJson", ActionMessage.class, "jsonString", jsonString);
    }

    public ActionMessage updateServiceProductJson(String id, String jsonString) throws HttpException, ApiException {
        return call("updateServiceProductJson", ActionMessage.class, "id", id, "jsonString", jsonString);
    }

    public ResultMessage updateUserAddr(String addr) throws HttpException, ApiException {
        return call("updateUserAddr", ResultMessage.class, "addr", addr);
    }

    public ActionMessage updateUserDesc(String desc) throws HttpException, ApiException {
        return call("updateUserDesc", ActionMessage.class, "desc", desc);
    }

    public VoActionResult updateUserImToken() throws HttpException, ApiException {
        return call("updateUserImToken", VoActionResult.class);
    }

    public String uploadAsLog(String tag, String content, long duration) throws HttpException {
        // Also goes through sendHttp, so every failure is an HttpException; duration goes as
        // decimal text of the long.
        return sendHttp("uploadAsLog", "tag", tag, "content", content, "duration", duration);
    }

    /**
     * Sends data to the image storage as its form upload takes it: one multipart POST of the upload
     * token (from getQiniuInfo), the key the data is to be kept under, and the data as "file". The
     * answer names the key it was kept under.
     */
    QiniuUploadResult uploadToStorage(RequestBody data, String key, String token) throws HttpException, ApiException {
        // The part named file uses key as its file name.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("key", key)
                .addFormDataPart("file", key, data).build();
        // Goes to ImageUrlBuilder.uploadUrl(), not baseUrl, and carries no auth headers, user
        // agent or common parameters.
        Request request = new Request.Builder().url(ImageUrlBuilder.uploadUrl()).post(form).build();
        try (Response response = httpClient.newCall(request).execute()) {
            String body = response.body() == null ? null : response.body().string();
            if (!response.isSuccessful()) {
                // Same error mapping as execute: the status code, with the body or reason phrase
                // as the message.
                throw new ApiException(response.code(), StringUtils.isNotBlank(body) ? body : response.message());
            }
            // Parsed only from a 2xx answer.
            return parser.parse(body, QiniuUploadResult.class);
        } catch (IOException e) {
            throw new HttpException(String.valueOf(e.getMessage()), e);
        }
    }

    /** Uploads the file at path to the image storage under key. */
    public QiniuUploadResult uploadQiniuFile(String path, String key, String token) throws HttpException, ApiException {
        // The file is read while the body is written, so a missing path fails inside the request
        // and surfaces as HttpException.
        return uploadToStorage(RequestBody.create(new File(path), MediaType.parse("application/octet-stream")), key, token);
    }

    public QiniuUploadResult uploadQiniuImage(String path, String key, String token) throws HttpException, ApiException {
        // Same as uploadQiniuFile; images get no special handling.
        return uploadQiniuFile(path, key, token);
    }

    /** Uploads a text to the image storage under key. */
    public QiniuUploadResult uploadQiniuText(String content, String key, String token) throws HttpException, ApiException {
        // The text goes as UTF-8 plain text.
        return uploadToStorage(RequestBody.create(content, MediaType.parse("text/plain; charset=utf-8")), key, token);
    }

    public ActionMessage userAdDel() throws HttpException, ApiException {
        return call("userAdDel", ActionMessage.class);
    }

    public ActionMessage userAdSave(String title, String text, String adId, String imageId, int urlType, String url) throws HttpException, ApiException {
        return call("userAdSave", ActionMessage.class, "title", title, "text", text, "adId", adId, "imageId", imageId, "urlType", urlType, "url", url);
    }

    public ActionMessage userAgree(String toUid, int reversed) throws HttpException, ApiException {
        // reversed goes as decimal text.
        return call("userAgree", ActionMessage.class, "toUid", toUid, "reversed", reversed);
    }

    public void userClickAction(Object object, String docId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "userClickAction", handler, "docId", docId);
    }

    public ActionMessage userClickCommit(List<org.apache.http.NameValuePair> dataList) throws HttpException, ApiException {
        // Each NameValuePair becomes its own parameter and the key dataList is not sent; an empty
        // list goes as JSON under dataList instead.
        return call("userClickCommit", ActionMessage.class, "dataList", dataList);
    }

    public ActionMessage userNewCommit(List<org.apache.http.NameValuePair> dataList) throws HttpException, ApiException {
        // Same list expansion as userClickCommit.
        return call("userNewCommit", ActionMessage.class, "dataList", dataList);
    }

    public ActionMessage userRemoveComment(String commentId) throws HttpException, ApiException {
        return call("userRemoveComment", ActionMessage.class, "commentId", commentId);
    }

    public ActionMessage userRemoveItem(String itemId) throws HttpException, ApiException {
        return call("userRemoveItem", ActionMessage.class, "itemId", itemId);
    }

    public VoUserSign userSign() throws HttpException, ApiException {
        return call("userSign", VoUserSign.class);
    }

    public VoUserSign userSignInfo() throws HttpException, ApiException {
        return call("userSignInfo", VoUserSign.class);
    }

    public ActionMessage userSignRemind(String userId) throws HttpException, ApiException {
        return call("userSignRemind", ActionMessage.class, "userId", userId);
    }

    public VoUserSign userSupplementSign(boolean effective, String day, String month) throws HttpException, ApiException {
        // effective goes as "true" or "false".
        return call("userSupplementSign", VoUserSign.class, "effective", effective, "day", day, "month", month);
    }

    public void userTask(Object object, String type, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "userTask", handler, "type", type);
    }

    public ResultMessage userUpdate(String name, String avatar) throws HttpException, ApiException {
        // Three userUpdate overloads share this path: the two-argument one parses ResultMessage,
        // the longer ones UpdateUserResult.
        return call("userUpdate", ResultMessage.class, "name", name, "avatar", avatar);
    }

    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth) throws HttpException, ApiException {
        return call("userUpdate", UpdateUserResult.class, "name", name, "avatar", avatar, "gender", gender, "birth", birth);
    }

    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth, String addr) throws HttpException, ApiException {
        // Adds addr to the four-argument form's keys.
        return call("userUpdate", UpdateUserResult.class, "name", name, "avatar", avatar, "gender", gender, "birth", birth, "addr", addr);
    }

    public void userkillNewFeed(Object object, String userId, com.okhttplib.a.CallbackOk<VoActionResult> handler) {
        enqueue(object, "userkillNewFeed", handler, "userId", userId);
    }

    public CouponItemMeta verifyCoupon(String couponId) throws HttpException, ApiException {
        return call("verifyCoupon", CouponItemMeta.class, "couponId", couponId);
    }

    /** Named after what ZhiyueModel.viewArticle passes. */
    public boolean viewArticle(String articleId, String clipId, String subIssueId, String userId, int mode, int removed, int countSecs, String infoData, String extendJson, String eventId) throws HttpException, ApiException {
        // mode, removed and countSecs go as decimal text; true only on code 0.
        return succeeded(send("viewArticle", "articleId", articleId, "clipId", clipId, "subIssueId", subIssueId, "userId", userId, "mode", mode, "removed", removed, "countSecs", countSecs, "infoData", infoData, "extendJson", extendJson, "eventId", eventId));
    }

    public boolean viewClip(String clipId, int channelId, int pageId, int position, int listId, String pageSrc, String src1) throws HttpException, ApiException {
        // channelId is an int with its own key, sent beside the common channel.
        return succeeded(send("viewClip", "clipId", clipId, "channelId", channelId, "pageId", pageId, "position", position, "listId", listId, "pageSrc", pageSrc, "src1", src1));
    }

    public boolean viewProduct(String artId, String userId, String token, String src) throws HttpException, ApiException {
        return succeeded(send("viewProduct", "artId", artId, "userId", userId, "token", token, "src", src));
    }

    public void weather(Object object, String provinceId, com.okhttplib.a.CallbackOk handler) {
        enqueue(object, "weather", handler, "provinceId", provinceId);
    }

    public AccountInfoMeta withdrawApply(String smsCode, String account, Float amount, String token) throws HttpException, ApiException {
        // A boxed Float: null leaves amount out, and 12.5f sends "12.5".
        return call("withdrawApply", AccountInfoMeta.class, "smsCode", smsCode, "account", account, "amount", amount, "token", token);
    }

    public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException {
        return call("withdrawBanks", new TypeReference<List<BankInfoMeta>>() {
        }.getType());
    }

    public void withdrawQuota(Object object, com.okhttplib.a.CallbackOk<AccountWithdrawQuotaMeta> handler) {
        enqueue(object, "withdrawQuota", handler);
    }

    public Map<String, Integer> zhipinBadge() throws HttpException, ApiException {
        // The Integer values of the map come through the TypeReference.
        return call("zhipinBadge", new TypeReference<Map<String, Integer>>() {
        }.getType());
    }

    public FormJobBvo zhipinFormJob() throws HttpException, ApiException {
        return call("zhipinFormJob", FormJobBvo.class);
    }

    public CommonResponseWrapper<HomeBvo> zhipinHome(String counts) throws HttpException, ApiException {
        return call("zhipinHome", new TypeReference<CommonResponseWrapper<HomeBvo>>() {
        }.getType(), "counts", counts);
    }

    public CommonResponseWrapper<List<InitMenuBvo>> zhipinInit(String openId) throws HttpException, ApiException {
        return call("zhipinInit", new TypeReference<CommonResponseWrapper<List<InitMenuBvo>>>() {
        }.getType(), "openId", openId);
    }

    public JobActionResult zhipinJobApply(String feedAgent) throws HttpException, ApiException {
        return call("zhipinJobApply", JobActionResult.class, "feedAgent", feedAgent);
    }

    public MixFeedBvo zhipinJobHis(String counts, String offset, String op) throws HttpException, ApiException {
        return call("zhipinJobHis", MixFeedBvo.class, "counts", counts, "offset", offset, "op", op);
    }

    public MixFeedBvo zhipinJobItems(String openId, String latlng, String reason, String counts, String offset) throws HttpException, ApiException {
        return call("zhipinJobItems", MixFeedBvo.class, "openId", openId, "latlng", latlng, "reason", reason, "counts", counts, "offset", offset);
    }

    public CommonResponseWrapper<List<String>> zhipinJobKeywords() throws HttpException, ApiException {
        return call("zhipinJobKeywords", new TypeReference<CommonResponseWrapper<List<String>>>() {
        }.getType());
    }

    public CommonResponseWrapper<List<CategorieBvo>> zhipinJobMyCats(String selectOnly) throws HttpException, ApiException {
        return call("zhipinJobMyCats", new TypeReference<CommonResponseWrapper<List<CategorieBvo>>>() {
        }.getType(), "selectOnly", selectOnly);
    }

    public CommonResponseWrapper<List<JobBvo>> zhipinJobPosts(String userId, String start) throws HttpException, ApiException {
        return call("zhipinJobPosts", new TypeReference<CommonResponseWrapper<List<JobBvo>>>() {
        }.getType(), "userId", userId, "start", start);
    }

    public ZhipinResult zhipinJobRefresh(String jobId) throws HttpException, ApiException {
        return call("zhipinJobRefresh", ZhipinResult.class, "jobId", jobId);
    }

    public CommonResponseWrapper<String> zhipinJobSave(JobBvo job) throws HttpException, ApiException {
        // The JobBvo goes as the parser's JSON under job.
        return call("zhipinJobSave", new TypeReference<CommonResponseWrapper<String>>() {
        }.getType(), "job", job);
    }

    public CommonResponseWrapper<String> zhipinJobSetStatus(String jobId, String status) throws HttpException, ApiException {
        return call("zhipinJobSetStatus", new TypeReference<CommonResponseWrapper<String>>() {
        }.getType(), "jobId", jobId, "status", status);
    }

    public CommonResponseWrapper<Map<String, MpGroupsItem>> zhipinMpGroups(String userIds) throws HttpException, ApiException {
        // The map values are typed MpGroupsItem through the TypeReference.
        return call("zhipinMpGroups", new TypeReference<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
        }.getType(), "userIds", userIds);
    }

    public CommonResponseWrapper<List<String>> zhipinMpList(String page, String page_size) throws HttpException, ApiException {
        // The page_size key keeps its underscore; both values go as given.
        return call("zhipinMpList", new TypeReference<CommonResponseWrapper<List<String>>>() {
        }.getType(), "page", page, "page_size", page_size);
    }

    public void zhipinOp(Object tag, String userId, String type, String op, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "zhipinOp", handler, "userId", userId, "type", type, "op", op);
    }

    public MixFeedBvo zhipinResumeHis(String counts, String offset, String op) throws HttpException, ApiException {
        return call("zhipinResumeHis", MixFeedBvo.class, "counts", counts, "offset", offset, "op", op);
    }

    public MixFeedBvo zhipinResumeItems(String sort, String defaultSort) throws HttpException, ApiException {
        return call("zhipinResumeItems", MixFeedBvo.class, "sort", sort, "defaultSort", defaultSort);
    }

    public void zhipinResumeSave(Object tag, ResumeBvo resume, com.okhttplib.a.CallbackOk handler) {
        // The ResumeBvo goes as the parser's JSON under resume. If that JSON step throws, enqueue
        // still posts, but with no parameters.
        enqueue(tag, "zhipinResumeSave", handler, "resume", resume);
    }

    public JobActionResult zhipinResumeUpdateCate(String feedAgent) throws HttpException, ApiException {
        return call("zhipinResumeUpdateCate", JobActionResult.class, "feedAgent", feedAgent);
    }

    public void zhipinTel(Object tag, String id, com.okhttplib.a.CallbackOk handler) {
        enqueue(tag, "zhipinTel", handler, "id", id);
    }
}
