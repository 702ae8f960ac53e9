package com.dormevio.zhiyue.android.api;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.error.ApiException;
import com.dormevio.zhiyue.android.api.remote.error.ApiException2;
import com.dormevio.zhiyue.android.api.remote.error.NetworkException;
import com.dormevio.zhiyue.android.api.store.CacheLoader.ApiResponse;
import com.dormevio.zhiyue.android.api.store.CacheLoader.CacheStrategy;
import com.dormevio.zhiyue.android.api.store.RegionStore;
import com.dormevio.zhiyue.android.api.store.UserApi;
import com.dormevio.zhiyue.android.api.store.CouponApi;
import com.dormevio.zhiyue.android.api.store.LocalUserStore;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * Facade over the remote client and the local stores. Most methods pass their arguments straight
 * to apiClient and return its result unchanged, so network and server errors reach the caller as
 * thrown HttpException or ApiException. The methods that use a CacheStrategy go to localUserStore,
 * spCache, regionStore or couponApi instead, and those can also throw IOException and
 * NetworkException.
 */
@NBSInstrumented
public class ZhiyueApi {

	/**
	 * This is the only collaborator that is not final, so it can be replaced after construction.
	 * The four stores below are fixed.
	 */
	ApiClient apiClient;

	final LocalUserStore localUserStore;
	final UserApi spCache;
	final RegionStore regionStore;
	final CouponApi couponApi;


	public ActionMessage mpApply(String subcriptId)
			throws HttpException, ApiException {
		return apiClient.mpApply(subcriptId);
	}

	public GroupMeta mpGroup(String subscriptId)
			throws HttpException, ApiException {
		return apiClient.mpGroup(subscriptId);
	}

	public DiscoverUsers discoverUsers(String uid, String since, String count)
			throws HttpException, ApiException {
		return apiClient.discoverUsers(uid, since, count);
	}


	public ActionMessage userRemoveComment(String commentId)
			throws HttpException, ApiException {
		return apiClient.userRemoveComment(commentId);
	}

	public ActionMessage userRemoveItem(String itemId) throws HttpException,
			ApiException {
		return apiClient.userRemoveItem(itemId);
	}

	// 订单 start
	public OrderDefaultsMeta getOrderDefaults() throws HttpException,
			ApiException {
		return apiClient.getOrderDefaults();
	}

	public OrderItemMetas getOrderItems(String feedId, String hours)
			throws HttpException, ApiException {
		return apiClient.getOrderItems(feedId, hours);
	}

	public OrderItemMetas getOrderItemsFiltered(String feedId, String areaCode, String since)
			throws HttpException, ApiException {
		return apiClient.getOrderItemsFiltered(feedId, areaCode, since);
	}

	public OrderItemMetas getOrderItemsPage(String feedId, String hours, String timestamp, String pageSize) throws HttpException, ApiException {
		return apiClient.getOrderItemsPage(feedId, hours, timestamp, pageSize);
	}


	/**
	 * This has the same leading fields as createOrderItem, but it ends with courseName,
	 * reduceOrderId and prodcutid instead of productName, expid and explatid. Arguments are passed
	 * in the order declared, so adjacent Strings must not be swapped.
	 */
	public OrderItemMeta createOrderItemWithExtra(String company, String phone,
			String address, String name, String username, String itemId,
			String form_phone, String form_address, String form_name,
			String category, String category_2, String category_3,
			String category_4, String couponId, String remark, String activeId,
			String courseName, String reduceOrderId, String prodcutid)
			throws HttpException, ApiException {
		return apiClient.createOrderItemWithExtra(company, phone, address, name, username, itemId,
				form_phone, form_address, form_name, category, category_2,
				category_3, category_4, couponId, remark, activeId, courseName, reduceOrderId, prodcutid);
	}


	public OrderRemoveMeta orderRemove(String orderId, String reason)
			throws HttpException, ApiException {
		return apiClient.orderRemove(orderId, reason);
	}

