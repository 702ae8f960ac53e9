package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.utils.content.ContentFetcher;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.okhttplib.a.e;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Thin facade over ApiClient. The methods that return a value block until the client answers and
 * pass its HttpException or ApiException straight to the caller. The void methods that take an
 * Object first and a funcNew last declare no checked exceptions; they hand funcNew (or a wrapper
 * around it) to the client and return at once.
 */
@NBSInstrumented
public class ZhiyueApi {

    /**
     * Every method dereferences this field, and nothing in this class assigns it, so it must be
     * set before the first call or that call throws NullPointerException.
     */
    ApiClient apiClient;

    public TopicListMainBean subjectItems(String sid, String flag, String articleId, int limit, String content, String targetId, String relatedId, String linkType) throws HttpException, ApiException {
        return apiClient.subjectItems(sid, flag, articleId, limit, content, targetId, relatedId, linkType);
    }

    /**
     * "圈子：关注的圈子"
     */
    public TopicAttentionMain subjectFollows(String sid, int page, int num) throws HttpException, ApiException {
        return apiClient.subjectFollows(sid, page, num);
    }

    /**
     * "圈子列表"
     */
    public TopicAttentionMain subjectList(String sid, int page, int num, String hasViewMore) throws HttpException, ApiException {
        return apiClient.subjectList(sid, page, num, hasViewMore);
    }

    /**
     * "圈子：详情"
     */
    public TopicListHeadMainBean subjectDetail(String sid, String articleId, int limit) throws HttpException, ApiException {
        return apiClient.subjectDetail(sid, articleId, limit);
    }

    /**
     * "圈子：关注"
     */
    public VoActionResult subjectFollow(String articleId) throws HttpException, ApiException {
        return apiClient.subjectFollow(articleId);
    }

    /**
     * "圈子：取消关注"
     */
    public VoActionResult subjectUnFollow(String articleId) throws HttpException, ApiException {
        return apiClient.subjectUnFollow(articleId);
    }

    /**
     * limit is a String here, while subjectItems takes an int limit. Each is forwarded in the type
     * given.
     */
    public MixFeedBvo friendNewPosts(String sid, String lastTime, String articleId, String limit) throws HttpException, ApiException {
        return apiClient.friendNewPosts(sid, lastTime, articleId, limit);
    }

    /**
     * 获取谁看过我数据
     */
    public WhoViewMeMeta whoViewMe(String sid, String targetUid, int offset) throws HttpException, ApiException {
        // The three arguments are forwarded to c in the order sid, targetUid, offset.
        return apiClient.c(sid, targetUid, offset);
    }

    public UserBasicMeta getUserBasic(String userId) throws HttpException, ApiException {
        return apiClient.getUserBasic(userId);
    }

    /**
     * 剪报标签
     */
    public List<ClipTagFilterMeta> getClipTags(String sid) throws HttpException, ApiException {
        return apiClient.getClipTags(sid);
    }

    /**
     * Synchronous but returns nothing; a failure is seen only as a thrown HttpException or
     * ApiException.
     */
    public void appAppStatusChange(String sid) throws HttpException, ApiException {
        apiClient.appAppStatusChange(sid);
    }

    public TabloidBean tabloid(String id) throws HttpException, ApiException {
        return apiClient.bC(id);
    }

    public ActionMessage tabloidAction(String userId) throws HttpException, ApiException {
        return apiClient.bD(userId);
    }

    /**
     * Returns the client's String as is. No parsing or model conversion happens here.
     */
    public String getTabloidArticleDetail(String id) throws HttpException, ApiException {
        return apiClient.getTabloidArticleDetail(id);
    }

    public TabloidHistoryBvo tabloidHistory(String id, String end) throws HttpException, ApiException {
        return apiClient.M(id, end);
    }

