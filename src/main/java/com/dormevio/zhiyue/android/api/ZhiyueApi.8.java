package com.dormevio.zhiyue.android.api;
import com.dormevio.zhiyue.android.api.model.meta.CallByPrivacyBean;
import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigResult;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoResultMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceTypeMeta;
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
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台接口。
 */
@NBSInstrumented
public class ZhiyueApi {

	/**
	 * Every method forwards to this client, so it must be assigned before the first call. This
	 * class never assigns it, and a null client fails with NullPointerException in any method.
	 */
	ApiClient apiClient;

	/**
	 * Callback-style methods return nothing; the outcome goes to callback. tag is handed through
	 * to apiClient unchanged.
	 */
	public void pcRecommendItem(Object tag, com.okhttplib.a.e callback) {
		apiClient.pcRecommendItem(tag, callback);
	}

	public void tokenEnable(Object tag, String encryptedUserJson, com.okhttplib.a.e callback) {
		apiClient.tokenEnable(tag, encryptedUserJson, callback);
	}

	public void tokenDisable(Object tag, com.okhttplib.a.e callback) {
		apiClient.tokenDisable(tag, callback);
	}

	public void canContrib(Object tag, String userId, com.okhttplib.a.e callback) {
		apiClient.canContrib(tag, userId, callback);
	}

	public void subjectDetail(Object tag, String subjectId, com.okhttplib.a.e callback) {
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
		// This method takes a string from apiClient and has the content parser build the typed
		// result. The shorter methods further down receive the typed result from apiClient
		// directly and skip the parser.
		String url = apiClient.ticketGetFlashSales(status, page, size);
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
		// type is an int here, while the flash-sale query above takes all its arguments as
		// strings. Values pass through without conversion.
		String url = apiClient.ticketRemind(ticketId, timeSpot, type);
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
		String url = apiClient.ticketSpikeStatus(ticketId, clientSpotTime);
		JSONObject jsonObject;

			// The string from apiClient is parsed here as a JSON object, so it holds response text
			// rather than an address. Text that is not valid JSON throws JSONException out of this
			// method.
			jsonObject = NBSJSONObjectInstrumentation.init(url);

		// optInt yields 0 when "result" is absent or not numeric, so a reply without "result"
		// takes the success branch. Any other value falls through to -1.
		if (jsonObject.optInt("result") == 0) {
			// getJSONObject throws JSONException when "data" is missing or is not an object. A
			// success reply without data therefore ends in an exception, not -1.
			JSONObject data = jsonObject.getJSONObject("data");
			// optInt yields 0 when "status" is absent or not numeric. Callers can tell a missing
			// status (0) apart from a non-zero result (-1).
			if (data != null)
				return data.optInt("status");
		}
		// -1 covers every non-zero "result". It is the only value this method returns without
		// reading data.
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
		// pageIndex is a String while pageSize is an int. Both go to apiClient as given, so the
		// caller formats the page index itself.
		String url = apiClient.ticketItemsNew(channelId, pageIndex, pageSize, isSeckill, isRecommended, cityId);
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
		String url = apiClient.ticketRecommend(isSeckill, cityId, num);
		return apiClient.getContentParser().parseTicketRecommend(url);
	}

	public VoTicket getTicket(long itemId, String pid) throws HttpException,
			IOException, ApiException, NetworkException {
		String url = apiClient.getTicket(itemId, pid);
		return apiClient.getContentParser().parseVoTicket(url);
	}
	
