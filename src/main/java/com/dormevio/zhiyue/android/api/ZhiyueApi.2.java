package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.service.AdStoreApi;
import com.dormevio.zhiyue.android.api.service.BuildApi;
import com.dormevio.zhiyue.android.api.service.CacheStore;
import com.dormevio.zhiyue.android.api.service.ClickApi;
import com.dormevio.zhiyue.android.api.service.ColumnCacheApi;
import com.dormevio.zhiyue.android.api.service.ContribListApi;
import com.dormevio.zhiyue.android.api.service.CssApi;
import com.dormevio.zhiyue.android.api.service.DiscoverApi;
import com.dormevio.zhiyue.android.api.service.FeedItemApi;
import com.dormevio.zhiyue.android.api.service.FeedStoreApi;
import com.dormevio.zhiyue.android.api.service.FriendApi;
import com.dormevio.zhiyue.android.api.service.LocalUserStore;
import com.dormevio.zhiyue.android.api.service.ResourceApi;
import com.dormevio.zhiyue.android.api.service.SubjectApi;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.http.stream.StreamCallback;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Facade over the remote client and the cache-backed service stores. Each method forwards to
 * exactly one delegate, picked by the field's declared type. Methods that take a
 * CacheStore.CacheStrategy go through a store and can also throw NetworkException and IOException.
 * The rest call apiClient directly and have no cache step in this class.
 */
@NBSInstrumented
public class ZhiyueApi {

    final LocalUserStore localUserStore;
    final ResourceApi audioService;

    /**
     * The field names do not follow their types. For example, getArticles runs on the FriendApi in
     * articleService, and getCover runs on the DiscoverApi in coverService. When tracing a call,
     * go by the type.
     */
    final ColumnCacheApi clipService;
    final DiscoverApi coverService;
    final AdStoreApi adService;
    final SubjectApi clipPageService;
    final FriendApi articleService;
    final ContribListApi contribService;

    final CssApi cssService;
    final BuildApi buildParamStore;
    final FeedStoreApi feedStore;
    final FeedItemApi feedItemApi;
    final ClickApi clickApi;

    // 发送请求
    ApiClient apiClient;

    /**
     * 获取参数信息
     */
    public BuildParam getBuildParam(CacheStore.CacheStrategy c, String host) throws ApiException, NetworkException, IOException, HttpException {
        // Build parameters come from the BuildApi store, with the cache strategy chosen by the
        // caller.
        return buildParamStore.getBuildParam(c, host);
    }

    /**
     * 获取资源信息
     */
    public AppResourceBvo getAppResource(CacheStore.CacheStrategy c, String access) throws ApiException, NetworkException, IOException, HttpException {
        // Same store as getBuildParam. The access value is forwarded unchanged.
        return buildParamStore.getAppResource(c, access);
    }

    /**
     * 获取启动信息
     */
    public AppStartup getAppStartup(String access, String code, String fileId) throws ApiException, HttpException {
        // The fetched result is handed to cacheStartup before it is returned. If cacheStartup
        // throws, the exception reaches the caller and the fetched AppStartup is lost.
        AppStartup appStartup = apiClient.getAppStartup(access, code, fileId);
        cacheStartup(appStartup);
        return appStartup;
    }


    /**
     * 获取混合信息流
     */
    public MixFeedBvo getMixFeed(CacheStore.CacheStrategy c, String type, boolean isLeader, boolean more, String lastId, String updateTime) throws NetworkException, IOException, HttpException, ApiException {
        // Paging inputs (more, lastId, updateTime) are forwarded as given. This method adds no
        // checks.
        return feedItemApi.getMixFeed(c, type, isLeader, more, lastId, updateTime);
    }


    /**
     * 获取版本信息
     */
    public AppVersion appVerion() throws NetworkException, IOException, HttpException, ApiException {
        // The cache strategy is fixed at REMOTE_FIRST, so callers cannot pick a different strategy
        // for the version check.
        return clickApi.getAppVersion(CacheStore.CacheStrategy.REMOTE_FIRST);
    }

    public boolean getStream(String url, OutputStream outputStream, StreamCallback h) throws HttpException {
        // The caller owns outputStream. This method neither opens nor closes it, and it returns
        // the client's boolean result unchanged.
        return apiClient.getStream(url, outputStream, h);
    }

    public MixFeedItemBvo getSquareAD() throws IOException, ApiException {
        return adService.getSquareAD();
    }


    public String getCssFileName() {
        return cssService.getCssFileName();
    }