    /**
     * The one method here that does work beyond delegating: it copies the paging cursor, winners,
     * likes, total and users from the client's CommentBvos into a new ArticleComments. Item and
     * hot lists go through ArticleBuilder.transform.
     */
    public ArticleComments articleComments(String articleId, String nt, String mode) throws HttpException, ApiException {
        ArticleComments articleComments = new ArticleComments();
        // The result of as is read without a null check, so a null from the client surfaces as a
        // NullPointerException at getNext rather than as an empty ArticleComments.
        CommentBvos commentBvos = apiClient.as(articleId, nt, mode);
        // nt is passed in as the cursor for this page; getNext is copied so the caller can request
        // the following page.
        articleComments.setNext(commentBvos.getNext());
        articleComments.setWinners(commentBvos.getWinners());
        articleComments.setLikes(commentBvos.getLikes());
        articleComments.setTotal(commentBvos.getTotal());
        // transform is only called on a non-null list. A missing list stays null in the result
        // instead of becoming empty, so readers of getItems must handle null.
        if (commentBvos.getItems() != null) {
            articleComments.setItems(ArticleBuilder.transform(commentBvos.getItems()));
        } else {
            articleComments.setItems(null);
        }
        articleComments.setUsers(commentBvos.getUsers());
        // Same rule as items: a null hot list is kept as null, and only a present list is
        // transformed.
        if (commentBvos.getHot() != null) {
            articleComments.setHot(ArticleBuilder.transform(commentBvos.getHot()));
        } else {
            articleComments.setHot(null);
        }
        return articleComments;
    }


    /**
     * ding and dingWithTag reach two overloads of the same client method, told apart only by the
     * extra postTag argument. Dropping or adding an argument here silently selects the other
     * overload.
     */
    public void ding(Object object, String digType, String userId, String postId, final e<VoDingActionResult> funcNew) {
        apiClient.a(object, digType, userId, postId, funcNew);
    }

    public void dingWithTag(Object object, String digType, String userId, String postId, String postTag, final e<VoDingActionResult> funcNew) {
        apiClient.a(object, digType, userId, postId, postTag, funcNew);
    }

    public void userkillNewFeed(Object object, String userId, final e<VoActionResult> funcNew) {
        apiClient.userkillNewFeed(object, userId, funcNew);
    }

    public void redPacketList(Object object, final int page, final int num, final String type, final e<VoRedPackage> funcNew) {
        apiClient.redPacketList(object, page, num, type, funcNew);
    }

    /**
     * Four int parameters in a row (source, amount, num, limit) are forwarded in the same order. A
     * swap compiles without error, so match the order exactly.
     */
    public void redPacketAdd(Object object, final int source, final int amount, final int num, final int limit, final String message, final String extra, final e<VoRedPackageAddResult> funcNew) {
        apiClient.redPacketAdd(object, source, amount, num, limit, message, extra, funcNew);
    }

    public void isHaveRedPacket(Object object, final int type, String scene, final e<RedPacketActionMessage> funcNew) {
        apiClient.isHaveRedPacket(object, type, scene, funcNew);
    }

    public void toGetRedPacket(Object object, final long id, final e<RedPacketGetMessage> funcNew) {
        apiClient.toGetRedPacket(object, id, funcNew);
    }

    public void getMPRedPacket(Object object, String articleId, final e<RedPacketStatusMeta> funcNew) {
        apiClient.getMPRedPacket(object, articleId, funcNew);
    }

    /**
     * id and source are both long and forwarded in this order; swapping them still compiles.
     */
    public void toCheckRedPacketReceive(Object object, final long id, final long source, final e<RedPacketReceiveMeta> funcNew) {
        apiClient.toCheckRedPacketReceive(object, id, source, funcNew);
    }

    /**
     * amount is a long here but an int in redPacketAdd. No conversion or unit change happens in
     * this class; each value goes to the client exactly as given.
     */
    public void topUpAdd(Object object, final long amount, final e<PayInfoResult> funcNew) {
        apiClient.topUpAdd(object, amount, funcNew);
    }

    public void toCheckRedPacketMine(Object object, final e<MyRedPacketMeta> funcNew) {
        apiClient.toCheckRedPacketMine(object, funcNew);
    }

    public void myAdvert(Object object, final e<MyRedPacketMeta> funcNew) {
        apiClient.myAdvert(object, funcNew);
    }

    public void withdrawQuota(Object object, final e<AccountWithdrawQuotaMeta> funcNew) {
        apiClient.withdrawQuota(object, funcNew);
    }

    public void appSelectApp(Object object, String type, String refId, int dataVersion, e<SelectAppMeta> funcNew) {
        apiClient.appSelectApp(object, type, refId, dataVersion, funcNew);
    }

    public void portalSetApp(Object object, String putConfig, final e<VoActionResult> funcNew) {
        apiClient.portalSetApp(object, putConfig, funcNew);
    }

    public ContentFetcher getContentFetcher() {
        return apiClient.getContentFetcher();
    }

    public void searchTipsKey(Object object, String tipKey, String classify, final e<String> funcNew) {
        apiClient.searchTipsKey(object, tipKey, classify, funcNew);
    }

    public void advertEntry(Object object, final e<MyRedPacketMeta> funcNew) {
        apiClient.advertEntry(object, funcNew);
    }

