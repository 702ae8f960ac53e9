/*
 * Serves the app's screens and managers as a single entry point to the server and to on-device
 * caches. Each method either calls the shared ApiClient directly or asks one of the store objects;
 * most of those stores are built on that same client and choose between saved and fresh data.
 * Synchronous calls return parsed models or throw, while the void methods that take a tag and a
 * CallbackOk hand the request to the client, sometimes wrapping the callback first, and report
 * through it. Startup and sign-in replies pass through cacheStartup, which spreads their parts
 * across the stores, and profile edits the server accepts are written back into the locally cached
 * user. setNewToken, setNewSalt and setNewAppKey change the client's auth handler and also persist
 * the value, and the class's last part offers many calls under further names through
 * apiClient.call, send and enqueue.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.store.StoreApi;
import com.fasterxml.jackson.core.type.TypeReference;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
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
import com.dormevio.zhiyue.android.api.store.CouponApi;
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
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade for the server API client and the local stores. Most methods pass their arguments straight
 * to apiClient and return its result unchanged; the methods that take an ApiClient.CacheStrategy go
 * through a cache-backed store, which decides whether to serve stored data or refetch, and can also
 * throw NetworkException and IOException.
 * <p/>
 * On creation it restores the saved token, app key and salt from the user settings.
 */
@NBSInstrumented
public class ZhiyueApi {

    /**
     * The client that every store taking a client receives; four stores are built without it. It
     * is the one field not declared final, but this class assigns it only once, in the
     * constructor, and its auth handler carries the restored token, app key and salt.
     */
    ApiClient apiClient;

    /**
     * Holds a ColumnCacheApi. In this class it stores the startup's column list as JSON and serves
     * app clips, clip items and mixed clip feeds. It also removes stored clips.
     */
    final ColumnCacheApi clipService;
    /**
     * Holds a DiscoverApi, used here only by getCover and getCoverList.
     */
    final DiscoverApi coverService;
    /**
     * Receives the startup feed as JSON text in cacheStartup and answers getUserFeeds with a cache
     * strategy and an ApiResponse callback.
     */
    final FeedStoreApi feedStore;
    /**
     * Holds a ClipApi, used here for the comment-to-me and message-to-me lists, both read with a
     * cache strategy.
     */
    final ClipApi clipApi;
    /**
     * Built from systemManagers alone, without the client. In this class it is used only to load
     * and save drafts by DraftType, in getDraftHistory and storeDraft.
     */
    final AdApi adApi;
    /**
     * Keeps the signed-in user and contacts. cacheStartup saves the user as JSON here, the profile
     * updates reload and rewrite the user through CacheStrategy.LOCAL, and the user,
     * corporate-profile, user-ext and contact lookups read from it.
     */
    final LocalUserStore localUserStore;
    /**
     * An AdStoreApi built without the client. It receives the startup ad in cacheStartup and
     * returns the square ad.
     */
    final AdStoreApi adService;
    /**
     * Holds a SubjectApi that serves clip pages by ids, by filter and by key. Through its generic
     * load it also serves the liked, commented and like-list pages.
     */
    final SubjectApi clipPageService;
    /**
     * Holds a FriendApi that serves article lists and articles by ids. Through its generic load it
     * also serves posted articles and the dongtai list.
     */
    final FriendApi articleService;
    final ColumnApi columnApi;
    /**
     * Keeps sets of string ids under a caller-chosen key; used by getCachedIdSet and cacheIdSet
     * and, through them, by the article_reverse methods.
     */
    final ArticleApi articleApi;
    /**
     * Holds a ContribListApi. It stores startup contributions under the user id and serves
     * contribution lists, contribution messages and blocked users, and it marks contributions
     * read.
     */
    final ContribListApi contribService;
    /**
     * Holds a ResourceApi that downloads audio files by URL and performs the audio upload behind
     * uploadAudio.
     */
    final ResourceApi audioService;
    /**
     * Keeps the article CSS taken from startup and gives its file name and file, or generates the
     * local CSS file.
     */
    final CssApi cssService;
    /**
     * Keeps build parameters and app resources. It is the only store that also receives
     * userSettings, and it is written both by cacheStartup and by applyStartup.
     */
    final BuildApi buildParamStore;
    /**
     * Handles the subscription message lists, single messages, stickers, chatting tasks and their
     * local copies.
     */
    final MpMessageApi mpMessageApi;
    /**
     * Serves the portal app lists, the whole portal and app search, and keeps the local bookmarks.
     */
    final BookmarkApi bookmarkApi;
    /**
     * Serves the social-share data for the app with a cache strategy.
     */
    final ShareAppApi shareAppApi;
    // The follow and secondary operations go through this client rather than apiClient.
    final SecondaryApiClient secondaryApiClient;
    /**
     * Holds a ContribApi that serves messages through getMessages and, with its generic load,
     * queryUserMessages.
     */
    final ContribApi contribApi;
    /**
     * Holds a UserApi that caches sp categories, sp items (all, paged by parent, and liked), sp
     * status maps by location and a list of expired category ids.
     */
    final UserApi spCache;
    /**
     * Built without the client. It keeps the selected PortalRegion, written by the
     * three-field-plus-address userUpdate, by portalSetRegion and by applyStartup.
     */
    final RegionStore regionStore;
    /**
     * Caches order items, coupon items and member cards. The coupon and member-card pages go
     * through its generic load with a cache name.
     */
    final CouponApi couponApi;
    /**
     * Keeps score rules and pay items. cacheStartup saves both, and the getters read them with a
     * cache strategy.
     */
    final AppPayClient appPayClient;
    /**
     * Serves street meta for a product with a cache strategy, an ApiResponse callback and a
     * restore flag.
     */
    final ItemApi itemApi;
    // This backs only the cache-aware getOrderDelivery and updateOrderDelivery.
    final OrderDeliveryClient orderDeliveryClient;
    /**
     * Receives the startup's mixed items as JSON and serves getMixFeed with a cache strategy.
     */
    final FeedItemApi feedItemApi;
    /**
     * Used in this class only for the app version, and always with REMOTE_FIRST.
     */
    final ClickApi clickApi;
    /**
     * Built without the client. It keeps two strings: the settings JSON and the startup digest.
     */
    final PreferenceApi preferenceApi;

    /**
     * Source of the saved token, salt, app key and host on construction; the setNew methods write
     * each new value back into it.
     */
    final com.dormevio.zhiyue.android.utils.UserSettings userSettings;

    /**
     * The handler is wrapped in a TopicTopCallback, which also receives this instance, before it goes
     * to the client.
     */
    public void demo(Object object, String key, com.okhttplib.a.CallbackOk<TopicTopBean> handler) {
        // apiClient receives the wrapper, never handler itself, so any result or failure reaches
        // handler only after passing through TopicTopCallback.
        TopicTopCallback demoCallback = new TopicTopCallback(this, handler);
        apiClient.demo(object, key, demoCallback);
    }

    /**
     * 获取新好友
     */
    public void getNewFriends(Object object, com.okhttplib.a.CallbackOk<NewFriendsResultMeta> handler) {
        // The outcome is delivered to handler rather than returned; object is handed on to the
        // client unchanged.
        apiClient.getNewFriends(object, handler);
    }

    /**
     * 获取手机通讯录好友列表
     */
    public void getPhoneFriends(Object object, LocalContactMeta localContactMeta,
                                int type, com.okhttplib.a.CallbackOk<NewFriendsMeta> handler) {
        // type is an int passed as given next to the local contacts meta; nothing here checks
        // either value before the client sees them.
        apiClient.getPhoneFriends(object, localContactMeta, type, handler);
    }

    /**
     * 移除新好友
     */
    public void removeNewFriend(Object object, String friendId, com.okhttplib.a.CallbackOk<ActionMessage> handler) {
        // friendId goes to the client as given; the ActionMessage result arrives through handler.
        apiClient.removeNewFriend(object, friendId, handler);
    }

    /**
     * 解析url
     */
    public void resolveUrl(Object object, String url, com.okhttplib.a.CallbackOk<ItemLink> handler) {
        // url is handed on unparsed; the resulting ItemLink arrives through handler.
        apiClient.resolveUrl(object, url, handler);
    }

    /**
     * 获取话题文章
     */
    public void getDefaultSubject(Object object, String clipId, com.okhttplib.a.CallbackOk<SubjectArticleInfo> handler) {
        // clipId is passed unchanged; handler receives the SubjectArticleInfo.
        apiClient.getDefaultSubject(object, clipId, handler);
    }

    /**
     * 首页
     */
    public void talentHomePage(Object object, String userId, com.okhttplib.a.CallbackOk<MasterHomeResult> handler) {
        // userId is passed unchanged; handler receives the MasterHomeResult.
        apiClient.talentHomePage(object, userId, handler);
    }

    /**
     * 投票
     */
    public void talentAgree(Object object, String userId, String article, String isAgree, com.okhttplib.a.CallbackOk<String> handler) {
        // isAgree is a String, not a boolean, and is sent as given. handler's payload type is
        // String, so the caller reads the reply as text.
        apiClient.talentAgree(object, userId, article, isAgree, handler);
    }

    /**
     * 获取排序
     */
    public void talentRank(Object object, String abelId, String userId, String serchKey,
                           String page, String isNeedListRefuse, com.okhttplib.a.CallbackOk<MasterRankResult> handler) {
        // page and isNeedListRefuse are both strings passed without conversion, in the same order
        // as this method takes them.
        apiClient.talentRank(object, abelId, userId, serchKey, page, isNeedListRefuse, handler);
    }


    /**
     * Every host-app value (host, channel, names, visitor and debug flags, SSL switch and
     * user-agent tag) goes into a new ApiClient. The constructor then restores saved credentials
     * into that client, sets the saved host and builds the stores on it.
     */
    public ZhiyueApi(String hostApi, String isNewUser, String defaultPublishChannelId, String hostChannel, String hostAppName,
                     String hostExtra, String isVisitor, String userName, String appShortName,
                     boolean debugMode, boolean isIgnoreSSL, SystemManagers systemManagers, com.dormevio.zhiyue.android.utils.UserSettings userSettings, String useragentTag){

        // Assigned first because initToken, initAppKey and initSalt read the saved values from it;
        // if this moved below those calls they would dereference a null field.
        this.userSettings = userSettings;

        // The twelve values reach the client in the order this constructor takes them; this class
        // never reads debugMode or isIgnoreSSL again.
        apiClient = new ApiClient(hostApi, isNewUser, defaultPublishChannelId, hostChannel, hostAppName, hostExtra, isVisitor, userName, appShortName, debugMode, isIgnoreSSL, useragentTag);

        // The three restores run before any store exists, so every store that takes the client
        // receives one whose handler already holds whatever was saved. Each restore is skipped
        // when its saved value is blank.
        initToken();
        initAppKey();
        initSalt();
        // The stored host (as AppContext also gives ImageUrlBuilder) goes before the built-in one.
        apiClient.setHost(userSettings.getHost());

        // Every store built with apiClient receives this same instance, not a copy, so later
        // changes through setNewToken, setNewSalt or setNewAppKey are made on the client these
        // stores hold.
        clipService = new ColumnCacheApi(systemManagers, apiClient);
        coverService = new DiscoverApi(systemManagers, apiClient);
        feedStore = new FeedStoreApi(systemManagers, apiClient);
        clipApi = new ClipApi(systemManagers, apiClient);
        // No client is passed here: AdApi is built from systemManagers alone, as are AdStoreApi,
        // RegionStore and PreferenceApi below.
        adApi = new AdApi(systemManagers);
        localUserStore = new LocalUserStore(systemManagers, apiClient);
        adService = new AdStoreApi(systemManagers);
        clipPageService = new SubjectApi(systemManagers, apiClient);
        articleService = new FriendApi(systemManagers, apiClient);
        columnApi = new ColumnApi(systemManagers, apiClient);
        articleApi = new ArticleApi(systemManagers, apiClient);
        contribService = new ContribListApi(systemManagers, apiClient);
        audioService = new ResourceApi(systemManagers, apiClient);
        cssService = new CssApi(systemManagers, apiClient);
        // BuildApi is the only store given userSettings besides systemManagers and the client.
        buildParamStore = new BuildApi(systemManagers, userSettings, apiClient);
        mpMessageApi = new MpMessageApi(systemManagers, apiClient);
        bookmarkApi = new BookmarkApi(systemManagers, apiClient);
        shareAppApi = new ShareAppApi(systemManagers, apiClient);
        secondaryApiClient = new SecondaryApiClient(systemManagers, apiClient);
        contribApi = new ContribApi(systemManagers, apiClient);
        spCache = new UserApi(systemManagers, apiClient);
        regionStore = new RegionStore(systemManagers);
        couponApi = new CouponApi(systemManagers, apiClient);
        appPayClient = new AppPayClient(systemManagers, apiClient);
        itemApi = new ItemApi(systemManagers, apiClient);
        orderDeliveryClient = new OrderDeliveryClient(systemManagers, apiClient);
        feedItemApi = new FeedItemApi(systemManagers, apiClient);
        clickApi = new ClickApi(systemManagers, apiClient);
        preferenceApi = new PreferenceApi(systemManagers);
    }

    /**
     * Returns the API client's auth handler.
     */
    public AuthHandler getAuthHandler() {
        // May return null or an AuthHandler other than TokenAuthHandler; every caller in this
        // class checks the type before setting anything.
        return apiClient.getAuthHandler();
    }

    /**
     * 从用户设置恢复保存的token（auth handler 需为 TokenAuthHandler）
     */
    private void initToken() {
        // A blank saved token leaves the handler as the client built it; nothing is cleared.
        String settings = userSettings.getToken();
        if (StringUtils.isNotBlank(settings)) {
            AuthHandler authHandler = getAuthHandler();
            // Any other AuthHandler type gets no token, and no error is raised.
            if (authHandler != null && authHandler instanceof TokenAuthHandler) {
                TokenAuthHandler tokenAuthHandler = (TokenAuthHandler) authHandler;
                tokenAuthHandler.setToken(settings);
            }
        }
    }

    /**
     * 设置新token，并保存到用户设置中，以便再次初始化的时候用
     *
     * @param token
     *            New token
     */
    public void setNewToken(String token) {
        // The handler is updated only when it is a TokenAuthHandler.
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof TokenAuthHandler) {
            ((TokenAuthHandler) authHandler).setToken(token);
        }