    public File getCssFile() throws HttpException, IOException {
        return cssService.getCssFile();
    }

    public void genLocalCssFile() throws IOException {
        cssService.genLocalCssFile();
    }

    public File getAudio(String url) throws HttpException {
        return audioService.getAudio(url);
    }

    /**
     * 读取七牛信息<br>
     */

    public QiniuMeta getQiniuInfo() throws HttpException, ApiException {
        return apiClient.getQiniuInfo();
    }

    public QiniuMeta getQiniuInfo(String type) throws HttpException, ApiException {
        return apiClient.getQiniuInfo(type);
    }

    public QiniuUploadResult uploadQiniuImage(String path, String size, String type) throws HttpException, ApiException {
        return apiClient.uploadQiniuImage(path, size, type);
    }

    public QiniuUploadResult uploadQiniuFile(String path, String size, String type) throws HttpException, ApiException {
        return apiClient.uploadQiniuFile(path, size, type);
    }


    /**
     * 上传音频文件
     */
    public ArticleComment uploadAudio(String audioId, String userId, String corpusId, String filePath, String audioLength,
                                      String audioSize, String type, String text) throws HttpException, ApiException {
        // The audio service's upload result goes through ArticleBuilder.transform, so callers
        // receive an ArticleComment rather than the raw service result.
        return ArticleBuilder.transform(audioService.uploadAudio(audioId, userId, corpusId, filePath, audioLength, audioSize, type, text));
    }

    /**
     * 反馈
     */
    public boolean feedback(String content) throws HttpException, ApiException {
        return apiClient.feedback(content);
    }

    public boolean submitContent(String content) throws HttpException, ApiException {
        return apiClient.submitContent(content);
    }