    public void reportDays(Object object, String type, String unionId, final e<BalanceDailyMeta> funcNew) {
        apiClient.reportDays(object, type, unionId, funcNew);
    }

    public void tradeDetail(Object object, String timeStamp, String limit, String payId, final e<DealDetailMeta> funcNew) {
        apiClient.tradeDetail(object, timeStamp, limit, payId, funcNew);
    }

    public void redPacketDetail(Object object, String id, String timeStamp, String limit, final e<RedPacketsMeta> funcNew) {
        apiClient.redPacketDetail(object, id, timeStamp, limit, funcNew);
    }

    /**
     * funcNew comes before postTag in this signature, unlike most methods here where it is last,
     * and the client call keeps that order. Reordering either side would still compile when the
     * neighbouring types are Strings.
     */
    public void actionWithTag(final Object object, final String url, final String position, final String actionValue, final e<VoActionResult> funcNew, String postTag) {
        apiClient.a(object, url, position, actionValue, funcNew, postTag);
    }

    /**
     * As in actionWithTag, funcNew sits before the trailing extra argument. Keep it in that
     * position when calling b.
     */
    public void voteWithTag(final Object object, final String articleId, final String postTag, final String optionJson, final e<VoActionResult> funcNew, final String extra) {
        apiClient.b(object, articleId, postTag, optionJson, funcNew, extra);
    }

    /**
     * From here on many methods take funcNew as a raw e. The compiler therefore does not check the
     * payload type, and a mismatch between what the client produces and what the caller expects
     * shows up only at run time.
     */
    public void helpUsers(Object object, String lastTime, String category, String articleId, String lastOpenTime, final e funcNew) {
        apiClient.helpUsers(object, lastTime, category, articleId, lastOpenTime, funcNew);
    }

    public void helpUserRank(Object object, String lastTime, String category, String articleId, String lastOpenTime, final e funcNew) {
        apiClient.helpUserRank(object, lastTime, category, articleId, lastOpenTime, funcNew);
    }

    /**
     * The only asynchronous-style call with neither an Object first nor a funcNew, so the caller
     * has nothing returned or passed back from this class.
     */
    public void openTalk(String mySelfUserId, String onlineState, String socketHost, String userId, String power) {
        apiClient.openTalk(mySelfUserId, onlineState, socketHost, userId, power);
    }

    public void newAccept(Object object, final e funcNew) {
        apiClient.newAccept(object, funcNew);
    }

    public void acceptedRecord(Object object, String pageKey, int limit, final e funcNew) {
        apiClient.acceptedRecord(object, pageKey, limit, funcNew);
    }

    public void getFirstLevelArea(Object object, final e funcNew) {
        apiClient.getFirstLevelArea(object, funcNew);
    }

    public void userTask(Object object, String type, final e funcNew) {
        apiClient.userTask(object, type, funcNew);
    }

    public void bindArea(Object object, String provinceId, String cityId, final e funcNew) {
        apiClient.bindArea(object, provinceId, cityId, funcNew);
    }

    public void updateArea(Object object, String provinceId, String cityId, final e funcNew) {
        apiClient.updateArea(object, provinceId, cityId, funcNew);
    }

    public void weather(Object object, String provinceId, final e funcNew) {
        apiClient.weather(object, provinceId, funcNew);
    }

    public void taskList(Object object, final e funcNew) {
        apiClient.taskList(object, funcNew);
    }

    public void getBigcityArea(Object object, String lattitude, String longitude, final e funcNew) {
        apiClient.getBigcityArea(object, lattitude, longitude, funcNew);
    }

    /**
     * num is an int forwarded unchanged; no bounds are applied here.
     */
    public void helpUserFollow(Object object, String referer, int num, final e funcNew) {
        apiClient.helpUserFollow(object, referer, num, funcNew);
    }

    public void getHelpInfo(Object object, final e funcNew) {
        apiClient.getHelpInfo(object, funcNew);
    }

    public void newTask(Object object, String taskName, final e funcNew) {
        apiClient.newTask(object, taskName, funcNew);
    }

    public void eventFinish(Object object, String taskName, final e funcNew) {
        apiClient.eventFinish(object, taskName, funcNew);
    }

    public void dialPhone(Object object, String userId, String phone, final e funcNew) {
        apiClient.dialPhone(object, userId, phone, funcNew);
    }

    public void cpcUserShow(Object object, String userId, String feedId, final e funcNew) {
        apiClient.cpcUserShow(object, userId, feedId, funcNew);
    }