	public NormalResultCode openTicket(long itemId, int isOpen)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.openTicket(itemId, isOpen);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}
	
	public NormalResultCode createTicket(PostTicket ticketData)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.createTicket(ticketData);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}
	
	public NormalResultCode ticketEditInfo(PostTicket ticketData)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketEditInfo(ticketData);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}
	
	public TicketReport ticketReport(long itemId, String pid, int type, int partnerType)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketReport(itemId, pid, type, partnerType);
		return apiClient.getContentParser().parseTicketReport(url);
	}
	
	public MyTicketList myTickets(long page, int type, int visitorType)
			throws HttpException, IOException, ApiException, NetworkException {
		// The same parser serves corporateTicketsList, so personal and corporate ticket lists
		// share the MyTicketList shape.
		String url = apiClient.myTickets(page, type, visitorType);
		return apiClient.getContentParser().parseMyTicketList(url);
	}
	
	public NormalResultCode ticketsEditBusinessVerify(String name, String typeId)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketsEditBusinessVerify(name, typeId);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}

	public TicketBuyResult ticketBuy(long itemId)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketBuy(itemId);
		return apiClient.getContentParser().parseTicketBuyResult(url);
	}
	
	public NormalResultCode ticketRefund(String batchPayId, long ticketId)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketRefund(batchPayId, ticketId);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}

	public NormalResultCode ticketQuerySell(String batchPayId)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketQuerySell(batchPayId);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}
	
	/**
	 * The ticket id passes through unchanged, while ticketConfirm below takes an id named as
	 * encrypted. The caller supplies the form each method expects.
	 */
	public ScanTicketResult ticketScann(String ticketId, long ticketOrderId) throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketScann(ticketId, ticketOrderId);
		return apiClient.getContentParser().parseScanTicketResult(url);
	}
	
	

	public NormalResultCode ticketConfirm(String encryptedTicketId, long ticketOrderId)
			throws HttpException, IOException, ApiException, NetworkException {
		String url = apiClient.ticketConfirm(encryptedTicketId, ticketOrderId);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}
	
	public ClerkBean ticketsAddClerk(String mobile)
			throws HttpException, IOException, ApiException, NetworkException{
		String url = apiClient.ticketsAddClerk(mobile);
		return apiClient.getContentParser().parseClerkBean(url);
	}
	
	/**
	 * Unlike the other clerk calls, this one also declares JSONException.
	 */
	public ClerkResult ticketClerks() throws HttpException, IOException, ApiException, NetworkException, JSONException {
		String url = apiClient.ticketClerks();
		return apiClient.getContentParser().parseClerkResult(url);
	}
	
	public NormalResultCode ticketsRemoveClerk(long clerkId)
			throws HttpException, IOException, ApiException, NetworkException{
		String url = apiClient.ticketsRemoveClerk(clerkId);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}

	public void notifySendRedPacket(Object tag, com.okhttplib.a.e callback) {
		apiClient.notifySendRedPacket(tag, callback);
	}

	/**
	 * 单位管理接口
	 *
	 */
	public MyTicketList corporateTicketsList(long page, int type, String companyId)
			throws HttpException, IOException, ApiException,
			NetworkException {
		// Same result type and parser as myTickets. Only the third argument differs, a companyId
		// string instead of visitorType.
		String url = apiClient.corporateTicketsList(page, type, companyId);
		return apiClient.getContentParser().parseMyTicketList(url);
	}

	public void getWhiteMPUser(Object tag, com.okhttplib.a.e<String> callback) {
		apiClient.getWhiteMPUser(tag, callback);
	}

	public void dataCpcState(Object tag, String mpId, String itemId, String uid, String source, com.okhttplib.a.e callback) {
		apiClient.dataCpcState(tag, mpId, itemId, uid, source, callback);
	}

	public TopicListMainBean subjectQueryVideos(String id,String screeType,String videoCount,String pageSize) throws HttpException,
			ApiException {
		// The typed result comes straight from apiClient with no content parser step, as in the
		// zhipin methods below.
		return apiClient.subjectQueryVideos(id, screeType, videoCount, pageSize);
	}

	public NormalResultCode privacyPolicyUpload(String privacyId)
			throws HttpException, IOException, ApiException,
			NetworkException {
		String url = apiClient.privacyPolicyUpload(privacyId);
		return apiClient.getContentParser().parseNormalResultCode(url);
	}

	public VoAsInfo reloadAsInfo() throws HttpException, ApiException, JSONException {
		return apiClient.reloadAsInfo();
	}

	/**
	 * The string from apiClient is returned unparsed, and only HttpException is declared.
	 */
	public String uploadAsLog(String itemId, String uid, long duration) throws HttpException {
		return apiClient.uploadAsLog(itemId, uid, duration);
	}

	public void searchCompany(Object tag, String name, com.okhttplib.a.e callback) {
		apiClient.searchCompany(tag, name, callback);
	}

	public void zhipinResumeSave(Object tag, ResumeBvo resume, com.okhttplib.a.e callback) {
		apiClient.zhipinResumeSave(tag, resume, callback);
	}

	public MixFeedBvo zhipinResumeItems(String counts, String offset) throws HttpException, ApiException {
		return apiClient.zhipinResumeItems(counts, offset);
	}

	public MixFeedBvo zhipinJobItems(String openId, String latlng, String reason, String counts, String offset)
			throws HttpException, ApiException {
		return apiClient.zhipinJobItems(openId, latlng, reason, counts, offset);
	}

	public CommonResponseWrapper<HomeBvo> zhipinHome(String counts) throws HttpException, ApiException {
		return apiClient.zhipinHome(counts);
	}

	public CommonResponseWrapper<List<InitMenuBvo>> zhipinInit(String openId)
			throws HttpException, ApiException {
		return apiClient.zhipinInit(openId);
	}

	public CommonResponseWrapper<String> zhipinJobSave(JobBvo job)
			throws HttpException, ApiException {
		return apiClient.zhipinJobSave(job);
	}

	public CommonResponseWrapper<List<JobBvo>> zhipinJobPosts(String counts, String start)
			throws HttpException, ApiException {
		return apiClient.zhipinJobPosts(counts, start);
	}

	public CommonResponseWrapper<String> zhipinJobSetStatus(String jobId, String status)
			throws HttpException, ApiException {
		return apiClient.zhipinJobSetStatus(jobId, status);
	}

	/**
	 * feedAgent is passed on as a single string. The result is a JobActionResult, the same type
	 * zhipinResumeUpdateCate returns.
	 */
	public JobActionResult zhipinJobApply(String feedAgent)
			throws HttpException, ApiException, JSONException {
		return apiClient.zhipinJobApply(feedAgent);
	}

	public Map<String, Integer> zhipinBadge()
			throws HttpException, ApiException {
		return apiClient.zhipinBadge();
	}

	public void zhipinOp(Object tag, String id, String type, String op, com.okhttplib.a.e callback) {
		apiClient.zhipinOp(tag, id, type, op, callback);
	}

	public void zhipinTel(Object tag, String id, com.okhttplib.a.e callback) {
		apiClient.zhipinTel(tag, id, callback);
	}

	public MixFeedBvo zhipinJobHis(String counts, String offset, String op)
			throws HttpException, ApiException {
		return apiClient.zhipinJobHis(counts, offset, op);
	}

	public MixFeedBvo zhipinResumeHis(String counts, String offset, String op)
			throws HttpException, ApiException {
		return apiClient.zhipinResumeHis(counts, offset, op);
	}

	public CommonResponseWrapper<List<CategorieBvo>> zhipinJobMyCats(String selectOnly)
			throws HttpException, ApiException {
		return apiClient.zhipinJobMyCats(selectOnly);
	}

	public CommonResponseWrapper<List<String>> zhipinJobKeywords()
			throws HttpException, ApiException {
		return apiClient.zhipinJobKeywords();
	}

	public CommonResponseWrapper<MpInfoBvo> mpInfo(String ids)
			throws HttpException, ApiException {
		return apiClient.mpInfo(ids);
	}

	public FormJobBvo zhipinFormJob() throws HttpException, ApiException, JSONException {
		return apiClient.zhipinFormJob();
	}

	/**
	 * This overload passes only the address. The next one also hands a map of string pairs to
	 * apiClient.
	 */
	public void doPostApi(Object tag, String postApiUrl, com.okhttplib.a.e callback) {
		apiClient.doPostApi(tag, postApiUrl, callback);
	}

	public void doPostApi(Object tag, String url, Map<String, String> map, com.okhttplib.a.e callback) {
		apiClient.doPostApi(tag, url, map, callback);
	}

	public void resumeSetFlag(Object tag, int flag, com.okhttplib.a.e callback) {
		apiClient.resumeSetFlag(tag, flag, callback);
	}

	public ZhipinResult zhipinJobRefresh(String jobId)
			throws HttpException, ApiException, JSONException {
		return apiClient.zhipinJobRefresh(jobId);
	}

	public ZhipinResult bizRefresh(String bizId)
			throws HttpException, ApiException, JSONException {
		return apiClient.bizRefresh(bizId);
	}

	public ClipItemPage getMyLiked(String type, String page, String pageSize)
			throws HttpException, ApiException, JSONException {
		return apiClient.getMyLiked(type, page, pageSize);
	}

	public DiversTagsBean getDiversTags(String isPlatformIndependent) throws HttpException, ApiException, JSONException {
		return apiClient.getDiversTags(isPlatformIndependent);
	}

	public ClickDiversionsBean getClickDiversions(String platformId) throws HttpException, ApiException, JSONException {
		return apiClient.getClickDiversions(platformId);
	}

	public CallByPrivacyBean getCallByPrivacy(String bizId, String itemId, String phone)
			throws HttpException, ApiException, JSONException {
		return apiClient.getCallByPrivacy(bizId, itemId, phone);
	}

	public CommonResponseWrapper<Map<String, MpGroupsItem>> zhipinMpGroups(String bizId)
			throws HttpException, ApiException {
		return apiClient.zhipinMpGroups(bizId);
	}

	public CommonResponseWrapper<List<String>> zhipinMpList(String recommend_cnt, String page_size)
			throws HttpException, ApiException {
		return apiClient.zhipinMpList(recommend_cnt, page_size);
	}

	public JobActionResult zhipinResumeUpdateCate(String feedAgent)
			throws HttpException, ApiException, JSONException {
		return apiClient.zhipinResumeUpdateCate(feedAgent);
	}

	public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String type, String page, String page_size)
			throws HttpException, ApiException {
		return apiClient.getAppListAndRegion(type,page,page_size);
	}

	public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceType(String type)
			throws HttpException, ApiException {
		return apiClient.getServiceType(type);
	}

	public CommonResponseWrapper<String> ReleaseService(String map)
			throws HttpException, ApiException {
		return apiClient.ReleaseService(map);
	}

	public CommonResponseWrapper<String> EditService(String map)
			throws HttpException, ApiException {
		return apiClient.EditService(map);
	}

	/**
	 * Both ids are longs here. changeService below takes service_items_id as an int, so a caller
	 * holding a long must narrow it first.
	 */
	public CommonResponseWrapper<ServiceInfoResultMeta> getServiceInfo(long service_items_id,long mobile_user)
			throws HttpException, ApiException {
		return apiClient.getServiceInfo(service_items_id,mobile_user);
	}

	public ServiceList getMyServiceList(String page,int page_size,String sort,String keyWord,String check_status,String visitor_type)
			throws HttpException, ApiException, JSONException {
		return apiClient.getMyServiceList(page,page_size,sort,keyWord,check_status,visitor_type);
	}

	public DeleteServiceResult changeService(long mobile_user,int service_items_id)
			throws HttpException, ApiException, JSONException {
		return apiClient.changeService(mobile_user,service_items_id);
	}

	public DeleteServiceResult applyService(long mobile_user,int service_categories_id,String form,String link_to_log,String apply_validity)
			throws HttpException, ApiException, JSONException {
		return apiClient.applyService(mobile_user,service_categories_id,form,link_to_log,apply_validity);
	}

	/**
	 * This returns DeleteServiceResult, while telSendSms below returns a wrapped string. Callers
	 * read the outcome differently for each.
	 */
	public DeleteServiceResult sendSms(String userToken)
			throws HttpException, ApiException, JSONException {
		return apiClient.sendSms(userToken);
	}

	public CommonResponseWrapper<String> telSendSms(String userToken)
			throws HttpException, ApiException {
		return apiClient.telSendSms(userToken);
	}

	public CommonResponseWrapper<String> telVerifyCode(String userToken,String smsCode)
			throws HttpException, ApiException {
		return apiClient.telVerifyCode(userToken,smsCode);
	}

	/**
	 * 获取发文页组件配置
	 * @return
     */
	public CommonResponseWrapper<PostArticleConfigResult> getPostArticleCompConfig()
			throws HttpException, ApiException {
		// No arguments are passed. The configuration comes wrapped in CommonResponseWrapper like
		// the other wrapped calls.
		return apiClient.getPostArticleCompConfig();
	}

}
