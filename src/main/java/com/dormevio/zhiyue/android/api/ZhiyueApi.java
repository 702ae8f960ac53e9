package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.http.client.ApiClient;
import com.dormevio.zhiyue.android.api.http.exception.ApiException;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.http.exception.NetworkException;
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
import com.dormevio.zhiyue.android.api.store.StoreApi;
import com.dormevio.zhiyue.android.api.store.SubjectApi;
import com.dormevio.zhiyue.android.api.store.UserApi;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.auth.AuthHandler;
import com.dormevio.zhiyue.android.utils.auth.TokenAuthHandler;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.json.JSONException;

/**
 * Facade for the server API client and the local stores.
 * <p/>
 * On creation it restores the saved token, app key and salt from the user settings.
 */
@NBSInstrumented
public class ZhiyueApi {

    ApiClient apiClient;

    final ColumnCacheApi clipService;
    final DiscoverApi coverService;
    final FeedStoreApi feedStore;
    final ClipApi clipApi;
    final AdApi adApi;
    final LocalUserStore localUserStore;
    final AdStoreApi adService;
    final SubjectApi clipPageService;
    final FriendApi articleService;
    final ColumnApi columnApi;
    final ArticleApi articleApi;
    final ContribListApi contribService;
    final ResourceApi audioService;
    final CssApi cssService;
    final BuildApi buildParamStore;
    final MpMessageApi mpMessageApi;
    final BookmarkApi bookmarkApi;
    final ShareAppApi shareAppApi;
    final SecondaryApiClient secondaryApiClient;
    final ContribApi contribApi;
    final UserApi spCache;
    final RegionStore regionStore;
    final CouponApi couponApi;
    final AppPayClient appPayClient;
    final ItemApi itemApi;
    final OrderDeliveryClient orderDeliveryClient;
    final FeedItemApi feedItemApi;
    final ClickApi clickApi;
    final PreferenceApi preferenceApi;

    final com.dormevio.zhiyue.android.utils.UserSettings userSettings;

    /**
     * The handler is wrapped in a DemoCallback, which also receives this instance, before it goes
     * to the client.
     */
    public void demo(Object object, String key, com.okhttplib.a.e<TopicTopBean> handler) {
        DemoCallback demoCallback = new DemoCallback(this, handler);
        apiClient.demo(object, key, demoCallback);
    }

    /**
     * 获取新好友
     */
    public void getNewFriends(Object object, com.okhttplib.a.e<NewFriendsResultMeta> handler) {
        apiClient.getNewFriends(object, handler);
    }

    /**
     * 获取手机通讯录好友列表
     */
    public void getPhoneFriends(Object object, LocalContactMeta localContactMeta,
                                int type, com.okhttplib.a.e<NewFriendsMeta> handler) {
        apiClient.getPhoneFriends(object, localContactMeta, type, handler);
    }

    /**
     * 移除新好友
     */
    public void removeNewFriend(Object object, String friendId, com.okhttplib.a.e<ActionMessage> handler) {
        apiClient.removeNewFriend(object, friendId, handler);
    }

    /**
     * 解析url
     */
    public void resolveUrl(Object object, String url, com.okhttplib.a.e<ItemLink> handler) {
        apiClient.resolveUrl(object, url, handler);
    }

    /**
     * 获取话题文章
     */
    public void getDefaultSubject(Object object, String clipId, com.okhttplib.a.e<SubjectArticleInfo> handler) {
        apiClient.getDefaultSubject(object, clipId, handler);
    }

    /**
     * 首页
     */
    public void talentHomePage(Object object, String userId, com.okhttplib.a.e<MasterHomeResult> handler) {
        apiClient.talentHomePage(object, userId, handler);
    }

    /**
     * 投票
     */
    public void talentAgree(Object object, String userId, String article, String isAgree, com.okhttplib.a.e<String> handler) {
        apiClient.talentAgree(object, userId, article, isAgree, handler);
    }

    /**
     * 获取排序
     */
    public void talentRank(Object object, String abelId, String userId, String serchKey,
                           String page, String isNeedListRefuse, com.okhttplib.a.e<MasterRankResult> handler) {
        apiClient.talentRank(object, abelId, userId, serchKey, page, isNeedListRefuse, handler);
    }