	/**
	 * Nineteen String parameters are forwarded by position. A mix-up between neighbours compiles
	 * without error and sends the wrong field.
	 */
	public OrderItemMeta createOrderItem(String company, String phone,
			String address, String name, String username, String itemId,
			String form_phone, String form_address, String form_name,
			String category, String category_2, String category_3,
			String category_4, String couponId, String remark, String activeId,
			String productId, String productName, String expid, String explatid) throws HttpException,
			ApiException {
		return apiClient
				.createOrderItem(company, phone, address, name, username, itemId,
						form_phone, form_address, form_name, category,
						category_2, category_3, category_4, couponId, remark,
						activeId, productId, productName, expid, explatid);
	}

	public OrderItemMeta getOrderItem(String id) throws HttpException,
			ApiException {
		return apiClient.getOrderItem(id);
	}

	public OrderOrderMeta createOrder(String phone, String address,
			String name, String memo, String company, String parent,
			String operatorId, String nepAgentId) throws HttpException,
			ApiException {
		return apiClient.createOrder(phone, address, name, memo, company, parent,
				operatorId, nepAgentId);
	}

	public OrderOrderMeta getOrderInfo(String aid) throws HttpException,
			ApiException {
		return apiClient.getOrderInfo(aid);
	}

	public ActionMessage finishOrder(String id) throws HttpException,
			ApiException {
		return apiClient.finishOrder(id);
	}

	public ActionMessage postOrder(String id) throws HttpException,
			ApiException {
		return apiClient.postOrder(id);
	}

	public OrderOrderMeta getOrderOrder(String id) throws HttpException,
			ApiException {
		return apiClient.getOrderOrder(id);
	}

	/**
	 * timestamp and pageSize are both Strings, passed on as given for paging. The other paged
	 * calls in this class follow the same pattern.
	 */
	public OrderOrderMetas listOrders(String condition, String filterOrderId, String timestamp, String pageSize)
			throws HttpException, ApiException {
		return apiClient.listOrders(condition, filterOrderId, timestamp, pageSize);
	}
	
	public OrderOrderMetas orderGroupOrders(String aid, String memberId)
			throws HttpException, ApiException {
		return apiClient.orderGroupOrders(aid, memberId);
	}

	/**
	 * cash, credit, quota, minQuota, dailyQuota, minLevel and saleId are ints. The rest are
	 * Strings, including expiredAt, and are passed through without any checks.
	 */
	public OrderProductMeta createProduct(String title, String description,
										  String poster, String posterContentId, String priceType,
										  String priceTypeMemo, String location, int cash, int credit,
										  String expiredAt, int quota, int minQuota, int dailyQuota,
										  String contactPhone, String contactUsername,
										  String bizContentId, int minLevel, String orderItemId, int saleId)
			throws HttpException, ApiException {
		return apiClient.createProduct(title, description, poster, posterContentId,
				priceType, priceTypeMemo, location, cash, credit, expiredAt,
				quota, minQuota, dailyQuota, contactPhone, contactUsername,
				bizContentId, minLevel, orderItemId, saleId);

	}

	public ActionMessage removeProduct(String id) throws HttpException,
			ApiException {
		return apiClient.removeProduct(id);
	}

    public ActionMessage remindOrder(String orderId) throws HttpException,
            ApiException {
        return apiClient.remindOrder(orderId);
    }

	/**
	 * These three boolean setters each send a single flag for a single product. They are separate
	 * client calls, so changing one does not send the others.
	 */
	public ActionMessage updateProductStatus(String productId, boolean active)
			throws HttpException, ApiException {
		return apiClient.updateProductStatus(productId, active);
	}

	public ActionMessage updateProductFlag(String productId, boolean selected)
			throws HttpException, ApiException {
		return apiClient.updateProductFlag(productId, selected);
	}

	public ActionMessage updateProductVisibility(String productId, boolean hidden)
			throws HttpException, ApiException {
		return apiClient.updateProductVisibility(productId, hidden);
	}

	public OrderProductMetas listProducts(String cid, String filter,
										  boolean count, String phone, String name, String timestamp,
										  String pageSize, String productType, String channel)
			throws HttpException, ApiException {
		return apiClient.listProducts(cid, filter, count, phone, name, timestamp,
				pageSize, productType, channel);
	}

	public ProductListClipsMeta productListClips(String productId
			, boolean includeAssignStatus)
			throws HttpException, ApiException {
		return apiClient.productListClips(productId, includeAssignStatus);
	}