    /**
     * 评论文章<br>
     */

    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid) throws HttpException, ApiException {
        // Shortest overload. It fills the trailing arguments with defaults: commentId "", giftType
        // "", isVisit 0, cityName "". All four overloads end in the same twelve-argument client
        // call, so a change to those defaults has to stay consistent across them.
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, "", "", 0, "");
    }

    /**
     * 评论<br>
     */

    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid, String commentId, String giftType) throws HttpException, ApiException {
        // Caller supplies commentId and giftType. isVisit stays 0 and cityName stays "".
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, commentId, giftType, 0, "");
    }

    /**
     * 评论文章<br>
     */
    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid, String commentId, String giftType, int isVisit) throws HttpException, ApiException {
        // Caller supplies everything except cityName, which is sent as "".
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, commentId, giftType, isVisit, "");
    }

    /**
     * 评论文章<br>
     */
    public ActionMessage commentArticle(String articleItemId, String articleId, String userid, String replyid, boolean ticket, String audioid, String audiotext, String uid, String commentId, String giftType, int isVisit, String cityName) throws HttpException, ApiException {
        // Full form. Every argument is passed through unchanged, in the same order.
        return apiClient.commentArticle(articleItemId, articleId, userid, replyid, ticket, audioid, audiotext, uid, commentId, giftType, isVisit, cityName);
    }

    public ActionMessage commentGrab(String commentId) throws HttpException, ApiException {
        return apiClient.commentGrab(commentId);
    }

    public LikeResult likeComment2(String articleId, String articleItemId, String commentId, String action) throws HttpException, ApiException {
        // Delegates to the client's likeComment. The argument order here is articleId,
        // articleItemId, commentId, action.
        return apiClient.likeComment(articleId, articleItemId, commentId, action);
    }

    public LikeResult likeArticle(String articleId, String action, boolean isFromAppRecommend) throws HttpException, ApiException {
        // The isFromAppRecommend flag is forwarded unchanged to the client.
        return apiClient.likeArticle(articleId, action, isFromAppRecommend);
    }

    public LikeResult likeContrib(String articleId) throws HttpException, ApiException {
        return apiClient.likeContrib(articleId);
    }

    public LikeResult cancelLike(String articleId) throws HttpException, ApiException {
        return apiClient.cancelLike(articleId);
    }

    public LikeResult likeItem(String articleId, boolean like) throws HttpException, ApiException {
        // like is a boolean here, while likeArticle and likeComment2 take an action string.
        return apiClient.likeItem(articleId, like);
    }
    // [获取专题热点]

    public TopicListMainBean getHotArticles(String hot_id, int num) throws HttpException, ApiException {
        return apiClient.getHotArticles(hot_id, num);
    }

    // 文章分享<br>
    public ShareArticleMeta shareArticle(String from, String srcId, String shareColumnId, String sessionid, String sharedFrom,
                                         int sharedPlatform, String articleUrl) throws HttpException, ApiException {
        // Sends "" as the share source. Use shareArticleWithSource to pass a real one. Both reach
        // the same client method with eight arguments.
        return apiClient.shareArticle(from, srcId, shareColumnId, sessionid, sharedFrom, sharedPlatform, articleUrl, "");
    }

    // 文章分享<br>
    public ShareArticleMeta shareArticleWithSource(String from, String srcId, String shareColumnId, String sessionid, String sharedFrom,
                                                   int sharedPlatform, String articleUrl, String shareSource) throws HttpException, ApiException {
        // Same call as shareArticle, except shareSource is passed through instead of "".
        return apiClient.shareArticle(from, srcId, shareColumnId, sessionid, sharedFrom, sharedPlatform, articleUrl, shareSource);
    }


    /**
     * 获取文章详细信息<br>
     */

    public ArticleBvo getArticleDetail(String documentId, boolean wrapStatistics) throws HttpException, ApiException {
        return apiClient.getArticleDetail(documentId, wrapStatistics);
    }


    /**
     * 二手版块功能调用
     */
    public VoActionResult secondHandReExposed(String articleId) throws HttpException, ApiException {
        return apiClient.secondHandReExposed(articleId);
    }

    /**
     * 获取ActionResult<br>
     */
    public VoActionResult getActionResult(String articleId, String userid, String articleitemid, String action,
                                          int isAdmin) throws HttpException, ApiException {
        return apiClient.getActionResult(articleId, userid, articleitemid, action, isAdmin);
    }

    public VoActionResult reportArticle(String articleid, String listid, String refId, String channelId) throws HttpException, ApiException {
        return apiClient.reportArticle(articleid, listid, refId, channelId);
    }

    public VoActionResult submitAction(String columnId, String jsonArray) throws HttpException, ApiException {
        return apiClient.submitAction(columnId, jsonArray);
    }

    public AppCounts getAppCounts(String itemname) throws HttpException, ApiException {
        return apiClient.getAppCounts(itemname);
    }

    public UserGradeShareMeta getUserGradeShare() throws HttpException, ApiException {
        return apiClient.getUserGradeShare();
    }

    /**
     * 获取当前用户信息<br>
     */
    public VoUserMe getUserMe(CacheStore.CacheStrategy cacheStrategy) throws HttpException, ApiException, NetworkException, IOException {
        // Read through the local user store, so the cache strategy decides whether a cached copy
        // can be returned.
        return localUserStore.getUserMe(cacheStrategy);
    }

    /**
     * 获取用户信息<br>
     */
    public VoUserMe getUserMeById(String uid, CacheStore.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Same store as getUserMe, looked up by uid.
        return localUserStore.getUserMeById(uid, cacheStrategy);
    }

    public VoCorporateProfile getCorporateProfile(String articleId, String articleItemId, CacheStore.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Read through the local user store with the given cache strategy.
        return localUserStore.getCorporateProfile(articleId, articleItemId, cacheStrategy);
    }

    public NormalResultCode corporateUpdate(String corporate_name, String image_id, String team_content,
                                            String corporate_content, String corporate_mobile, String corporate_qq, String corporate_weixin, String corporate_email, String corporate_address)
            throws HttpException, ApiException {
        return apiClient.corporateUpdate(corporate_name, image_id, team_content, corporate_content, corporate_mobile, corporate_qq,
                corporate_weixin, corporate_email, corporate_address);
    }

    /**
     * 企业 升级<br>
     */

    public NormalResultCode corporateUplevel(String evidenceImg) throws HttpException, ApiException {
        // The URL is built from the evidence image value before the request is made. The response
        // is parsed as a NormalResultCode, the same as in corporateDownlevel.
        String api = apiClient.buildCorporateUplevelUrl(evidenceImg);
        return apiClient.getLoader().loadNormalResultCode(api);
    }

    /**
     * 企业 降级<br>
     */
    public NormalResultCode corporateDownlevel(String evidenceImg) throws HttpException, ApiException {
        // Mirrors corporateUplevel with the downlevel URL builder. Both use the same loader
        // method.
        String api = apiClient.buildCorporateDownlevelUrl(evidenceImg);
        return apiClient.getLoader().loadNormalResultCode(api);
    }

    public VoUserExt getUserExt(String api, CacheStore.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // The value named api is passed as the store's first argument, together with the cache
        // strategy.
        return localUserStore.getUserExt(api, cacheStrategy);
    }

    public ActionMessage submitInform(String uid, String mediaId, String refid, String reason) throws HttpException, ApiException {
        return apiClient.submitInform(uid, mediaId, refid, reason);
    }

    public ActionMessage sendReply(String uid, String parentId, String replyid, String articleId, String content) throws HttpException, ApiException {
        return apiClient.sendReply(uid, parentId, replyid, articleId, content);
    }

    public ContribWithUserBvo getContribWithUser(String ids, CacheStore.CacheStrategy cacheStrategy, String contribSince, String contribUntil, ContribListApi.ContribScope scope, String contribType, String dislayType)
            throws HttpException, ApiException, NetworkException, IOException {
        // All contrib range and scope arguments are passed through in this order. The store
        // receives dislayType under that name.
        return contribService.getContribWithUser(ids, cacheStrategy, contribSince, contribUntil, scope, contribType, dislayType);
    }

    public ContribMessageListBvo getContribMessages(CacheStore.CacheStrategy cacheStrategy, String ids, String contribSince, String contribUntil, String contribType)
            throws NetworkException, IOException, HttpException, ApiException {
        // Note the order here: cacheStrategy comes first, then ids. This differs from
        // getContribWithUser.
        return contribService.getContribMessages(cacheStrategy, ids, contribSince, contribUntil, contribType);
    }

    public ActionMessage markContribRead(String messageId) throws HttpException, ApiException {
        return contribService.markContribRead(messageId);
    }

    /**
     * 获取 黑名单列表
     */
    public BlockedUserList getBlockedUsers(CacheStore.CacheStrategy cacheStrategy, String ids, String args) throws NetworkException, IOException, HttpException, ApiException {
        // Read through the contrib store, so the cache strategy applies to the blocked list.
        // Blocking and unblocking go to apiClient instead.
        return contribService.getBlockedUsers(cacheStrategy, ids, args);
    }

    /**
     * 拉黑 用户
     */
    public ActionMessage contribBlock(String uid) throws HttpException, ApiException {
        // Direct client call with no cache step. A blocked list read earlier through a cache
        // strategy may not include this change.
        return apiClient.contribBlock(uid);
    }

    /**
     * 取消拉黑操作
     */
    public ActionMessage contribRemoveBlock(String uid) throws HttpException, ApiException {
        // Direct client call, like contribBlock, with the same effect on a cached blocked list.
        return apiClient.contribRemoveBlock(uid);
    }


    public String getArticleDetailJSONFromId(String articleId, boolean wSide, int mode) throws ApiException, HttpException {
        return apiClient.getArticleDetailJSONFromId(articleId, wSide, mode);
    }


    public String getArticleDetailJSONFromItemId(String docid, boolean wSide, int mode) throws ApiException, HttpException {
        return apiClient.getArticleDetailJSONFromItemId(docid, wSide, mode);
    }


    public String getArticleGrabJSONFromId(String articleId) throws ApiException, HttpException {
        return apiClient.getArticleGrabJSONFromId(articleId);
    }


    public ActionMessage infoComment(String docId, int isLeader, String reason) throws HttpException, ApiException {
        return apiClient.infoComment(docId, isLeader, reason);
    }


    public List<String> informReasons() throws HttpException, ApiException {
        return apiClient.informReasons();
    }

    public VoUserFeeds getUserFeeds(String type, CacheStore.CacheStrategy cacheStrategy, CacheStore.ApiResponse callback) throws ApiException, HttpException, NetworkException, IOException {
        // The callback is handed to the feed store together with the strategy. This class does not
        // call it.
        return feedStore.getUserFeeds(type, cacheStrategy, callback);
    }

    /**
     * [获取文章评论信息]
     */
    public CommentBvos getComments(String articleId, String articleType, int page, String commenttype, int hot,
                                   int commentid, boolean cacheFirst, long articleSetId) throws HttpException, ApiException {
        MetaWithContent<CommentBvos> bvo = apiClient.getComments(articleId, articleType, page, commenttype,
                hot, commentid, cacheFirst, articleSetId);
        // The client returns a wrapper, and only its meta part is returned here. A null wrapper
        // becomes a null result, so callers must handle null as well as exceptions.
        return (bvo != null) ? bvo.getMeta() : null;
    }


    public ClipItemPage getClipPage(String ids, String type, CacheStore.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return clipPageService.getClipPage(ids, type, cacheStrategy);
    }

    /**
     * The third parameter, named fileId, is the cache strategy. It is passed to the store in that
     * same position.
     */
    public ClipItemPage getClipPageFiltered(String access, String code, CacheStore.CacheStrategy fileId, String others) throws ApiException, HttpException, NetworkException, IOException {
        return clipPageService.getClipPageFiltered(access, code, fileId, others);
    }


    public ClipItemPage getClipPageByKey(String ids, String type, CacheStore.CacheStrategy cacheStrategy, String key) throws ApiException, HttpException, NetworkException, IOException {
        return clipPageService.getClipPageByKey(ids, type, cacheStrategy, key);
    }


    /**
     * As in getClipPageFiltered, the parameter named fileId is the CacheStrategy, passed through
     * as the third argument.
     */
    public VoArticles getArticles(String access, String code, CacheStore.CacheStrategy fileId, String others) throws ApiException, HttpException, NetworkException, IOException {
        return articleService.getArticles(access, code, fileId, others);
    }

    public VoArticles getArticlesByIds(String ids, String encode, String keyWorld, CacheStore.CacheStrategy cacheStrategy, String docIds) throws HttpException, IOException, ApiException, NetworkException {
        return articleService.getArticlesByIds(ids, encode, keyWorld, cacheStrategy, docIds);
    }


    public ItemTypeMetas getItemTypeMetas(String pageid, String encode, long minWeight, int category) throws HttpException, IOException, ApiException, NetworkException {
        // Numeric arguments are turned into text for the URL. For example, minWeight 0L becomes
        // "0", category 3 becomes "3", and minWeight -1L becomes "-1". There is no CacheStrategy
        // parameter, so this path gets no store-level cache choice.
        String api = apiClient.buildItemTypeMetasUrl(pageid, encode, String.valueOf(minWeight), String.valueOf(category));
        // Two steps: build the URL first, then load it through the client's loader. The loader
        // call depends on the URL from the line above.
        return apiClient.getLoader().loadItemTypeMetas(api);
    }

    public ClipMetaList getAppClips(CacheStore.CacheStrategy cacheStrategy, boolean filterOnlyForActivitiy, boolean newCacheFirst) throws ApiException, HttpException, NetworkException, IOException {
        // Both flags are forwarded unchanged to the column cache store.
        return clipService.getAppClips(cacheStrategy, filterOnlyForActivitiy, newCacheFirst);
    }

    public ClipItemPage getClipItems(String clipId, ClipItemPage.ClipType type, String key, String column, boolean watchFollowed,
                                     CacheStore.CacheStrategy cacheStrategy, CacheStore.ApiResponse apiResponseCallback, String others, String colsubs) throws ApiException, HttpException, NetworkException, IOException {
        // The callback and the cache strategy go to the store unchanged, in this order.
        return clipService.getClipItems(clipId, type, key, column, watchFollowed, cacheStrategy, apiResponseCallback, others, colsubs);
    }

    public MixFeedBvo getMixClipFeed(String clipId, ClipItemPage.ClipType type, String key, String column, boolean refresh, CacheStore.CacheStrategy cacheStrategy, CacheStore.ApiResponse apiResponseCallback,
                                     String lat, String lon, String others, String colsubs) throws ApiException, HttpException, NetworkException, IOException {
        // Coordinates are passed as strings, lat before lon.
        return clipService.getMixClipFeed(clipId, type, key, column, refresh, cacheStrategy, apiResponseCallback, lat, lon, others, colsubs);
    }

    public void removeStoredClip(String url, String startItemKey, String minWeight, String category) throws IOException {
        // The four key parts, including minWeight and category, are strings here, unlike the long
        // and int taken by getItemTypeMetas.
        clipService.removeStoredClip(url, startItemKey, minWeight, category);
    }

    public CoverBvo getCover() throws ApiException, HttpException, NetworkException, IOException {
        return coverService.getCover();
    }

    public VoCss getCss() throws ApiException, HttpException {
        MetaWithContent<VoCss> bvo = apiClient.loadCss();
        // Same unwrapping as getComments. A null from loadCss gives null here, and the raw content
        // held in the wrapper is dropped.
        return (bvo != null) ? bvo.getMeta() : null;
    }

    public List<CoverBvo> getCoverList() throws ApiException, HttpException, NetworkException, IOException {
        return coverService.getCoverList();
    }

    public List<PushVO> getPush() throws HttpException, ApiException {
        return apiClient.getPush();
    }

}