        // The value is saved whatever the handler type, so it survives to the next construction. A
        // blank value saved here, e.g. setNewToken(""), makes initToken skip restoring on the next
        // start.
        userSettings.setToken(token);
    }

    /**
     * 从用户设置恢复保存的salt（auth handler 需为 TokenAuthHandler）
     */
    private void initSalt() {
        // A blank saved salt is skipped, so the handler keeps its default.
        String settings = userSettings.getSalt();
        if (StringUtils.isNotBlank(settings)) {
            AuthHandler authHandler = getAuthHandler();
            // Only a TokenAuthHandler receives the salt; other handler types are passed over
            // silently.
            if (authHandler != null && authHandler instanceof TokenAuthHandler) {
                TokenAuthHandler tokenAuthHandler = (TokenAuthHandler) authHandler;
                tokenAuthHandler.setSalt(settings);
            }
        }
    }

    /**
     * 设置新salt，并保存到用户设置中，以便再次初始化的时候用
     *
     * @param salt
     *            new salt
     */
    public void setNewSalt(String salt) {
        // The handler update is conditional on its type.
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof TokenAuthHandler) {
            ((TokenAuthHandler) authHandler).setSalt(salt);
        }

        // The save always happens, so the next construction's initSalt restores this value unless
        // it is blank.
        userSettings.setSalt(salt);
    }

    /**
     * 从用户设置恢复保存的key（auth handler 需为 TokenAuthHandler）
     */
    private void initAppKey() {
        // Restored the same way as the token and salt; a blank saved key changes nothing.
        String settings = userSettings.getAppKey();
        if (StringUtils.isNotBlank(settings)) {
            AuthHandler authHandler = getAuthHandler();
            // setApp_key is called only on a TokenAuthHandler.
            if (authHandler != null && authHandler instanceof TokenAuthHandler) {
                TokenAuthHandler tokenAuthHandler = (TokenAuthHandler) authHandler;
                tokenAuthHandler.setApp_key(settings);
            }
        }
    }

    /**
     * 设置新key，并保存到用户设置中，以便再次初始化的时候用
     *
     * @param key
     *            new key
     */
    public void setNewAppKey(String key) {
        // The handler is updated when it is a TokenAuthHandler; setAppKey further down calls this
        // method.
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof TokenAuthHandler) {
            ((TokenAuthHandler) authHandler).setApp_key(key);
        }

        // Persisted in all cases, so initAppKey restores the key on the next construction.
        userSettings.setAppKey(key);
    }

    /**
     * The JSON string is stored as given, through preferenceApi; loadSettings reads it back as a
     * map. An IOException from the store reaches the caller.
     */
    public void saveSettings(String json) throws IOException {
        preferenceApi.saveSettings(json);
    }

    /**
     * Never returns null. A blank stored string, a parse failure or any other exception all lead
     * to an empty TreeMap, and exceptions are only printed.
     */
    public Map<String, String> loadSettings() {
        try {
            String json = preferenceApi.loadSettings();
            if (StringUtils.isNotBlank(json)) {
                // A new DraftApi around a new JsonParser is built on every call; getAppDigest
                // parses with the client's parser instead.
                DraftApi parser = new DraftApi(new JsonParser());
                return parser.parseStringMap(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty TreeMap is a fresh mutable map, so callers may add to it without affecting
        // stored settings.
        return new TreeMap<>();
    }

    /**
     * The shown groups and their source rule are sent unchanged; the ActionMessage comes straight
     * from the client.
     */
    public ActionMessage commitUserShow(String groups, String sourceRuleId)
            throws HttpException, ApiException {
        return apiClient.commitUserShow(groups, sourceRuleId);
    }

    /**
     * The fullest click report: all six strings reach the client's six-argument overload in this
     * order.
     */
    public ActionMessage commitUserClick(String event, String groups, String groupType, String sourceRuleId, String keyword, String entryId) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType, sourceRuleId, keyword, entryId);
    }

    /**
     * Goes to the client's three-argument overload, not to the six-argument one padded with
     * blanks.
     */
    public ActionMessage commitUserClick(String event, String groups, String groupType) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType);
    }

    /**
     * sourceRuleId is kept and the keyword is sent as an empty string; e.g. ("click", g, t, "r1")
     * reaches the client as ("click", g, t, "r1", "").
     */
    public ActionMessage commitUserClick(String event, String groups, String groupType, String sourceRuleId) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType, sourceRuleId, "");
    }

    /**
     * Same five-argument client overload as the four-argument commitUserClick, but the caller
     * supplies the keyword instead of "".
     */
    public ActionMessage commitUserClick1(String event, String groups, String groupType, String tagSourceRule, String keyword) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType, tagSourceRule, keyword);
    }

    /**
     * Uses the client's four-argument overload. It needs its own name because
     * commitUserClick(event, groups, groupType, sourceRuleId) already has the same four String
     * parameters, and Java cannot overload on parameter names.
     */
    public ActionMessage commitUserClick2(String event, String groups, String groupType, String keyword) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType, keyword);
    }

    /**
     * The name-value pairs go to the client unchanged; their names and order are set by the
     * caller.
     */
    public ActionMessage userClickCommit(List<org.apache.http.NameValuePair> dataList) throws HttpException, ApiException {
        return apiClient.userClickCommit(dataList);
    }

    /**
     * Same pass-through as userClickCommit, to the client's userNewCommit.
     */
    public ActionMessage userNewCommit(List<org.apache.http.NameValuePair> dataList) throws HttpException, ApiException {
        return apiClient.userNewCommit(dataList);
    }

    /**
     * Commit SMS tracing info.
     */
    public ActionMessage traceSMS(String smsId, String status, String mobile, String action) throws HttpException, ApiException {
        // All four strings are forwarded as given; the ActionMessage is the client's reply.
        return apiClient.traceSMS(smsId, status, mobile, action);
    }

    /**
     * 更新设置.
     */
    public ActionMessage commitSetting(String with_group, String are_valid_key) throws HttpException, ApiException {
        // with_group and are_valid_key are sent as strings exactly as received.
        return apiClient.commitSetting(with_group, are_valid_key);
    }

    /**
     * shareAppApi picks stored or fresh share data according to cacheStrategy; NetworkException
     * and IOException come from that store.
     */
    public SocialShare getShareShareApp(ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return shareAppApi.getShareShareApp(cacheStrategy);
    }

    /**
     * Resets the user agent used by the API client.
     *
     * @param userAgent
     */
    public void resetUserAgent(String userAgent) {
        // Only the client's user agent changes; nothing is persisted in userSettings.
        apiClient.resetUserAgent(userAgent);
    }

    /**
     * listUrl and orderEntryId are handed to bookmarkApi with the strategy; loadPortalApps further
     * down is the same call.
     */
    public PortalApps getPortalApps(ApiClient.CacheStrategy cacheStrategy, String listUrl, String orderEntryId) throws NetworkException, IOException, HttpException, ApiException {
        return bookmarkApi.getPortalApps(cacheStrategy, listUrl, orderEntryId);
    }

    /**
     * loadPortalAll further down calls this under another name.
     */
    public PortalAll getPortalAll(ApiClient.CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {
        return bookmarkApi.getPortalAll(cacheStrategy);
    }

    /**
     * Answered by bookmarkApi rather than the client, which is why UnsupportedEncodingException
     * appears among the declared exceptions.
     */
    public List<AppInfo> searchApp(String keyword, String listUrl) throws HttpException, ApiException, UnsupportedEncodingException {
        return bookmarkApi.searchApp(keyword, listUrl);
    }

    public ActionMessage mpSetPushUrl(String subscribeId, final String receiveMsgUrl) throws HttpException, ApiException {
        // receiveMsgUrl is sent unchanged as the subscription's push address.
        return apiClient.mpSetPushUrl(subscribeId, receiveMsgUrl);
    }

    public void sendMpMessageList(String subscribeId, MpMessageListBvo mpMsgList, final String msgListUrl) throws IOException, DataParserException {
        // Nothing is sent here: the list is handed to mpMessageApi.saveMpMessageList together with
        // its subscribe id and URL. saveMpMessageList further down calls this method.
        mpMessageApi.saveMpMessageList(subscribeId, mpMsgList, msgListUrl);
    }

    public void notifyMpMessage(String subscribeId, String msgId) throws IOException {
        // Goes to mpMessageApi, not to the client, and only IOException is declared.
        mpMessageApi.notifyMpMessage(subscribeId, msgId);
    }


    public ChattingTasksWithDiscover getChattingTasks(final String getAllTasksUrl) throws IOException, ApiException {
        // getAllTasksUrl is passed through to mpMessageApi; loadLocalChattingTasks further down
        // reads the locally kept tasks instead.
        return mpMessageApi.getChattingTasks(getAllTasksUrl);
    }

    public MpMessageListBvo getMpMessageList(ApiClient.CacheStrategy cacheStrategy, String subscribeId, String fromItemId, int count, final String msgListUrl, String altSubscribeId) throws NetworkException, IOException, HttpException, ApiException {
        // All six values go to mpMessageApi in the same order; queryMpMessageList further down is
        // the same call.
        return mpMessageApi.getMpMessageList(cacheStrategy, subscribeId, fromItemId, count, msgListUrl, altSubscribeId);
    }

    public MpMessageBvo getMpMessage(String mpId, String msgId, String circleId) throws NetworkException, IOException, HttpException, ApiException {
        // There is no strategy parameter, but the call still goes through mpMessageApi, so
        // NetworkException and IOException can come out too.
        return mpMessageApi.getMpMessage(mpId, msgId, circleId);
    }

    public MpMessageBvo sendSticker(String uuid, String url, Sticker sticker) throws HttpException, NetworkException, ApiException, IOException {
        // uuid, url and the sticker go to mpMessageApi; the reply is the resulting message.
        return mpMessageApi.sendSticker(uuid, url, sticker);
    }

    public MpMessageBvo getMpMessageLatest(String mpId, String fromMsgId, final String getMpMessagePageUrl) throws HttpException, ApiException {
        // Unlike getMpMessagePage, this asks the client directly, so only HttpException and
        // ApiException can be thrown.
        return apiClient.getMpMessageLatest(mpId, fromMsgId, getMpMessagePageUrl);
    }

    public CommonResponseWrapper<MpColumnBvo> getMpColumn() throws HttpException, ApiException {
        // The column comes wrapped in a CommonResponseWrapper, which the caller unwraps.
        return apiClient.getMpColumn();
    }

    public ClearMsgResult getClickMsg(int type) throws HttpException, ApiException, JSONException {
        // type is an int; JSONException is declared because the client's getClickMsg declares it.
        return apiClient.getClickMsg(type);
    }

    public MpMessageBvo getMpMessagePage(String mpId, int pageIndex, final String getMpMessagePageUrl, String altSubscribeId) throws NetworkException, IOException, HttpException, ApiException {
        // pageIndex is an int page number and altSubscribeId is passed as given; both go to
        // mpMessageApi.
        return mpMessageApi.getMpMessagePage(mpId, pageIndex, getMpMessagePageUrl, altSubscribeId);
    }

    public ActionMessage confirmContrib(final String actionContribUrl,
                                        final String key, String value_available, String value_action,
                                        String comment_action, String comment) throws HttpException, ApiException {
        // Every value is a String, including the available and action fields; actionContribUrl
        // tells the client where to send them.
        return apiClient.confirmContrib(actionContribUrl, key, value_available, value_action, comment_action, comment);
    }

    public ActionMessage destoryContrib(final String actionContribUrl) throws HttpException, ApiException {
        // Only the action URL is sent; the ActionMessage is returned unchanged.
        return apiClient.destoryContrib(actionContribUrl);
    }

    public void setIsVip(boolean isVip) {
        // Sets the VIP flag on the client only; nothing is persisted here.
        apiClient.setIsVip(isVip);
    }

    public boolean isVipBaned() {
        // Reads a state that the client keeps.
        return apiClient.isVipBaned();
    }

    public AppStartup loadStartup(String deviceId) throws HttpException, ApiException {
        // The client's reply is cached before it is returned.
        AppStartup loadStartup = apiClient.loadStartup(deviceId);
        // cacheStartup ignores null, so a null reply is returned as null and stores nothing.
        cacheStartup(loadStartup);
        return loadStartup;
    }

    public AppStartup loadStartupByUser(String userId, String username, String password) throws HttpException, ApiException {
        // The user id, name and password are sent as given.
        AppStartup loadStartup = apiClient.loadStartupByUser(userId, username, password);
        // The reply is cached first and auth is checked afterwards, so the stored user stays saved
        // even when the client's auth is cleared next.
        cacheStartup(loadStartup);
        // An auth value of 0 makes the client drop its auth state; a null reply skips both steps.
        if (loadStartup != null && loadStartup.getAuth() == 0) {
            apiClient.clearAuth();
        }
        return loadStartup;
    }

    public AppStartup loadStartupByKey(String appKey, String deviceId) throws HttpException, ApiException {
        // Same order as loadStartupByUser: cache the reply, then clear the client's auth when auth
        // is 0.
        AppStartup loadStartup = apiClient.loadStartupByKey(appKey, deviceId);
        cacheStartup(loadStartup);
        // A null reply skips clearAuth just as it skips the cache.
        if (loadStartup != null && loadStartup.getAuth() == 0) {
            apiClient.clearAuth();
        }
        return loadStartup;
    }

    /**
     * 缓存启动信息
     */
    private void cacheStartup(AppStartup startup) {
        // Each part below is saved on its own. A failure is printed and the next part still runs,
        // so a bad column list does not stop the CSS or feed from being stored.
        if (startup != null) {
            // Stays null when the reply carries no user, and the contributions are then saved with
            // a null user id.
            String userId = null;

            VoUserMe user = startup.getUser();
            if (user != null) {
                userId = user.getUserId();
                try {
                    // The user goes to the store as JSON text; a DataParserException drops only
                    // this part.
                    String json = JsonSerializer.toJson(user);
                    localUserStore.saveUser(json);
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }

            // The column list is serialized as a single JSON list and saved as one piece.
            List<ClipMeta> columns = startup.getColumns();
            if (columns != null) {
                try {

                    String json = JsonSerializer.toJson(columns);
                    clipService.saveColumns(json);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Only the article part of the CSS is kept, and a CSS object without one is ignored.
            VoCss css = startup.getCss();
            if (css != null && css.getArticle() != null) {
                try {
                    cssService.saveArticleCss(css.getArticle());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            MixFeedItemBvo ad = startup.getAd();
            if (ad != null) {
                try {
                    // The ad object is handed over directly, with no JSON step in this class.
                    adService.saveAd(ad);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            VoUserFeeds feed = startup.getFeed();
            // The feed travels to feedStore as JSON text, like the user and the columns.
            if (feed != null) {
                try {
                    String json = JsonSerializer.toJson(feed);
                    feedStore.saveFeed(json);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The contributions must come after the user step, because they are filed under the
            // userId found there.
            ContribWithUserBvo contrib = startup.getContrib();
            if (contrib != null) {
                try {
                    // Saved with scope ALL and a null final argument; the whole ContribWithUserBvo
                    // is handed over without a JSON step.
                    contribService.saveContribs(userId, contrib, ContribListApi.ContribScope.ALL, null);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            BuildParam buildParam = startup.getBuildParam();
            // Stays "" unless a build parameter is present. The resources below are filed under
            // this id, so the build step has to run first; a build with id 42 gives "42", and no
            // build gives "".
            String buildId = "";
            if (buildParam != null) {
                buildId = "" + buildParam.getId();
                try {
                    // Only DataParserException is caught here; the call declares no IOException.
                    buildParamStore.saveBuildParam(buildParam);
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }

            AppResourceBvo resources = startup.getResources();
            if (resources != null) {
                try {
                    // With no build parameter the resources are saved under the empty id "".
                    buildParamStore.saveResources(buildId, resources);
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }

            List<ScoreRuleItem> scoreRules = startup.getScoreRules();
            if (scoreRules != null) {
                try {
                    // Score rules and pay items both go to appPayClient, as two separate saves
                    // with their own error handling.
                    appPayClient.saveScoreRules(scoreRules);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            MixFeedBvo items = startup.getItems();
            if (items != null) {
                try {
                    // The mixed items are serialized here and saved as text by feedItemApi.
                    String json = JsonSerializer.toJson(items);
                    feedItemApi.saveItems(json);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            List<AppPayItem> pay = startup.getPay();
            if (pay != null) {
                try {
                    // The pay list is handed over as objects; a DataParserException or IOException
                    // affects only this last part.
                    appPayClient.savePayItems(pay);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 获取参数信息
     */
    public BuildParam getBuildParam(ApiClient.CacheStrategy c, String host) throws ApiException, NetworkException, IOException, HttpException {
        // buildParamStore decides by c whether to use the saved build parameters; host is passed
        // on unchanged.
        return buildParamStore.getBuildParam(c, host);
    }

    /**
     * 获取资源信息
     */
    public AppResourceBvo getAppResource(ApiClient.CacheStrategy c, String access) throws ApiException, NetworkException, IOException, HttpException {
        // access is passed on unchanged; the resources come from buildParamStore.
        return buildParamStore.getAppResource(c, access);
    }

    /**
     * 获取启动信息
     */
    public AppStartup getAppStartup(String access, String code, String fileId) throws ApiException, HttpException {
        // access, code and fileId go to the client in this order, and the reply is cached like
        // loadStartup's. appStartup further down reaches this method.
        AppStartup appStartup = apiClient.getAppStartup(access, code, fileId);
        cacheStartup(appStartup);
        return appStartup;
    }


    /**
     * 获取混合信息流
     */
    public MixFeedBvo getMixFeed(ApiClient.CacheStrategy c, String type, boolean isLeader, boolean more, String lastId, String updateTime) throws NetworkException, IOException, HttpException, ApiException {
        // type, the two flags, lastId and updateTime go to feedItemApi in the same order.
        return feedItemApi.getMixFeed(c, type, isLeader, more, lastId, updateTime);
    }


    /**
     * 获取版本信息
     */
    public AppVersion appVerion() throws NetworkException, IOException, HttpException, ApiException {
        // The strategy is fixed at REMOTE_FIRST, so callers of this method cannot choose another
        // one.
        return clickApi.getAppVersion(ApiClient.CacheStrategy.REMOTE_FIRST);
    }

    public boolean getStream(String url, OutputStream outputStream, StreamCallback h) throws HttpException {
        // outputStream and h are handed on; the boolean is whatever the client's getStream
        // returns.
        return apiClient.getStream(url, outputStream, h);
    }

    public MixFeedItemBvo getSquareAD() throws IOException, ApiException {
        // Read from adService, the same store that cacheStartup gives the startup ad.
        return adService.getSquareAD();
    }


    public String getCssFileName() {
        // The name comes from cssService without any request.
        return cssService.getCssFileName();
    }

    public File getCssFile() throws HttpException, IOException {
        // HttpException can occur here, unlike getCssFileName.
        return cssService.getCssFile();
    }

    public void genLocalCssFile() throws IOException {
        // Only IOException is declared.
        cssService.genLocalCssFile();
    }

    public File getAudio(String url) throws HttpException {
        // Only HttpException is declared; the File comes from audioService.
        return audioService.getAudio(url);
    }

    /**
     * 读取七牛信息<br>
     */

    public QiniuMeta getQiniuInfo() throws HttpException, ApiException {
        // The client chooses which storage info to return when no type is given.
        return apiClient.getQiniuInfo();
    }

    public QiniuMeta getQiniuInfo(String type) throws HttpException, ApiException {
        // type is passed as given.
        return apiClient.getQiniuInfo(type);
    }

    public QiniuUploadResult uploadQiniuImage(String path, String size, String type) throws HttpException, ApiException {
        // The three strings go to the client in order; the upload result is returned unchanged.
        return apiClient.uploadQiniuImage(path, size, type);
    }

    public QiniuUploadResult uploadQiniuFile(String path, String size, String type) throws HttpException, ApiException {
        // Same argument order as uploadQiniuImage, but through the client's file upload.
        return apiClient.uploadQiniuFile(path, size, type);
    }


    /**
     * 上传音频文件
     */
    public ArticleComment uploadAudio(String audioId, String userId, String corpusId, String filePath, String audioLength,
                                      String audioSize, String type, String text) throws HttpException, ApiException {
        // audioService performs the upload with all eight values, and ArticleBuilder.transform
        // turns its reply into the ArticleComment model before it is returned.
        return ArticleBuilder.transform(audioService.uploadAudio(audioId, userId, corpusId, filePath, audioLength, audioSize, type, text));
    }

    /**
     * 反馈
     */
    public boolean feedback(String content) throws HttpException, ApiException {
        // The boolean is the client's success flag, passed on unchanged.
        return apiClient.feedback(content);
    }

    public boolean submitContent(String content) throws HttpException, ApiException {
        // Like feedback, but through the client's submitContent.
        return apiClient.submitContent(content);
    }

    /**
     * 评论文章<br>
     */

    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid) throws HttpException, ApiException {
        // Fills commentId and giftType with "", isVisit with 0 and cityName with "".
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, "", "", 0, "");
    }

    /**
     * 评论<br>
     */

    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid, String commentId, String giftType) throws HttpException, ApiException {
        // Keeps commentId and giftType, and fills isVisit with 0 and cityName with "".
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, commentId, giftType, 0, "");
    }

    /**
     * 评论文章<br>
     */
    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid, String commentId, String giftType, int isVisit) throws HttpException, ApiException {
        // Only cityName is filled in, with "".
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, commentId, giftType, isVisit, "");
    }

    /**
     * 评论文章<br>
     */
    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid, String commentId, String giftType, int isVisit, String cityName) throws HttpException, ApiException {
        // The full form: all twelve values reach the client unchanged. The three shorter overloads
        // call the same client method with defaults.
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, commentId, giftType, isVisit, cityName);
    }

    public ActionMessage commentGrab(String commentId) throws HttpException, ApiException {
        // commentId is sent as given.
        return apiClient.commentGrab(commentId);
    }

    public LikeResult likeComment2(String articleId, String articleItemId, String commentId, String action) throws HttpException, ApiException {
        // Not to be confused with likeComment further down, which calls a three-argument client
        // overload with an int state; here action is a String.
        return apiClient.likeComment(articleId, articleItemId, commentId, action);
    }

    public LikeResult likeArticle(String articleId, String action, boolean isFromAppRecommend) throws HttpException, ApiException {
        // isFromAppRecommend is passed to the client; the two-argument likeArticle below goes
        // through apiClient.call instead.
        return apiClient.likeArticle(articleId, action, isFromAppRecommend);
    }

    /**
     * Likes the article (action 1, as ArticleLikeHelper counts it); share tells whether the like
     * comes with a share.
     */
    public LikeResult likeArticle(String articleId, boolean share) throws HttpException, ApiException {
        // After the call name and the result class, the arguments alternate between a parameter
        // name and its value; many later methods in this class follow the same pattern.
        return apiClient.call("likeArticle", LikeResult.class, "articleId", articleId, "action", "1", "share", share);
    }

    public LikeResult likeContrib(String articleId) throws HttpException, ApiException {
        // Only the id is sent; the LikeResult is the client's.
        return apiClient.likeContrib(articleId);
    }

    public LikeResult cancelLike(String articleId) throws HttpException, ApiException {
        // Undoes a like through the client's cancelLike.
        return apiClient.cancelLike(articleId);
    }

    public LikeResult likeItem(String articleId, boolean like) throws HttpException, ApiException {
        // like is a boolean, so a single method both sets and removes the like.
        return apiClient.likeItem(articleId, like);
    }
    // [获取专题热点]

    public TopicListMainBean getHotArticles(String hot_id, int num) throws HttpException, ApiException {
        // num is an int and hot_id a string; both are passed as given.
        return apiClient.getHotArticles(hot_id, num);
    }

    // 文章分享<br>
    public ShareArticleMeta shareArticle(String from, String srcId, String shareColumnId, String sessionid, String sharedFrom,
                                         int sharedPlatform, String articleUrl) throws HttpException, ApiException {
        // shareSource is sent as ""; shareArticleWithSource below supplies it.
        return apiClient.shareArticle(from, srcId, shareColumnId, sessionid, sharedFrom, sharedPlatform, articleUrl, "");
    }

    // 文章分享<br>
    public ShareArticleMeta shareArticleWithSource(String from, String srcId, String shareColumnId, String sessionid, String sharedFrom,
                                                   int sharedPlatform, String articleUrl, String shareSource) throws HttpException, ApiException {
        // Same client method as shareArticle, with the caller's shareSource in the last slot.
        return apiClient.shareArticle(from, srcId, shareColumnId, sessionid, sharedFrom, sharedPlatform, articleUrl, shareSource);
    }


    /**
     * 获取文章详细信息<br>
     */

    public ArticleBvo getArticleDetail(String documentId, boolean wrapStatistics) throws HttpException, ApiException {
        // wrapStatistics is a boolean passed as given.
        return apiClient.getArticleDetail(documentId, wrapStatistics);
    }


    /**
     * 二手版块功能调用
     */
    public VoActionResult secondHandReExposed(String articleId) throws HttpException, ApiException {
        // articleId is forwarded alone; the result is the client's action result.
        return apiClient.secondHandReExposed(articleId);
    }

    /**
     * 获取ActionResult<br>
     */
    public VoActionResult getActionResult(String articleId, String userid, String articleitemid, String action,
                                          int isAdmin) throws HttpException, ApiException {
        // isAdmin is an int flag; the four strings go to the client in order.
        return apiClient.getActionResult(articleId, userid, articleitemid, action, isAdmin);
    }

    public VoActionResult reportArticle(String articleid, String listid, String refId, String channelId) throws HttpException, ApiException {
        // All four strings go as given.
        return apiClient.reportArticle(articleid, listid, refId, channelId);
    }

    public VoActionResult submitAction(String columnId, String jsonArray) throws HttpException, ApiException {
        // jsonArray is already text, and this layer does not parse or check it.
        return apiClient.submitAction(columnId, jsonArray);
    }

    public AppCounts getAppCounts(String itemname) throws HttpException, ApiException {
        // itemname is passed unchanged.
        return apiClient.getAppCounts(itemname);
    }

    public UserGradeShareMeta getUserGradeShare() throws HttpException, ApiException {
        // Takes no arguments; the client supplies any user context.
        return apiClient.getUserGradeShare();
    }

    /**
     * 获取当前用户信息<br>
     */
    public VoUserMe getUserMe(ApiClient.CacheStrategy cacheStrategy) throws HttpException, ApiException, NetworkException, IOException {
        // localUserStore chooses between the cached and the fetched user; it is the same store
        // that cacheStartup and the profile updates write to.
        return localUserStore.getUserMe(cacheStrategy);
    }

    /**
     * 获取用户信息<br>
     */
    public VoUserMe getUserMeById(String uid, ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // queryUser further down is the same call.
        return localUserStore.getUserMeById(uid, cacheStrategy);
    }

    public VoCorporateProfile getCorporateProfile(String articleId, String articleItemId, ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // The article ids and the strategy go to localUserStore in this order.
        return localUserStore.getCorporateProfile(articleId, articleItemId, cacheStrategy);
    }

    public NormalResultCode corporateUpdate(String corporate_name, String image_id, String team_content,
                                            String corporate_content, String corporate_mobile, String corporate_qq, String corporate_weixin, String corporate_email, String corporate_address)
            throws HttpException, ApiException {
        // All nine fields are strings sent in this order. Blank values are sent too, because this
        // layer filters nothing.
        return apiClient.corporateUpdate(corporate_name, image_id, team_content, corporate_content, corporate_mobile, corporate_qq,
                corporate_weixin, corporate_email, corporate_address);
    }

    /**
     * 企业 升级<br>
     */

    public NormalResultCode corporateUplevel(String evidenceImg) throws HttpException, ApiException {
        // Two steps: the client first builds the request URL from the evidence image, then its
        // loader loads a NormalResultCode from that URL.
        String api = apiClient.buildCorporateUplevelUrl(evidenceImg);
        // The loader's result is returned as given.
        return apiClient.getLoader().loadNormalResultCode(api);
    }

    /**
     * 企业 降级<br>
     */
    public NormalResultCode corporateDownlevel(String evidenceImg) throws HttpException, ApiException {
        // Same two-step pattern as corporateUplevel, using the downlevel URL builder.
        String api = apiClient.buildCorporateDownlevelUrl(evidenceImg);
        return apiClient.getLoader().loadNormalResultCode(api);
    }

    public VoUserExt getUserExt(String api, ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // api and cacheStrategy are handed to localUserStore unchanged.
        return localUserStore.getUserExt(api, cacheStrategy);
    }

    public ActionMessage submitInform(String uid, String mediaId, String refid, String reason) throws HttpException, ApiException {
        // The four strings go to the client in order.
        return apiClient.submitInform(uid, mediaId, refid, reason);
    }

    public ActionMessage sendReply(String uid, String parentId, String replyid, String articleId, String content) throws HttpException, ApiException {
        // uid, parentId, replyid, articleId and content are passed as given.
        return apiClient.sendReply(uid, parentId, replyid, articleId, content);
    }

    public ContribWithUserBvo getContribWithUser(String ids, ApiClient.CacheStrategy cacheStrategy, String contribSince, String contribUntil, ContribListApi.ContribScope scope, String contribType, String dislayType)
            throws HttpException, ApiException, NetworkException, IOException {
        // The seven arguments go to contribService in the same order; queryContribList further
        // down reaches this method.
        return contribService.getContribWithUser(ids, cacheStrategy, contribSince, contribUntil, scope, contribType, dislayType);
    }

    public ContribMessageListBvo getContribMessages(ApiClient.CacheStrategy cacheStrategy, String ids, String contribSince, String contribUntil, String contribType)
            throws NetworkException, IOException, HttpException, ApiException {
        // queryContribMessages further down is the same store call.
        return contribService.getContribMessages(cacheStrategy, ids, contribSince, contribUntil, contribType);
    }

    public ActionMessage markContribRead(String messageId) throws HttpException, ApiException {
        // Goes through contribService rather than straight to the client.
        return contribService.markContribRead(messageId);
    }

    /**
     * 获取 黑名单列表
     */
    public BlockedUserList getBlockedUsers(ApiClient.CacheStrategy cacheStrategy, String ids, String args) throws NetworkException, IOException, HttpException, ApiException {
        // queryBlockedUsers further down is the same store call.
        return contribService.getBlockedUsers(cacheStrategy, ids, args);
    }

    /**
     * 拉黑 用户
     */
    public ActionMessage contribBlock(String uid) throws HttpException, ApiException {
        // Unlike getBlockedUsers, blocking goes straight to the client, so no cached blocked list
        // is touched in this class.
        return apiClient.contribBlock(uid);
    }

    /**
     * 取消拉黑操作
     */
    public ActionMessage contribRemoveBlock(String uid) throws HttpException, ApiException {
        // Also straight to the client, with no change to any local list here.
        return apiClient.contribRemoveBlock(uid);
    }


    public String getArticleDetailJSONFromId(String articleId, boolean wSide, int mode) throws ApiException, HttpException {
        // Returns the article as raw JSON text; wSide and mode are passed as given.
        return apiClient.getArticleDetailJSONFromId(articleId, wSide, mode);
    }


    public String getArticleDetailJSONFromItemId(String docid, boolean wSide, int mode) throws ApiException, HttpException {
        // Same as getArticleDetailJSONFromId but looked up by item id.
        return apiClient.getArticleDetailJSONFromItemId(docid, wSide, mode);
    }


    public String getArticleGrabJSONFromId(String articleId) throws ApiException, HttpException {
        // The reply is raw JSON text for the caller to parse.
        return apiClient.getArticleGrabJSONFromId(articleId);
    }


    public ActionMessage infoComment(String docId, int isLeader, String reason) throws HttpException, ApiException {
        // isLeader is an int flag here.
        return apiClient.infoComment(docId, isLeader, reason);
    }


    public List<String> informReasons() throws HttpException, ApiException {
        // The reasons arrive as a list of strings.
        return apiClient.informReasons();
    }

    public VoUserFeeds getUserFeeds(String type, ApiClient.CacheStrategy cacheStrategy, ApiClient.ApiResponse callback) throws ApiException, HttpException, NetworkException, IOException {
        // The ApiResponse callback is handed on with the strategy.
        return feedStore.getUserFeeds(type, cacheStrategy, callback);
    }

    /**
     * [获取文章评论信息]
     */
    public CommentBvos getComments(String articleId, String articleType, int page, String commenttype, int hot,
                                   int commentid, boolean cacheFirst, long articleSetId) throws HttpException, ApiException {
        // The client returns the meta together with its content; only the meta is kept. cacheFirst
        // and articleSetId pass through unchanged.
        MetaWithContent<CommentBvos> bvo = apiClient.getComments(articleId, articleType, page, commenttype,
                hot, commentid, cacheFirst, articleSetId);
        // A null wrapper gives null rather than an empty CommentBvos.
        return (bvo != null) ? bvo.getMeta() : null;
    }


    public ClipItemPage getClipPage(String ids, String type, ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // ids, type and the strategy go to clipPageService.
        return clipPageService.getClipPage(ids, type, cacheStrategy);
    }

    public ClipItemPage getClipPageFiltered(String access, String code, ApiClient.CacheStrategy fileId, String others) throws ApiException, HttpException, NetworkException, IOException {
        // The four values go to clipPageService in this order.
        return clipPageService.getClipPageFiltered(access, code, fileId, others);
    }


    public ClipItemPage getClipPageByKey(String ids, String type, ApiClient.CacheStrategy cacheStrategy, String key) throws ApiException, HttpException, NetworkException, IOException {
        // Same as getClipPage plus key.
        return clipPageService.getClipPageByKey(ids, type, cacheStrategy, key);
    }


    public VoArticles getArticles(String access, String code, ApiClient.CacheStrategy fileId, String others) throws ApiException, HttpException, NetworkException, IOException {
        // The four values go to articleService in this order.
        return articleService.getArticles(access, code, fileId, others);
    }

    public VoArticles getArticlesByIds(String ids, String encode, String keyWorld, ApiClient.CacheStrategy cacheStrategy, String docIds) throws HttpException, IOException, ApiException, NetworkException {
        // encode and keyWorld are passed as given.
        return articleService.getArticlesByIds(ids, encode, keyWorld, cacheStrategy, docIds);
    }


    public ItemTypeMetas getItemTypeMetas(String pageid, String encode, long minWeight, int category) throws HttpException, IOException, ApiException, NetworkException {
        // minWeight and category become text before the URL is built, e.g. 100L and 2 become "100"
        // and "2".
        String api = apiClient.buildItemTypeMetasUrl(pageid, encode, String.valueOf(minWeight), String.valueOf(category));
        // The loader then loads the ItemTypeMetas from the built URL.
        return apiClient.getLoader().loadItemTypeMetas(api);
    }

    public ClipMetaList getAppClips(ApiClient.CacheStrategy cacheStrategy, boolean filterOnlyForActivitiy, boolean newCacheFirst) throws ApiException, HttpException, NetworkException, IOException {
        // The two boolean flags go to clipService with the strategy.
        return clipService.getAppClips(cacheStrategy, filterOnlyForActivitiy, newCacheFirst);
    }

    public ClipItemPage getClipItems(String clipId, ClipItemPage.ClipType type, String key, String column, boolean watchFollowed,
                                     ApiClient.CacheStrategy cacheStrategy, ApiClient.ApiResponse apiResponseCallback, String others, String colsubs) throws ApiException, HttpException, NetworkException, IOException {
        // The nine values go to clipService in order.
        return clipService.getClipItems(clipId, type, key, column, watchFollowed, cacheStrategy, apiResponseCallback, others, colsubs);
    }

    public MixFeedBvo getMixClipFeed(String clipId, ClipItemPage.ClipType type, String key, String column, boolean refresh, ApiClient.CacheStrategy cacheStrategy, ApiClient.ApiResponse apiResponseCallback,
                                     String lat, String lon, String others, String colsubs) throws ApiException, HttpException, NetworkException, IOException {
        // Eleven values pass to clipService in order, including lat and lon as strings.
        return clipService.getMixClipFeed(clipId, type, key, column, refresh, cacheStrategy, apiResponseCallback, lat, lon, others, colsubs);
    }

    /**
     * The form in which ClipItemManager asks for a page of a column (tag, type, column, offset, full
     * items, cache strategy, response, sort, filter): the page of getClipItems.
     */
    public ClipItemPage getClipItemPage(String tagId, ClipItemPage.ClipType type, String clipId, String offset, boolean full,
                                        ApiClient.CacheStrategy cacheStrategy, ApiClient.ApiResponse response, String sort, String filter)
            throws ApiException, HttpException, NetworkException, IOException {
        return getClipItems(tagId, type, clipId, offset, full, cacheStrategy, response, sort, filter);
    }

    /**
     * The form in which ClipItemNewManager asks for a column's mixed feed: the feed of getMixClipFeed.
     */
    public MixFeedBvo getMixFeed(String tagId, ClipItemPage.ClipType type, String clipId, String offset, boolean full,
                                 ApiClient.CacheStrategy cacheStrategy, ApiClient.ApiResponse response, String sort, String inform,
                                 String filter, String tagFilters) throws ApiException, HttpException, NetworkException, IOException {
        return getMixClipFeed(tagId, type, clipId, offset, full, cacheStrategy, response, sort, inform, filter, tagFilters);
    }

    public void removeStoredClip(String url, String startItemKey, String minWeight, String category) throws IOException {
        // All four values are strings; only IOException from the store is declared.
        clipService.removeStoredClip(url, startItemKey, minWeight, category);
    }

    public CoverBvo getCover() throws ApiException, HttpException, NetworkException, IOException {
        // Answered by coverService.
        return coverService.getCover();
    }

    public VoCss getCss() throws ApiException, HttpException {
        // Only the meta part of the reply is used.
        MetaWithContent<VoCss> bvo = apiClient.loadCss();
        // A null wrapper gives null.
        return (bvo != null) ? bvo.getMeta() : null;
    }

    public List<CoverBvo> getCoverList() throws ApiException, HttpException, NetworkException, IOException {
        // A list rather than a single cover, from the same store.
        return coverService.getCoverList();
    }

    public List<PushVO> getPush() throws HttpException, ApiException {
        // The push entries come back as a list from the client.
        return apiClient.getPush();
    }

    // -------------------------- 草稿 ---------------------------------
    public List<Draft> getDraftHistory(DraftType type) throws IOException {
        // Starts as an empty list so that the method returns a list, never null, even when parsing
        // fails.
        List<Draft> drafts = new ArrayList<>();
        try {
            // adApi reads the stored text for type and the client's parser turns it into drafts.
            // Only ApiException is caught, so an IOException leaves the method.
            drafts = apiClient.getParser().parseDrafts(adApi.loadDrafts(type), type);
        } catch (ApiException e) {
            // stored drafts could not be parsed: overwrite them with an empty list
            storeDraft(drafts, type);
        }
        // After a parse failure this is still the empty list, because the assignment above did not
        // complete.
        return drafts;
    }

    public void storeDraft(List<Draft> drafts, DraftType type) throws IOException {
        // The whole list is serialized with DraftSerializer and handed to adApi under type.
        adApi.saveDrafts(DraftSerializer.serializeDrafts(drafts), type);
    }

    // -------------------------- Article Click ---------------------------------

    public boolean viewArticle(String articleId, String userId, String token, String source, int appId, int sessionId, int clientOrder, String ref, String clientId, String clientSource) throws HttpException, ApiException {
        // Ten values go through unchanged; appId, sessionId and clientOrder are ints.
        return apiClient.viewArticle(articleId, userId, token, source, appId, sessionId, clientOrder, ref, clientId, clientSource);
    }

    public boolean viewClip(String clipId, int channelId, int pageId, int position, int listId, String pageSrc, String src1) throws HttpException, ApiException {
        // channelId, pageId, position and listId are ints.
        return apiClient.viewClip(clipId, channelId, pageId, position, listId, pageSrc, src1);
    }

    // -------Product
    public boolean viewProduct(String artId, String userId, String token, String src) throws HttpException, ApiException {
        // The four strings go to the client as given.
        return apiClient.viewProduct(artId, userId, token, src);
    }

    // -------发现更多文章
    public VoSearchResult searchMoreArticles(String artId, String pageSrc, String clientId) throws HttpException, ApiException {
        // The reply is a search result of related articles.
        return apiClient.searchMoreArticles(artId, pageSrc, clientId);
    }

    // -------Publish
    public ActionMessage publishArticle(String userId, String token, String source, String channelIdOrType, String title,
                                        String content, String pics, String videos, int position, String src,
                                        String parId, String parHead, String network, String tags,
                                        String locName, int status) throws HttpException, ApiException {
        // Fills the four trailing text slots with "" and keeps the caller's status.
        return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
                position, src, parId, parHead, network, tags, locName, status, "", "", "", "");
    }

    public ActionMessage publishArticleWithTexts(String userId, String token, String source,
                                                 String channelIdOrType, String title, String content,
                                                 String pics, String videos, int position, String src,
                                                 String parId, String parHead, String network, String tags,
                                                 String locName, int status, String text1, String text2) throws HttpException, ApiException {
        // text1 and text2 are sent, and the last two slots stay "".
        return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
                position, src, parId, parHead, network, tags, locName, status, text1, text2, "", "");
    }

    public ActionMessage publishArticleWithTextsAndIndex(String userId, String token, String source,
                                                         String channelIdOrType, String title, String content,
                                                         String pics, String videos, int position, String src,
                                                         String parId, String parHead, String network, String tags,
                                                         String locName, int status, String text1, String text2, int index) throws HttpException, ApiException {
        // The index is sent as text in the last slot (3 becomes "3"), while the third slot stays
        // "".
        return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
                position, src, parId, parHead, network, tags, locName, status, text1, text2, "", String.valueOf(index));
    }

    public ActionMessage publishArticleWithTextsAndTag(String userId, String token, String source,
                                                       String channelIdOrType, String title, String content,
                                                       String pics, String videos, int position, String src,
                                                       String parId, String parHead, String network, String tags,
                                                       String locName, int status, String text1, String text2, String text3) throws HttpException, ApiException {
        // text3 fills the third slot and the last slot stays "".
        return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
                position, src, parId, parHead, network, tags, locName, status, text1, text2, text3, "");
    }

    public ActionMessage publishArticleWithTextsAndTags(String userId, String token, String source,
                                                        String channelIdOrType, String title, String content,
                                                        String pics, String videos, int position, String src,
                                                        String parId, String parHead, String network, String tags,
                                                        String locName, int status, String text1, String text2, String text3, String text4) throws HttpException, ApiException {
        // All four texts are sent; the other publish variants call the same client method with
        // blanks.
        return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
                position, src, parId, parHead, network, tags, locName, status, text1, text2, text3, text4);
    }


    public ActionMessage postArticle(String userId, String token, String source, String channelIdOrType, String title,
                                     String content, String pics, String videos, int position, String src, String parId,
                                     String parHead, String network, String tags, String locName) throws HttpException, ApiException {
        // Passes status -1 to publishArticle, which in turn sends "" in all four text slots.
        return publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos, position, src, parId,
                parHead, network, tags, locName, -1);
    }

    public SecondHandPostActionMessage postSecondHand(String userId, String token, String source,
                                                      String channelIdOrType, String title, String content,
                                                      String pics, int position, String videos, String src, String parId, String parHead,
                                                      String network, String locName, String typeId, String price, int status,
                                                      String contact, String ref, String cursor) throws HttpException, ApiException {
        // Twenty values reach the client in this order; position and status are ints.
        return apiClient.postSecondHand(userId, token, source, channelIdOrType, title, content, pics, position,
                videos, src, parId, parHead, network, locName, typeId, price, status,
                contact, ref, cursor);
    }

    // -------Article
    public ArticleEditText getEditTextArticle(String artId) throws HttpException, ApiException {
        // The reply carries the article's editable text.
        return apiClient.getEditTextArticle(artId);
    }

    public ActionMessage updateArticle(String userId, String token, String artId, String source,
                                       String title, String content, String pics,
                                       int position, String ref) throws HttpException, ApiException {
        // position is an int and the rest are strings, sent in this order.
        return apiClient.updateArticle(userId, token, artId, source, title, content, pics, position, ref);
    }

    // --------Bookmark ---------
    public BookmarkApps getBookmarks(CacheStrategy strategy)
            throws IOException, NetworkException, ApiException, HttpException {
        // The strategy decides whether bookmarks come from storage or the server.
        return bookmarkApi.getBookmarks(strategy);
    }

    public void removeBookmark(String id) throws IOException {
        // Removes the bookmark from the local store by id; no server call is made here.
        bookmarkApi.removeBookmark(id);
    }

    // ------------ MyComment

    public List<MyCommentBvo> getUserComments(String userId, String token, String artId, String ref) throws HttpException, ApiException {
        // The four strings go to the client; the result is a list of comments.
        return apiClient.getUserComments(userId, token, artId, ref);
    }

    // ------------- message
    public CommentMessageListBvo getComment2Me(CacheStrategy cacheStrategy, String msgId, int tabId,
                                               String ref) throws HttpException, ApiException, NetworkException, IOException {
        // msgId, tabId and ref go to clipApi with the strategy.
        return clipApi.getComment2Me(cacheStrategy, msgId, tabId, ref);
    }

    public Message2MeListBvo getMessage2Me(CacheStrategy cacheStrategy, String msgId, int tabId, String ref)
            throws HttpException, ApiException, NetworkException, IOException {
        // Same store and argument shape as getComment2Me.
        return clipApi.getMessage2Me(cacheStrategy, msgId, tabId, ref);
    }

    // ------------- user

    public ResultMessage userUpdate(String name, String avatar) throws HttpException, ApiException,
            NetworkException, IOException, ApiDataException {
        // Only a result of 0 updates the cached user; any other result is returned with the cache
        // untouched.
        ResultMessage result = apiClient.userUpdate(name, avatar);
        if (result.getResult() == 0) {
            // The user is read from local storage only; if none is cached, the accepted change is
            // not mirrored.
            VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
            if (me != null) {
                // A blank name keeps the cached name, so a caller can change just the avatar by
                // passing "" for name.
                if (StringUtils.isNotBlank(name)) {
                    me.setName(name);
                }
                if (StringUtils.isNotBlank(avatar)) {
                    me.setAvatar(avatar);
                }

                // The edited user is written back to the same store.
                localUserStore.saveUser(me);
            }
        }
        return result;
    }

    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth)
            throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
        // The same pattern as the two-field userUpdate, extended to gender and birth.
        UpdateUserResult result = apiClient.userUpdate(name, avatar, gender, birth);
        if (result.getResult() == 0) {
            // Read with LOCAL only, as in the other profile updates.
            VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
            if (me != null) {
                if (StringUtils.isNotBlank(name)) {
                    me.setName(name);
                }
                if (StringUtils.isNotBlank(avatar)) {
                    me.setAvatar(avatar);
                }
                // Gender and birth follow the same rule: only non-blank values replace cached
                // ones.
                if (StringUtils.isNotBlank(gender)) {
                    me.setGender(gender);
                }
                if (StringUtils.isNotBlank(birth)) {
                    me.setBirth(birth);
                }

                // Saved once, after every field has been applied.
                localUserStore.saveUser(me);
            }
        }
        return result;
    }

    /**
     * The addr argument goes to the server; the cached user gets name, avatar, gender, birth, a
     * non-blank addr and, when the response carries one, a region.
     */
    public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth,
                                       String addr) throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
        // Success is result 0, as in the other userUpdate forms.
        UpdateUserResult result = apiClient.userUpdate(name, avatar, gender, birth, addr);
        if (result.getResult() == 0) {
            VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
            if (me != null) {
                if (StringUtils.isNotBlank(name)) {
                    me.setName(name);
                }
                if (StringUtils.isNotBlank(avatar)) {
                    me.setAvatar(avatar);
                }
                if (StringUtils.isNotBlank(gender)) {
                    me.setGender(gender);
                }
                if (StringUtils.isNotBlank(birth)) {
                    me.setBirth(birth);
                }
                // A blank addr leaves the cached address as it was.
                if (StringUtils.isNotBlank(addr)) {
                    me.setAddr(addr);
                }
                // The region counts only when its app id is non-blank. It then goes to regionStore
                // and onto the cached user, both before the user is saved.
                PortalRegion region = result.getRegion();
                if (region != null && StringUtils.isNotBlank(region.getAppId())) {
                    regionStore.saveRegion(region);
                    me.setRegion(region);
                }
                // Saved after the region has been set, so the stored user includes it.
                localUserStore.saveUser(me);
            }
        }
        return result;
    }

    public ResultMessage updateUserAddr(String addr)
            throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
        // Success is result 0 of the client's reply.
        ResultMessage result = apiClient.updateUserAddr(addr);
        if (result.getResult() == 0) {
            VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
            if (me != null) {
                // Unlike userUpdate, addr is written as given, even when blank.
                me.setAddr(addr);
                localUserStore.saveUser(me);
            }
        }
        return result;
    }

    public ActionMessage updateUserDesc(String desc)
            throws ApiException, HttpException, NetworkException, IOException, ApiDataException {
        // Success here is code 0 of an ActionMessage, not a result field.
        ActionMessage message = apiClient.updateUserDesc(desc);
        if (message.getCode() == 0) {
            VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
            if (me != null) {
                // desc is stored as given.
                me.setDesc(desc);
                localUserStore.saveUser(me);
            }
        }
        return message;
    }

    public void updateUserShop(int shop)
            throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
        // Local only, with no server call: the shop value is written when a cached user exists and
        // dropped otherwise.
        VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
        if (me != null) {
            // shop is an int stored as given.
            me.setShop(shop);
            localUserStore.saveUser(me);
        }
    }

    public void updateUserScore(VoScore score) throws HttpException, ApiException,
            NetworkException, IOException, ApiDataException {
        // Local only, like updateUserShop; the whole VoScore replaces the cached one.
        VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
        if (me != null) {
            me.setScore(score);
            localUserStore.saveUser(me);
        }
    }

    public VoActionResult updateUserImToken()
            throws ApiException, HttpException, NetworkException, IOException, ApiDataException {
        // The new IM token comes back in the result's message field; a nonzero result or a blank
        // message leaves the cached token.
        VoActionResult result = apiClient.updateUserImToken();
        if (result.getResult() == 0 && StringUtils.isNotBlank(result.getMessage())) {
            VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
            if (me != null) {
                // The message text itself becomes the cached IM token.
                me.setImToken(result.getMessage());
                localUserStore.saveUser(me);
            }
        }
        return result;
    }

    public DataMessage refreshImToken()
            throws ApiException, HttpException, NetworkException, IOException, ApiDataException {
        // Here success is code 0 and the token is in the data field.
        DataMessage result = apiClient.refreshImToken();
        if (result.getCode() == 0 && StringUtils.isNotBlank(result.getData())) {
            VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
            if (me != null) {
                // reNewUserImToken further down calls the same client method without this local
                // update.
                me.setImToken(result.getData());
                localUserStore.saveUser(me);
            }
        }
        return result;
    }

    public ActionMessage commitToken(String userId, String token) throws HttpException, ApiException {
        // userId and token are sent as given.
        return apiClient.commitToken(userId, token);
    }

    public ActionMessage commitTokenData(String data) throws HttpException, ApiException {
        // data is sent unchanged as one string.
        return apiClient.commitTokenData(data);
    }

    public DiscoverUsers getDiscoverUsers(String userId, String token, String src, String ref)
            throws HttpException, ApiException {
        // The four strings go to the client in order.
        return apiClient.getDiscoverUsers(userId, token, src, ref);
    }

    public DiscoverUsers getRecommendedUsers(String userId, String token, String ref)
            throws HttpException, ApiException {
        // A variant of getDiscoverUsers without src.
        return apiClient.getRecommendedUsers(userId, token, ref);
    }

    public GroupMetas getGroupMetas(String src, String token, String deviceId)
            throws HttpException, ApiException {
        // The three strings go to the client in this order.
        return apiClient.getGroupMetas(src, token, deviceId);
    }

    public BindUser bindUserByPhone(String phoneNum, String code, String token, String username,
                                    String password, String code2) throws HttpException, ApiException {
        // Six strings, including two codes, are sent as given.
        return apiClient.bindUserByPhone(phoneNum, code, token, username, password, code2);
    }

    public BindUser bindUserByCode(String phoneNum, String code, String token, String username,
                                   String password, String code2) throws HttpException, ApiException {
        // Same argument shape as bindUserByPhone, through the client's code-based bind.
        return apiClient.bindUserByCode(phoneNum, code, token, username, password, code2);
    }

    public WxAccessToken getWxAccessToken(String code, String appId, String secret, String grantType)
            throws HttpException, ApiException {
        // code, appId, secret and grantType are passed to the client unchanged.
        return apiClient.getWxAccessToken(code, appId, secret, grantType);
    }

    public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, ApiException {
        // accessToken and openId are passed as given.
        return apiClient.getWxUserInfo(accessToken, openId);
    }

    public VoSendSmsResult memberSendSms(int type, String phoneNum, String token, String ref)
            throws HttpException, ApiException {
        // type is an int; the other three values are strings.
        return apiClient.memberSendSms(type, phoneNum, token, ref);
    }

    public AppStartup fetchStartup(String token, String ref) throws HttpException, ApiException {
        // The client returns the startup reply.
        AppStartup as = apiClient.fetchStartup(token, ref);
        // Cached only when the reply is present and its result is 0; a failed reply is returned
        // but leaves the stores as they were.
        if (as != null && as.getResult() == 0) {
            cacheStartup(as);
        }
        return as;
    }

    public AppStartup fetchStartupRaw(String token, String ref) throws HttpException, ApiException {
        // Never cached; the caller gets the reply untouched.
        return apiClient.fetchStartupRaw(token, ref);
    }

    public MemberVerifyMeta memberVerify(String phoneNumber, String type)
            throws HttpException, ApiException {
        // The two strings go to the client; the overload below adds source.
        return apiClient.memberVerify(phoneNumber, type);
    }

    public MemberVerifyMeta memberVerify(String phoneNumber, String type, String source)
            throws HttpException, ApiException {
        // Same client method name, with source added.
        return apiClient.memberVerify(phoneNumber, type, source);
    }

    public ActionMessage memberSetPwd(String amount, String phoneNum, String token)
            throws HttpException, ApiException {
        // The three strings go to the client in this order.
        return apiClient.memberSetPwd(amount, phoneNum, token);
    }

    public ActionMessage memberChgPwd(String oldPassword, String newPassword)
            throws HttpException, ApiException {
        // Both passwords are sent as given.
        return apiClient.memberChgPwd(oldPassword, newPassword);
    }

    public AppStartup loginAndStartup(String phone, String pwd, String token, String ref, String type) throws ApiException, HttpException {
        // The reply is cached first.
        AppStartup resp = apiClient.loginAndStartup(phone, pwd, token, ref, type);
        cacheStartup(resp);
        // Auth value 0 makes the client refresh its auth here, while loadStartupByUser clears it
        // on the same value.
        if (resp != null && resp.getAuth() == 0) {
            apiClient.refreshAuth();
        }
        return resp;
    }

    public ActionMessageWithToken getActionWithToken(String phone, String token, String type,
                                                     String ref, String loginType) throws ApiException, HttpException {
        // The reply carries a token and is not cached.
        return apiClient.getActionWithToken(phone, token, type, ref, loginType);
    }

    public AppStartup loginByCodeAndStartup(String phone, String code, String token, String ref) throws ApiException, HttpException {
        // Cached, then refreshAuth on auth 0, in the same order as loginAndStartup.
        AppStartup resp = apiClient.loginByCodeAndStartup(phone, code, token, ref);
        cacheStartup(resp);
        if (resp != null && resp.getAuth() == 0) {
            apiClient.refreshAuth();
        }
        return resp;
    }

    public ActionMessage memberCheck(String ref) throws ApiException, HttpException {
        // ref is sent as given.
        return apiClient.memberCheck(ref);
    }

    public ActionMessage memberCheckPhone(String ref) throws HttpException, ApiException {
        // Same shape as memberCheck, through the client's memberCheckPhone.
        return apiClient.memberCheckPhone(ref);
    }

    public ActionMessage memberInfo() throws ApiException, HttpException {
        // Takes no arguments.
        return apiClient.memberInfo();
    }

    public ActionMessage userAdDel() throws HttpException, ApiException {
        // Takes no arguments; the reply is an ActionMessage.
        return apiClient.userAdDel();
    }

    public ActionMessage userAdSave(String ref, String uid, String token, String name,
                                    int position, String content) throws HttpException, ApiException {
        // position is an int; the rest are strings.
        return apiClient.userAdSave(ref, uid, token, name, position, content);
    }

    public ActionMessage userAgree(String toUid, int reversed) throws HttpException, ApiException {
        // reversed is an int flag.
        return apiClient.userAgree(toUid, reversed);
    }

    public Messages getMessages(CacheStrategy cacheStrategy, String uid, String token, String type,
                                String ref) throws HttpException, NetworkException, ApiException, IOException {
        // The strategy lets contribApi use stored messages.
        return contribApi.getMessages(cacheStrategy, uid, token, type, ref);
    }

    public HostQueryResult getHost() throws HttpException, ApiException {
        // The reply is a host query result from the client.
        return apiClient.getHost();
    }

    public String getHostVerify(String ref) throws HttpException, ApiException {
        // The reply is plain text.
        return apiClient.getHostVerify(ref);
    }

    public ActionMessage mpClear(String uid) throws HttpException, ApiException {
        // uid is sent as given.
        return apiClient.mpClear(uid);
    }

    public ActionMessage mpRemove(String uid) throws HttpException, ApiException {
        // Same shape as mpClear.
        return apiClient.mpRemove(uid);
    }

    public ActionMessage mpDelete(String uid, String macs) throws HttpException, ApiException {
        // macs is passed as a single string.
        return apiClient.mpDelete(uid, macs);
    }


    public ActionMessage mpApply(String subcriptId)
            throws HttpException, ApiException {
        // subcriptId is passed as given.
        return apiClient.mpApply(subcriptId);
    }

    public GroupMeta mpGroup(String subscriptId)
            throws HttpException, ApiException {
        // The reply is a GroupMeta.
        return apiClient.mpGroup(subscriptId);
    }

    public DiscoverUsers discoverUsers(String uid, String since, String count)
            throws HttpException, ApiException {
        // since and count are both strings.
        return apiClient.discoverUsers(uid, since, count);
    }


    public ActionMessage userRemoveComment(String commentId)
            throws HttpException, ApiException {
        // commentId is sent as given.
        return apiClient.userRemoveComment(commentId);
    }

    public ActionMessage userRemoveItem(String itemId) throws HttpException,
            ApiException {
        // itemId is sent as given.
        return apiClient.userRemoveItem(itemId);
    }

    // 订单 start
    public OrderDefaultsMeta getOrderDefaults() throws HttpException,
            ApiException {
        // Takes no arguments.
        return apiClient.getOrderDefaults();
    }

    public OrderItemMetas getOrderItems(String feedId, String hours)
            throws HttpException, ApiException {
        // hours is a string.
        return apiClient.getOrderItems(feedId, hours);
    }

    public OrderItemMetas getOrderItemsFiltered(String feedId, String areaCode, String since)
            throws HttpException, ApiException {
        // The three strings go to the client in this order.
        return apiClient.getOrderItemsFiltered(feedId, areaCode, since);
    }

    public OrderItemMetas getOrderItemsPage(String feedId, String hours, String timestamp, String pageSize) throws HttpException, ApiException {
        // timestamp and pageSize are strings.
        return apiClient.getOrderItemsPage(feedId, hours, timestamp, pageSize);
    }


    public OrderItemMeta createOrderItemWithExtra(String company, String phone,
            String address, String name, String username, String itemId,
            String form_phone, String form_address, String form_name,
            String category, String category_2, String category_3,
            String category_4, String couponId, String remark, String activeId,
            String courseName, String reduceOrderId, String prodcutid)
            throws HttpException, ApiException {
        // Nineteen strings pass to the client in order, with prodcutid last.
        return apiClient.createOrderItemWithExtra(company, phone, address, name, username, itemId,
                form_phone, form_address, form_name, category, category_2,
                category_3, category_4, couponId, remark, activeId, courseName, reduceOrderId, prodcutid);
    }


    public OrderRemoveMeta orderRemove(String orderId, String reason)
            throws HttpException, ApiException {
        // reason is sent as given; orderRemoveItem further down is the same call.
        return apiClient.orderRemove(orderId, reason);
    }

    public OrderItemMeta createOrderItem(String company, String phone,
            String address, String name, String username, String itemId,
            String form_phone, String form_address, String form_name,
            String category, String category_2, String category_3,
            String category_4, String couponId, String remark, String activeId,
            String productId, String productName, String expid, String explatid) throws HttpException,
            ApiException {
        // Twenty strings pass to the client in order: the sixteen shared with
        // createOrderItemWithExtra, then productId, productName, expid and explatid.
        return apiClient
                .createOrderItem(company, phone, address, name, username, itemId,
                        form_phone, form_address, form_name, category,
                        category_2, category_3, category_4, couponId, remark,
                        activeId, productId, productName, expid, explatid);
    }

    public OrderItemMeta getOrderItem(String id) throws HttpException,
            ApiException {
        // id is sent as given.
        return apiClient.getOrderItem(id);
    }

    public OrderOrderMeta createOrder(String phone, String address,
            String name, String memo, String company, String parent,
            String operatorId, String nepAgentId) throws HttpException,
            ApiException {
        // The eight strings go to the client in this order.
        return apiClient.createOrder(phone, address, name, memo, company, parent,
                operatorId, nepAgentId);
    }

    public OrderOrderMeta getOrderInfo(String aid) throws HttpException,
            ApiException {
        // aid is passed unchanged.
        return apiClient.getOrderInfo(aid);
    }

    public ActionMessage finishOrder(String id) throws HttpException,
            ApiException {
        // id is sent as given.
        return apiClient.finishOrder(id);
    }

    public ActionMessage postOrder(String id) throws HttpException,
            ApiException {
        // Same shape as finishOrder.
        return apiClient.postOrder(id);
    }

    public OrderOrderMeta getOrderOrder(String id) throws HttpException,
            ApiException {
        // id is sent as given.
        return apiClient.getOrderOrder(id);
    }

    public OrderOrderMetas listOrders(String condition, String filterOrderId, String timestamp, String pageSize)
            throws HttpException, ApiException {
        // The four strings go to the client in order; getPlacedOrders further down calls this same
        // client method.
        return apiClient.listOrders(condition, filterOrderId, timestamp, pageSize);
    }
    
    public OrderOrderMetas orderGroupOrders(String aid, String memberId)
            throws HttpException, ApiException {
        // aid and memberId go as given.
        return apiClient.orderGroupOrders(aid, memberId);
    }

    public OrderProductMeta createProduct(String title, String description,
                                          String poster, String posterContentId, String priceType,
                                          String priceTypeMemo, String location, int cash, int credit,
                                          String expiredAt, int quota, int minQuota, int dailyQuota,
                                          String contactPhone, String contactUsername,
                                          String bizContentId, int minLevel, String orderItemId, int saleId)
            throws HttpException, ApiException {
        // Nineteen values are sent in order; cash, credit, quota, minQuota, dailyQuota, minLevel
        // and saleId are ints.
        return apiClient.createProduct(title, description, poster, posterContentId,
                priceType, priceTypeMemo, location, cash, credit, expiredAt,
                quota, minQuota, dailyQuota, contactPhone, contactUsername,
                bizContentId, minLevel, orderItemId, saleId);

    }

    public ActionMessage removeProduct(String id) throws HttpException,
            ApiException {
        // id is sent as given.
        return apiClient.removeProduct(id);
    }

    public ActionMessage remindOrder(String orderId) throws HttpException,
            ApiException {
        // orderId is sent as given.
        return apiClient.remindOrder(orderId);
    }

    public ActionMessage updateProductStatus(String productId, boolean active)
            throws HttpException, ApiException {
        // active is a boolean switch.
        return apiClient.updateProductStatus(productId, active);
    }

    public ActionMessage updateProductFlag(String productId, boolean selected)
            throws HttpException, ApiException {
        // selected is a boolean switch.
        return apiClient.updateProductFlag(productId, selected);
    }

    public ActionMessage updateProductVisibility(String productId, boolean hidden)
            throws HttpException, ApiException {
        // hidden is a boolean switch.
        return apiClient.updateProductVisibility(productId, hidden);
    }

    public OrderProductMetas listProducts(String cid, String filter,
                                          boolean count, String phone, String name, String timestamp,
                                          String pageSize, String productType, String channel)
            throws HttpException, ApiException {
        // count is a boolean and the other eight are strings, all in this order.
        return apiClient.listProducts(cid, filter, count, phone, name, timestamp,
                pageSize, productType, channel);
    }

    public ProductListClipsMeta productListClips(String productId
            , boolean includeAssignStatus)
            throws HttpException, ApiException {
        // includeAssignStatus is a boolean.
        return apiClient.productListClips(productId, includeAssignStatus);
    }

    public ActionMessage productApplyClip(String productId, String clipId)
            throws HttpException, ApiException {
        // The product and clip ids go as given.
        return apiClient.productApplyClip(productId, clipId);
    }

    public List<ClipMeta> loadProductClips()
            throws HttpException, ApiException {
        // The reply is a list of ClipMeta.
        return apiClient.loadProductClips();
    }

    public OrderProductMeta productInfo(String productId)
            throws HttpException, ApiException {
        // productId is sent as given.
        return apiClient.productInfo(productId);
    }


    public Map<String, String> getCommitmentInfo(String productId)
            throws HttpException, ApiException {
        // Returns a string map for one product; getCommitmentInfos and getCommitmentInfoBatch take
        // a list of ids.
        return apiClient.getCommitmentInfo(productId);
    }

    public ShareInfoMeta getShareInfo(String productId)
            throws HttpException, ApiException {
        // productId is passed unchanged.
        return apiClient.getShareInfo(productId);
    }


    public ActionMessage productRequestNotice(String productId, int level)
            throws HttpException, ApiException {
        // level is an int.
        return apiClient.productRequestNotice(productId, level);
    }


    public ActionMessage productReceiveNotice(String productId) throws HttpException,
            ApiException {
        // productId is sent as given.
        return apiClient.productReceiveNotice(productId);
    }

    public Contact contactGet()
            throws HttpException, ApiException {
        // Asks the server directly; fetchContact below reads through the local store instead.
        return apiClient.contactGet();
    }

    public Contact fetchContact(String contactId, CacheStrategy cacheStrategy)
            throws HttpException, ApiException, IOException,
            NetworkException {
        // Goes to localUserStore.loadContact; getContact further down is the same call.
        return localUserStore.loadContact(contactId, cacheStrategy);
    }

    /**
     * 修改个人管家资料
     */
    public Contact contactUpdate(String name, String phone, String address)
            throws HttpException, ApiException, IOException,
            NetworkException, ApiException2 {
        // The client sends the new contact details.
        final Contact contact = apiClient.contactUpdate(name, phone, address);
        // Saved locally only when the reply has a user id, so a reply without one changes nothing
        // on the device.
        if (contact != null && contact.getUserId() != null)
            localUserStore.saveContact(contact);
        // The reply is returned whether or not it was saved.
        return contact;
    }

    public ActionMessage orderLike(String productId) throws HttpException,
            ApiException {
        // productId is sent as given.
        return apiClient.orderLike(productId);
    }

    public ActionMessage orderUnlike(String productId) throws HttpException,
            ApiException {
        // The counterpart of orderLike.
        return apiClient.orderUnlike(productId);
    }

    public OrderItemMetas getOrderList(String productId, String timestamp) throws HttpException,
            ApiException {
        // timestamp is a string.
        return apiClient.getOrderList(productId, timestamp);
    }

    public Map<String, String> getCommitmentInfos(List<String> productIds) throws HttpException,
            ApiException {
        // The list of ids goes to the client as a list.
        return apiClient.getCommitmentInfos(productIds);
    }

    public OrderItemMeta orderOpenMember(String id, String hours) throws HttpException, ApiException{
        // hours is a string.
        return apiClient.orderOpenMember(id, hours);
    }

    public ActionMessage orderJoinMember(String id) throws HttpException, ApiException{
        // id is sent as given.
        return apiClient.orderJoinMember(id);
    }

    public ActionMessage orderRemoveMember(String id) throws HttpException, ApiException{
        // id is sent as given.
        return apiClient.orderRemoveMember(id);
    }

    public OrderMemberMetas orderMembers(String orderItemId, String timestamp) throws HttpException, ApiException{
        // timestamp is a string.
        return apiClient.orderMembers(orderItemId, timestamp);
    }

    public VoSendSmsResult smsCheck(String phone) throws HttpException, ApiException{
        // phone is sent as given.
        return apiClient.smsCheck(phone);
    }

    public ActionMessage refundApply(String orderId) throws HttpException, ApiException{
        // orderId is sent as given.
        return apiClient.refundApply(orderId);
    }

    public ActionMessage refundComplain(String orderId, String desc) throws HttpException, ApiException{
        // desc is sent as given.
        return apiClient.refundComplain(orderId, desc);
    }

    public ActionMessage refundConfirm(String orderId) throws HttpException, ApiException{
        // orderId is sent as given.
        return apiClient.refundConfirm(orderId);
    }

    public ActionMessage refundDeny(String orderId) throws HttpException, ApiException{
        // orderId is sent as given.
        return apiClient.refundDeny(orderId);
    }

    public ActionMessage orderCancel(String orderItemId, String reason, String memo) throws HttpException, ApiException{
        // The three strings go to the client in order.
        return apiClient.orderCancel(orderItemId, reason, memo);
    }

    public List<String> getCancelReasons() throws HttpException, ApiException{
        // The reasons arrive as strings.
        return apiClient.getCancelReasons();
    }

    public ProductReviewMetas getReviews(String productId, String timestamp, boolean refresh) throws HttpException, ApiException{
        // refresh is a boolean.
        return apiClient.getReviews(productId, timestamp, refresh);
    }

    public ActionMessage addReview(String reviewId, String orderId, String type, String content, int anonymous) throws HttpException, ApiException{
        // anonymous is an int flag.
        return apiClient.addReview(reviewId, orderId, type, content, anonymous);
    }

    public ActionMessage removeReview(String reviewId, String type) throws HttpException, ApiException{
        // reviewId and type are sent as given.
        return apiClient.removeReview(reviewId, type);
    }

    public AccountInfoMeta accountInfo(String timestamp) throws HttpException, ApiException{
        // timestamp is a string.
        return apiClient.accountInfo(timestamp);
    }

    public AccountInfoMeta accountSet(String smsCode, String alipay, String bankName,
                                      String bankCard, String cardUsername, String cardType, String username) throws HttpException, ApiException{
        // Seven strings, including the SMS code, are sent with no checks here.
        return apiClient.accountSet(smsCode, alipay, bankName, bankCard, cardUsername, cardType, username);
    }

    public void accountRemoveBankCard(final Object tag, final String bankCardId, com.okhttplib.a.CallbackOk<VoActionResult> handler) {
         // The result arrives through handler as a VoActionResult; tag is handed on unchanged.
         apiClient.accountRemoveBankCard(tag, bankCardId, handler);
    }

    public VoSendSmsResult accountSms(String phone) throws HttpException, ApiException{
        // phone is sent as given.
        return apiClient.accountSms(phone);
    }

    public AccountInfoMeta withdrawApply(String smsCode, String account, Float amount, String token) throws HttpException, ApiException{
        // amount is a boxed Float, so a null amount reaches the client as null.
        return apiClient.withdrawApply(smsCode, account, amount, token);
    }

    public OrderWithdrawMetas getWithdrawRecords(String status, int pageSize, String beginDate, String endDate) throws HttpException, ApiException{
        // pageSize is an int; the dates are strings.
        return apiClient.getWithdrawRecords(status, pageSize, beginDate, endDate);
    }

    public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException{
        // The banks arrive as a list.
        return apiClient.withdrawBanks();
    }

    public ActionMessage orderSetOnlinePay(String orderItemId, boolean onlinePay) throws HttpException, ApiException{
        // onlinePay is a boolean switch.
        return apiClient.orderSetOnlinePay(orderItemId, onlinePay);
    }

    public ActionMessage orderSetCashPay(String productId, boolean cashPay) throws HttpException, ApiException{
        // cashPay is a boolean switch.
        return apiClient.orderSetCashPay(productId, cashPay);
    }

    public VoActionResult grabSubscribe(final String userId) throws HttpException, ApiException{
        // userId is sent as given.
        return apiClient.grabSubscribe(userId);
    }

    public DiscountMeta orderGetDiscount(String courseId, String code, int qty) throws HttpException, ApiException{
        // qty is an int.
        return apiClient.orderGetDiscount(courseId, code, qty);
    }

    public ShareStatMeta orderGetShareStat(String orderId) throws HttpException, ApiException{
        // orderId is sent as given.
        return apiClient.orderGetShareStat(orderId);
    }

    public Map<String, String> getCommitmentInfoBatch(List<String> productIds)
            throws HttpException, ApiException {
        // The list goes as a list.
        return apiClient.getCommitmentInfoBatch(productIds);
    }

    public OrderItemMetas loadOrderItemsCached(CacheStrategy cacheStrategy,
            String questionnaireId) throws HttpException, ApiException, IOException, NetworkException {
        // couponApi decides by cacheStrategy whether to use stored items.
        return couponApi.loadOrderItems(cacheStrategy, questionnaireId);
    }

    public ActionMessage memberGroupNotice(String memberId, String memo) throws HttpException, ApiException{
        // memberId and memo are sent as given.
        return apiClient.memberGroupNotice(memberId, memo);
    }

    public SpCatList loadSpCats(final CacheStrategy cacheStrategy)
            throws ApiException, HttpException, NetworkException, IOException {
        // spCache applies the strategy.
        return spCache.loadSpCats(cacheStrategy);
    }

    public void saveSpItems(String parent, final SpItemList spItems)
            throws ApiException2, IOException {
        // The items are stored under parent; ApiException2 and IOException come from spCache.
        spCache.saveSpItems(parent, spItems);
    }

    public SpItemList loadSpItemsPaged(CacheStrategy cacheStrategy,
            ApiResponse apiResponse, String parent, String timestamp)
            throws ApiException, HttpException, NetworkException, IOException {
        // The ApiResponse callback goes to spCache with the strategy.
        return spCache.loadSpItemsPaged(cacheStrategy, apiResponse, parent, timestamp);
    }

    public ActionMessage acceptOrder(String orderId)
            throws HttpException, ApiException {
        // orderId is sent as given.
        return apiClient.acceptOrder(orderId);
    }

    public ActionMessage rejectOrder(String orderId)
            throws HttpException, ApiException {
        // orderId is sent as given.
        return apiClient.rejectOrder(orderId);
    }

    public SpItemList loadSpItems(final CacheStrategy cacheStrategy,
            String timestamp) throws ApiException, HttpException,
            NetworkException, IOException {
        // timestamp is a string.
        return spCache.loadSpItems(cacheStrategy, timestamp);
    }

    public void saveSpItemList(SpItemList spItems) throws ApiException2, IOException {
        // Stores the list in spCache.
        spCache.saveSpItemList(spItems);
    }

    public Map<String, String> loadSpMap(CacheStrategy cacheStrategy,
            String location, List<String> spids) throws ApiException,
            HttpException, NetworkException, IOException {
        // location and spids go to spCache with the strategy.
        return spCache.loadSpMap(cacheStrategy, location, spids);
    }

    public void saveSpMap(String location, Map<String, String> spids)
            throws ApiException2, IOException {
        // Stores the map under location.
        spCache.saveSpMap(location, spids);
    }

    public void saveSpIds(List<String> spids) {
        // No exceptions are declared.
        spCache.saveSpIds(spids);
    }

    public List<String> getSpIdList() {
        // Reads the id list from spCache.
        return spCache.getSpIdList();
    }

    public PortalRegions getPortalRegionList(String city, String districtLevel,
            String addressLevel, String areaLevel, String communityLevel)
            throws HttpException, ApiException {
        // The five strings go to the client in order.
        return apiClient.getPortalRegionList(city, districtLevel, addressLevel, areaLevel,
                communityLevel);
    }

    public PortalRegions getPortalRegions(String district, String address,
            String area, String residentialGroup, String building,
            String houseNumber) throws HttpException, ApiException {
        // The six strings go to the client in order.
        return apiClient.getPortalRegions(district, address, area, residentialGroup, building,
                houseNumber);
    }

    public PortalRegion portalSetRegion(String id) throws HttpException,
            ApiException, IOException, NetworkException, ApiException2 {
        // A null reply changes nothing locally and is returned as null.
        final PortalRegion region = apiClient.portalSetRegion(id);
        if (region != null) {
            // regionStore gets the region before the user, so it already holds the region even if
            // a later step fails.
            regionStore.saveRegion(region);

            // keep the locally cached user in step with the new region
            final VoUserMe oldUser = localUserStore.loadUserMe(CacheStrategy.LOCAL);
            if (oldUser != null) {
                oldUser.setRegion(region);
                // Written with saveUserMe, while the profile updates use saveUser; both belong to
                // localUserStore.
                localUserStore.saveUserMe(oldUser);
            }
        }
        return region;
    }

    public PortalRegion getCachedRegion() throws HttpException, ApiException {
        // Read from regionStore, with no request.
        return regionStore.getCachedRegion();
    }

    public PortalStartup portalStartup(String location)
            throws ApiException, HttpException {
        // The client answers for this location.
        final PortalStartup startup = apiClient.portalStartup(location);
        // applyStartup stores only the build parameter and the region; the other parts that
        // cacheStartup handles are not saved here.
        applyStartup(startup);
        return startup;
    }

    private void applyStartup(PortalStartup startup) {
        // Takes a PortalStartup, not an AppStartup, and a null startup is ignored.
        if (null != startup) {
            final BuildParam buildParam = startup.getBuildParam();
            if (buildParam != null) {
                try {
                    // Uses buildParamStore.save, and only a StoreException is caught.
                    buildParamStore.save(buildParam);
                } catch (StoreException e) {
                    e.printStackTrace();
                }
            }
            PortalRegion region = startup.getRegion();
            if (region != null) {
                // The region is saved with no exception caught around the call.
                regionStore.save(region);
            }
        }
    }

    public CouponItemMeta fetchCouponItem(String userId, String couponId, String merchantId, String vendorId, String rcode, String flag, int activity, String postId) throws HttpException, ApiException {
        // activity is an int; postId is the last value.
        return apiClient.fetchCouponItem(userId, couponId, merchantId, vendorId, rcode, flag, activity, postId);
    }

    public CouponItemMeta fetchCouponItemBasic(String userId, String couponId, String merchantId, String vendorId, String rcode, String flag, int activity) throws HttpException, ApiException {
        // Like fetchCouponItem without postId.
        return apiClient.fetchCouponItemBasic(userId, couponId, merchantId, vendorId, rcode, flag, activity);
    }

    public ActionMessage fetchActionMessage(String itemId) throws HttpException, ApiException {
        // itemId is sent as given.
        return apiClient.fetchActionMessage(itemId);
    }

    public CouponItemMetas listCouponItems(String since, int count) throws HttpException, ApiException {
        // count is an int.
        return apiClient.listCouponItems(since, count);
    }

    public CouponItemMetas getCouponUsers(String couponId, String since, String userId) throws HttpException, ApiException {
        // The three strings go to the client in this order.
        return apiClient.getCouponUsers(couponId, since, userId);
    }

    public CouponItemMetas loadCouponItemsWithStrategy(ApiClient.CacheStrategy strategy, final int count, String source) throws HttpException, ApiException, IOException, NetworkException {
        // count and source go to couponApi with the strategy.
        return couponApi.loadCouponItems(strategy, count, source);
    }

    public void saveCouponItems(int count, CouponItemMetas couponItemMetas) throws HttpException, ApiException, IOException, NetworkException {
        // Stores couponItemMetas under count.
        couponApi.saveCouponItems(count, couponItemMetas);
    }

    public CouponItemMeta getCouponForCustomer(String couponId, String orderId, String userId) throws HttpException, ApiException {
        // The three ids go as given.
        return apiClient.getCouponForCustomer(couponId, orderId, userId);
    }

    public CouponItemMeta getCouponItemById(String couponId) throws HttpException, ApiException {
        // couponId is sent as given.
        return apiClient.getCouponItemById(couponId);
    }

    public CouponItemMeta previewCoupon(String couponId) throws HttpException, ApiException {
        // couponId is sent as given.
        return apiClient.previewCoupon(couponId);
    }

    public OrderOrderMeta previewOrder(String orderId) throws HttpException, ApiException {
        // orderId is sent as given.
        return apiClient.previewOrder(orderId);
    }

    public SpItem getSpShopInfo(String shopId) throws HttpException, ApiException {
        // shopId is sent as given.
        return apiClient.getSpShopInfo(shopId);
    }

    public CouponItemMeta verifyCoupon(String couponId) throws HttpException, ApiException {
        // couponId is sent as given.
        return apiClient.verifyCoupon(couponId);
    }

    public CouponClipMetas getCouponClips(String couponId, String orderId, String userId, String locationRad) throws HttpException, ApiException {
        // The four strings go to the client in this order.
        return apiClient.getCouponClips(couponId, orderId, userId, locationRad);
    }

    public CouponItemMeta getCouponInfo(String couponId) throws HttpException, ApiException {
        // couponId is sent as given.
        return apiClient.getCouponInfo(couponId);
    }

    public CouponItemMeta updateCouponParam(String param, String orderId, String couponId) throws HttpException, ApiException {
        // The three strings go to the client in this order.
        return apiClient.updateCouponParam(param, orderId, couponId);
    }

    public ActionMessage postCouponAction(String couponId, String orderId, String userId) throws HttpException, ApiException {
        // The three ids go as given.
        return apiClient.postCouponAction(couponId, orderId, userId);
    }

    public HashSet<String> getCachedIdSet(String cacheKey) throws ApiException, IOException {
        // Read from articleApi under cacheKey; getMyArticleReverse builds its key and calls this.
        return articleApi.loadIdSet(cacheKey);
    }

    public void cacheIdSet(String cacheKey, HashSet<String> beenCommentedIds) {
        // A blank key or a null set is ignored, so nothing is stored and nothing is thrown.
        if (StringUtils.isNotBlank(cacheKey) && null != beenCommentedIds) {
            try {
                // The set is serialized to text first.
                String data = JsonSerializer.serialize(beenCommentedIds);
                // A StoreException or IOException is printed, not raised.
                articleApi.saveIdSet(cacheKey, data);
            } catch (StoreException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 签到
     */
    public VoUserSign userSign() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.userSign();
    }

    /**
     * 签到提醒
     */
    public ActionMessage userSignRemind(String userId) throws HttpException, ApiException {
        // userId is sent as given.
        return apiClient.userSignRemind(userId);
    }

    /**
     * 获取用户签到积分纪录
     */
    public List<UserSignLog> getUserSignLogs(String userId) throws HttpException, ApiException {
        // The logs arrive as a list.
        return apiClient.getUserSignLogs(userId);
    }

    /**
     * 获取积分等信息
     */
    public VoScore getUserSorce() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.getUserSorce();
    }

    /**
     * 获取用户签到积分
     */
    public Map<String, String> getUserSignLog(String userId) throws HttpException, ApiException {
        // Returns a string map.
        return apiClient.getUserSignLog(userId);
    }

    /**
     * 补签日期
     */
    public VoUserSign userSupplementSign(boolean effective, String day, String month) throws HttpException, ApiException {
        // effective is a boolean; day and month are strings.
        return apiClient.userSupplementSign(effective, day, month);
    }

    /**
     * 签到信息
     */
    public VoUserSign userSignInfo() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.userSignInfo();
    }

    /**
     * 获取积分规则详细
     */
    public List<ScoreRuleItem> getScoreRuleItems(ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Read from appPayClient, the store that cacheStartup fills with score rules;
        // loadScoreRules further down calls this.
        return appPayClient.getScoreRuleItems(cacheStrategy);
    }

    /**
     * 获取支付项
     */
    public List<AppPayItem> getAppPay(ApiClient.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Read from appPayClient, the store that cacheStartup fills with pay items.
        return appPayClient.getAppPay(cacheStrategy);
    }


    /**
     * 获取广告设置
     */
    public AdItemMetas getAd() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.getAd();
    }

    /**
     * 获取期刊
     */
    public ArticleIssue getIssue(String id) throws HttpException, ApiException {
        // id is sent as given.
        return apiClient.getIssue(id);
    }

    public OrderPayParams getPayParams(String orderId, String couponId, String isFenXiang) throws HttpException, ApiException {
        // The three strings go to the client in order.
        return apiClient.getPayParams(orderId, couponId, isFenXiang);
    }

    public ActionMessage orderPayResult(String type, String payLog, String params) throws HttpException, ApiException {
        // The three strings go to the client in order.
        return apiClient.orderPayResult(type, payLog, params);
    }

    public OrderPayParams getGrabPayParams(String orderId, String amount) throws HttpException, ApiException {
        // amount is a string.
        return apiClient.getGrabPayParams(orderId, amount);
    }

    public GrabBarrageMeta getGrabBarrageData(String contentId) throws HttpException, ApiException {
        // contentId is sent as given.
        return apiClient.getGrabBarrageData(contentId);
    }

    public GrabActionMessage grabPayResult(String orderId, String params) throws HttpException, ApiException {
        // orderId and params go as given.
        return apiClient.grabPayResult(orderId, params);
    }

    public GrabWinDetailMeta grabWinDetail(String contentId, String orderId) throws HttpException, ApiException {
        // contentId and orderId go as given.
        return apiClient.grabWinDetail(contentId, orderId);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String contentId) throws HttpException, ApiException {
        // The floors arrive as a list.
        return apiClient.getGrabWinnerFloorMetaList(contentId);
    }

    public ActionMessage doLikeToGrabWinner(String contentId, String userId, String orderId, String likeType) throws HttpException, ApiException {
        // The four strings go to the client in order.
        return apiClient.doLikeToGrabWinner(contentId, userId, orderId, likeType);
    }

    public GrabWinBoardMeta loadMoreGrabResultListData(String contentId, String winnerId, String lastId, String direction) throws HttpException, ApiException {
        // The four strings go to the client in order.
        return apiClient.loadMoreGrabResultListData(contentId, winnerId, lastId, direction);
    }

    /**
     * 专题相关文章
     */
    public TopicListBeans loadTopicListData(String userId, String topicId, String lastItemId) throws HttpException, ApiException {
        // userId, topicId and lastItemId are passed in order.
        return apiClient.loadTopicListData(userId, topicId, lastItemId);
    }

    public TopicListBeans searchSubjectData(String userId, String searchKey, String radius, String lastId)
            throws HttpException, ApiException {
        // radius is a string.
        return apiClient.searchSubjectData(userId, searchKey, radius, lastId);
    }

    public ProductClipMetas getProductClips(String productId, String lbsOpen, String orderId, String userId, String secKill, String grab, String groupBuy) throws HttpException, ApiException {
        // The seven strings go to the client in this order.
        return apiClient.getProductClips(productId, lbsOpen, orderId, userId, secKill, grab, groupBuy);
    }

    public ProductClipMetas getProductClipsSorted(String productId, String sort, String lbsOpen, String rad) throws HttpException, ApiException {
        return apiClient.getProductClipsSorted(productId, sort, rad, lbsOpen);
    }

    public GrabResultMeta getGrabResult(String contentId, String grabId, String userId) throws HttpException, ApiException {
        return apiClient.getGrabResult(contentId, userId, grabId);
    }

    public GrabWinnerMetas getGrabWinners(String contentId) throws HttpException, ApiException {
        // contentId is sent as given.
        return apiClient.getGrabWinners(contentId);
    }

    public StreetMeta getStreetMeta(String productId, String userId, String type, String streetType, ApiClient.CacheStrategy cacheStrategy, ApiClient.ApiResponse apiCallback, boolean restore) throws ApiException, HttpException, NetworkException, IOException {
        // itemApi receives the restore flag and the ApiResponse callback along with the strategy.
        return itemApi.getStreetMeta(productId, userId, type, streetType, cacheStrategy, apiCallback, restore);
    }

    public ProductRecommendMeta commitProductRecommend(String productId, String title) throws HttpException, ApiException {
        // productId and title go as given.
        return apiClient.commitProductRecommend(productId, title);
    }

    public LikeCommentMeta likeComment(String commentId, int state, String userId) throws HttpException, ApiException {
        // state is an int, unlike likeComment2's String action.
        return apiClient.likeComment(commentId, state, userId);
    }

    public OrderDeliveryMeta getOrderDelivery(String url) throws HttpException, ApiException {
        // Straight to the client; the overload with a CacheStrategy goes through
        // orderDeliveryClient.
        return apiClient.getOrderDelivery(url);
    }

    public OrderDeliveryMeta getOrderDelivery(ApiClient.CacheStrategy cacheStrategy, final String url) throws HttpException, IOException, ApiException, NetworkException {
        // orderDeliveryClient applies the strategy.
        return orderDeliveryClient.getOrderDelivery(cacheStrategy, url);
    }

    public ActionMessage setOrderDelivery(String s, OrderDeliveryMeta orderDeliveryMeta) throws HttpException, ApiException {
        // The meta is handed to the client as an object.
        return apiClient.setOrderDelivery(s, orderDeliveryMeta);
    }

    public void updateOrderDelivery(final OrderDeliveryMeta orderDeliveryMeta, final String url) {
        // Declares no exceptions; it only hands the meta and URL to orderDeliveryClient.
        orderDeliveryClient.updateOrderDelivery(orderDeliveryMeta, url);
    }

    public ProductReferMeta getProductRefer(String productId, String lbsOpen) throws HttpException, ApiException {
        // lbsOpen is a string.
        return apiClient.getProductRefer(productId, lbsOpen);
    }

    public AccountHistory getAccountHistory(String syncKey, String changelist) throws HttpException, ApiException {
        // syncKey and changelist go as given.
        return apiClient.getAccountHistory(syncKey, changelist);
    }

    public void collectPushLog(String channel, String opId, String senderId) throws HttpException, ApiException {
        // Returns nothing; only an exception tells the caller about a failure.
        apiClient.collectPushLog(channel, opId, senderId);
    }

    public void traceOp(String opId, String userId) throws HttpException, ApiException {
        // Returns nothing, like collectPushLog.
        apiClient.traceOp(opId, userId);
    }

    public void collectPayLog(String subject, String payType) throws HttpException, ApiException {
        // Returns nothing.
        apiClient.collectPayLog(subject, payType);
    }

    public void traceAction(final String action) throws HttpException, ApiException {
        // Returns nothing.
        apiClient.traceAction(action);
    }

    public void traceLbs(final String userId, int lng, int lat, String loc) throws HttpException, ApiException {
        // lng and lat are ints here; loc is a string.
        apiClient.traceLbs(userId, lng, lat, loc);
    }

    public GrabResultMeta getGrabResultByKey(String s, String s1, String s2) throws HttpException, ApiException {
        // The three strings go to the client in this order.
        return apiClient.getGrabResultByKey(s, s1, s2);
    }

    public GrabActionMessage grabCancel(String orderId) throws HttpException, ApiException {
        // orderId is sent as given.
        return apiClient.grabCancel(orderId);
    }

    public GrabSettingsMeta getGrabSettings() throws HttpException, ApiException {
        // getGrabSettingsMeta further down returns this.
        return apiClient.getGrabSettings();
    }

    public GrabApplyResultMeta applyGrab(String itemId, String name, String phone, String idcardNum, String bankNum, String bankName,
                                         String idcardImg2, String idcardImg, String frontImg, String workImg, String other, int source, int selDepartment) throws HttpException, ApiException {
        // Thirteen values go in this order; source and selDepartment are ints.
        return apiClient.applyGrab(itemId, name, phone, idcardNum, bankNum, bankName, idcardImg2, idcardImg, frontImg, workImg, other, source, selDepartment);
    }

    public ActionMessage postGrab(String owner, String type, String title, String prefix, String key, String phone, String msg,
                                  String images, String desc, String startTime, String endTime, int amount, int fee) throws HttpException, ApiException {
        // Thirteen values go in this order; amount and fee are ints.
        return apiClient.postGrab(owner, type, title, prefix, key, phone, msg, images, desc, startTime, endTime, amount, fee);
    }

    public ScoreMallRecommend getScoreMallRecommend(String category, int page, String deviceId) throws HttpException, ApiException {
        // page is an int.
        return apiClient.getScoreMallRecommend(category, page, deviceId);
    }

    public AgreeUsersMeta getAgreeUsers(String tagName, String orderId, String photoListKey) throws HttpException, ApiException {
        // The three strings go to the client in order.
        return apiClient.getAgreeUsers(tagName, orderId, photoListKey);
    }

    public AgreeUsersMeta getAgreeUsersByKey(String tagName, String orderId, String photoListKey) throws HttpException, ApiException {
        // Same shape as getAgreeUsers, through the key-based client call.
        return apiClient.getAgreeUsersByKey(tagName, orderId, photoListKey);
    }

    public List<String> getHotKeywords(String hotType, String number) throws HttpException, ApiException {
        // number is a string.
        return apiClient.getHotKeywords(hotType, number);
    }

    public String adView(String aid, String uid) throws HttpException, ApiException {
        // The reply is plain text.
        return apiClient.adView(aid, uid);
    }

    public String feedView(String url, String aid, String uid, String bid, String cid, String tsl) throws HttpException, ApiException {
        // The six strings go to the client in order; the reply is plain text.
        return apiClient.feedView(url, aid, uid, bid, cid, tsl);
    }

    public AppDistrict appAppDistrictInfo() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.appAppDistrictInfo();
    }

    public PayInfoMeta payPayInfo(String couponId, String orderId) throws HttpException, ApiException {
        // couponId and orderId go as given.
        return apiClient.payPayInfo(couponId, orderId);
    }

    public OrderPayParams payPay(String couponId, String orderId, String isShare, float lng, float lat) throws HttpException, ApiException {
        // lng and lat are floats here.
        return apiClient.payPay(couponId, orderId, isShare, lng, lat);
    }

    public PayReportRespMeta payReportPayResult(String payLog, String payRequest, String payR, String shareCode) throws HttpException, ApiException {
        // The four strings go to the client in order.
        return apiClient.payReportPayResult(payLog, payRequest, payR, shareCode);
    }

    public ServiceCategoryMetas listCategories(String refer, int page, String since) throws HttpException, ApiException {
        // page is an int.
        return apiClient.listCategories(refer, page, since);
    }

    public ServiceCategoryRespMeta getCategory(String categoryId) throws HttpException, ApiException {
        // categoryId is sent as given.
        return apiClient.getCategory(categoryId);
    }

    public ProviderRespMeta getProvider(String providerId, String categoryId) throws HttpException, ApiException {
        // The two ids go as given; a one-argument getProvider follows further down.
        return apiClient.getProvider(providerId, categoryId);
    }

    public ServiceCategoryMetas listProviderCategories(String providerId, String hideAll) throws HttpException, ApiException {
        // hideAll is a string.
        return apiClient.listProviderCategories(providerId, hideAll);
    }

    public ProductMetas listProducts(String providerId, String categoryId, int isRecommends, int page, String ascType, int orderBy) throws HttpException, ApiException {
        // isRecommends and orderBy are ints.
        return apiClient.listProducts(providerId, categoryId, isRecommends, page, ascType, orderBy);
    }

    public ProviderMetas listProviders(String id, String locationId,
                           String keyword, int page, int size,
                           String sortDir, int mode, String category,
                           String latlng) throws HttpException, ApiException {
        // page, size and mode are ints.
        return apiClient.listProviders(id, locationId, keyword, page, size, sortDir, mode,
                category, latlng);
    }

    public ProductRespMeta getProduct(String productId, String submitId)
            throws HttpException, ApiException {
        // submitId is passed along with productId.
        return apiClient.getProduct(productId, submitId);
    }

    public ProductMetas listProducts(String providerId, String categoryId, int page,
                          int size, String sortDir, int mode, String areaCode)
            throws HttpException, ApiException {
        // areaCode is a string; listProviderProducts further down passes null for it.
        return apiClient.listProducts(providerId, categoryId, page, size, sortDir, mode, areaCode);
    }

    public ReviewMetas listProductReviews(String productId, int page, int size, String sortDir,
                         int mode, String areaCode) throws HttpException,
            ApiException {
        // page, size and mode are ints.
        return apiClient.listProductReviews(productId, page, size, sortDir, mode, areaCode);
    }

    public ReviewMetas listProviderReviews(String providerId, String user_id, int page, int size,
                         String sortDir, int mode, String areaCode)
            throws HttpException, ApiException {
        // user_id is passed second.
        return apiClient.listProviderReviews(providerId, user_id, page, size, sortDir, mode, areaCode);
    }

    public TokenMeta getTokenInShop() throws HttpException, ApiException
    {
        // Takes no arguments.
        return apiClient.getTokenInShop();
    }

    public AddressAreaMetas listAddressAreas(String parent) throws HttpException, ApiException
    {
        // parent is sent as given; getAddressAreas further down is the same call.
        return apiClient.listAddressAreas(parent);
    }

    public CanFavorMeta productsCanFavor(String id) throws HttpException, ApiException {
        // id is sent as given.
        return apiClient.productsCanFavor(id);
    }

    public ActionMessage productsDoFavor(String id) throws HttpException, ApiException {
        // id is sent as given.
        return apiClient.productsDoFavor(id);
    }

    public ActionMessage productsUndoFavor(String id) throws HttpException, ApiException {
        // id is sent as given.
        return apiClient.productsUndoFavor(id);
    }

    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.accountFavorsInvalid();
    }


    public OrderDetailMeta getOrder(String id) throws HttpException, ApiException {
        // id is sent as given.
        return apiClient.getOrder(id);
    }

    public MatchAppResult getMatchApp(String userName, String phone, String shopID, String city) throws HttpException, ApiException
    {
        // The four strings go to the client in order.
        return apiClient.getMatchApp(userName,phone,shopID,city);
    }
    public ActionMessage modifyOrder(String id, final OrderModifyMeta orderModify) throws HttpException, ApiException
    {
        // A null modification returns code -1 with an empty message and sends nothing.
        if (orderModify == null) {
            return new ActionMessage(-1, "");
        }

        // Starts empty so that a serialization failure below leaves a blank string.
        String jsonString = "";

        try {
            // Any exception from serializing is printed and swallowed.
            jsonString = JsonSerializer.toJson(orderModify);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank JSON, whether from a failure or from an object that serializes to nothing, also
        // returns -1 with no request.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // The order id goes along with the JSON text.
        return apiClient.modifyOrderJson(id, jsonString);
    }

    public ProviderRespMeta getProvider(String id) throws HttpException, ApiException {
        // Takes only an id, unlike the two-argument getProvider.
        return apiClient.getProvider(id);
    }

    public ActionMessage modifyProvider(Object o) throws HttpException, ApiException
    {
        // Any object is accepted; only null is turned away before serializing.
        if (o == null) {
            return new ActionMessage(-1, "");
        }

        // Same guard pattern as modifyOrder: stays "" if serializing fails.
        String jsonString = "";

        try {
            // Serialization failure is printed and swallowed.
            jsonString = JsonSerializer.toJson(o);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank JSON gives -1 with no request.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // Only the JSON text is sent, with no separate id.
        return apiClient.modifyProviderJson(jsonString);
    }

    public ActionMessage updateProvider(ProviderMeta providerMeta) throws HttpException, ApiException{
        // A null meta returns -1 without a request.
        if (providerMeta == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // A serialization failure leaves "" and is only printed.
            jsonString = JsonSerializer.toJson(providerMeta);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1, as in the other JSON senders.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // The provider's JSON goes to the client's update call.
        return apiClient.updateProviderJson(jsonString);

    }

    public AccountMeta getAccount() throws HttpException, ApiException{
        // Takes no arguments.
        return apiClient.getAccount();
    }

    public ActionMessage createProviderCategory(CreateProviderCategoryMeta category) throws HttpException, ApiException {
        // A null category returns -1 with no request.
        if (category == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // Serialized like the other service-account objects; errors are only printed.
            jsonString = JsonSerializer.toJson(category);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // Only the JSON text is sent.
        return apiClient.createProviderCategoryJson(jsonString);

    }

    public ActionMessage deleteProviderCategory(String id) throws HttpException, ApiException {
        // id is sent as given.
        return apiClient.deleteProviderCategory(id);

    }

    public CreateProductRespMeta createServiceProduct(ProductMeta product) throws HttpException, ApiException
    {
        if (product == null) {
            // The failure reply is a CreateProductRespMeta, so callers check the same type either
            // way.
            return new CreateProductRespMeta(-1, "");
        }

        String jsonString = "";

        try {
            // A serialization failure is printed and leaves "".
            jsonString = JsonSerializer.toJson(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text also yields CreateProductRespMeta(-1, "").
        if (StringUtils.isBlank(jsonString))
            return new CreateProductRespMeta(-1, "");

        // Only the JSON text is sent.
        return apiClient.createServiceProductJson(jsonString);

    }

    public ProductMetas listMyProducts(int page, int size) throws HttpException, ApiException
    {
        // page and size are ints.
        return apiClient.listMyProducts(page, size);
    }

    public ProductMetas listShopProducts(int page, int size) throws HttpException, ApiException
    {
        // page and size are ints.
        return apiClient.listShopProducts(page,size);
    }

    public OrderDetailMetas listOrders(String status, String shipStatus, int page, int size) throws HttpException, ApiException
    {
        // status and shipStatus are strings; page and size are ints.
        return apiClient.listOrders(status,shipStatus,page,size);

    }

    public OrderDetailMeta getInOrder(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return apiClient.getInOrder(id);

    }

    public ActionMessage modifyInOrder(String id, final OrderModifyMeta orderModify) throws HttpException, ApiException
    {
        if (orderModify == null) {
            // A null modification returns -1 with no request.
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // Serialization errors are printed and leave "".
            jsonString = JsonSerializer.toJson(orderModify);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // id goes along with the JSON text.
        return apiClient.modifyInOrderJson(id, jsonString);
    }

    public OrderDetailMetas listOrdersByStatus(String shipStatus, int page, int size, String status) throws HttpException, ApiException
    {
        // Same values as listOrders in a different order: shipStatus first and status last.
        return apiClient.listOrdersByStatus(shipStatus,page,size,status);
    }

    public CreateOrderRespMeta createServiceOrder(CreateOrderMeta order) throws HttpException, ApiException
    {
        if (order == null) {
            // The failure reply is a CreateOrderRespMeta with -1 and an empty message.
            return new CreateOrderRespMeta(-1, "");
        }

        String jsonString = "";

        try {
            // Serialization errors are printed and leave "".
            jsonString = JsonSerializer.toJson(order);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives CreateOrderRespMeta(-1, "").
        if (StringUtils.isBlank(jsonString))
            return new CreateOrderRespMeta(-1, "");

        // Only the JSON text is sent.
        return apiClient.createServiceOrderJson(jsonString);
    }

    public ActionMessage cancelServiceOrder(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return apiClient.cancelServiceOrder(id);
    }

    public ProductRespMeta getProduct(String id) throws HttpException, ApiException
    {
        // Takes only an id, unlike the two-argument getProduct.
        return apiClient.getProduct(id);
    }

    public ActionMessage modifyServiceProduct(String id, ProductModifyMeta product) throws HttpException, ApiException
    {
        if (product == null) {
            // A null product returns -1 with no request.
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // Serialization errors are printed and leave "".
            jsonString = JsonSerializer.toJson(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // id goes along with the JSON text.
        return apiClient.modifyServiceProductJson(id, jsonString);
    }

    public ActionMessage deleteServiceProduct(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return apiClient.deleteServiceProduct(id);
    }

    public ActionMessage updataServiceProduct(String id, ProductMeta product) throws HttpException, ApiException
    {
        if (product == null) {
            // A null product returns -1 with no request.
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // Takes a ProductMeta, not the ProductModifyMeta that modifyServiceProduct takes.
            jsonString = JsonSerializer.toJson(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // Sent through the client's updateServiceProductJson with the id.
        return apiClient.updateServiceProductJson(id, jsonString);
    }

    public CanLikeMeta productsCanLike(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return  apiClient.productsCanLike(id);
    }

    public ActionMessage productsDoLike(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return apiClient.productsDoLike(id);
    }

    public ActionMessage postReview(PostReviewMeta postReview) throws HttpException, ApiException
    {
        // A null review returns -1 with no request.
        if (postReview == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // Serialization errors are printed and leave "".
            jsonString = JsonSerializer.toJson(postReview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // Only the JSON text is sent.
        return apiClient.postReviewJson(jsonString);
    }

    public ReviewMetas listAllReviews(int page, int size) throws HttpException, ApiException
    {
        // page and size are ints; listReviews(page, size) further down is the same call.
        return apiClient.listAllReviews(page, size);
    }

    public ActionMessage deleteReview(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return apiClient.deleteReview(id);
    }

    public ActionMessage acceptInOrder(String id, String shipping) throws HttpException, ApiException
    {
        // shipping is a string.
        return apiClient.acceptInOrder(id,shipping);
    }

    public ActionMessage setDefaultAddress(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return apiClient.setDefaultAddress(id);
    }

    public AddressDetailMetas listAddress() throws HttpException, ApiException
    {
        // Takes no arguments.
        return apiClient.listAddress();
    }

    public ActionMessage createAddress(AddressDetailMeta address) throws HttpException, ApiException
    {
        if (address == null) {
            // A null address returns -1 with no request.
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // Serialization errors are printed and leave "".
            jsonString = JsonSerializer.toJson(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // Only the JSON text is sent.
        return apiClient.createAddressJson(jsonString);
    }

    public ActionMessage modifyAddress(AddressDetailMeta address) throws HttpException, ApiException
    {
        if (address == null) {
            // The null check comes first, so getAddress_id below is never called on null.
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            // Serialization errors are printed and leave "".
            jsonString = JsonSerializer.toJson(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blank text gives -1.
        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        // The id is read from the address object itself and sent along with its JSON.
        return apiClient.modifyAddressJson(address.getAddress_id(), jsonString);
    }

    public ActionMessage deleteAddress(String id) throws HttpException, ApiException
    {
        // id is sent as given.
        return apiClient.deleteAddress(id);
    }

    public SecondHandPortalData getSecondHandPortal(String cityId)
            throws HttpException, ApiException {
        // cityId is sent as given.
        return apiClient.getSecondHandPortal(cityId);
    }

    public SecondHandsListItems getSecondHands(String opType, String cityId,
                                               String typeId, int secondType, String keyword, int page,
                                               int pageSize, int sortType, int townId, int communityId, int pageType)
            throws HttpException, ApiException {
        // Eleven values go in order; everything after keyword except typeId's string is an int.
        return apiClient.getSecondHands(opType, cityId, typeId, secondType,
                keyword, page, pageSize, sortType, townId, communityId, pageType);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String cityId)
            throws HttpException, ApiException {
        // The types arrive as a list.
        return apiClient.getAllSecondHandTypes(cityId);
    }

    public SecondHandsListItems searchSecondHands(String opType,
                                                  String cityId, String keyword, String typeId, int secondType,
                                                  String latlng, int page, int pageSize, int maxLow, int maxHigh,
                                                  int townId, int communityId) throws HttpException, ApiException {
        // Twelve values go in order; maxLow and maxHigh are ints.
        return apiClient.searchSecondHands(opType, cityId, keyword, typeId,
                secondType, latlng, page, pageSize, maxLow, maxHigh, townId, communityId);
    }

    public ThemeApp getTheme(String pageCode) throws HttpException,
            ApiException {
        // pageCode is sent as given.
        return apiClient.getTheme(pageCode);
    }

    public String requestRaw(String urlAdd, String param) throws HttpException,
            ApiException {
        // The reply is raw text, for callers who parse it themselves.
        return apiClient.requestRaw(urlAdd, param);
    }

    public SpCallHomeHeader getCallHomeHeader(String cityId) throws HttpException,
            ApiException {
        // cityId is sent as given.
        return apiClient.getCallHomeHeader(cityId);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String sub_tab)
            throws HttpException, ApiException {
        // sub_tab is sent as given.
        return apiClient.getCallHomeSpecial(sub_tab);
    }

    public SpCallHomeTopic getCallHomeTopic(String cityId, int firstTab, int secondTab)
            throws HttpException, ApiException {
        // firstTab and secondTab are ints.
        return apiClient.getCallHomeTopic(cityId, firstTab, secondTab);
    }

    public ProductMetas listRecommendedProducts(
            String first_tab_id,
            String second_tab_id,
            String last_position) throws HttpException, ApiException {
        // The three strings go to the client in this order.
        return apiClient.listRecommendedProducts(first_tab_id, second_tab_id, last_position);
    }

    public WalletMeta myWallet() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.myWallet();
    }

    public TalkPostData getTalkPost(String p, String pageSize) throws HttpException, ApiException
    {
        // p and pageSize are strings; getTalkPostData further down calls the same client method.
        return apiClient.getTalkPost(p,pageSize);
    }


    public void addTalkPost(final String tagId, String name, String thumb, String content) throws HttpException, ApiException
    {
         // The client's reply is dropped; only an exception reports failure.
         apiClient.addTalkPost(tagId,name,thumb,content);
    }

    public ArticleMetas listArticles(String locationId, String needTops, String pager, final int count) throws HttpException, ApiException {
        // count is an int.
        return apiClient.listArticles(locationId, needTops, pager, count);
    }
    public ActionMessage postSecondary(String feedId, String userId) throws ApiException, HttpException {
        // Goes through secondaryApiClient.
        return secondaryApiClient.postSecondary(feedId, userId);
    }

    public ActionMessage removeSecondary(String feedId, String userId) throws ApiException, HttpException {
        // The counterpart of postSecondary, through the same client.
        return secondaryApiClient.removeSecondary(feedId, userId);
    }


    public UserFollowMetaList userAgreeusers(final String apiUrl, String topID, String topicId, int offset) throws HttpException, ApiException
    {
        // Sent through the client's listAgreeUsers with apiUrl first.
        return apiClient.listAgreeUsers(apiUrl,topID,topicId,offset);
    }


    public UserFollowMetaList loadUserFollowList(String groupID, String topicId,
            String lastTopicId, int topicLastPosition,
            ApiClient.CacheStrategy cacheStrategy)
            throws HttpException, ApiException, NetworkException, IOException
            {
        // secondaryApiClient applies the strategy; getUserFollowList further down reaches this.
        return secondaryApiClient.loadUserFollowList(groupID, topicId,lastTopicId,topicLastPosition,cacheStrategy);
    }

    /**
     * 获取发现数据
     */
    public DiscoverDiscover getDiscoverDiscover(String path) throws HttpException, ApiException {
        // path is sent as given.
        return apiClient.getDiscoverDiscover(path);
    }

    /**
     * 获取发现对话数据
     */
    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.getDiscoverMyGroups();
    }

    public ActionMessage mpChatAdmin(String channelId) throws HttpException, ApiException {
        // channelId is sent as given.
        return apiClient.mpChatAdmin(channelId);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        // Takes no arguments.
        return this.apiClient.recommendArticle();

    }

    public TopicTopBean subjectHome(String s) throws HttpException, ApiException {
        // s is sent as given.
        return this.apiClient.subjectHome(s);
    }

    public TopicListMainBean subjectItems(String sid, String flag, String articleId, int limit, String content, String targetId, String relatedId, String linkType) throws HttpException, ApiException {
        // limit is an int; the other seven are strings.
        return apiClient.subjectItems(sid, flag, articleId, limit, content, targetId, relatedId, linkType);
    }

    /**
     * "圈子：关注的圈子"
     */
    public TopicAttentionMain subjectFollows(String sid, int page, int num) throws HttpException, ApiException {
        // page and num are ints.
        return apiClient.subjectFollows(sid, page, num);
    }

    /**
     * "圈子列表"
     */
    public TopicAttentionMain subjectList(String sid, int page, int num, String hasViewMore) throws HttpException, ApiException {
        // hasViewMore is a string.
        return apiClient.subjectList(sid, page, num, hasViewMore);
    }

    /**
     * "圈子：详情"
     */
    public TopicListHeadMainBean subjectDetail(String sid, String articleId, int limit) throws HttpException, ApiException {
        // limit is an int.
        return apiClient.subjectDetail(sid, articleId, limit);
    }

    /**
     * "圈子：关注"
     */
    public VoActionResult subjectFollow(String articleId) throws HttpException, ApiException {
        // articleId is sent as given.
        return apiClient.subjectFollow(articleId);
    }

    /**
     * "圈子：取消关注"
     */
    public VoActionResult subjectUnFollow(String articleId) throws HttpException, ApiException {
        // The counterpart of subjectFollow.
        return apiClient.subjectUnFollow(articleId);
    }

    public MixFeedBvo friendNewPosts(String sid, String lastTime, String articleId, String limit) throws HttpException, ApiException {
        // The four strings go to the client in order.
        return apiClient.friendNewPosts(sid, lastTime, articleId, limit);
    }

    /**
     * 获取谁看过我数据
     */
    public WhoViewMeMeta whoViewMe(String sid, String targetUid, int offset) throws HttpException, ApiException {
        // The three arguments are forwarded to whoViewMe in the order sid, targetUid, offset.
        return apiClient.whoViewMe(sid, targetUid, offset);
    }

    public UserBasicMeta getUserBasic(String userId) throws HttpException, ApiException {
        // userId is sent as given.
        return apiClient.getUserBasic(userId);
    }

    /**
     * 剪报标签
     */
    public List<ClipTagFilterMeta> getClipTags(String sid) throws HttpException, ApiException {
        // The tags arrive as a list.
        return apiClient.getClipTags(sid);
    }

    public void appAppStatusChange(String sid) throws HttpException, ApiException {
        // Returns nothing.
        apiClient.appAppStatusChange(sid);
    }

    public TabloidBean tabloid(String id) throws HttpException, ApiException {
        // id is sent as given; loadTabloid further down calls this.
        return apiClient.tabloid(id);
    }

    public ActionMessage tabloidAction(String userId) throws HttpException, ApiException {
        // userId is sent as given.
        return apiClient.tabloidAction(userId);
    }

    public String getTabloidArticleDetail(String id) throws HttpException, ApiException {
        // The reply is raw text; getTabloidDetail further down calls this.
        return apiClient.getTabloidArticleDetail(id);
    }

    public TabloidHistoryBvo tabloidHistory(String id, String end) throws HttpException, ApiException {
        // id and end go as given.
        return apiClient.tabloidHistory(id, end);
    }

    public ArticleComments articleComments(String articleId, String nt, String mode) throws HttpException, ApiException {
        // A new model is filled field by field from the client's CommentBvos.
        ArticleComments articleComments = new ArticleComments();
        // The result of articleComments is read without a null check, so a null from the client surfaces as a
        // NullPointerException at getNext rather than as an empty ArticleComments.
        CommentBvos commentBvos = apiClient.articleComments(articleId, nt, mode);
        articleComments.setNext(commentBvos.getNext());
        articleComments.setWinners(commentBvos.getWinners());
        articleComments.setLikes(commentBvos.getLikes());
        articleComments.setTotal(commentBvos.getTotal());
        // Items are converted with ArticleBuilder.transform; a null list stays null rather than
        // becoming empty.
        if (commentBvos.getItems() != null) {
            articleComments.setItems(ArticleBuilder.transform(commentBvos.getItems()));
        } else {
            articleComments.setItems(null);
        }
        // Users are copied as given, with no conversion.
        articleComments.setUsers(commentBvos.getUsers());
        // The hot list follows the same rule as items.
        if (commentBvos.getHot() != null) {
            articleComments.setHot(ArticleBuilder.transform(commentBvos.getHot()));
        } else {
            articleComments.setHot(null);
        }
        // loadCommentReplies further down returns this method's result.
        return articleComments;
    }


    public void ding(Object object, String digType, String userId, String postId, final CallbackOk<VoDingActionResult> funcNew) {
        // The result arrives through funcNew.
        apiClient.ding(object, digType, userId, postId, funcNew);
    }

    public void dingWithTag(Object object, String digType, String userId, String postId, String postTag, final CallbackOk<VoDingActionResult> funcNew) {
        // Same as ding, with postTag added.
        apiClient.dingWithTag(object, digType, userId, postId, postTag, funcNew);
    }

    public void userkillNewFeed(Object object, String userId, final CallbackOk<VoActionResult> funcNew) {
        // userId is sent as given.
        apiClient.userkillNewFeed(object, userId, funcNew);
    }

    public void redPacketList(Object object, final int page, final int num, final String type, final CallbackOk<VoRedPackage> funcNew) {
        // page and num are ints.
        apiClient.redPacketList(object, page, num, type, funcNew);
    }

    public void redPacketAdd(Object object, final int source, final int amount, final int num, final int limit, final String message, final String extra, final CallbackOk<VoRedPackageAddResult> funcNew) {
        // amount, num and limit are ints; message and extra go as given.
        apiClient.redPacketAdd(object, source, amount, num, limit, message, extra, funcNew);
    }

    public void isHaveRedPacket(Object object, final int type, String scene, final CallbackOk<RedPacketActionMessage> funcNew) {
        // type is an int.
        apiClient.isHaveRedPacket(object, type, scene, funcNew);
    }

    public void toGetRedPacket(Object object, final long id, final CallbackOk<RedPacketGetMessage> funcNew) {
        // id is a long.
        apiClient.toGetRedPacket(object, id, funcNew);
    }

    public void getMPRedPacket(Object object, String articleId, final CallbackOk<RedPacketStatusMeta> funcNew) {
        // articleId is sent as given.
        apiClient.getMPRedPacket(object, articleId, funcNew);
    }

    public void toCheckRedPacketReceive(Object object, final long id, final long source, final CallbackOk<RedPacketReceiveMeta> funcNew) {
        // id and source are longs.
        apiClient.toCheckRedPacketReceive(object, id, source, funcNew);
    }

    public void topUpAdd(Object object, final long amount, final CallbackOk<PayInfoResult> funcNew) {
        // amount is a long.
        apiClient.topUpAdd(object, amount, funcNew);
    }

    public void toCheckRedPacketMine(Object object, final CallbackOk<MyRedPacketMeta> funcNew) {
        // Takes only the tag and the callback.
        apiClient.toCheckRedPacketMine(object, funcNew);
    }

    public void myAdvert(Object object, final CallbackOk<MyRedPacketMeta> funcNew) {
        // Same payload type as toCheckRedPacketMine.
        apiClient.myAdvert(object, funcNew);
    }

    public void withdrawQuota(Object object, final CallbackOk<AccountWithdrawQuotaMeta> funcNew) {
        // Takes only the tag and the callback.
        apiClient.withdrawQuota(object, funcNew);
    }

    public void appSelectApp(Object object, String type, String refId, int dataVersion, CallbackOk<SelectAppMeta> funcNew) {
        // dataVersion is an int.
        apiClient.appSelectApp(object, type, refId, dataVersion, funcNew);
    }

    public void portalSetApp(Object object, String putConfig, final CallbackOk<VoActionResult> funcNew) {
        // putConfig is sent as given.
        apiClient.portalSetApp(object, putConfig, funcNew);
    }

    public ContentFetcher getContentFetcher() {
        // Hands out the client's own fetcher.
        return apiClient.getContentFetcher();
    }

    public void searchTipsKey(Object object, String tipKey, String classify, final CallbackOk<String> funcNew) {
        // The reply arrives through funcNew as a String.
        apiClient.searchTipsKey(object, tipKey, classify, funcNew);
    }

    public void advertEntry(Object object, final CallbackOk<MyRedPacketMeta> funcNew) {
        // Takes only the tag and the callback.
        apiClient.advertEntry(object, funcNew);
    }

    public void reportDays(Object object, String type, String unionId, final CallbackOk<BalanceDailyMeta> funcNew) {
        // type and unionId go as given.
        apiClient.reportDays(object, type, unionId, funcNew);
    }

    public void tradeDetail(Object object, String timeStamp, String limit, String payId, final CallbackOk<DealDetailMeta> funcNew) {
        // The three strings go to the client in order.
        apiClient.tradeDetail(object, timeStamp, limit, payId, funcNew);
    }

    public void redPacketDetail(Object object, String id, String timeStamp, String limit, final CallbackOk<RedPacketsMeta> funcNew) {
        // The three strings go to the client in order.
        apiClient.redPacketDetail(object, id, timeStamp, limit, funcNew);
    }

    public void actionWithTag(final Object object, final String url, final String position, final String actionValue, final CallbackOk<VoActionResult> funcNew, String postTag) {
        // funcNew comes before postTag, matching the client's parameter order.
        apiClient.actionWithTag(object, url, position, actionValue, funcNew, postTag);
    }

    /**
     * As in actionWithTag, funcNew sits before the trailing extra argument. Keep it in that
     * position when calling voteWithTag.
     */
    public void voteWithTag(final Object object, final String articleId, final String postTag, final String optionJson, final CallbackOk<VoActionResult> funcNew, final String extra) {
        // The six values reach the client in the same order.
        apiClient.voteWithTag(object, articleId, postTag, optionJson, funcNew, extra);
    }

    /**
     * From here on many methods take funcNew as a raw CallbackOk. The compiler therefore does not check the
     * payload type, and a mismatch between what the client produces and what the caller expects
     * shows up only at run time.
     */
    public void helpUsers(Object object, String lastTime, String category, String articleId, String lastOpenTime, final CallbackOk funcNew) {
        // lastOpenTime is the last value before the callback.
        apiClient.helpUsers(object, lastTime, category, articleId, lastOpenTime, funcNew);
    }

    public void helpUserRank(Object object, String lastTime, String category, String articleId, String lastOpenTime, final CallbackOk funcNew) {
        // Same argument shape as helpUsers, through the rank call.
        apiClient.helpUserRank(object, lastTime, category, articleId, lastOpenTime, funcNew);
    }

    public void openTalk(String mySelfUserId, String onlineState, String socketHost, String userId, String power) {
        // Takes no tag and no callback, so nothing comes back to the caller.
        apiClient.openTalk(mySelfUserId, onlineState, socketHost, userId, power);
    }

    public void newAccept(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.newAccept(object, funcNew);
    }

    public void acceptedRecord(Object object, String pageKey, int limit, final CallbackOk funcNew) {
        // limit is an int.
        apiClient.acceptedRecord(object, pageKey, limit, funcNew);
    }

    public void getFirstLevelArea(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.getFirstLevelArea(object, funcNew);
    }

    public void userTask(Object object, String type, final CallbackOk funcNew) {
        // type is sent as given.
        apiClient.userTask(object, type, funcNew);
    }

    public void bindArea(Object object, String provinceId, String cityId, final CallbackOk funcNew) {
        // provinceId and cityId go as given.
        apiClient.bindArea(object, provinceId, cityId, funcNew);
    }

    public void updateArea(Object object, String provinceId, String cityId, final CallbackOk funcNew) {
        // Same shape as bindArea, through the update call.
        apiClient.updateArea(object, provinceId, cityId, funcNew);
    }

    public void weather(Object object, String provinceId, final CallbackOk funcNew) {
        // provinceId is sent as given.
        apiClient.weather(object, provinceId, funcNew);
    }

    public void taskList(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.taskList(object, funcNew);
    }

    public void getBigcityArea(Object object, String lattitude, String longitude, final CallbackOk funcNew) {
        // The coordinates are strings.
        apiClient.getBigcityArea(object, lattitude, longitude, funcNew);
    }

    public void helpUserFollow(Object object, String referer, int num, final CallbackOk funcNew) {
        // num is an int.
        apiClient.helpUserFollow(object, referer, num, funcNew);
    }

    public void getHelpInfo(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.getHelpInfo(object, funcNew);
    }

    public void newTask(Object object, String taskName, final CallbackOk funcNew) {
        // taskName is sent as given.
        apiClient.newTask(object, taskName, funcNew);
    }

    public void eventFinish(Object object, String taskName, final CallbackOk funcNew) {
        // Same shape as newTask.
        apiClient.eventFinish(object, taskName, funcNew);
    }

    public void dialPhone(Object object, String userId, String phone, final CallbackOk funcNew) {
        // userId and phone go as given.
        apiClient.dialPhone(object, userId, phone, funcNew);
    }

    public void cpcUserShow(Object object, String userId, String feedId, final CallbackOk funcNew) {
        // userId and feedId go as given.
        apiClient.cpcUserShow(object, userId, feedId, funcNew);
    }

    public void helpUserAcceptComment(Object object, final String helpUserId, final String articleId, final String commentId, final boolean isGoodComment, final CallbackOk<ActionCommentAccept> funcNew) {
        // isGoodComment is a boolean.
        apiClient.helpUserAcceptComment(object, helpUserId, articleId, commentId, isGoodComment, funcNew);
    }

    public void helpUserTags(Object object, final CallbackOk<ClipTagFilterMeta> funcNew) {
        // Typed callback: funcNew expects a ClipTagFilterMeta.
        apiClient.helpUserTags(object, funcNew);
    }

    public void helpUserWaitMeReply(Object object, String classify, final int limit, final CallbackOk<WaitMeReplyBvo> funcNew) {
        // limit is an int.
        apiClient.helpUserWaitMeReply(object, classify, limit, funcNew);
    }

    public void helpUserMyReply(Object object, final String lastCommentId, final int limit, final CallbackOk<WaitMeReplyBvo> funcNew) {
        // limit is an int.
        apiClient.helpUserMyReply(object, lastCommentId, limit, funcNew);
    }

    public void helpUserReplyComments(Object object, final String articleId, final boolean isOriginal, final String commentId, final CallbackOk<CommentBvo> funcNew) {
        // isOriginal is a boolean.
        apiClient.helpUserReplyComments(object, articleId, isOriginal, commentId, funcNew);
    }

    public void articleSharedUsers(Object object, final String pageId, final String nextId, final int itemCount, final CallbackOk<AgreeUsersMeta> funcNew) {
        // itemCount is an int.
        apiClient.articleSharedUsers(object, pageId, nextId, itemCount, funcNew);
    }

    public void gotoNext(Object object, String lastTime, String limit, final CallbackOk funcNew) {
        // lastTime and limit are strings.
        apiClient.gotoNext(object, lastTime, limit, funcNew);
    }

    public void datingPost(Object object, final String longitude, final String latitude, final String address, final String addressDesc, final String sayHello, final String description, final String userLevel, final String type, final CallbackOk funcNew) {
        // The wrapper receives this instance, funcNew and the posted userLevel and type; apiClient
        // is given the wrapper, not funcNew.
        DatingUserCallback callback = new DatingUserCallback(this, funcNew, userLevel, type);
        // All eight strings go out in this order before the wrapper.
        apiClient.datingPost(object, longitude, latitude, address, addressDesc, sayHello, description, userLevel, type, callback);
    }

    public void datingListTag(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.datingListTag(object, funcNew);
    }

    public void datingFeed(Object object, String time, final CallbackOk funcNew) {
        // time is sent as given.
        apiClient.datingFeed(object, time, funcNew);
    }

    public void datingMe(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.datingMe(object, funcNew);
    }

    public void getNoticeConfig(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.getNoticeConfig(object, funcNew);
    }

    public void updateNoticeConfig(Object object, String viBrate, String newChat, String processed, String scanArticle, final CallbackOk funcNew) {
        // The four switches are strings.
        apiClient.updateNoticeConfig(object, viBrate, newChat, processed, scanArticle, funcNew);
    }

    public void likeList(Object object, String type, String from, String limit, final CallbackOk funcNew) {
        // The three strings go to the client in order.
        apiClient.likeList(object, type, from, limit, funcNew);
    }

    public void likeCounts(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.likeCounts(object, funcNew);
    }

    public void setIsLike(Object object, String bolLike, String otherId, final CallbackOk funcNew) {
        // bolLike goes both into the request and into the UserTimeCallback that wraps funcNew.
        UserTimeCallback callback = new UserTimeCallback(this, funcNew, bolLike);
        // The client sees the wrapper, not funcNew.
        apiClient.setIsLike(object, bolLike, otherId, callback);
    }

    public void revoke(Object object, final String revokeGoodComment, final CallbackOk funcNew) {
        // revokeGoodComment is sent as given.
        apiClient.revoke(object, revokeGoodComment, funcNew);
    }

    public void guide(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.guide(object, funcNew);
    }

    public void datingUser(Object object, String otherId, final CallbackOk funcNew) {
        // otherId is sent as given.
        apiClient.datingUser(object, otherId, funcNew);
    }

    public void datingClose(Object object, final CallbackOk funcNew) {
        // ClearDatingCallback wraps funcNew together with this instance.
        ClearDatingCallback callback = new ClearDatingCallback(this, funcNew);
        // The client only sees the wrapper.
        apiClient.datingClose(object, callback);
    }

    public void datingAboutUser(Object object, String userId, final CallbackOk funcNew) {
        // userId is sent as given.
        apiClient.datingAboutUser(object, userId, funcNew);
    }

    public void active(Object object, String activeStyle, final CallbackOk funcNew) {
        // activeStyle is sent as given.
        apiClient.active(object, activeStyle, funcNew);
    }

    public void articleClip(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.articleClip(object, funcNew);
    }

    public void skillDesc(Object object, String level, final CallbackOk funcNew) {
        // SkillCallback takes level before funcNew, unlike the other wrappers here, which take
        // funcNew second.
        SkillCallback callback = new SkillCallback(this, level, funcNew);
        // level goes into the request as well as into the wrapper.
        apiClient.skillDesc(object, level, callback);
    }

    public void userClickAction(Object object, String docId, final CallbackOk funcNew) {
        // docId is sent as given.
        apiClient.userClickAction(object, docId, funcNew);
    }

    public void isInMainArea(Object object, String sourceType, final CallbackOk funcNew) {
        // sourceType is sent as given.
        apiClient.isInMainArea(object, sourceType, funcNew);
    }

    public void deleteFiles(Object object, String userId, final CallbackOk funcNew) {
        // userId is sent as given.
        apiClient.deleteFiles(object, userId, funcNew);
    }

    public void availableName(Object object, final String airPrePixel, final CallbackOk funcNew) {
        // airPrePixel is sent as given.
        apiClient.availableName(object, airPrePixel, funcNew);
    }

    public void jobResume(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.jobResume(object, funcNew);
    }

    public void jobCategory(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.jobCategory(object, funcNew);
    }

    public void recommendCategory(Object object, String categoryCode, final CallbackOk funcNew) {
        // categoryCode is sent as given.
        apiClient.recommendCategory(object, categoryCode, funcNew);
    }

    public void saveResume(Object object, String userName, String cellPhone, String sex, String birthTime, String updateFunction, final CallbackOk funcNew) {
        // The five strings go to the client in order.
        apiClient.saveResume(object, userName, cellPhone, sex, birthTime, updateFunction, funcNew);
    }

    public void jobItemCategory(Object object, String address, String categoryCode, String refCode, final CallbackOk funcNew) {
        // The three strings go to the client in order.
        apiClient.jobItemCategory(object, address, categoryCode, refCode, funcNew);
    }

    public void categoryItems(Object object, String address, String categoryCode, String keyWord, String pageNumber, String limit, String refCode, final CallbackOk funcNew) {
        // pageNumber and limit are strings.
        apiClient.categoryItems(object, address, categoryCode, keyWord, pageNumber, limit, refCode, funcNew);
    }

    public void follow(Object object, String userId, int page, String type, final CallbackOk funcNew) {
        // page is an int.
        apiClient.follow(object, userId, page, type, funcNew);
    }

    public void followingTag(Object object, String addressDesc, String type, final CallbackOk funcNew) {
        // addressDesc and type go as given.
        apiClient.followingTag(object, addressDesc, type, funcNew);
    }

    public void appBoot(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.appBoot(object, funcNew);
    }

    public void groupMsg(Object object, String layoutId, final CallbackOk funcNew) {
        // layoutId is sent as given.
        apiClient.groupMsg(object, layoutId, funcNew);
    }

    public void keywordTag(Object object, String id, int dataType, final CallbackOk funcNew) {
        // dataType is an int.
        apiClient.keywordTag(object, id, dataType, funcNew);
    }

    public void areaArticles(Object object, String limit, String dataChoice, final CallbackOk funcNew) {
        // limit and dataChoice are strings.
        apiClient.areaArticles(object, limit, dataChoice, funcNew);
    }

    public void atUsers(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.atUsers(object, funcNew);
    }

    public void searchAtUsers(Object object, String addressDesc, final String id, final CallbackOk funcNew) {
        // addressDesc and id go as given.
        apiClient.searchAtUsers(object, addressDesc, id, funcNew);
    }

    public void experts(Object object, final long length, String position, final CallbackOk funcNew) {
        // length is a long.
        apiClient.experts(object, length, position, funcNew);
    }

    public void expertLike(Object object, String userId, final CallbackOk funcNew) {
        // ExpertLikeCallback wraps funcNew together with this instance.
        ExpertLikeCallback callback = new ExpertLikeCallback(this, funcNew);
        // The client sees the wrapper, not funcNew.
        apiClient.expertLike(object, userId, callback);
    }

    public void recommendKey(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.recommendKey(object, funcNew);
    }

    public void searchExpert(Object object, String addressDesc, String id, String searchKey, final CallbackOk funcNew) {
        // The four strings go to the client in order.
        apiClient.searchExpert(object, addressDesc, id, searchKey, funcNew);
    }

    public void jobRecommendItem(Object object, String officeId, final CallbackOk funcNew) {
        // officeId is sent as given.
        apiClient.jobRecommendItem(object, officeId, funcNew);
    }

    public void pcInfo(Object object, final CallbackOk funcNew) {
        // Takes only the tag and the callback.
        apiClient.pcInfo(object, funcNew);
    }

    /**
     * 设置信息
     */
    public void pcSaveInfo(Object object, String gender, String userNick, final int age, String color, String lastTime, String profession, String umengId, String mobileMirrorCode, final CallbackOk funcNew) {
        // age is an int; the other profile fields are strings sent as given.
        apiClient.pcSaveInfo(object, gender, userNick, age, color, lastTime, profession, umengId, mobileMirrorCode, funcNew);
    }

    public void pcRecommendItem(Object tag, com.okhttplib.a.CallbackOk callback) {
        // callback is a raw CallbackOk.
        apiClient.pcRecommendItem(tag, callback);
    }

    public void tokenEnable(Object tag, String encryptedUserJson, com.okhttplib.a.CallbackOk callback) {
        // encryptedUserJson is passed as given; nothing is decoded in this class.
        apiClient.tokenEnable(tag, encryptedUserJson, callback);
    }

    public void tokenDisable(Object tag, com.okhttplib.a.CallbackOk callback) {
        // Takes only the tag and the callback.
        apiClient.tokenDisable(tag, callback);
    }

    public void canContrib(Object tag, String userId, com.okhttplib.a.CallbackOk callback) {
        // userId is sent as given.
        apiClient.canContrib(tag, userId, callback);
    }

    public void subjectDetail(Object tag, String subjectId, com.okhttplib.a.CallbackOk callback) {
        // An asynchronous overload of subjectDetail, separate from the synchronous one above.
        apiClient.subjectDetail(tag, subjectId, callback);
    }

    /**
     * 查询秒杀票
     * @param status
     * @param page
     * @param size
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public CommonResponseWrapper<TicketSeckillBvo> ticketGetFlashSales(String status, String page, String size)
            throws HttpException, ApiException{
        // The client returns a string for the request, and the content parser turns it into a
        // wrapper of TicketSeckillBvo.
        String url = apiClient.ticketGetFlashSales(status, page, size);
        // parseWrapper is told the element class, so the same parser serves other wrapped types.
        return apiClient.getContentParser().parseWrapper(url,TicketSeckillBvo.class);
    }

    /**
     * 票务秒杀声音提醒
     * @param ticketId
     * @param timeSpot
     * @param type
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public NormalResultCode ticketRemind(String ticketId, String timeSpot, int type)
            throws HttpException, ApiException{
        // type is an int.
        String url = apiClient.ticketRemind(ticketId, timeSpot, type);
        // Parsed into a NormalResultCode.
        return apiClient.getContentParser().parseNormalResultCode(url);
    }


    /**
     * 查询票务秒杀状态，失败时返回 -1
     * @param ticketId
     * @param clientSpotTime
     * @return
     * @throws HttpException
     * @throws JSONException
     */
    public int ticketSpikeStatus(String ticketId, String clientSpotTime)
            throws HttpException,JSONException {
        // The client's string is parsed right here as a JSON object.
        String url = apiClient.ticketSpikeStatus(ticketId, clientSpotTime);
        JSONObject jsonObject;

            jsonObject = NBSJSONObjectInstrumentation.init(url);

        // optInt gives 0 when result is absent, so such a reply counts as success; e.g.
        // {"result":0,"data":{"status":2}} returns 2, while {"result":1} returns -1.
        if (jsonObject.optInt("result") == 0) {
            // getJSONObject throws JSONException, which the method declares, when data is absent
            // or not an object.
            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null)
                return data.optInt("status");
        }
        // Any nonzero result gives -1.
        return -1;
    }

    /**
     * 票务新列表获取
     * @param channelId
     * @param pageIndex
     * @param pageSize
     * @param cityId
     * @return
     * @throws HttpException
     * @throws ApiException
     */
    public TicketItemsNewBvo ticketItemsNew(String channelId, String pageIndex, int pageSize, int isSeckill, int isRecommended, String cityId)
            throws HttpException, ApiException {
        // pageSize, isSeckill and isRecommended are ints.
        String url = apiClient.ticketItemsNew(channelId, pageIndex, pageSize, isSeckill, isRecommended, cityId);
        // The content parser builds the TicketItemsNewBvo.
        return apiClient.getContentParser().parseTicketItemsNew(url);
    }
    
    /**
     * 票务推荐
     * @param isSeckill
     * @param cityId
     * @return
     * @throws HttpException
     * @throws IOException
     * @throws ApiException
     * @throws NetworkException
     */
    public TicketRecommend ticketRecommend(int isSeckill, String cityId, int num) throws HttpException,
            IOException, ApiException, NetworkException {
        // isSeckill and num are ints.
        String url = apiClient.ticketRecommend(isSeckill, cityId, num);
        // Parsed into a TicketRecommend.
        return apiClient.getContentParser().parseTicketRecommend(url);
    }

    public VoTicket getTicket(long itemId, String pid) throws HttpException,
            IOException, ApiException, NetworkException {
        // itemId is a long.
        String url = apiClient.getTicket(itemId, pid);
        // Parsed into a VoTicket.
        return apiClient.getContentParser().parseVoTicket(url);
    }
    
    public NormalResultCode openTicket(long itemId, int isOpen)
            throws HttpException, IOException, ApiException, NetworkException {
        // isOpen is an int flag.
        String url = apiClient.openTicket(itemId, isOpen);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }
    
    public NormalResultCode createTicket(PostTicket ticketData)
            throws HttpException, IOException, ApiException, NetworkException {
        // The PostTicket goes to the client as an object; the reply is parsed into a
        // NormalResultCode.
        String url = apiClient.createTicket(ticketData);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }
    
    public NormalResultCode ticketEditInfo(PostTicket ticketData)
            throws HttpException, IOException, ApiException, NetworkException {
        // Same input type as createTicket, through the edit call.
        String url = apiClient.ticketEditInfo(ticketData);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }
    
    public TicketReport ticketReport(long itemId, String pid, int type, int partnerType)
            throws HttpException, IOException, ApiException, NetworkException {
        // ticketReportList further down uses the same client method and parser.
        String url = apiClient.ticketReport(itemId, pid, type, partnerType);
        return apiClient.getContentParser().parseTicketReport(url);
    }
    
    public MyTicketList myTickets(long page, int type, int visitorType)
            throws HttpException, IOException, ApiException, NetworkException {
        // myTicketsList further down uses the same client method and parser.
        String url = apiClient.myTickets(page, type, visitorType);
        return apiClient.getContentParser().parseMyTicketList(url);
    }
    
    public NormalResultCode ticketsEditBusinessVerify(String name, String typeId)
            throws HttpException, IOException, ApiException, NetworkException {
        // name and typeId go as given.
        String url = apiClient.ticketsEditBusinessVerify(name, typeId);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }

    public TicketBuyResult ticketBuy(long itemId)
            throws HttpException, IOException, ApiException, NetworkException {
        // itemId is a long.
        String url = apiClient.ticketBuy(itemId);
        // Parsed into a TicketBuyResult.
        return apiClient.getContentParser().parseTicketBuyResult(url);
    }
    
    public NormalResultCode ticketRefund(String batchPayId, long ticketId)
            throws HttpException, IOException, ApiException, NetworkException {
        // ticketId is a long.
        String url = apiClient.ticketRefund(batchPayId, ticketId);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }

    public NormalResultCode ticketQuerySell(String batchPayId)
            throws HttpException, IOException, ApiException, NetworkException {
        // batchPayId is sent as given.
        String url = apiClient.ticketQuerySell(batchPayId);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }
    
    public ScanTicketResult ticketScann(String ticketId, long ticketOrderId) throws HttpException, IOException, ApiException, NetworkException {
        // ticketOrderId is a long.
        String url = apiClient.ticketScann(ticketId, ticketOrderId);
        return apiClient.getContentParser().parseScanTicketResult(url);
    }
    
    

    public NormalResultCode ticketConfirm(String encryptedTicketId, long ticketOrderId)
            throws HttpException, IOException, ApiException, NetworkException {
        // encryptedTicketId is passed as given.
        String url = apiClient.ticketConfirm(encryptedTicketId, ticketOrderId);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }
    
    public ClerkBean ticketsAddClerk(String mobile)
            throws HttpException, IOException, ApiException, NetworkException{
        // mobile is sent as given.
        String url = apiClient.ticketsAddClerk(mobile);
        // Parsed into a ClerkBean.
        return apiClient.getContentParser().parseClerkBean(url);
    }
    
    public ClerkResult ticketClerks() throws HttpException, IOException, ApiException, NetworkException, JSONException {
        // Also declares JSONException, unlike the other ticket calls.
        String url = apiClient.ticketClerks();
        return apiClient.getContentParser().parseClerkResult(url);
    }
    
    public NormalResultCode ticketsRemoveClerk(long clerkId)
            throws HttpException, IOException, ApiException, NetworkException{
        // clerkId is a long.
        String url = apiClient.ticketsRemoveClerk(clerkId);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }

    public void notifySendRedPacket(Object tag, com.okhttplib.a.CallbackOk callback) {
        // Takes only the tag and the callback.
        apiClient.notifySendRedPacket(tag, callback);
    }

    /**
     * 单位管理接口
     *
     */
    public MyTicketList corporateTicketsList(long page, int type, String companyId)
            throws HttpException, IOException, ApiException,
            NetworkException {
        // page is a long and type an int.
        String url = apiClient.corporateTicketsList(page, type, companyId);
        return apiClient.getContentParser().parseMyTicketList(url);
    }

    public void getWhiteMPUser(Object tag, com.okhttplib.a.CallbackOk<String> callback) {
        // The reply arrives as a String.
        apiClient.getWhiteMPUser(tag, callback);
    }

    public void dataCpcState(Object tag, String mpId, String itemId, String uid, String source, com.okhttplib.a.CallbackOk callback) {
        // The four strings go to the client in order.
        apiClient.dataCpcState(tag, mpId, itemId, uid, source, callback);
    }

    public TopicListMainBean subjectQueryVideos(String id,String screeType,String videoCount,String pageSize) throws HttpException,
            ApiException {
        // The four strings go to the client in order.
        return apiClient.subjectQueryVideos(id, screeType, videoCount, pageSize);
    }

    public NormalResultCode privacyPolicyUpload(String privacyId)
            throws HttpException, IOException, ApiException,
            NetworkException {
        // Parsed into a NormalResultCode.
        String url = apiClient.privacyPolicyUpload(privacyId);
        return apiClient.getContentParser().parseNormalResultCode(url);
    }

    public VoAsInfo reloadAsInfo() throws HttpException, ApiException, JSONException {
        // Takes no arguments and may throw JSONException.
        return apiClient.reloadAsInfo();
    }

    public String uploadAsLog(String itemId, String uid, long duration) throws HttpException {
        // duration is a long; the reply is plain text.
        return apiClient.uploadAsLog(itemId, uid, duration);
    }

    public void searchCompany(Object tag, String name, com.okhttplib.a.CallbackOk callback) {
        // name is sent as given.
        apiClient.searchCompany(tag, name, callback);
    }

    public void zhipinResumeSave(Object tag, ResumeBvo resume, com.okhttplib.a.CallbackOk callback) {
        // The ResumeBvo goes as an object.
        apiClient.zhipinResumeSave(tag, resume, callback);
    }

    public MixFeedBvo zhipinResumeItems(String counts, String offset) throws HttpException, ApiException {
        // counts and offset are strings.
        return apiClient.zhipinResumeItems(counts, offset);
    }

    public MixFeedBvo zhipinJobItems(String openId, String latlng, String reason, String counts, String offset)
            throws HttpException, ApiException {
        // The five strings go to the client in order.
        return apiClient.zhipinJobItems(openId, latlng, reason, counts, offset);
    }

    public CommonResponseWrapper<HomeBvo> zhipinHome(String counts) throws HttpException, ApiException {
        // The result is wrapped in a CommonResponseWrapper.
        return apiClient.zhipinHome(counts);
    }

    public CommonResponseWrapper<List<InitMenuBvo>> zhipinInit(String openId)
            throws HttpException, ApiException {
        // The menus arrive as a wrapped list.
        return apiClient.zhipinInit(openId);
    }

    public CommonResponseWrapper<String> zhipinJobSave(JobBvo job)
            throws HttpException, ApiException {
        // The JobBvo goes as an object.
        return apiClient.zhipinJobSave(job);
    }

    public CommonResponseWrapper<List<JobBvo>> zhipinJobPosts(String counts, String start)
            throws HttpException, ApiException {
        // counts and start are strings.
        return apiClient.zhipinJobPosts(counts, start);
    }

    public CommonResponseWrapper<String> zhipinJobSetStatus(String jobId, String status)
            throws HttpException, ApiException {
        // jobId and status go as given.
        return apiClient.zhipinJobSetStatus(jobId, status);
    }

    public JobActionResult zhipinJobApply(String feedAgent)
            throws HttpException, ApiException, JSONException {
        // feedAgent is passed as given.
        return apiClient.zhipinJobApply(feedAgent);
    }

    public Map<String, Integer> zhipinBadge()
            throws HttpException, ApiException {
        // The badge counts arrive as a map of string to Integer.
        return apiClient.zhipinBadge();
    }

    public void zhipinOp(Object tag, String id, String type, String op, com.okhttplib.a.CallbackOk callback) {
        // The three strings go to the client in order.
        apiClient.zhipinOp(tag, id, type, op, callback);
    }

    public void zhipinTel(Object tag, String id, com.okhttplib.a.CallbackOk callback) {
        // id is sent as given.
        apiClient.zhipinTel(tag, id, callback);
    }

    public MixFeedBvo zhipinJobHis(String counts, String offset, String op)
            throws HttpException, ApiException {
        // op is a string.
        return apiClient.zhipinJobHis(counts, offset, op);
    }

    public MixFeedBvo zhipinResumeHis(String counts, String offset, String op)
            throws HttpException, ApiException {
        // Same shape as zhipinJobHis.
        return apiClient.zhipinResumeHis(counts, offset, op);
    }

    public CommonResponseWrapper<List<CategorieBvo>> zhipinJobMyCats(String selectOnly)
            throws HttpException, ApiException {
        // selectOnly is a string.
        return apiClient.zhipinJobMyCats(selectOnly);
    }

    public CommonResponseWrapper<List<String>> zhipinJobKeywords()
            throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.zhipinJobKeywords();
    }

    public CommonResponseWrapper<MpInfoBvo> mpInfo(String ids)
            throws HttpException, ApiException {
        // ids is a single string.
        return apiClient.mpInfo(ids);
    }

    public FormJobBvo zhipinFormJob() throws HttpException, ApiException, JSONException {
        // Takes no arguments.
        return apiClient.zhipinFormJob();
    }

    public void doPostApi(Object tag, String postApiUrl, com.okhttplib.a.CallbackOk callback) {
        // postApiUrl is sent as given.
        apiClient.doPostApi(tag, postApiUrl, callback);
    }

    public void doPostApi(Object tag, String url, Map<String, String> map, com.okhttplib.a.CallbackOk callback) {
        // The map is handed to the client unchanged.
        apiClient.doPostApi(tag, url, map, callback);
    }

    public void resumeSetFlag(Object tag, int flag, com.okhttplib.a.CallbackOk callback) {
        // flag is an int.
        apiClient.resumeSetFlag(tag, flag, callback);
    }

    public ZhipinResult zhipinJobRefresh(String jobId)
            throws HttpException, ApiException, JSONException {
        // jobId is sent as given.
        return apiClient.zhipinJobRefresh(jobId);
    }

    public ZhipinResult bizRefresh(String bizId)
            throws HttpException, ApiException, JSONException {
        // bizId is sent as given.
        return apiClient.bizRefresh(bizId);
    }

    public ClipItemPage getMyLiked(String type, String page, String pageSize)
            throws HttpException, ApiException, JSONException {
        // The three strings go to the client in order.
        return apiClient.getMyLiked(type, page, pageSize);
    }

    public DiversTagsBean getDiversTags(String isPlatformIndependent) throws HttpException, ApiException, JSONException {
        // isPlatformIndependent is a string.
        return apiClient.getDiversTags(isPlatformIndependent);
    }

    public ClickDiversionsBean getClickDiversions(String platformId) throws HttpException, ApiException, JSONException {
        // platformId is sent as given.
        return apiClient.getClickDiversions(platformId);
    }

    public CallByPrivacyBean getCallByPrivacy(String bizId, String itemId, String phone)
            throws HttpException, ApiException, JSONException {
        // The three strings go to the client in order.
        return apiClient.getCallByPrivacy(bizId, itemId, phone);
    }

    public CommonResponseWrapper<Map<String, MpGroupsItem>> zhipinMpGroups(String bizId)
            throws HttpException, ApiException {
        // The groups arrive as a wrapped map.
        return apiClient.zhipinMpGroups(bizId);
    }

    public CommonResponseWrapper<List<String>> zhipinMpList(String recommend_cnt, String page_size)
            throws HttpException, ApiException {
        // Both counts are strings.
        return apiClient.zhipinMpList(recommend_cnt, page_size);
    }

    public JobActionResult zhipinResumeUpdateCate(String feedAgent)
            throws HttpException, ApiException, JSONException {
        // feedAgent is passed as given.
        return apiClient.zhipinResumeUpdateCate(feedAgent);
    }

    public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String type, String page, String page_size)
            throws HttpException, ApiException {
        // The three strings go to the client in order.
        return apiClient.getAppListAndRegion(type,page,page_size);
    }

    public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceType(String type)
            throws HttpException, ApiException {
        // type is sent as given.
        return apiClient.getServiceType(type);
    }

    public CommonResponseWrapper<String> ReleaseService(String map)
            throws HttpException, ApiException {
        // map is a single string despite its name.
        return apiClient.ReleaseService(map);
    }

    public CommonResponseWrapper<String> EditService(String map)
            throws HttpException, ApiException {
        // Same input shape as ReleaseService.
        return apiClient.EditService(map);
    }

    public CommonResponseWrapper<ServiceInfoResultMeta> getServiceInfo(long service_items_id,long mobile_user)
            throws HttpException, ApiException {
        // Both ids are longs.
        return apiClient.getServiceInfo(service_items_id,mobile_user);
    }

    public ServiceList getMyServiceList(String page,int page_size,String sort,String keyWord,String check_status,String visitor_type)
            throws HttpException, ApiException, JSONException {
        // page_size is an int.
        return apiClient.getMyServiceList(page,page_size,sort,keyWord,check_status,visitor_type);
    }

    public DeleteServiceResult changeService(long mobile_user,int service_items_id)
            throws HttpException, ApiException, JSONException {
        // mobile_user is a long and service_items_id an int.
        return apiClient.changeService(mobile_user,service_items_id);
    }

    public DeleteServiceResult applyService(long mobile_user,int service_categories_id,String form,String link_to_log,String apply_validity)
            throws HttpException, ApiException, JSONException {
        // service_categories_id is an int.
        return apiClient.applyService(mobile_user,service_categories_id,form,link_to_log,apply_validity);
    }

    public DeleteServiceResult sendSms(String userToken)
            throws HttpException, ApiException, JSONException {
        // userToken is sent as given.
        return apiClient.sendSms(userToken);
    }

    public CommonResponseWrapper<String> telSendSms(String userToken)
            throws HttpException, ApiException {
        // userToken is sent as given.
        return apiClient.telSendSms(userToken);
    }

    public CommonResponseWrapper<String> telVerifyCode(String userToken,String smsCode)
            throws HttpException, ApiException {
        // userToken and smsCode go as given.
        return apiClient.telVerifyCode(userToken,smsCode);
    }

    /**
     * 获取发文页组件配置
     * @return
     */
    public CommonResponseWrapper<PostArticleConfigResult> getPostArticleCompConfig()
            throws HttpException, ApiException {
        // Takes no arguments.
        return apiClient.getPostArticleCompConfig();
    }

    // ------------------------------------------------------------------------------------------
    // Calls under the names the model's managers use. Where ZhiyueApi already had the call under
    // another name, the new name hands on to it.

    public void setUserId(String userId) {
        // Sets the id on the client only; unlike setNewToken, nothing is saved to userSettings
        // here.
        apiClient.setUserId(userId);
    }

    public void setUserName(String userName) {
        // Sets the name on the client only, with nothing persisted.
        apiClient.setUserName(userName);
    }

    public void setAppDigest(String digest) {
        // Stores the digest string through preferenceApi; getAppDigest reads it back as a map.
        preferenceApi.saveDigest(digest);
    }

    /** The digest of the last startup, as a map of its parts; empty when none is stored. */
    public Map<String, String> getAppDigest() {
        try {
            // The stored digest text comes from preferenceApi.
            String digest = preferenceApi.loadDigest();
            if (StringUtils.isNotBlank(digest)) {
                // Parsed with the client's parser; a blank digest skips parsing.
                return apiClient.getParser().parseStringMap(digest);
            }
        } catch (Exception e) {
            // Any failure is printed, and the empty map below is returned.
            e.printStackTrace();
        }
        // A fresh empty TreeMap, never null.
        return new TreeMap<>();
    }

    public AppStartup appStartup(String portal, String digest, String eventId) throws ApiException, HttpException {
        // portal goes in as access, digest as code and eventId as fileId, and getAppStartup caches
        // the reply.
        return getAppStartup(portal, digest, eventId);
    }

    /**
     * The startup of a district: as appStartup, for the area areaId at a location (lat, lng).
     */
    public AppStartup appStartup(String portal, String digest, String lat, String lng, String areaId) throws ApiException, HttpException {
        // Sent under the call name getAppStartup with lat, lng and areaId added, then cached like
        // the three-argument form.
        return startupOf(apiClient.<AppStartup>call("getAppStartup", AppStartup.class, "access", portal, "code", digest,
                "lat", lat, "lng", lng, "areaId", areaId));
    }

    /** A startup answer of a sign-in call: cached like every startup. */
    private AppStartup startupOf(AppStartup startup) {
        // cacheStartup ignores null, so a null startup is returned as null with nothing stored.
        cacheStartup(startup);
        return startup;
    }

    public AppStartup login(String flag, String pwd, String authType) throws HttpException, ApiException {
        // Unlike loginAndStartup, this leaves the client's auth untouched; only the cache step
        // runs.
        return startupOf(apiClient.<AppStartup>call("login", AppStartup.class, "flag", flag, "pwd", pwd, "authType", authType));
    }

    public AppStartup flashLogin(String token, String eventId) throws HttpException, ApiException {
        // Cached through startupOf, with no auth step.
        return startupOf(apiClient.<AppStartup>call("flashLogin", AppStartup.class, "token", token, "eventId", eventId));
    }

    public AppStartup logout(String digest) throws HttpException, ApiException {
        // The server call comes first; if it throws, clearAuth is never reached and the client
        // keeps its auth.
        AppStartup startup = apiClient.call("logout", AppStartup.class, "digest", digest);
        // Auth is cleared whatever the reply contains, and before the reply is cached.
        apiClient.clearAuth();
        // The reply is cached like a sign-in reply.
        return startupOf(startup);
    }

    public AppStartup memberChangePhone(String phone, String code) throws HttpException, ApiException {
        // The reply is a full startup and is cached.
        return startupOf(apiClient.<AppStartup>call("memberChangePhone", AppStartup.class, "phone", phone, "code", code));
    }

    public AppStartup memberCodeLogin(String mobile, String code) throws HttpException, ApiException {
        // Cached through startupOf, with no auth step.
        return startupOf(apiClient.<AppStartup>call("memberCodeLogin", AppStartup.class, "mobile", mobile, "code", code));
    }

    public AppStartup memberCreate(String loginInfo, String pwd, String authType, String authToken, String code)
            throws HttpException, ApiException {
        // The five strings are sent as name-value pairs, and the reply is cached.
        return startupOf(apiClient.<AppStartup>call("memberCreate", AppStartup.class, "loginInfo", loginInfo, "pwd", pwd,
                "authType", authType, "authToken", authToken, "code", code));
    }

    public AppStartup memberConfirm(String phone, String code, String flag, String token) throws HttpException, ApiException {
        // Cached through startupOf, with no auth step.
        return startupOf(apiClient.<AppStartup>call("memberConfirm", AppStartup.class, "phone", phone, "code", code,
                "flag", flag, "token", token));
    }

    public ActionMessageWithToken memberBind(String code, String resume, String type, String contributor, String quest)
            throws HttpException, ApiException {
        // Returns an ActionMessageWithToken and is not cached, unlike the member calls that return
        // an AppStartup.
        return apiClient.call("memberBind", ActionMessageWithToken.class, "code", code, "resume", resume, "type", type,
                "contributor", contributor, "quest", quest);
    }

    public boolean unbind(String platform) throws HttpException, ApiException {
        // send returns the raw reply text, which apiClient.succeeded turns into true or false.
        return apiClient.succeeded(apiClient.send("unbind", "platform", platform));
    }

    public String shareArticleTo(String id, String channel, String sync, String itemId, String rt, int displayMode,
                                 String buy, String shareTo) throws HttpException, ApiException {
        // The raw reply text is returned for the caller to read; displayMode goes as an int.
        return apiClient.send("shareArticleTo", "id", id, "channel", channel, "sync", sync, "itemId", itemId, "rt", rt,
                "displayMode", displayMode, "buy", buy, "shareTo", shareTo);
    }

    public String shareCoupon(String sync, String code, String channelId, String width, int height) throws HttpException, ApiException {
        // width is a String and height an int.
        return apiClient.send("shareCoupon", "sync", sync, "code", code, "channelId", channelId, "width", width, "height", height);
    }

    public String shareUser(String id, String channel, String sync, String width) throws HttpException, ApiException {
        // The raw reply text is returned.
        return apiClient.send("shareUser", "id", id, "channel", channel, "sync", sync, "width", width);
    }

    public String shareApp(String sync, String channel) throws HttpException, ApiException {
        // The raw reply text is returned.
        return apiClient.send("shareApp", "sync", sync, "channel", channel);
    }

    public LikeResult starArticle(String articleId, String star, boolean like) throws HttpException, ApiException {
        // like is a boolean; star is a string.
        return apiClient.call("starArticle", LikeResult.class, "articleId", articleId, "star", star, "like", like);
    }

    public LikeResult dislikeArticle(String articleId) throws HttpException, ApiException {
        // Only the article id is sent.
        return apiClient.call("dislikeArticle", LikeResult.class, "articleId", articleId);
    }

    public LikeResult resetArticle(String articleId) throws HttpException, ApiException {
        // Only the article id is sent.
        return apiClient.call("resetArticle", LikeResult.class, "articleId", articleId);
    }

    public ArticleBvo tradeArticle(String itemId, boolean canTrade) throws HttpException, ApiException {
        // canTrade is a boolean; the reply is the updated article.
        return apiClient.call("tradeArticle", ArticleBvo.class, "itemId", itemId, "canTrade", canTrade);
    }

    /**
     * Posts an article. ZhiyueModel's post methods hand on what the draft uploaders
     * (ArticlePostCallback, TougaoUploadJob, TougaoPostCallback) give them in this order, whatever
     * ZhiyueModel names its parameters: the text, the image ids, a flag ("0" or ""), the title, a
     * summary (mostly empty), the location, the column, the tag info, 1 when the post has contact
     * details, the tag, the entry, the issue, the address, a link, a help question's tags (the tagId
     * that TougaoUploadJob passes, ids joined by ","), the location type, the article (video) type
     * and the mentioned users.
     */
    public ActionMessage postArticleBase(String content, String imageIds, String flag, String title, String summary,
                                         String lbs, String clipId, String tagInfoId, int contact, String tagId,
                                         String entry, String issueId, String address, String link, String helpTagIds,
                                         int locationType, String articleType, String atUserIds) throws HttpException, ApiException {
        // The shared fields travel as one map under the name post; the extended variants add their
        // extra fields after it. The reply is parsed as a TougaoActionMessage and returned as an
        // ActionMessage.
        return apiClient.call("postArticleBase", TougaoActionMessage.class, "post", postParams(content, imageIds, flag, title, summary,
                lbs, clipId, tagInfoId, contact, tagId, entry, issueId, address, link, helpTagIds, locationType,
                articleType, atUserIds));
    }

    /** As postArticleBase, with the vote's address. */
    public ActionMessage postArticleExtended(String content, String imageIds, String flag, String title, String summary,
                                             String lbs, String clipId, String tagInfoId, int contact, String tagId,
                                             String entry, String issueId, String address, String link, String helpTagIds,
                                             int locationType, String articleType, String atUserIds, String voteUrl)
            throws HttpException, ApiException {
        // voteUrl is sent outside the post map, as its own parameter.
        return apiClient.call("postArticleExtended", TougaoActionMessage.class, "post", postParams(content, imageIds, flag, title, summary,
                lbs, clipId, tagInfoId, contact, tagId, entry, issueId, address, link, helpTagIds, locationType,
                articleType, atUserIds), "voteUrl", voteUrl);
    }

    /** As postArticleExtended, with the anonymity setting. */
    public ActionMessage postArticleFull(String content, String imageIds, String flag, String title, String summary,
                                         String lbs, String clipId, String tagInfoId, int contact, String tagId,
                                         String entry, String issueId, String address, String link, String helpTagIds,
                                         int locationType, String articleType, String atUserIds, String voteUrl, String anonymity)
            throws HttpException, ApiException {
        // voteUrl and anonymity both follow the post map.
        return apiClient.call("postArticleFull", TougaoActionMessage.class, "post", postParams(content, imageIds, flag, title, summary,
                lbs, clipId, tagInfoId, contact, tagId, entry, issueId, address, link, helpTagIds, locationType,
                articleType, atUserIds), "voteUrl", voteUrl, "anonymity", anonymity);
    }

    /** As postArticleBase, with the privacy (anonymity) setting. */
    public ActionMessage postArticleWithPrivacy(String content, String imageIds, String flag, String title, String summary,
                                                String lbs, String clipId, String tagInfoId, int contact, String tagId,
                                                String entry, String issueId, String address, String link, String helpTagIds,
                                                int locationType, String articleType, String atUserIds, int privacy)
            throws HttpException, ApiException {
        // privacy is an int here, while postArticleFull's anonymity is a String.
        return apiClient.call("postArticleWithPrivacy", TougaoActionMessage.class, "post", postParams(content, imageIds, flag, title, summary,
                lbs, clipId, tagInfoId, contact, tagId, entry, issueId, address, link, helpTagIds, locationType,
                articleType, atUserIds), "privacy", privacy);
    }

    /** The parameters that every post method sends, as one map (ApiClient sends each entry under its own name). */
    private static Map<String, Object> postParams(String content, String imageIds, String flag, String title, String summary,
                                                  String lbs, String clipId, String tagInfoId, int contact, String tagId,
                                                  String entry, String issueId, String address, String link,
                                                  String helpTagIds, int locationType, String articleType, String atUserIds) {
        // LinkedHashMap keeps the order below when the map is walked, from content first to
        // atUserIds last.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("content", content);
        params.put("imageIds", imageIds);
        params.put("flag", flag);
        params.put("title", title);
        params.put("summary", summary);
        params.put("lbs", lbs);
        params.put("clipId", clipId);
        params.put("tagInfoId", tagInfoId);
        // contact and locationType are stored as Integers, and the rest as strings.
        params.put("contact", contact);
        params.put("tagId", tagId);
        params.put("entry", entry);
        params.put("issueId", issueId);
        params.put("address", address);
        params.put("link", link);
        params.put("helpTagIds", helpTagIds);
        params.put("locationType", locationType);
        params.put("articleType", articleType);
        params.put("atUserIds", atUserIds);
        // A new map on each call, so callers may add to it.
        return params;
    }

    public DataMessage reNewUserImToken() throws HttpException, ApiException {
        // Calls the client directly, so unlike refreshImToken the cached user's IM token is not
        // updated.
        return apiClient.refreshImToken();
    }

    public CouponItemMetas getCouponList(String next, int status) throws HttpException, ApiException {
        // status is an int.
        return apiClient.call("getCouponList", CouponItemMetas.class, "next", next, "status", status);
    }

    public GrabSettingsMeta getGrabSettingsMeta() throws HttpException, ApiException {
        // Returns getGrabSettings' result.
        return getGrabSettings();
    }

    public TalkPostData getTalkPostData(String code, String subIssueId) throws HttpException, ApiException {
        // code and subIssueId fill the client's two getTalkPost slots.
        return apiClient.getTalkPost(code, subIssueId);
    }

    public String getTabloidDetail(String articleId) throws HttpException, ApiException {
        // Returns getTabloidArticleDetail's raw text.
        return getTabloidArticleDetail(articleId);
    }

    public String toTabloidArticleVote(String articleId) throws HttpException, ApiException {
        // The raw reply text is returned.
        return apiClient.send("toTabloidArticleVote", "articleId", articleId);
    }

    public String getTabloidHistoryList(String sn) throws HttpException, ApiException {
        // The raw reply text is returned.
        return apiClient.send("getTabloidHistoryList", "sn", sn);
    }

    public String getTabloidArticleComments(String articleId, String lastId, String rt) throws HttpException, ApiException {
        // The raw reply text is returned.
        return apiClient.send("getTabloidArticleComments", "articleId", articleId, "lastId", lastId, "rt", rt);
    }

    public String getTabloidArticleCommentList(String articleId, String lastId) throws HttpException, ApiException {
        // The raw reply text is returned.
        return apiClient.send("getTabloidArticleCommentList", "articleId", articleId, "lastId", lastId);
    }

    public void bizTryDing(Object tag, String bizId, String type, String ding, CallbackOk<VoDingActionResult> handler) {
        // enqueue takes the tag, the call name and the handler, then name-value pairs; the result
        // reaches handler.
        apiClient.enqueue(tag, "bizTryDing", handler, "bizId", bizId, "type", type, "ding", ding);
    }

    public void bizDing(Object tag, String bizId, String type, String ding, String dingNum, CallbackOk<VoDingActionResult> handler) {
        // Same as bizTryDing plus dingNum.
        apiClient.enqueue(tag, "bizDing", handler, "bizId", bizId, "type", type, "ding", ding, "dingNum", dingNum);
    }

    public void helpUserCreate(Object tag, String token, String itemId, String clientId, CallbackOk<VoActionResult> handler, String extra) {
        // extra comes after handler in the signature but is sent like the other fields.
        apiClient.enqueue(tag, "helpUserCreate", handler, "token", token, "itemId", itemId, "clientId", clientId, "extra", extra);
    }

    public void helpUserUpdate(Object tag, String token, String itemId, String clientId, CallbackOk<VoActionResult> handler, String extra) {
        // Same shape as helpUserCreate, under the update call name.
        apiClient.enqueue(tag, "helpUserUpdate", handler, "token", token, "itemId", itemId, "clientId", clientId, "extra", extra);
    }

    public TicketReport ticketReportList(long pageNo, String ts, int activityType, int serviceId) throws HttpException, ApiException {
        // The same client method and parser as ticketReport, under other parameter names.
        return apiClient.getContentParser().parseTicketReport(apiClient.ticketReport(pageNo, ts, activityType, serviceId));
    }

    public MyTicketList myTicketsList(long serviceCode, int size, int lastId) throws HttpException, ApiException {
        // The same client method and parser as myTickets, under other parameter names.
        return apiClient.getContentParser().parseMyTicketList(apiClient.myTickets(serviceCode, size, lastId));
    }

    public List<CoverBvo> getCoverHistory() throws HttpException, ApiException {
        // An anonymous TypeReference subclass keeps the generic List<CoverBvo> type, which a plain
        // class literal would lose to erasure.
        return apiClient.call("getCoverHistory", new TypeReference<List<CoverBvo>>() {
        }.getType());
    }

    /**
     * The user's liked and starred articles (MyLikedManager's feed), the page after the cursor next.
     * Always asked of the server, as a star changes it.
     */
    public ClipItemPage getClipItemPage(String userId, String next, CacheStrategy cacheStrategy)
            throws ApiException, HttpException, NetworkException, IOException {
        return apiClient.call("getMyLiked", ClipItemPage.class, "uid", userId, "offset", next);
    }

    public VoUserMe queryUser(String userId, CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Returns getUserMeById's result.
        return getUserMeById(userId, cacheStrategy);
    }

    public VoUserMe queryMe(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Returns getUserMe's result.
        return getUserMe(cacheStrategy);
    }

    public BindUser userBind(String nick, String password, String smsToken, String tel, String imei, String mobile)
            throws HttpException, ApiException {
        // The six strings are sent as name-value pairs.
        return apiClient.call("userBind", BindUser.class, "nick", nick, "password", password, "smsToken", smsToken,
                "tel", tel, "imei", imei, "mobile", mobile);
    }

    public BindUser wxUserBind(String openid, String unionid, String nick, String headimgurl, String sex, String imei)
            throws HttpException, ApiException {
        // The six strings are sent as name-value pairs.
        return apiClient.call("wxUserBind", BindUser.class, "openid", openid, "unionid", unionid, "nick", nick,
                "headimgurl", headimgurl, "sex", sex, "imei", imei);
    }

    public Contact getContact(String contactId, CacheStrategy cacheStrategy) throws HttpException, ApiException, IOException, NetworkException {
        // Returns fetchContact's result, which reads through localUserStore.
        return fetchContact(contactId, cacheStrategy);
    }

    public void saveBookmarks(String content) throws IOException {
        // Writes the content to the bookmark store as given; no server call is made.
        bookmarkApi.saveBookmarks(content);
    }

    public PortalApps loadPortalApps(CacheStrategy cacheStrategy, String listUrl, String orderEntryId)
            throws NetworkException, IOException, HttpException, ApiException {
        // Returns getPortalApps' result.
        return getPortalApps(cacheStrategy, listUrl, orderEntryId);
    }

    public PortalAll loadPortalAll(CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {
        // Returns getPortalAll's result.
        return getPortalAll(cacheStrategy);
    }

    public VoArticles getUserPostedArticles(final String uid, final String pageId, CacheStrategy cacheStrategy, final String deviceId)
            throws ApiException, HttpException, NetworkException, IOException {
        // articleService.load gets a cache name built from "posted", uid and pageId, plus a lambda
        // that runs the server call only when the store invokes it. deviceId is not part of the
        // name.
        return articleService.load(cacheStrategy, StoreApi.name("posted", uid, pageId), VoArticles.class,
                () -> apiClient.call("getUserPostedArticles", VoArticles.class, "uid", uid, "pageId", pageId, "deviceId", deviceId));
    }

    public ClipItemPage getUserLikedClips(final String uid, final String pageId, CacheStrategy cacheStrategy, final String deviceId)
            throws ApiException, HttpException, NetworkException, IOException {
        // Same pattern with clipPageService and the name "liked"; deviceId is sent but is not part
        // of the name.
        return clipPageService.load(cacheStrategy, StoreApi.name("liked", uid, pageId), ClipItemPage.class,
                () -> apiClient.call("getUserLikedClips", ClipItemPage.class, "uid", uid, "pageId", pageId, "deviceId", deviceId));
    }

    public ClipItemPage getUserCommentedClips(final String uid, final String pageId, CacheStrategy cacheStrategy, final String deviceId)
            throws ApiException, HttpException, NetworkException, IOException {
        // Same pattern with the name "commented".
        return clipPageService.load(cacheStrategy, StoreApi.name("commented", uid, pageId), ClipItemPage.class,
                () -> apiClient.call("getUserCommentedClips", ClipItemPage.class, "uid", uid, "pageId", pageId, "deviceId", deviceId));
    }

    public VoArticles getDongtaiList(final String key, final String pageId, final String beforeId, CacheStrategy cacheStrategy,
                                     final String token) throws ApiException, HttpException, NetworkException, IOException {
        // The name includes key, pageId and beforeId, but not token.
        return articleService.load(cacheStrategy, StoreApi.name("dongtai", key, pageId, beforeId), VoArticles.class,
                () -> apiClient.call("getDongtaiList", VoArticles.class, "key", key, "pageId", pageId, "beforeId", beforeId,
                        "token", token));
    }

    public ClipItemPage getLikeList(final String uid, final String pageId, CacheStrategy cacheStrategy, final String token)
            throws ApiException, HttpException, NetworkException, IOException {
        // Same pattern with the name "likelist"; token is sent but is not part of the name.
        return clipPageService.load(cacheStrategy, StoreApi.name("likelist", uid, pageId), ClipItemPage.class,
                () -> apiClient.call("getLikeList", ClipItemPage.class, "uid", uid, "pageId", pageId, "token", token));
    }

    public HashSet<String> getMyArticleReverse(String userId) throws ApiException, IOException {
        // The key is "article_reverse_" followed by userId; e.g. "7" gives "article_reverse_7",
        // and a null userId gives "article_reverse_null".
        return getCachedIdSet("article_reverse_" + userId);
    }

    public void saveMyArticleReverse(String userId, HashSet<String> ids) {
        // Uses the same key form as getMyArticleReverse; a null set is ignored by cacheIdSet.
        cacheIdSet("article_reverse_" + userId, ids);
    }

    /** Asks whether the registration that token stands for went through. */
    public ActionMessage checkRegisterResult(String token) throws HttpException, ApiException {
        // token is sent as given.
        return apiClient.call("checkRegisterResult", ActionMessage.class, "token", token);
    }

    public DiscoverUsers getBrowseRecords(String next) throws HttpException, ApiException {
        // next is sent as given.
        return apiClient.call("getBrowseRecords", DiscoverUsers.class, "next", next);
    }

    public void promotionBalance(Object tag, CallbackOk handler) {
        // enqueue with no parameters beyond the call name; handler is a raw CallbackOk.
        apiClient.enqueue(tag, "promotionBalance", handler);
    }

    public OrderItemMeta saveOrderItem(String itemId, String title, String memo, String phone, String address,
            String clipId, String tag) throws HttpException, ApiException {
        // The seven strings are sent as name-value pairs.
        return apiClient.call("saveOrderItem", OrderItemMeta.class, "itemId", itemId, "title", title, "memo", memo,
                "phone", phone, "address", address, "clipId", clipId, "tag", tag);
    }

    public DiscoverUsers getMpMembers(String mpId, String next, String clientType) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("getMpMembers", DiscoverUsers.class, "mpId", mpId, "next", next, "clientType", clientType);
    }

    public PortalRegions searchRegions(String app, String type, String filter, String keywords, String next, String location)
            throws HttpException, ApiException {
        return apiClient.getPortalRegions(app, type, filter, keywords, next, location);
    }

    public PortalRegions loadRegions(String app, String type, String filter, String next, String location)
            throws HttpException, ApiException {
        // app goes out as appId and location as lbs.
        return apiClient.call("getPortalRegionList", PortalRegions.class, "appId", app, "type", type, "filter", filter,
                "next", next, "lbs", location);
    }

    public PortalRegion getSelectedRegion() throws HttpException, ApiException {
        // Returns getCachedRegion's result from regionStore.
        return getCachedRegion();
    }

    public QiniuUploadResult uploadImageToQiniu(String path, String key, String token) throws HttpException, ApiException {
        return uploadQiniuImage(path, key, token);
    }

    public QiniuUploadResult uploadTextToQiniu(String content, String key, String token) throws HttpException, ApiException {
        // Goes to the client's text upload, not to the image or file upload.
        return apiClient.uploadQiniuText(content, key, token);
    }

    /** Has the storage keep the image turned by rotate degrees under a new id. */
    public ActionMessage rotateQiniuImage(String imageId, String rotate, String newImageId) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("rotateQiniuImage", ActionMessage.class, "imageId", imageId, "rotate", rotate, "newImageId", newImageId);
    }

    public List<ScoreRuleItem> loadScoreRules(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Returns getScoreRuleItems' result.
        return getScoreRuleItems(cacheStrategy);
    }

    public AgreeUsersMeta loadAgreeUsers(String articleId, String next, String token) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("loadAgreeUsers", AgreeUsersMeta.class, "articleId", articleId, "next", next, "token", token);
    }

    public AgreeUsersMeta loadSubjectJoinUsers(String subjectId, String next, String token) throws HttpException, ApiException {
        // Same shape as loadAgreeUsers, keyed by subject.
        return apiClient.call("loadSubjectJoinUsers", AgreeUsersMeta.class, "subjectId", subjectId, "next", next, "token", token);
    }

    public String addProviderCalls(String providerId, String appId) throws HttpException, ApiException {
        // The raw reply text is returned.
        return apiClient.send("addProviderCalls", "providerId", providerId, "appId", appId);
    }

    public AddressAreaMetas getAddressAreas(String parent) throws HttpException, ApiException {
        // Same client call as listAddressAreas.
        return apiClient.listAddressAreas(parent);
    }

    public ProductMetas listFavors(int page, int size) throws HttpException, ApiException {
        // page and size are ints.
        return apiClient.call("listFavors", ProductMetas.class, "page", page, "size", size);
    }

    public ItemTypeMetas getUserActivities(String userId, String returnType, int offset, int rows) throws HttpException, ApiException {
        // offset and rows are ints.
        return apiClient.call("getUserActivities", ItemTypeMetas.class, "userId", userId, "returnType", returnType,
                "offset", offset, "rows", rows);
    }

    public ActionMessage unFollow(String refType, String refId) throws HttpException, ApiException {
        // No action value is sent, unlike follow, which sends action 1.
        return apiClient.call("unFollow", ActionMessage.class, "refType", refType, "refId", refId);
    }

    public UserFollowMetaList getUserFollowList(String type, String userId, String next, int size, CacheStrategy cacheStrategy)
            throws HttpException, ApiException, NetworkException, IOException {
        return loadUserFollowList(type, userId, next, size, cacheStrategy);
    }

    public OrderItemMeta orderSubmitNewItem(String ownerName, String ownerPhone, String unused1, String unused2,
                                            String ownerAddress, String ownerMemo, String fields, String title, String memo,
                                            String imageId, String clipId, String tagId, String openTime, String closeTime,
                                            String isPublic, String images, String lat, String lng, String userId)
            throws HttpException, ApiException {
        // ownerName, ownerPhone and ownerAddress go out as name, phone and address.
        return apiClient.call("orderSubmitNewItem", OrderItemMeta.class, "name", ownerName, "phone", ownerPhone,
                "address", ownerAddress, "ownerMemo", ownerMemo, "fields", fields, "title", title, "memo", memo,
                "imageId", imageId, "clipId", clipId, "tagId", tagId, "openTime", openTime, "closeTime", closeTime,
                "isPublic", isPublic, "images", images, "lat", lat, "lng", lng, "userId", userId);
    }

    public OrderItemMeta orderSubmitUpdateItem(String id, String ownerName, String ownerPhone, String unused1,
                                               String unused2, String ownerAddress, String ownerMemo, String fields,
                                               String title, String memo, String imageId, String clipId, String tagId,
                                               String openTime, String closeTime, String isPublic, String images,
                                               String lat, String lng, String userId)
            throws HttpException, ApiException {
        // id comes first, followed by the same fields as orderSubmitNewItem.
        return apiClient.call("orderSubmitUpdateItem", OrderItemMeta.class, "id", id, "name", ownerName, "phone", ownerPhone,
                "address", ownerAddress, "ownerMemo", ownerMemo, "fields", fields, "title", title, "memo", memo,
                "imageId", imageId, "clipId", clipId, "tagId", tagId, "openTime", openTime, "closeTime", closeTime,
                "isPublic", isPublic, "images", images, "lat", lat, "lng", lng, "userId", userId);
    }

    public OrderRemoveMeta orderRemoveItem(String id, String reason) throws HttpException, ApiException {
        // Same client call as orderRemove.
        return apiClient.orderRemove(id, reason);
    }

    public OrderOrderMeta placeOrder(String productOrderId, String toName, String toMobile, String toAddress, String count,
                                     String note, String couponId, String payType) throws HttpException, ApiException {
        return apiClient.createOrder(productOrderId, toName, toMobile, toAddress, count, note, couponId, payType);
    }

    /**
     * Places an order whose shop, products (product_id, quantity, type), buyer's form, coupon and
     * payment way are given as one JSON object.
     */
    public OrderOrderMeta placeOrderJson(String jsonString) throws HttpException, ApiException {
        // The whole order goes as one JSON string under jsonString, through the call name
        // createOrder.
        return apiClient.call("createOrder", OrderOrderMeta.class, "jsonString", jsonString);
    }

    public OrderOrderMeta confirmOrder(String productOrderId) throws HttpException, ApiException {
        // productOrderId is sent as given.
        return apiClient.call("confirmOrder", OrderOrderMeta.class, "productOrderId", productOrderId);
    }

    public OrderOrderMetas getPlacedOrders(String ouid, String shopId, String next, String groupId) throws HttpException, ApiException {
        // Calls the same client method as listOrders(condition, filterOrderId, timestamp,
        // pageSize).
        return apiClient.listOrders(ouid, shopId, next, groupId);
    }

    public OrderItemMetas getOrderLikes(String next, String shopId) throws HttpException, ApiException {
        // next and shopId are sent as name-value pairs.
        return apiClient.call("getOrderLikes", OrderItemMetas.class, "next", next, "shopId", shopId);
    }

    public OrderItemMetas getOrders(String vendorId, String next, String token) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("getOrders", OrderItemMetas.class, "vendorId", vendorId, "next", next, "token", token);
    }

    /** A page of shop itemId's products, as OrderProductManager asks for them (owner userId, cursor next). */
    public OrderProductMetas getProducts(String userId, String itemId, boolean putDown, String next, String clsid,
                                         String skip, String take, String keyword, String pin)
            throws HttpException, ApiException {
        // putDown is a boolean; skip and take are strings.
        return apiClient.call("listProducts", OrderProductMetas.class, "userId", userId, "itemId", itemId,
                "putDown", putDown, "next", next, "clsid", clsid, "skip", skip, "take", take, "keyword", keyword,
                "pin", pin);
    }

    public ActionMessage batchRemoveProducts(String batchId) throws HttpException, ApiException {
        // batchId is sent as given.
        return apiClient.call("batchRemoveProducts", ActionMessage.class, "batchId", batchId);
    }

    public ActionMessage batchPinProducts(String batchId, boolean pin) throws HttpException, ApiException {
        // pin is a boolean.
        return apiClient.call("batchPinProducts", ActionMessage.class, "batchId", batchId, "pin", pin);
    }

    public ActionMessage pinProduct(String productId, boolean pin) throws HttpException, ApiException {
        // pin is a boolean.
        return apiClient.call("pinProduct", ActionMessage.class, "productId", productId, "pin", pin);
    }

    public ActionMessage batchOnlineProducts(String batchId, boolean online) throws HttpException, ApiException {
        // online is a boolean.
        return apiClient.call("batchOnlineProducts", ActionMessage.class, "batchId", batchId, "online", online);
    }

    public Map<String, String> getOrderStatus(List<String> orderIds) throws HttpException, ApiException {
        // A null list is joined as an empty string, and ["a","b"] becomes "a,b"; the TypeReference
        // keeps the Map<String, String> result type.
        return apiClient.call("getOrderStatus", new TypeReference<Map<String, String>>() {
        }.getType(), "orderIds", TextUtils.join(",", orderIds == null ? new ArrayList<String>() : orderIds));
    }

    public Map<String, String> queryMemberStatus(List<String> orderIds) throws HttpException, ApiException {
        // Same joining and result type as getOrderStatus.
        return apiClient.call("queryMemberStatus", new TypeReference<Map<String, String>>() {
        }.getType(), "orderIds", TextUtils.join(",", orderIds == null ? new ArrayList<String>() : orderIds));
    }

    public CouponItemMetas loadCouponItems(String userId, int type) throws HttpException, ApiException {
        // type is an int.
        return apiClient.call("loadCouponItems", CouponItemMetas.class, "userId", userId, "type", type);
    }

    /** A new coupon of shop itemId (CouponListManager.submitNewItem files it under the shop). */
    public CouponItemMeta createCouponItem(String itemId, String startTime, String endTime, String title, String summary,
                                           String accumulation, int status, String maxCoupon) throws HttpException, ApiException {
        // status is an int; maxCoupon is a string.
        return apiClient.call("createCouponItem", CouponItemMeta.class, "itemId", itemId, "startTime", startTime,
                "endTime", endTime, "title", title, "summary", summary, "accumulation", accumulation, "status", status,
                "maxCoupon", maxCoupon);
    }

    public CouponItemMeta updateCouponItem(String id, String startTime, String endTime, String title, String summary,
                                           String accumulation, int status) throws HttpException, ApiException {
        // Same fields as createCouponItem without maxCoupon, keyed by id.
        return apiClient.call("updateCouponItem", CouponItemMeta.class, "id", id, "startTime", startTime, "endTime", endTime,
                "title", title, "summary", summary, "accumulation", accumulation, "status", status);
    }

    public ActionMessage deleteCouponItem(String id) throws HttpException, ApiException {
        // id is sent as given.
        return apiClient.call("deleteCouponItem", ActionMessage.class, "id", id);
    }

    public CouponItemMeta deleteCouponForCustomer(String couponId) throws HttpException, ApiException {
        // The reply is the coupon meta.
        return apiClient.call("deleteCouponForCustomer", CouponItemMeta.class, "couponId", couponId);
    }

    public CouponItemMetas getCouponItems(CacheStrategy cacheStrategy, final int status, final String next)
            throws HttpException, ApiException, NetworkException, IOException {
        // Only the first page, where next is blank, uses the caller's strategy; later pages always
        // use REMOTE_ONLY. The store name comes from status alone, e.g. status 1 gives
        // name("coupons", 1) for every page.
        return couponApi.load(StringUtils.isBlank(next) ? cacheStrategy : CacheStrategy.REMOTE_ONLY,
                StoreApi.name("coupons", status), CouponItemMetas.class,
                () -> apiClient.call("getCouponItems", CouponItemMetas.class, "status", status, "next", next));
    }

    public OrderItemMetas getMyMemberCards(CacheStrategy cacheStrategy, final String next)
            throws HttpException, ApiException, NetworkException, IOException {
        // Same first-page rule; the store name is "member_cards" alone.
        return couponApi.load(StringUtils.isBlank(next) ? cacheStrategy : CacheStrategy.REMOTE_ONLY,
                StoreApi.name("member_cards"), OrderItemMetas.class,
                () -> apiClient.call("getMyMemberCards", OrderItemMetas.class, "next", next));
    }

    public Messages queryUserMessages(CacheStrategy cacheStrategy, final String uid, final String type, final String next,
                                      final String clientType) throws HttpException, ApiException, NetworkException, IOException {
        // Same first-page rule; the name holds uid and type, but not next or clientType.
        return contribApi.load(StringUtils.isBlank(next) ? cacheStrategy : CacheStrategy.REMOTE_ONLY,
                StoreApi.name("user_messages", uid, type), Messages.class,
                () -> apiClient.call("queryUserMessages", Messages.class, "uid", uid, "type", type, "next", next,
                        "clientType", clientType));
    }

    public ChattingTasksWithDiscover loadLocalChattingTasks(String userId) throws IOException, ApiException {
        // Read from mpMessageApi's local copy; saveLocalChattingTasks further down writes it.
        return mpMessageApi.loadLocalChattingTasks(userId);
    }

    public void saveMpMessageList(String subscribeId, MpMessageListBvo mpMsgList, String msgListUrl) throws IOException, DataParserException {
        // Returns sendMpMessageList's result, which stores the list.
        sendMpMessageList(subscribeId, mpMsgList, msgListUrl);
    }

    public MpMessageListBvo queryMpMessageList(CacheStrategy cacheStrategy, String subscribeId, String fromItemId, int count,
                                               String msgListUrl, String altSubscribeId)
            throws NetworkException, IOException, HttpException, ApiException {
        // Returns getMpMessageList's result.
        return getMpMessageList(cacheStrategy, subscribeId, fromItemId, count, msgListUrl, altSubscribeId);
    }

    public MpMessageBvo uploadMpText(String text, String next, String taskId) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("uploadMpText", MpMessageBvo.class, "text", text, "next", next, "taskId", taskId);
    }

    public MpMessageBvo uploadMpSticker(String next, String taskId, Sticker sticker) throws HttpException, ApiException {
        // The sticker goes as an object value.
        return apiClient.call("uploadMpSticker", MpMessageBvo.class, "next", next, "taskId", taskId, "sticker", sticker);
    }

    public MpMessageBvo uploadMpAudio(String path, int duration, String next, String taskId) throws HttpException, ApiException {
        // duration is an int.
        return apiClient.call("uploadMpAudio", MpMessageBvo.class, "path", path, "duration", duration, "next", next,
                "taskId", taskId);
    }

    /** Sends an image, already in the image storage under imageId, as a message of the chat (task). */
    public MpMessageBvo uploadMpImage(String imageId, String next, String taskId) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("uploadMpImage", MpMessageBvo.class, "imageId", imageId, "next", next, "taskId", taskId);
    }

    public ContribMessageListBvo queryContribMessages(CacheStrategy cacheStrategy, String place, String next, String finger,
                                                      String since) throws ApiException, HttpException, NetworkException, IOException {
        // The four strings fill getContribMessages' slots in order.
        return contribService.getContribMessages(cacheStrategy, place, next, finger, since);
    }

    public BlockedUserList queryBlockedUsers(CacheStrategy cacheStrategy, String offset, String lastCursor)
            throws NetworkException, IOException, HttpException, ApiException {
        // offset and lastCursor fill getBlockedUsers' ids and args.
        return contribService.getBlockedUsers(cacheStrategy, offset, lastCursor);
    }

    public ArticleComments loadCommentReplies(String commentId, String next, String size) throws HttpException, ApiException {
        // commentId, next and size fill articleComments' three slots in order.
        return articleComments(commentId, next, size);
    }

    public ActionMessage selectOption(String optionId) throws HttpException, ApiException {
        // optionId is sent as given.
        return apiClient.call("selectOption", ActionMessage.class, "optionId", optionId);
    }

    public TabloidBean loadTabloid(String tabloidId) throws HttpException, ApiException {
        // Returns tabloid's result.
        return tabloid(tabloidId);
    }

    public TabloidHistoryBvo loadTabloidHistory(String next, String size) throws HttpException, ApiException {
        // next and size fill tabloidHistory's two slots in order.
        return tabloidHistory(next, size);
    }

    public DiscoverUsers getDiscoverUsersByLocation(String id, String next, String location) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("getDiscoverUsersByLocation", DiscoverUsers.class, "id", id, "next", next, "location", location);
    }

    public GroupMetas getDiscoverGroups(String id, String next, String size) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("getDiscoverGroups", GroupMetas.class, "id", id, "next", next, "size", size);
    }

    /** A page of an article's comments: next is the id of the last comment already shown (null: the first page). */
    public CommentBvos queryArticleComments(String articleId, String next, int limit, String finger, int enableLivingComments,
                                            int count, boolean withHot, long before) throws HttpException, ApiException {
        // next goes out as lastCommentId and count as floor; before is a long and withHot a
        // boolean.
        return apiClient.call("articleComments", CommentBvos.class, "articleId", articleId, "lastCommentId", next, "limit", limit,
                "finger", finger, "enableLivingComments", enableLivingComments, "floor", count, "withHot", withHot, "before", before);
    }

    public WhoViewMeMeta getWhoViewMe(String sid, String targetUid, int offset) throws HttpException, ApiException {
        // Returns whoViewMe's result.
        return whoViewMe(sid, targetUid, offset);
    }

    public GrabResultMeta getGrabList(String type, String next, String userId) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("getGrabList", GrabResultMeta.class, "type", type, "next", next, "userId", userId);
    }

    public GrabResultMeta getGrabClipList(String topicId, String size, String next) throws HttpException, ApiException {
        // The three strings are sent as name-value pairs.
        return apiClient.call("getGrabClipList", GrabResultMeta.class, "topicId", topicId, "size", size, "next", next);
    }

    public ProductMetas listProviderProducts(String providerId, String categoryId, int page, int size, String sortDir, int mode)
            throws HttpException, ApiException {
        // areaCode is null here.
        return apiClient.listProducts(providerId, categoryId, page, size, sortDir, mode, null);
    }

    public ReviewMetas listReviews(String providerId, String productId, int page, int size, String sortDir, int mode,
                                   String areaCode) throws HttpException, ApiException {
        // The seven values fill listProviderReviews' slots in order.
        return apiClient.listProviderReviews(providerId, productId, page, size, sortDir, mode, areaCode);
    }

    public ReviewMetas listReviews(int page, int size) throws HttpException, ApiException {
        // Same client call as listAllReviews.
        return apiClient.listAllReviews(page, size);
    }

    public OrderDetailMetas listInOrders(String orderStatus, String orderType, int page, int size) throws HttpException, ApiException {
        // orderStatus goes out as status.
        return apiClient.call("listInOrders", OrderDetailMetas.class, "status", orderStatus, "orderType", orderType, "page", page,
                "size", size);
    }

    public ArticleMetas getMySecondHandArticles(String userId, String status, String next, int size) throws HttpException, ApiException {
        // size is an int.
        return apiClient.call("getMySecondHandArticles", ArticleMetas.class, "userId", userId, "status", status, "next", next,
                "size", size);
    }

    /** A page of a channel's product column from the cursor next (ProductClipManager: "0" first). */
    public ProductClipMetas loadProductClips(String channel, String column, String key, String next, String filter,
                                             String scope, String promotion) throws HttpException, ApiException {
        // The seven strings are sent as name-value pairs.
        return apiClient.call("loadProductClips", ProductClipMetas.class, "channel", channel, "column", column, "key", key,
                "next", next, "filter", filter, "scope", scope, "promotion", promotion);
    }

    /** A page of the shops of code and aid from the cursor next (OrderShopsManager: "0" first). */
    public OrderItemMetas getOrderItems(String code, String aid, String next, String apid) throws HttpException, ApiException {
        // Unlike getOrderItems(feedId, hours), this goes through apiClient.call with code, aid,
        // next and apid.
        return apiClient.call("getOrderItems", OrderItemMetas.class, "code", code, "aid", aid, "next", next, "apid", apid);
    }

    /** The service account's orders in a state and of an order type, one page (ServiceAccountManager). */
    public OrderDetailMetas listOrders(String state, int page, int size, String orderType) throws HttpException, ApiException {
        // state goes out as status.
        return apiClient.call("listOrders", OrderDetailMetas.class, "status", state, "page", page, "size", size,
                "orderType", orderType);
    }

    /** The service account's products, one page (ServiceAccountManager). */
    public ProductMetas listProducts(int page, int size) throws HttpException, ApiException {
        // Sent under the call name listProducts with only page and size.
        return apiClient.call("listProducts", ProductMetas.class, "page", page, "size", size);
    }

    /** Tells the server that the signed-in user looked at the profile of userId (its visitor records). */
    public ActionMessage visitUser(String userId) throws HttpException, ApiException {
        // userId is sent as given.
        return apiClient.call("visitUser", ActionMessage.class, "userId", userId);
    }

    /** Saves the service provider's description in the app appId. */
    public ActionMessage saveProviderDescription(String appId, String description) throws HttpException, ApiException {
        // The two strings are sent as name-value pairs.
        return apiClient.call("saveProviderDescription", ActionMessage.class, "appId", appId, "description", description);
    }

    /** Follows what refType and refId name (UserFollowManager: a user, or another kind of thing). */
    public ActionMessage follow(String refType, String refId) throws HttpException, ApiException {
        // action is always 1; unFollow sends no action at all.
        return apiClient.call("follow", ActionMessage.class, "refType", refType, "refId", refId, "action", 1);
    }

    public ProductClipMetas loadGroupProductClips(String groupId, String column, String size, String next) throws HttpException, ApiException {
        // The four strings are sent as name-value pairs.
        return apiClient.call("loadGroupProductClips", ProductClipMetas.class, "groupId", groupId, "column", column,
                "size", size, "next", next);
    }

    public SpItemList getSpItems(CacheStrategy cacheStrategy, ApiResponse apiResponse, String parent, String timestamp)
            throws ApiException, HttpException, NetworkException, IOException {
        // Returns loadSpItemsPaged's result.
        return loadSpItemsPaged(cacheStrategy, apiResponse, parent, timestamp);
    }

    public Map<String, String> getSpItemStatus(CacheStrategy cacheStrategy, String location, List<String> spIds)
            throws ApiException, HttpException, NetworkException, IOException {
        // Returns loadSpMap's result.
        return loadSpMap(cacheStrategy, location, spIds);
    }

    public void saveSpItemStatus(String location, Map<String, String> status) throws ApiException2, IOException {
        // Stores status through saveSpMap.
        saveSpMap(location, status);
    }

    public SpItemList getLikedSpItems(CacheStrategy cacheStrategy, String timestamp)
            throws ApiException, HttpException, NetworkException, IOException {
        // Read from spCache's liked list.
        return spCache.getLikedSpItems(cacheStrategy, timestamp);
    }

    public void saveLikedSpItems(SpItemList list) throws ApiException2, IOException {
        // Written to spCache's liked list.
        spCache.saveLikedSpItems(list);
    }

    public SpCatList loadSpCatList(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Returns loadSpCats' result.
        return loadSpCats(cacheStrategy);
    }

    public void saveExpiredCatList(List<String> catIds) {
        // Stores the ids through saveSpIds.
        saveSpIds(catIds);
    }

    public List<String> loadExpiredCatList() {
        // Returns getSpIdList's result.
        return getSpIdList();
    }

    public ActionMessage likeSpItem(String itemId) throws HttpException, ApiException {
        // itemId is sent as given.
        return apiClient.call("likeSpItem", ActionMessage.class, "itemId", itemId);
    }

    public ActionMessage unlikeSpItem(String itemId) throws HttpException, ApiException {
        // The counterpart of likeSpItem.
        return apiClient.call("unlikeSpItem", ActionMessage.class, "itemId", itemId);
    }

    public StreetMeta getStreetItems(String productId, String userId, String type, String streetType, CacheStrategy cacheStrategy,
                                     ApiResponse apiResponse, boolean restore) throws ApiException, HttpException, NetworkException, IOException {
        // Returns getStreetMeta's result.
        return getStreetMeta(productId, userId, type, streetType, cacheStrategy, apiResponse, restore);
    }

    public VoArticles getDongtaiListMore(String key, String next, CacheStrategy cacheStrategy, String token)
            throws ApiException, HttpException, NetworkException, IOException {
        // Passes next as pageId and "" as beforeId.
        return getDongtaiList(key, next, "", cacheStrategy, token);
    }

    public void saveLocalChattingTasks(String userId, String json) throws IOException {
        // Writes the JSON text through mpMessageApi.
        mpMessageApi.saveLocalChattingTasks(userId, json);
    }

    public ContribWithUserBvo queryContribList(String host, CacheStrategy cacheStrategy, String offset, String datetime,
                                               ContribListApi.ContribScope scope, String perCount, String lastCursor)
            throws ApiException, HttpException, NetworkException, IOException {
        // The seven values fill getContribWithUser's slots in order.
        return getContribWithUser(host, cacheStrategy, offset, datetime, scope, perCount, lastCursor);
    }

    public ActionMessage postContribute(String post, String title, String location, String imgUrl) throws HttpException, ApiException {
        // The four strings are sent as name-value pairs.
        return apiClient.call("postContribute", ActionMessage.class, "post", post, "title", title, "location", location,
                "imgUrl", imgUrl);
    }

    public ActionMessage updateContribute(String id, String post, String title, String location, String imgUrl)
            throws HttpException, ApiException {
        // id first, then the same fields as postContribute.
        return apiClient.call("updateContribute", ActionMessage.class, "id", id, "post", post, "title", title,
                "location", location, "imgUrl", imgUrl);
    }

    public LikeResult agreeArticle(String articleId, String itemId, String agree, String eventId) throws HttpException, ApiException {
        // The four strings are sent as name-value pairs.
        return apiClient.call("agreeArticle", LikeResult.class, "articleId", articleId, "itemId", itemId, "agree", agree,
                "eventId", eventId);
    }

    /** Like setNewAppKey: sets the key on the client and keeps it in the user settings. */
    public void setAppKey(String key) {
        // Delegates to setNewAppKey.
        setNewAppKey(key);
    }

    /** Like setNewSalt: sets the salt on the client and keeps it in the user settings. */
    public void setSalt(String salt) {
        // Delegates to setNewSalt.
        setNewSalt(salt);
    }
}