	public ActionMessage productApplyClip(String productId, String clipId)
			throws HttpException, ApiException {
		return apiClient.productApplyClip(productId, clipId);
	}

	public List<ClipMeta> loadProductClips()
			throws HttpException, ApiException {
		return apiClient.loadProductClips();
	}

	public OrderProductMeta productInfo(String productId)
			throws HttpException, ApiException {
		return apiClient.productInfo(productId);
	}


	public Map<String, String> getCommitmentInfo(String productId)
			throws HttpException, ApiException {
		return apiClient.getCommitmentInfo(productId);
	}

	public ShareInfoMeta getShareInfo(String productId)
			throws HttpException, ApiException {
		return apiClient.getShareInfo(productId);
	}


	public ActionMessage productRequestNotice(String productId, int level)
			throws HttpException, ApiException {
		return apiClient.productRequestNotice(productId, level);
	}


	public ActionMessage productReceiveNotice(String productId) throws HttpException,
			ApiException {
		return apiClient.productReceiveNotice(productId);
	}

	public Contact contactGet()
			throws HttpException, ApiException {
		return apiClient.contactGet();
	}

	/**
	 * This reads through localUserStore, not apiClient, so cacheStrategy decides whether the cache
	 * or the network answers. contactUpdate writes fresh results into the same store.
	 */
	public Contact fetchContact(String contactId, CacheStrategy cacheStrategy)
			throws HttpException, ApiException, IOException,
			NetworkException {
		return localUserStore.loadContact(contactId, cacheStrategy);
	}

	/**
	 * 修改个人管家资料
	 */
	public Contact contactUpdate(String name, String address, String intro)
			throws HttpException, ApiException, IOException,
			NetworkException, ApiException2 {
		final Contact contact = apiClient.contactUpdate(name, address, intro);
		if (contact != null && contact.getUserId() != null)
			localUserStore.saveContact(contact);
		return contact;
	}

	public ActionMessage orderLike(String productId) throws HttpException,
			ApiException {
		return apiClient.orderLike(productId);
	}

	public ActionMessage orderUnlike(String productId) throws HttpException,
			ApiException {
		return apiClient.orderUnlike(productId);
	}

	public OrderItemMetas getOrderList(String productId, String timestamp) throws HttpException,
			ApiException {
		return apiClient.getOrderList(productId, timestamp);
	}

	/**
	 * This and getCommitmentInfoBatch both take a list of product ids and return a map, but they
	 * call different client methods.
	 */
	public Map<String, String> getCommitmentInfos(List<String> productIds) throws HttpException,
			ApiException {
		return apiClient.getCommitmentInfos(productIds);
	}

	public OrderItemMeta orderOpenMember(String id, String hours) throws HttpException, ApiException{
		return apiClient.orderOpenMember(id, hours);
	}

	public ActionMessage orderJoinMember(String id) throws HttpException, ApiException{
		return apiClient.orderJoinMember(id);
	}

	public ActionMessage orderRemoveMember(String id) throws HttpException, ApiException{
		return apiClient.orderRemoveMember(id);
	}

	public OrderMemberMetas orderMembers(String orderItemId, String timestamp) throws HttpException, ApiException{
		return apiClient.orderMembers(orderItemId, timestamp);
	}

	public VoSendSmsResult smsCheck(String phone) throws HttpException, ApiException{
		return apiClient.smsCheck(phone);
	}

	public ActionMessage refundApply(String orderId) throws HttpException, ApiException{
		return apiClient.refundApply(orderId);
	}

	public ActionMessage refundComplain(String orderId, String desc) throws HttpException, ApiException{
		return apiClient.refundComplain(orderId, desc);
	}

	public ActionMessage refundConfirm(String orderId) throws HttpException, ApiException{
		return apiClient.refundConfirm(orderId);
	}

	public ActionMessage refundDeny(String orderId) throws HttpException, ApiException{
		return apiClient.refundDeny(orderId);
	}

	public ActionMessage orderCancel(String orderItemId, String reason, String memo) throws HttpException, ApiException{
		return apiClient.orderCancel(orderItemId, reason, memo);
	}

	public List<String> getCancelReasons() throws HttpException, ApiException{
		return apiClient.getCancelReasons();
	}