    /**
     * This builds the shared client, restores the saved token, app key and salt into it, and then
     * creates every store on top of it.
     */
    public ZhiyueApi(String hostApi, String isNewUser, String defaultPublishChannelId, String hostChannel, String hostAppName,
                     String hostExtra, String isVisitor, String userName, String appShortName,
                     boolean debugMode, boolean isIgnoreSSL, SystemManagers systemManagers, com.dormevio.zhiyue.android.utils.UserSettings userSettings, String useragentTag){

        // This is assigned first because initToken, initAppKey and initSalt read it during this
        // constructor.
        this.userSettings = userSettings;

        // Every store below that takes a client shares this one instance. A token, key or salt set
        // on its auth handler therefore applies to all of them.
        apiClient = new ApiClient(hostApi, isNewUser, defaultPublishChannelId, hostChannel, hostAppName, hostExtra, isVisitor, userName, appShortName, debugMode, isIgnoreSSL, useragentTag);

        // These restores must run after the client is created on the line above, because each
        // reads the auth handler from it. They must also run after userSettings is assigned,
        // because each reads its saved value from there.
        initToken();
        initAppKey();
        initSalt();

        clipService = new ColumnCacheApi(systemManagers, apiClient);
        coverService = new DiscoverApi(systemManagers, apiClient);
        feedStore = new FeedStoreApi(systemManagers, apiClient);
        clipApi = new ClipApi(systemManagers, apiClient);
        // This store gets no client from this constructor. The same holds for AdStoreApi,
        // RegionStore and PreferenceApi.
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
        // BuildApi is the only store here that also receives userSettings.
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
        // Callers in this class check the result for null and for TokenAuthHandler before using
        // it.
        return apiClient.getAuthHandler();
    }

    /**
     * 从用户设置恢复保存的token（auth handler 需为 TokenAuthHandler）
     */
    private void initToken() {
        // When nothing is saved, or the saved value is blank, the handler is left unchanged.
        String settings = userSettings.getToken();
        if (StringUtils.isNotBlank(settings)) {
            AuthHandler authHandler = getAuthHandler();
            // A handler that is absent or of another type makes the saved token be ignored
            // silently rather than raise an error.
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
        // Unlike initToken, there is no blank check here. Any value, including an empty one, is
        // set on the handler, but only when that handler is a TokenAuthHandler.
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof TokenAuthHandler) {
            ((TokenAuthHandler) authHandler).setToken(token);
        }

        // The token is persisted even when the handler is not a TokenAuthHandler. The next
        // construction restores it through initToken, which skips it if it is blank.
        userSettings.setToken(token);
    }

    /**
     * 从用户设置恢复保存的salt（auth handler 需为 TokenAuthHandler）
     */
    private void initSalt() {
        // This follows the same rules as initToken: a blank saved salt, or a handler that is not a
        // TokenAuthHandler, leaves the handler unchanged.
        String settings = userSettings.getSalt();
        if (StringUtils.isNotBlank(settings)) {
            AuthHandler authHandler = getAuthHandler();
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
        // As in setNewToken, there is no blank check, and only a TokenAuthHandler receives the
        // value.
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof TokenAuthHandler) {
            ((TokenAuthHandler) authHandler).setSalt(salt);
        }

        // The salt is saved regardless of the handler type, so initSalt restores it on the next
        // construction.
        userSettings.setSalt(salt);
    }

