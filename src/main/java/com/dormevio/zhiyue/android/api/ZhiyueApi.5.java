package com.dormevio.zhiyue.android.api;
import com.dormevio.zhiyue.android.api.cache.AppPayClient;
import com.dormevio.zhiyue.android.api.cache.ArticleApi;
import com.dormevio.zhiyue.android.api.cache.BuildApi;
import com.dormevio.zhiyue.android.api.cache.CachedApi;
import com.dormevio.zhiyue.android.api.cache.CouponApi;
import com.dormevio.zhiyue.android.api.cache.ItemApi;
import com.dormevio.zhiyue.android.api.cache.OrderDeliveryClient;
import com.dormevio.zhiyue.android.api.cache.RegionStore;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.exception.StoreException;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * Facade over the app's server calls. Plain calls go straight to apiClient, while methods that
 * take a CachedApi.CacheStrategy go through the cache-backed objects, which decide whether to
 * serve stored data or refetch. Most methods pass their arguments through unchanged.
 */
@NBSInstrumented
public class ZhiyueApi {

    ApiClient apiClient;

    /**
     * These collaborators are final, so each one is assigned once per instance and cannot be
     * swapped later. apiClient is not final.
     */
    final ArticleApi articleApi;
    final BuildApi buildParamStore;
    final RegionStore regionStore;
    final CouponApi couponApi;
    final AppPayClient appPayClient;

    /**
     * Copies the server-supplied startup settings into the local stores. A null startup does
     * nothing, and a null build param or region skips only that one save.
     */
    private void applyStartup(PortalStartup startup) {
        if (null != startup) {
            final BuildParam buildParam = startup.getBuildParam();
            if (buildParam != null) {
                try {
                    // A StoreException here is printed and swallowed, so the caller never learns
                    // the build param was not stored. The region below is still saved, because the
                    // catch covers only this call.
                    buildParamStore.save(buildParam);
                } catch (StoreException e) {
                    e.printStackTrace();
                }
            }
            PortalRegion region = startup.getRegion();
            if (region != null) {
                // regionStore.save declares no checked StoreException, so only the build param
                // save needs a try block. Any runtime failure here propagates to the caller.
                regionStore.save(region);
            }
        }
    }

    public CouponItemMeta fetchCouponItem(String userId, String couponId, String merchantId, String vendorId, String rcode, String flag, int activity, String postId) throws HttpException, ApiException {
        return apiClient.fetchCouponItem(userId, couponId, merchantId, vendorId, rcode, flag, activity, postId);
    }

    /**
     * Same call as fetchCouponItem but without a postId.
     */
    public CouponItemMeta fetchCouponItemBasic(String userId, String couponId, String merchantId, String vendorId, String rcode, String flag, int activity) throws HttpException, ApiException {
        return apiClient.fetchCouponItemBasic(userId, couponId, merchantId, vendorId, rcode, flag, activity);
    }

    public ActionMessage fetchActionMessage(String itemId) throws HttpException, ApiException {
        return apiClient.fetchActionMessage(itemId);
    }

    public CouponItemMetas listCouponItems(String since, int count) throws HttpException, ApiException {
        return apiClient.listCouponItems(since, count);
    }

    public CouponItemMetas getCouponUsers(String couponId, String since, String userId) throws HttpException, ApiException {
        return apiClient.getCouponUsers(couponId, since, userId);
    }

    /**
     * The count is passed to the cache layer along with the strategy. Callers that later save with
     * saveCouponItems should use the same count, since both calls take it.
     */
    public CouponItemMetas loadCouponItemsWithStrategy(CachedApi.CacheStrategy strategy, final int count, String source) throws HttpException, ApiException, IOException, NetworkException {
        return couponApi.loadCouponItems(strategy, count, source);
    }