	/**
	 * refresh is forwarded to the client together with timestamp.
	 */
	public ProductReviewMetas getReviews(String productId, String timestamp, boolean refresh) throws HttpException, ApiException{
		return apiClient.getReviews(productId, timestamp, refresh);
	}

	public ActionMessage addReview(String reviewId, String orderId, String type, String content, int anonymous) throws HttpException, ApiException{
		return apiClient.addReview(reviewId, orderId, type, content, anonymous);
	}

	public ActionMessage removeReview(String reviewId, String type) throws HttpException, ApiException{
		return apiClient.removeReview(reviewId, type);
	}

	public AccountInfoMeta accountInfo(String timestamp) throws HttpException, ApiException{
		return apiClient.accountInfo(timestamp);
	}

	public AccountInfoMeta accountSet(String smsCode, String alipay, String bankName,
									  String bankCard, String cardUsername, String cardType, String username) throws HttpException, ApiException{
		return apiClient.accountSet(smsCode, alipay, bankName, bankCard, cardUsername, cardType, username);
	}

	/**
	 * Asynchronous, unlike its neighbours. It returns at once, the result goes to handler, and tag
	 * is passed through unchanged to the client.
	 */
	public void accountRemoveBankCard(final Object tag, final String bankCardId, com.okhttplib.a.e<VoActionResult> handler) {
		 apiClient.accountRemoveBankCard(tag, bankCardId, handler);
	}

	public VoSendSmsResult accountSms(String phone) throws HttpException, ApiException{
		return apiClient.accountSms(phone);
	}

	/**
	 * amount is a boxed Float and is forwarded unchanged.
	 */
	public AccountInfoMeta withdrawApply(String smsCode, String account, Float amount, String token) throws HttpException, ApiException{
		return apiClient.withdrawApply(smsCode, account, amount, token);
	}

	/**
	 * pageSize is an int here, unlike the String page sizes used by the other list calls.
	 */
	public OrderWithdrawMetas getWithdrawRecords(String status, int pageSize, String beginDate, String endDate) throws HttpException, ApiException{
		return apiClient.getWithdrawRecords(status, pageSize, beginDate, endDate);
	}

	public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException{
		return apiClient.withdrawBanks();
	}

	public ActionMessage orderSetOnlinePay(String orderItemId, boolean onlinePay) throws HttpException, ApiException{
		return apiClient.orderSetOnlinePay(orderItemId, onlinePay);
	}

	public ActionMessage orderSetCashPay(String productId, boolean cashPay) throws HttpException, ApiException{
		return apiClient.orderSetCashPay(productId, cashPay);
	}

	public VoActionResult grabSubscribe(final String userId) throws HttpException, ApiException{
		return apiClient.grabSubscribe(userId);
	}

	public DiscountMeta orderGetDiscount(String courseId, String code, int qty) throws HttpException, ApiException{
		return apiClient.orderGetDiscount(courseId, code, qty);
	}

	public ShareStatMeta orderGetShareStat(String orderId) throws HttpException, ApiException{
		return apiClient.orderGetShareStat(orderId);
	}

	public Map<String, String> getCommitmentInfoBatch(List<String> productIds)
			throws HttpException, ApiException {
		return apiClient.getCommitmentInfoBatch(productIds);
	}

	/**
	 * This goes through couponApi's cache rather than apiClient, so the same CacheStrategy rules
	 * apply as for the sp loaders below.
	 */
	public OrderItemMetas loadOrderItemsCached(CacheStrategy cacheStrategy,
			String questionnaireId) throws HttpException, ApiException, IOException, NetworkException {
		return couponApi.loadOrderItems(cacheStrategy, questionnaireId);
	}

	public ActionMessage memberGroupNotice(String memberId, String memo) throws HttpException, ApiException{
		return apiClient.memberGroupNotice(memberId, memo);
	}

	/**
	 * The sp methods from here on use spCache. The load methods take a CacheStrategy. The save
	 * methods write to the cache and can fail with ApiException2 or IOException.
	 */
	public SpCatList loadSpCats(final CacheStrategy cacheStrategy)
			throws ApiException, HttpException, NetworkException, IOException {
		return spCache.loadSpCats(cacheStrategy);
	}