    /**
     * 从用户设置恢复保存的key（auth handler 需为 TokenAuthHandler）
     */
    private void initAppKey() {
        // This follows the same rules as initToken, applied to the app key.
        String settings = userSettings.getAppKey();
        if (StringUtils.isNotBlank(settings)) {
            AuthHandler authHandler = getAuthHandler();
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
        // As in setNewToken, there is no blank check, and only a TokenAuthHandler receives the
        // key.
        AuthHandler authHandler = getAuthHandler();
        if (authHandler != null && authHandler instanceof TokenAuthHandler) {
            ((TokenAuthHandler) authHandler).setApp_key(key);
        }

        // The key is saved regardless of the handler type, so initAppKey restores it on the next
        // construction.
        userSettings.setAppKey(key);
    }

    /**
     * The string is stored as given. loadSettings later expects it to parse as a map of strings.
     */
    public void saveSettings(String json) throws IOException {
        preferenceApi.saveSettings(json);
    }

    /**
     * This never returns null. A blank stored string, or any exception while loading or parsing,
     * yields a new, empty TreeMap.
     */
    public Map<String, String> loadSettings() {
        try {
            String json = preferenceApi.loadSettings();
            if (StringUtils.isNotBlank(json)) {
                DraftApi parser = new DraftApi(new JsonParser());
                return parser.parseStringMap(json);
            }
        } catch (Exception e) {
            // The failure is only logged, so callers cannot tell a parse error apart from having
            // no settings at all.
            e.printStackTrace();
        }
        return new TreeMap<>();
    }

    public ActionMessage commitUserShow(String groups, String sourceRuleId)
            throws HttpException, ApiException {
        return apiClient.commitUserShow(groups, sourceRuleId);
    }

    public ActionMessage commitUserClick(String event, String groups, String groupType, String sourceRuleId, String keyword, String entryId) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType, sourceRuleId, keyword, entryId);
    }

    public ActionMessage commitUserClick(String event, String groups, String groupType) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType);
    }

    public ActionMessage commitUserClick(String event, String groups, String groupType, String sourceRuleId) throws HttpException, ApiException {
        // This forwards an empty keyword to the five-argument overload, so it sends the same call
        // as commitUserClick1 with a keyword of "".
        return apiClient.commitUserClick(event, groups, groupType, sourceRuleId, "");
    }

    /**
     * This reaches the same client overload as the four-argument commitUserClick above, but passes
     * the caller's keyword through.
     */
    public ActionMessage commitUserClick1(String event, String groups, String groupType, String tagSourceRule, String keyword) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType, tagSourceRule, keyword);
    }

    /**
     * The keyword goes in the fourth position, so this reaches the client's four-argument overload
     * rather than the five-argument one.
     */
    public ActionMessage commitUserClick2(String event, String groups, String groupType, String keyword) throws HttpException, ApiException {
        return apiClient.commitUserClick(event, groups, groupType, keyword);
    }

    public ActionMessage userClickCommit(List<org.apache.http.NameValuePair> dataList) throws HttpException, ApiException {
        return apiClient.userClickCommit(dataList);
    }

    public ActionMessage userNewCommit(List<org.apache.http.NameValuePair> dataList) throws HttpException, ApiException {
        return apiClient.userNewCommit(dataList);
    }

    /**
     * Commit SMS tracing info.
     */
    public ActionMessage traceSMS(String smsId, String status, String mobile, String action) throws HttpException, ApiException {
        return apiClient.traceSMS(smsId, status, mobile, action);
    }

    /**
     * 更新设置.
     */
    public ActionMessage commitSetting(String with_group, String are_valid_key) throws HttpException, ApiException {
        return apiClient.commitSetting(with_group, are_valid_key);
    }

    public SocialShare getShareShareApp(StoreApi.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return shareAppApi.getShareShareApp(cacheStrategy);
    }

    /**
     * Resets the user agent used by the API client.
     *
     * @param userAgent
     */
    public void resetUserAgent(String userAgent) {
        apiClient.resetUserAgent(userAgent);
    }

    public PortalApps getPortalApps(StoreApi.CacheStrategy cacheStrategy, String listUrl, String orderEntryId) throws NetworkException, IOException, HttpException, ApiException {
        return bookmarkApi.getPortalApps(cacheStrategy, listUrl, orderEntryId);
    }

    public PortalAll getPortalAll(StoreApi.CacheStrategy cacheStrategy) throws NetworkException, IOException, HttpException, ApiException {
        return bookmarkApi.getPortalAll(cacheStrategy);
    }

    public List<AppInfo> searchApp(String keyword, String listUrl) throws HttpException, ApiException, UnsupportedEncodingException {
        return bookmarkApi.searchApp(keyword, listUrl);
    }

    public ActionMessage mpSetPushUrl(String subscribeId, final String receiveMsgUrl) throws HttpException, ApiException {
        return apiClient.mpSetPushUrl(subscribeId, receiveMsgUrl);
    }

    public void sendMpMessageList(String subscribeId, MpMessageListBvo mpMsgList, final String msgListUrl) throws IOException, DataParserException {
        mpMessageApi.saveMpMessageList(subscribeId, mpMsgList, msgListUrl);
    }

    public void notifyMpMessage(String subscribeId, String msgId) throws IOException {
        mpMessageApi.notifyMpMessage(subscribeId, msgId);
    }


    public ChattingTasksWithDiscover getChattingTasks(final String getAllTasksUrl) throws IOException, ApiException {
        return mpMessageApi.getChattingTasks(getAllTasksUrl);
    }

    public MpMessageListBvo getMpMessageList(StoreApi.CacheStrategy cacheStrategy, String subscribeId, String fromItemId, int count, final String msgListUrl, String altSubscribeId) throws NetworkException, IOException, HttpException, ApiException {
        return mpMessageApi.getMpMessageList(cacheStrategy, subscribeId, fromItemId, count, msgListUrl, altSubscribeId);
    }

    public MpMessageBvo getMpMessage(String mpId, String msgId, String circleId) throws NetworkException, IOException, HttpException, ApiException {
        return mpMessageApi.getMpMessage(mpId, msgId, circleId);
    }

    public MpMessageBvo sendSticker(String uuid, String url, Sticker sticker) throws HttpException, NetworkException, ApiException, IOException {
        return mpMessageApi.sendSticker(uuid, url, sticker);
    }

    public MpMessageBvo getMpMessageLatest(String mpId, String fromMsgId, final String getMpMessagePageUrl) throws HttpException, ApiException {
        return apiClient.getMpMessageLatest(mpId, fromMsgId, getMpMessagePageUrl);
    }

    public CommonResponseWrapper<MpColumnBvo> getMpColumn() throws HttpException, ApiException {
        return apiClient.getMpColumn();
    }

    public ClearMsgResult getClickMsg(int type) throws HttpException, ApiException, JSONException {
        return apiClient.getClickMsg(type);
    }

    public MpMessageBvo getMpMessagePage(String mpId, int pageIndex, final String getMpMessagePageUrl, String altSubscribeId) throws NetworkException, IOException, HttpException, ApiException {
        return mpMessageApi.getMpMessagePage(mpId, pageIndex, getMpMessagePageUrl, altSubscribeId);
    }

    public ActionMessage confirmContrib(final String actionContribUrl,
                                        final String key, String value_available, String value_action,
                                        String comment_action, String comment) throws HttpException, ApiException {
        return apiClient.confirmContrib(actionContribUrl, key, value_available, value_action, comment_action, comment);
    }

    public ActionMessage destoryContrib(final String actionContribUrl) throws HttpException, ApiException {
        return apiClient.destoryContrib(actionContribUrl);
    }

    public void setIsVip(boolean isVip) {
        apiClient.setIsVip(isVip);
    }

    public boolean isVipBaned() {
        return apiClient.isVipBaned();
    }

    public AppStartup loadStartup(String deviceId) throws HttpException, ApiException {
        // Startup data is cached before it is returned, and no caching failure reaches the caller.
        // A null result is returned as is and nothing is cached.
        AppStartup loadStartup = apiClient.loadStartup(deviceId);
        cacheStartup(loadStartup);
        return loadStartup;
    }

    public AppStartup loadStartupByUser(String userId, String username, String password) throws HttpException, ApiException {
        AppStartup loadStartup = apiClient.loadStartupByUser(userId, username, password);
        cacheStartup(loadStartup);
        // An auth value of 0 clears the client's auth state. This happens after caching, so the
        // user from this response is still stored. The device-only loadStartup never makes this
        // check.
        if (loadStartup != null && loadStartup.getAuth() == 0) {
            apiClient.clearAuth();
        }
        return loadStartup;
    }

    public AppStartup loadStartupByKey(String appKey, String deviceId) throws HttpException, ApiException {
        AppStartup loadStartup = apiClient.loadStartupByKey(appKey, deviceId);
        cacheStartup(loadStartup);
        if (loadStartup != null && loadStartup.getAuth() == 0) {
            apiClient.clearAuth();
        }
        return loadStartup;
    }

    /**
     * 缓存启动信息
     */
    private void cacheStartup(AppStartup startup) {
        // Each section of the startup response is saved on its own. A missing section is skipped
        // and a failed save is only logged, so one bad section never stops the sections after it.
        if (startup != null) {
            // This stays null when the response has no user, and the contribs below are then saved
            // with a null user id.
            String userId = null;

            VoUserMe user = startup.getUser();
            if (user != null) {
                userId = user.getUserId();
                try {
                    String json = JsonSerializer.toJson(user);
                    localUserStore.saveUser(json);
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }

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

            VoCss css = startup.getCss();
            // The CSS is stored only when its article part is present, and only that part is
            // saved.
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
                    adService.saveAd(ad);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            VoUserFeeds feed = startup.getFeed();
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

            ContribWithUserBvo contrib = startup.getContrib();
            if (contrib != null) {
                try {
                    // This uses the user id from the same response, so the user block above must
                    // be read first.
                    contribService.saveContribs(userId, contrib, ContribListApi.ContribScope.ALL, null);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            BuildParam buildParam = startup.getBuildParam();
            // This stays empty when the response has no build param, and the resources are then
            // saved with "" as the build id.
            String buildId = "";
            if (buildParam != null) {
                // String concatenation turns the id into text; for example, an id of 42 gives
                // "42".
                buildId = "" + buildParam.getId();
                try {
                    buildParamStore.saveBuildParam(buildParam);
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }

            // This must stay after the build param block, because buildId is set there and passed
            // in here.
            AppResourceBvo resources = startup.getResources();
            if (resources != null) {
                try {
                    buildParamStore.saveResources(buildId, resources);
                } catch (DataParserException e) {
                    e.printStackTrace();
                }
            }

            List<ScoreRuleItem> scoreRules = startup.getScoreRules();
            if (scoreRules != null) {
                try {
                    // Score rules and pay items are both saved through appPayClient.
                    appPayClient.saveScoreRules(scoreRules);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Like the user, columns and feed, the items are serialized to JSON before they are
            // stored.
            MixFeedBvo items = startup.getItems();
            if (items != null) {
                try {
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
                    appPayClient.savePayItems(pay);
                } catch (DataParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