    /**
     * Writes the list through couponApi. The count should match the one used when the items are
     * loaded with loadCouponItemsWithStrategy.
     */
    public void saveCouponItems(int count, CouponItemMetas couponItemMetas) throws HttpException, ApiException, IOException, NetworkException {
        couponApi.saveCouponItems(count, couponItemMetas);
    }

    public CouponItemMeta getCouponForCustomer(String couponId, String orderId, String userId) throws HttpException, ApiException {
        return apiClient.getCouponForCustomer(couponId, orderId, userId);
    }

    public CouponItemMeta getCouponItemById(String couponId) throws HttpException, ApiException {
        return apiClient.getCouponItemById(couponId);
    }

    public CouponItemMeta previewCoupon(String couponId) throws HttpException, ApiException {
        return apiClient.previewCoupon(couponId);
    }

    public OrderOrderMeta previewOrder(String orderId) throws HttpException, ApiException {
        return apiClient.previewOrder(orderId);
    }

    public SpItem getSpShopInfo(String shopId) throws HttpException, ApiException {
        return apiClient.getSpShopInfo(shopId);
    }

    public CouponItemMeta verifyCoupon(String couponId) throws HttpException, ApiException {
        return apiClient.verifyCoupon(couponId);
    }

    public CouponClipMetas getCouponClips(String couponId, String orderId, String userId, String locationRad) throws HttpException, ApiException {
        return apiClient.getCouponClips(couponId, orderId, userId, locationRad);
    }

    public CouponItemMeta getCouponInfo(String couponId) throws HttpException, ApiException {
        return apiClient.getCouponInfo(couponId);
    }

    public CouponItemMeta updateCouponParam(String param, String orderId, String couponId) throws HttpException, ApiException {
        return apiClient.updateCouponParam(param, orderId, couponId);
    }

    public ActionMessage postCouponAction(String couponId, String orderId, String userId) throws HttpException, ApiException {
        return apiClient.postCouponAction(couponId, orderId, userId);
    }

    /**
     * Reads the set written by cacheIdSet under the same key. Unlike cacheIdSet, this method lets
     * ApiException and IOException reach the caller instead of swallowing them.
     */
    public HashSet<String> getCachedIdSet(String cacheKey) throws ApiException, IOException {
        return articleApi.loadIdSet(cacheKey);
    }