    public void helpUserAcceptComment(Object object, final String helpUserId, final String articleId, final String commentId, final boolean isGoodComment, final e<ActionCommentAccept> funcNew) {
        apiClient.helpUserAcceptComment(object, helpUserId, articleId, commentId, isGoodComment, funcNew);
    }

    public void helpUserTags(Object object, final e<ClipTagFilterMeta> funcNew) {
        apiClient.helpUserTags(object, funcNew);
    }

    /**
     * limit is passed as given, with no range check in this class.
     */
    public void helpUserWaitMeReply(Object object, String classify, final int limit, final e<WaitMeReplyBvo> funcNew) {
        apiClient.helpUserWaitMeReply(object, classify, limit, funcNew);
    }

    public void helpUserMyReply(Object object, final String lastCommentId, final int limit, final e<WaitMeReplyBvo> funcNew) {
        apiClient.helpUserMyReply(object, lastCommentId, limit, funcNew);
    }

    public void helpUserReplyComments(Object object, final String articleId, final boolean isOriginal, final String commentId, final e<CommentBvo> funcNew) {
        apiClient.helpUserReplyComments(object, articleId, isOriginal, commentId, funcNew);
    }

    public void articleSharedUsers(Object object, final String pageId, final String nextId, final int itemCount, final e<AgreeUsersMeta> funcNew) {
        apiClient.articleSharedUsers(object, pageId, nextId, itemCount, funcNew);
    }

    public void gotoNext(Object object, String lastTime, String limit, final e funcNew) {
        apiClient.gotoNext(object, lastTime, limit, funcNew);
    }

    public void datingPost(Object object, final String longitude, final String latitude, final String address, final String addressDesc, final String sayHello, final String description, final String userLevel, final String type, final e funcNew) {
        // The client receives a DatingUserCallback built from this API, funcNew, userLevel and
        // type, not funcNew itself. userLevel and type are passed both to the request and to the
        // wrapper, so the two must stay in step.
        DatingUserCallback callback = new DatingUserCallback(this, funcNew, userLevel, type);
        apiClient.datingPost(object, longitude, latitude, address, addressDesc, sayHello, description, userLevel, type, callback);
    }

    public void datingListTag(Object object, final e funcNew) {
        apiClient.datingListTag(object, funcNew);
    }

    public void datingFeed(Object object, String time, final e funcNew) {
        apiClient.datingFeed(object, time, funcNew);
    }

    public void datingMe(Object object, final e funcNew) {
        apiClient.datingMe(object, funcNew);
    }

    public void getNoticeConfig(Object object, final e funcNew) {
        apiClient.getNoticeConfig(object, funcNew);
    }

    public void updateNoticeConfig(Object object, String viBrate, String newChat, String processed, String scanArticle, final e funcNew) {
        apiClient.updateNoticeConfig(object, viBrate, newChat, processed, scanArticle, funcNew);
    }

    public void likeList(Object object, String type, String from, String limit, final e funcNew) {
        apiClient.likeList(object, type, from, limit, funcNew);
    }

    public void likeCounts(Object object, final e funcNew) {
        apiClient.likeCounts(object, funcNew);
    }

    public void setIsLike(Object object, String bolLike, String otherId, final e funcNew) {
        // funcNew is wrapped with bolLike before the call. The wrapper, not funcNew, is what the
        // client receives, and it holds the same bolLike value that is sent in the request.
        UserTimeCallback callback = new UserTimeCallback(this, funcNew, bolLike);
        apiClient.setIsLike(object, bolLike, otherId, callback);
    }

    public void revoke(Object object, final String revokeGoodComment, final e funcNew) {
        apiClient.revoke(object, revokeGoodComment, funcNew);
    }

    public void guide(Object object, final e funcNew) {
        apiClient.guide(object, funcNew);
    }

    public void datingUser(Object object, String otherId, final e funcNew) {
        apiClient.datingUser(object, otherId, funcNew);
    }

    public void datingClose(Object object, final e funcNew) {
        // The client receives a ClearDatingCallback around funcNew. Passing funcNew directly would
        // skip whatever the wrapper does with this API.
        ClearDatingCallback callback = new ClearDatingCallback(this, funcNew);
        apiClient.datingClose(object, callback);
    }

    public void datingAboutUser(Object object, String userId, final e funcNew) {
        apiClient.datingAboutUser(object, userId, funcNew);
    }

    public void active(Object object, String activeStyle, final e funcNew) {
        apiClient.active(object, activeStyle, funcNew);
    }