	public void saveSpItems(String parent, final SpItemList spItems)
			throws ApiException2, IOException {
		spCache.saveSpItems(parent, spItems);
	}

	/**
	 * apiResponse is handed to the cache loader together with the strategy. parent and timestamp
	 * pick the page to load.
	 */
	public SpItemList loadSpItemsPaged(CacheStrategy cacheStrategy,
			ApiResponse apiResponse, String parent, String timestamp)
			throws ApiException, HttpException, NetworkException, IOException {
		return spCache.loadSpItemsPaged(cacheStrategy, apiResponse, parent, timestamp);
	}

	public ActionMessage acceptOrder(String orderId)
			throws HttpException, ApiException {
		return apiClient.acceptOrder(orderId);
	}

	public ActionMessage rejectOrder(String orderId)
			throws HttpException, ApiException {
		return apiClient.rejectOrder(orderId);
	}

	public SpItemList loadSpItems(final CacheStrategy cacheStrategy,
			String timestamp) throws ApiException, HttpException,
			NetworkException, IOException {
		return spCache.loadSpItems(cacheStrategy, timestamp);
	}

	public void saveSpItemList(SpItemList spItems) throws ApiException2, IOException {
		spCache.saveSpItemList(spItems);
	}

	/**
	 * location and spids are passed through as given. saveSpMap writes the map for a location back
	 * to the same store.
	 */
	public Map<String, String> loadSpMap(CacheStrategy cacheStrategy,
			String location, List<String> spids) throws ApiException,
			HttpException, NetworkException, IOException {
		return spCache.loadSpMap(cacheStrategy, location, spids);
	}

	public void saveSpMap(String location, Map<String, String> spids)
			throws ApiException2, IOException {
		spCache.saveSpMap(location, spids);
	}

	/**
	 * Unlike the other sp methods, saveSpIds and getSpIdList declare no checked exceptions.
	 */
	public void saveSpIds(List<String> spids) {
		spCache.saveSpIds(spids);
	}

	public List<String> getSpIdList() {
		return spCache.getSpIdList();
	}

	public PortalRegions getPortalRegionList(String city, String districtLevel,
			String addressLevel, String areaLevel, String communityLevel)
			throws HttpException, ApiException {
		return apiClient.getPortalRegionList(city, districtLevel, addressLevel, areaLevel,
				communityLevel);
	}

	public PortalRegions getPortalRegions(String district, String address,
			String area, String residentialGroup, String building,
			String houseNumber) throws HttpException, ApiException {
		return apiClient.getPortalRegions(district, address, area, residentialGroup, building,
				houseNumber);
	}

	/**
	 * The order is server first, then the region store, then the cached user. A thrown exception
	 * at any step skips the later steps, so the region store can hold the new region while the
	 * cached user still has the old one. A null region from the server leaves both stores
	 * untouched, and the null is passed back to the caller.
	 */
	public PortalRegion portalSetRegion(String id) throws HttpException,
			ApiException, IOException, NetworkException, ApiException2 {
		final PortalRegion region = apiClient.portalSetRegion(id);
		if (region != null) {
			regionStore.saveRegion(region);

			// keep the locally cached user in step with the new region
			final VoUserMe oldUser = localUserStore.loadUserMe(CacheStrategy.LOCAL);
			if (oldUser != null) {
				oldUser.setRegion(region);
				// Write the whole user back. Otherwise the change made by setRegion stays only on
				// this in-memory copy.
				localUserStore.saveUserMe(oldUser);
			}
		}
		return region;
	}

	/**
	 * This reads only from regionStore, which holds what portalSetRegion last saved. The throws
	 * clause exists only to match the other methods.
	 */
	public PortalRegion getCachedRegion() throws HttpException, ApiException {
		return regionStore.getCachedRegion();
	}

	/**
	 * The startup result goes to applyStartup before the caller gets it, so anything applyStartup
	 * changes is already done when this returns. A null result is passed along as well.
	 */
	public PortalStartup portalStartup(String location)
			throws ApiException, HttpException {
		final PortalStartup startup = apiClient.portalStartup(location);
		applyStartup(startup);
		return startup;
	}

}