    /**
     * Stores the id set as JSON under cacheKey so getCachedIdSet can read it back. A blank key or
     * a null set writes nothing and leaves any earlier entry unchanged.
     */
    public void cacheIdSet(String cacheKey, HashSet<String> beenCommentedIds) {
        if (StringUtils.isNotBlank(cacheKey) && null != beenCommentedIds) {
            try {
                String data = JsonSerializer.serialize(beenCommentedIds);
                articleApi.saveIdSet(cacheKey, data);
            } catch (StoreException e) {
                // Serialization and store failures are only printed. The method returns normally
                // either way, so callers cannot tell whether the set was persisted.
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
        return apiClient.userSign();
    }

    /**
     * 签到提醒
     */
    public ActionMessage userSignRemind(String userId) throws HttpException, ApiException {
        return apiClient.userSignRemind(userId);
    }

    /**
     * 获取用户签到积分纪录
     */
    public List<UserSignLog> getUserSignLogs(String userId) throws HttpException, ApiException {
        return apiClient.getUserSignLogs(userId);
    }

    /**
     * 获取积分等信息
     */
    public VoScore getUserSorce() throws HttpException, ApiException {
        return apiClient.getUserSorce();
    }

    /**
     * 获取用户签到积分
     */
    public Map<String, String> getUserSignLog(String userId) throws HttpException, ApiException {
        return apiClient.getUserSignLog(userId);
    }

    /**
     * 补签日期
     */
    public VoUserSign userSupplementSign(boolean effective, String day, String month) throws HttpException, ApiException {
        return apiClient.userSupplementSign(effective, day, month);
    }

    /**
     * 签到信息
     */
    public VoUserSign userSignInfo() throws HttpException, ApiException {
        return apiClient.userSignInfo();
    }

    /**
     * 获取积分规则详细
     */
    public List<ScoreRuleItem> getScoreRuleItems(CachedApi.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // Served through appPayClient, so the result may come from the cache depending on
        // cacheStrategy, unlike the sign-in calls above, which always hit apiClient.
        return appPayClient.getScoreRuleItems(cacheStrategy);
    }

    /**
     * 获取支付项
     */
    public List<AppPayItem> getAppPay(CachedApi.CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return appPayClient.getAppPay(cacheStrategy);
    }


    /**
     * 获取广告设置
     */
    public AdItemMetas getAd() throws HttpException, ApiException {
        return apiClient.getAd();
    }

    /**
     * 获取期刊
     */
    public ArticleIssue getIssue(String id) throws HttpException, ApiException {
        return apiClient.getIssue(id);
    }

    public OrderPayParams getPayParams(String orderId, String couponId, String isFenXiang) throws HttpException, ApiException {
        return apiClient.getPayParams(orderId, couponId, isFenXiang);
    }

    public ActionMessage orderPayResult(String type, String payLog, String params) throws HttpException, ApiException {
        return apiClient.orderPayResult(type, payLog, params);
    }

    public OrderPayParams getGrabPayParams(String orderId, String amount) throws HttpException, ApiException {
        return apiClient.getGrabPayParams(orderId, amount);
    }

    public GrabBarrageMeta getGrabBarrageData(String contentId) throws HttpException, ApiException {
        return apiClient.getGrabBarrageData(contentId);
    }

    public GrabActionMessage grabPayResult(String orderId, String params) throws HttpException, ApiException {
        return apiClient.grabPayResult(orderId, params);
    }

    public GrabWinDetailMeta grabWinDetail(String contentId, String orderId) throws HttpException, ApiException {
        return apiClient.grabWinDetail(contentId, orderId);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String contentId) throws HttpException, ApiException {
        return apiClient.getGrabWinnerFloorMetaList(contentId);
    }

    public ActionMessage doLikeToGrabWinner(String contentId, String userId, String orderId, String likeType) throws HttpException, ApiException {
        return apiClient.doLikeToGrabWinner(contentId, userId, orderId, likeType);
    }

    public GrabWinBoardMeta loadMoreGrabResultListData(String contentId, String winnerId, String lastId, String direction) throws HttpException, ApiException {
        return apiClient.loadMoreGrabResultListData(contentId, winnerId, lastId, direction);
    }

    /**
     * 专题相关文章
     */
    public TopicListBeans loadTopicListData(String userId, String topicId, String lastItemId) throws HttpException, ApiException {
        return apiClient.loadTopicListData(userId, topicId, lastItemId);
    }

    public TopicListBeans searchSubjectData(String userId, String searchKey, String radius, String lastId)
            throws HttpException, ApiException {
        return apiClient.searchSubjectData(userId, searchKey, radius, lastId);
    }

    public ProductClipMetas getProductClips(String productId, String lbsOpen, String orderId, String userId, String secKill, String grab, String groupBuy) throws HttpException, ApiException {
        return apiClient.getProductClips(productId, lbsOpen, orderId, userId, secKill, grab, groupBuy);
    }

    /**
     * The arguments reach apiClient as productId, sort, rad, lbsOpen, so rad comes before lbsOpen
     * there, unlike this method's own parameter order. Both are plain Strings, so reordering
     * either signature would swap the two values without any compile error.
     */
    public ProductClipMetas getProductClipsSorted(String productId, String sort, String lbsOpen, String rad) throws HttpException, ApiException {
        return apiClient.getProductClipsSorted(productId, sort, rad, lbsOpen);
    }

    /**
     * The delegate receives userId before grabId, the reverse of this method's parameter order.
     * Both are Strings, so the compiler will not catch a mismatch if either side is reordered.
     */
    public GrabResultMeta getGrabResult(String contentId, String grabId, String userId) throws HttpException, ApiException {
        return apiClient.getGrabResult(contentId, userId, grabId);
    }

    public GrabWinnerMetas getGrabWinners(String contentId) throws HttpException, ApiException {
        return apiClient.getGrabWinners(contentId);
    }

    /**
     * itemApi is declared here, between methods, but it is still an instance field set once like
     * the others above.
     */
    final ItemApi itemApi;

    /**
     * apiCallback and restore are passed unchanged to itemApi, which alone decides how the
     * strategy, the callback and a restore interact. This facade adds no caching logic of its own.
     */
    public StreetMeta getStreetMeta(String productId, String userId, String type, String streetType, CachedApi.CacheStrategy cacheStrategy, CachedApi.ApiResponse apiCallback, boolean restore) throws ApiException, HttpException, NetworkException, IOException {
        return itemApi.getStreetMeta(productId, userId, type, streetType, cacheStrategy, apiCallback, restore);
    }

    public ProductRecommendMeta commitProductRecommend(String productId, String title) throws HttpException, ApiException {
        return apiClient.commitProductRecommend(productId, title);
    }

    public LikeCommentMeta likeComment(String commentId, int state, String userId) throws HttpException, ApiException {
        return apiClient.likeComment(commentId, state, userId);
    }

    /**
     * This overload always asks the server directly through apiClient. Use the overload that takes
     * a CacheStrategy when a stored copy may be used instead.
     */
    public OrderDeliveryMeta getOrderDelivery(String url) throws HttpException, ApiException {
        return apiClient.getOrderDelivery(url);
    }

    /**
     * This field backs only the cache-aware getOrderDelivery and updateOrderDelivery below.
     */
    final OrderDeliveryClient orderDeliveryClient;

    /**
     * The same data as the plain getOrderDelivery, but routed through orderDeliveryClient with the
     * given strategy. The url serves as the lookup key, so updateOrderDelivery must be called with
     * the same url to affect this entry.
     */
    public OrderDeliveryMeta getOrderDelivery(CachedApi.CacheStrategy cacheStrategy, final String url) throws HttpException, IOException, ApiException, NetworkException {
        return orderDeliveryClient.getOrderDelivery(cacheStrategy, url);
    }

    public ActionMessage setOrderDelivery(String s, OrderDeliveryMeta orderDeliveryMeta) throws HttpException, ApiException {
        return apiClient.setOrderDelivery(s, orderDeliveryMeta);
    }

    /**
     * Declares no checked exceptions, so any failure inside orderDeliveryClient cannot be reported
     * to the caller through this method.
     */
    public void updateOrderDelivery(final OrderDeliveryMeta orderDeliveryMeta, final String url) {
        orderDeliveryClient.updateOrderDelivery(orderDeliveryMeta, url);
    }

    public ProductReferMeta getProductRefer(String productId, String lbsOpen) throws HttpException, ApiException {
        return apiClient.getProductRefer(productId, lbsOpen);
    }

    public AccountHistory getAccountHistory(String syncKey, String changelist) throws HttpException, ApiException {
        return apiClient.getAccountHistory(syncKey, changelist);
    }

    public void collectPushLog(String channel, String opId, String senderId) throws HttpException, ApiException {
        apiClient.collectPushLog(channel, opId, senderId);
    }

    public void traceOp(String opId, String userId) throws HttpException, ApiException {
        apiClient.traceOp(opId, userId);
    }

    public void collectPayLog(String subject, String payType) throws HttpException, ApiException {
        apiClient.collectPayLog(subject, payType);
    }

    public void traceAction(final String action) throws HttpException, ApiException {
        apiClient.traceAction(action);
    }

    /**
     * lng and lat are ints here, while payPay takes floats. No scaling or conversion is done in
     * this class, so callers must supply whatever form each delegate expects.
     */
    public void traceLbs(final String userId, int lng, int lat, String loc) throws HttpException, ApiException {
        apiClient.traceLbs(userId, lng, lat, loc);
    }

    public GrabResultMeta getGrabResultByKey(String s, String s1, String s2) throws HttpException, ApiException {
        return apiClient.getGrabResultByKey(s, s1, s2);
    }

    public GrabActionMessage grabCancel(String orderId) throws HttpException, ApiException {
        return apiClient.grabCancel(orderId);
    }

    public GrabSettingsMeta getGrabSettings() throws HttpException, ApiException {
        return apiClient.getGrabSettings();
    }

    public GrabApplyResultMeta applyGrab(String itemId, String name, String phone, String idcardNum, String bankNum, String bankName,
                                         String idcardImg2, String idcardImg, String frontImg, String workImg, String other, int source, int selDepartment) throws HttpException, ApiException {
        return apiClient.applyGrab(itemId, name, phone, idcardNum, bankNum, bankName, idcardImg2, idcardImg, frontImg, workImg, other, source, selDepartment);
    }

    public ScoreMallRecommend getScoreMallRecommend(String category, int page, String deviceId) throws HttpException, ApiException {
        return apiClient.getScoreMallRecommend(category, page, deviceId);
    }

    public AgreeUsersMeta getAgreeUsers(String tagName, String orderId, String photoListKey) throws HttpException, ApiException {
        return apiClient.getAgreeUsers(tagName, orderId, photoListKey);
    }

    public AgreeUsersMeta getAgreeUsersByKey(String tagName, String orderId, String photoListKey) throws HttpException, ApiException {
        return apiClient.getAgreeUsersByKey(tagName, orderId, photoListKey);
    }

    public List<String> getHotKeywords(String hotType, String number) throws HttpException, ApiException {
        return apiClient.getHotKeywords(hotType, number);
    }

    public String adView(String aid, String uid) throws HttpException, ApiException {
        return apiClient.adView(aid, uid);
    }

    public String feedView(String url, String aid, String uid, String bid, String cid, String tsl) throws HttpException, ApiException {
        return apiClient.feedView(url, aid, uid, bid, cid, tsl);
    }

    public AppDistrict appAppDistrictInfo() throws HttpException, ApiException {
        return apiClient.appAppDistrictInfo();
    }

    public PayInfoMeta payPayInfo(String couponId, String orderId) throws HttpException, ApiException {
        return apiClient.payPayInfo(couponId, orderId);
    }

    /**
     * Coordinates are passed as floats without change. isShare is a String flag and is forwarded
     * exactly as given.
     */
    public OrderPayParams payPay(String couponId, String orderId, String isShare, float lng, float lat) throws HttpException, ApiException {
        return apiClient.payPay(couponId, orderId, isShare, lng, lat);
    }

    public PayReportRespMeta payReportPayResult(String payLog, String payRequest, String payR, String shareCode) throws HttpException, ApiException {
        return apiClient.payReportPayResult(payLog, payRequest, payR, shareCode);
    }

    public ServiceCategoryMetas listCategories(String refer, int page, String since) throws HttpException, ApiException {
        return apiClient.listCategories(refer, page, since);
    }

    public ServiceCategoryRespMeta getCategory(String categoryId) throws HttpException, ApiException {
        return apiClient.getCategory(categoryId);
    }

    public ProviderRespMeta getProvider(String providerId, String categoryId) throws HttpException, ApiException {
        return apiClient.getProvider(providerId, categoryId);
    }

    public ServiceCategoryMetas listProviderCategories(String providerId, String hideAll) throws HttpException, ApiException {
        return apiClient.listProviderCategories(providerId, hideAll);
    }

    public ProductMetas listProducts(String providerId, String categoryId, int isRecommends, int page, String ascType, int orderBy) throws HttpException, ApiException {
        return apiClient.listProducts(providerId, categoryId, isRecommends, page, ascType, orderBy);
    }
}