    public void articleClip(Object object, final e funcNew) {
        apiClient.articleClip(object, funcNew);
    }

    public void skillDesc(Object object, String level, final e funcNew) {
        // level goes both into the request and into the SkillCallback that the client receives in
        // place of funcNew.
        SkillCallback callback = new SkillCallback(this, level, funcNew);
        apiClient.skillDesc(object, level, callback);
    }

    public void userClickAction(Object object, String docId, final e funcNew) {
        apiClient.userClickAction(object, docId, funcNew);
    }

    public void isInMainArea(Object object, String sourceType, final e funcNew) {
        apiClient.isInMainArea(object, sourceType, funcNew);
    }

    public void deleteFiles(Object object, String userId, final e funcNew) {
        apiClient.deleteFiles(object, userId, funcNew);
    }

    public void availableName(Object object, final String airPrePixel, final e funcNew) {
        apiClient.availableName(object, airPrePixel, funcNew);
    }

    public void jobResume(Object object, final e funcNew) {
        apiClient.jobResume(object, funcNew);
    }

    public void jobCategory(Object object, final e funcNew) {
        apiClient.jobCategory(object, funcNew);
    }

    public void recommendCategory(Object object, String categoryCode, final e funcNew) {
        apiClient.recommendCategory(object, categoryCode, funcNew);
    }

    public void saveResume(Object object, String userName, String cellPhone, String sex, String birthTime, String updateFunction, final e funcNew) {
        apiClient.saveResume(object, userName, cellPhone, sex, birthTime, updateFunction, funcNew);
    }

    public void jobItemCategory(Object object, String address, String categoryCode, String refCode, final e funcNew) {
        apiClient.jobItemCategory(object, address, categoryCode, refCode, funcNew);
    }

    public void categoryItems(Object object, String address, String categoryCode, String keyWord, String pageNumber, String limit, String refCode, final e funcNew) {
        apiClient.categoryItems(object, address, categoryCode, keyWord, pageNumber, limit, refCode, funcNew);
    }

    public void follow(Object object, String userId, int page, String type, final e funcNew) {
        apiClient.follow(object, userId, page, type, funcNew);
    }

    public void followingTag(Object object, String addressDesc, String type, final e funcNew) {
        apiClient.followingTag(object, addressDesc, type, funcNew);
    }

    public void appBoot(Object object, final e funcNew) {
        apiClient.appBoot(object, funcNew);
    }

    public void groupMsg(Object object, String layoutId, final e funcNew) {
        apiClient.groupMsg(object, layoutId, funcNew);
    }

    public void keywordTag(Object object, String id, int dataType, final e funcNew) {
        apiClient.keywordTag(object, id, dataType, funcNew);
    }

    public void areaArticles(Object object, String limit, String dataChoice, final e funcNew) {
        apiClient.areaArticles(object, limit, dataChoice, funcNew);
    }

    public void atUsers(Object object, final e funcNew) {
        apiClient.atUsers(object, funcNew);
    }

    public void searchAtUsers(Object object, String addressDesc, final String id, final e funcNew) {
        apiClient.searchAtUsers(object, addressDesc, id, funcNew);
    }

    /**
     * length is a long, while position is a String; both are forwarded unchanged.
     */
    public void experts(Object object, final long length, String position, final e funcNew) {
        apiClient.experts(object, length, position, funcNew);
    }

    public void expertLike(Object object, String userId, final e funcNew) {
        // The client receives an ExpertLikeCallback holding this API and funcNew, rather than
        // funcNew itself.
        ExpertLikeCallback callback = new ExpertLikeCallback(this, funcNew);
        apiClient.expertLike(object, userId, callback);
    }

    public void recommendKey(Object object, final e funcNew) {
        apiClient.recommendKey(object, funcNew);
    }

    public void searchExpert(Object object, String addressDesc, String id, String searchKey, final e funcNew) {
        apiClient.searchExpert(object, addressDesc, id, searchKey, funcNew);
    }

    public void jobRecommendItem(Object object, String officeId, final e funcNew) {
        apiClient.jobRecommendItem(object, officeId, funcNew);
    }

    public void pcInfo(Object object, final e funcNew) {
        apiClient.pcInfo(object, funcNew);
    }

    /**
     * 设置信息
     */
    public void pcSaveInfo(Object object, String gender, String userNick, final int age, String color, String lastTime, String profession, String umengId, String mobileMirrorCode, final e funcNew) {
        apiClient.pcSaveInfo(object, gender, userNick, age, color, lastTime, profession, umengId, mobileMirrorCode, funcNew);
    }
}
