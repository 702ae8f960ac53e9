package com.dormevio.zhiyue.android.api;
import com.dormevio.zhiyue.android.api.access.AdApi;
import com.dormevio.zhiyue.android.api.access.ContribApi;
import com.dormevio.zhiyue.android.api.access.ClipApi;
import com.dormevio.zhiyue.android.api.access.BookmarkApi;
import com.dormevio.zhiyue.android.api.access.RegionStore;
import com.dormevio.zhiyue.android.api.access.LocalUserStore;
import com.dormevio.zhiyue.android.api.access.CacheApi.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiDataException;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.service.draft.DraftSerializer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * API 接口
 */
@NBSInstrumented
public class ZhiyueApi {

	/**
	 * This is a facade. Remote calls are passed to apiClient, and cached local state lives in the
	 * stores below. The user methods keep the locally stored VoUserMe in step with successful
	 * server updates.
	 */
	ApiClient apiClient;

	final BookmarkApi bookmarkApi;
	final RegionStore regionStore;
	final LocalUserStore localUserStore;
	final ContribApi contribApi;
	final AdApi adApi;

	final ClipApi clipApi;

	// -------------------------- 草稿 ---------------------------------
	public List<Draft> getDraftHistory(DraftType type) throws IOException {
		// Starts as an empty list so that a parse failure both returns no drafts and has an empty
		// list to write back in the catch below. An IOException from loadDrafts propagates without
		// touching the stored drafts.
		List<Draft> drafts = new ArrayList<>();
		try {
			drafts = apiClient.getParser().parseDrafts(adApi.loadDrafts(type), type);
		} catch (ApiException e) {
			// stored drafts could not be parsed: overwrite them with an empty list
			storeDraft(drafts, type);
		}
		return drafts;
	}

	/**
	 * The list is serialized and handed to adApi.saveDrafts, which stores it under the given draft
	 * type.
	 */
	public void storeDraft(List<Draft> drafts, DraftType type) throws IOException {
		adApi.saveDrafts(DraftSerializer.serializeDrafts(drafts), type);
	}

	// -------------------------- Article Click ---------------------------------

	public boolean viewArticle(String articleId, String userId, String token, String source, int appId, int sessionId, int clientOrder, String ref, String clientId, String clientSource) throws HttpException, ApiException {
		// Passes every argument straight to apiClient and returns its result.
		return apiClient.viewArticle(articleId, userId, token, source, appId, sessionId, clientOrder, ref, clientId, clientSource);
	}

	public boolean viewClip(String clipId, int channelId, int pageId, int position, int listId, String pageSrc, String src1) throws HttpException, ApiException {
		return apiClient.viewClip(clipId, channelId, pageId, position, listId, pageSrc, src1);
	}

	// -------Product
	public boolean viewProduct(String artId, String userId, String token, String src) throws HttpException, ApiException {
		return apiClient.viewProduct(artId, userId, token, src);
	}

	// -------发现更多文章
	public VoSearchResult searchMoreArticles(String artId, String pageSrc, String clientId) throws HttpException, ApiException {
		return apiClient.searchMoreArticles(artId, pageSrc, clientId);
	}

	// -------Publish
	public ActionMessage publishArticle(String userId, String token, String source, String channelIdOrType, String title,
	                                    String content, String pics, String videos, int position, String src,
	                                    String parId, String parHead, String network, String tags,
	                                    String locName, int status) throws HttpException, ApiException {
		// The four trailing text slots are sent as empty strings. The publishArticleWithTexts
		// variants fill them from left to right.
		return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
				position, src, parId, parHead, network, tags, locName, status, "", "", "", "");
	}

	public ActionMessage publishArticleWithTexts(String userId, String token, String source,
	                                             String channelIdOrType, String title, String content,
	                                             String pics, String videos, int position, String src,
	                                             String parId, String parHead, String network, String tags,
	                                             String locName, int status, String text1, String text2) throws HttpException, ApiException {
		return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
				position, src, parId, parHead, network, tags, locName, status, text1, text2, "", "");
	}

	public ActionMessage publishArticleWithTextsAndIndex(String userId, String token, String source,
	                                                     String channelIdOrType, String title, String content,
	                                                     String pics, String videos, int position, String src,
	                                                     String parId, String parHead, String network, String tags,
	                                                     String locName, int status, String text1, String text2, int index) throws HttpException, ApiException {
		// The index is sent in the fourth text slot as a decimal string, and the third slot is
		// left empty; for example, index 3 becomes "3".
		return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
				position, src, parId, parHead, network, tags, locName, status, text1, text2, "", String.valueOf(index));
	}

	public ActionMessage publishArticleWithTextsAndTag(String userId, String token, String source,
	                                                   String channelIdOrType, String title, String content,
	                                                   String pics, String videos, int position, String src,
	                                                   String parId, String parHead, String network, String tags,
	                                                   String locName, int status, String text1, String text2, String text3) throws HttpException, ApiException {
		// text3 fills the third slot and the fourth is sent empty. Use
		// publishArticleWithTextsAndTags to set all four.
		return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
				position, src, parId, parHead, network, tags, locName, status, text1, text2, text3, "");
	}

	public ActionMessage publishArticleWithTextsAndTags(String userId, String token, String source,
	                                                    String channelIdOrType, String title, String content,
	                                                    String pics, String videos, int position, String src,
	                                                    String parId, String parHead, String network, String tags,
	                                                    String locName, int status, String text1, String text2, String text3, String text4) throws HttpException, ApiException {
		return apiClient.publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos,
				position, src, parId, parHead, network, tags, locName, status, text1, text2, text3, text4);
	}


	/**
	 * Same as publishArticle with status fixed at -1.
	 */
	public ActionMessage postArticle(String userId, String token, String source, String channelIdOrType, String title,
	                                 String content, String pics, String videos, int position, String src, String parId,
	                                 String parHead, String network, String tags, String locName) throws HttpException, ApiException {
		return publishArticle(userId, token, source, channelIdOrType, title, content, pics, videos, position, src, parId,
				parHead, network, tags, locName, -1);
	}

	/**
	 * The argument order differs from publishArticle: position comes before videos, and there is
	 * no tags argument. Keep that in mind when switching between the two.
	 */
	public SecondHandPostActionMessage postSecondHand(String userId, String token, String source,
	                                                  String channelIdOrType, String title, String content,
	                                                  String pics, int position, String videos, String src, String parId, String parHead,
	                                                  String network, String locName, String typeId, String price, int status,
	                                                  String contact, String ref, String cursor) throws HttpException, ApiException {
		return apiClient.postSecondHand(userId, token, source, channelIdOrType, title, content, pics, position,
				videos, src, parId, parHead, network, locName, typeId, price, status,
				contact, ref, cursor);
	}

	// -------Article
	public ArticleEditText getEditTextArticle(String artId) throws HttpException, ApiException {
		return apiClient.getEditTextArticle(artId);
	}

	public ActionMessage updateArticle(String userId, String token, String artId, String source,
	                                   String title, String content, String pics,
	                                   int position, String ref) throws HttpException, ApiException {
		return apiClient.updateArticle(userId, token, artId, source, title, content, pics, position, ref);
	}

	// --------Bookmark ---------
	public BookmarkApps getBookmarks(CacheStrategy strategy)
			throws IOException, NetworkException, ApiException, HttpException {
		// The strategy argument is handed unchanged to bookmarkApi.
		return bookmarkApi.getBookmarks(strategy);
	}

	public void removeBookmark(String id) throws IOException {
		bookmarkApi.removeBookmark(id);
	}

	// ------------ MyComment

	public List<MyCommentBvo> getUserComments(String userId, String token, String artId, String ref) throws HttpException, ApiException {
		return apiClient.getUserComments(userId, token, artId, ref);
	}

	// ------------- message
	public CommentMessageListBvo getComment2Me(CacheStrategy cacheStrategy, String msgId, int tabId,
	                                           String ref) throws HttpException, ApiException, NetworkException, IOException {
		// Comment and message lists come through clipApi, and the cache strategy is chosen by the
		// caller.
		return clipApi.getComment2Me(cacheStrategy, msgId, tabId, ref);
	}

	public Message2MeListBvo getMessage2Me(CacheStrategy cacheStrategy, String msgId, int tabId, String ref)
			throws HttpException, ApiException, NetworkException, IOException {
		return clipApi.getMessage2Me(cacheStrategy, msgId, tabId, ref);
	}

	// ------------- user

	public ResultMessage userUpdate(String name, String avatar) throws HttpException, ApiException,
			NetworkException, IOException, ApiDataException {
		ResultMessage result = apiClient.userUpdate(name, avatar);
		if (result.getResult() == 0) {
			VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
			if (me != null) {
				if (StringUtils.isNotBlank(name)) {
					me.setName(name);
				}
				if (StringUtils.isNotBlank(avatar)) {
					me.setAvatar(avatar);
				}

				localUserStore.saveUser(me);
			}
		}
		return result;
	}

	public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth)
			throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
		UpdateUserResult result = apiClient.userUpdate(name, avatar, gender, birth);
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

				localUserStore.saveUser(me);
			}
		}
		return result;
	}

	/**
	 * The addr argument goes only to the server; the cached user gets name, avatar, gender, birth
	 * and, when the response carries one, a region, but setAddr is never called here.
	 */
	public UpdateUserResult userUpdate(String name, String avatar, String gender, String birth,
	                                   String addr) throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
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
				// The region is stored only when it has a non-blank appId. It is written to
				// regionStore before it is attached to the cached user, and neither happens if the
				// server result is non-zero or no user is cached.
				PortalRegion region = result.getRegion();
				if (region != null && StringUtils.isNotBlank(region.getAppId())) {
					regionStore.saveRegion(region);
					me.setRegion(region);
				}
				localUserStore.saveUser(me);
			}
		}
		return result;
	}

	/**
	 * Unlike userUpdate, the address is written to the cached user even when it is blank, as long
	 * as the server returns result 0.
	 */
	public ResultMessage updateUserAddr(String addr)
			throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
		ResultMessage result = apiClient.updateUserAddr(addr);
		if (result.getResult() == 0) {
			VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
			if (me != null) {
				me.setAddr(addr);
				localUserStore.saveUser(me);
			}
		}
		return result;
	}

	/**
	 * Success is read from getCode() here, not getResult(). Only code 0 writes desc to the cached
	 * user.
	 */
	public ActionMessage updateUserDesc(String desc)
			throws ApiException, HttpException, NetworkException, IOException, ApiDataException {
		ActionMessage message = apiClient.updateUserDesc(desc);
		if (message.getCode() == 0) {
			VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
			if (me != null) {
				me.setDesc(desc);
				localUserStore.saveUser(me);
			}
		}
		return message;
	}

	/**
	 * Changes the cached user only; no server call is made. It does nothing when no user is stored
	 * locally.
	 */
	public void updateUserShop(int shop)
			throws HttpException, ApiException, NetworkException, IOException, ApiDataException {
		VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
		if (me != null) {
			me.setShop(shop);
			localUserStore.saveUser(me);
		}
	}

	/**
	 * Changes the cached user only, like updateUserShop, and does nothing when no user is stored
	 * locally.
	 */
	public void updateUserScore(VoScore score) throws HttpException, ApiException,
			NetworkException, IOException, ApiDataException {
		VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
		if (me != null) {
			me.setScore(score);
			localUserStore.saveUser(me);
		}
	}

	/**
	 * The new IM token comes back in the message field. It is cached only when the result is 0 and
	 * that message is non-blank.
	 */
	public VoActionResult updateUserImToken()
			throws ApiException, HttpException, NetworkException, IOException, ApiDataException {
		VoActionResult result = apiClient.updateUserImToken();
		if (result.getResult() == 0 && StringUtils.isNotBlank(result.getMessage())) {
			VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
			if (me != null) {
				me.setImToken(result.getMessage());
				localUserStore.saveUser(me);
			}
		}
		return result;
	}

	/**
	 * Here the IM token is read from getData() and success from getCode(). A blank data value
	 * leaves the cached token as it was.
	 */
	public DataMessage refreshImToken()
			throws ApiException, HttpException, NetworkException, IOException, ApiDataException {
		DataMessage result = apiClient.refreshImToken();
		if (result.getCode() == 0 && StringUtils.isNotBlank(result.getData())) {
			VoUserMe me = localUserStore.loadUser(CacheStrategy.LOCAL);
			if (me != null) {
				me.setImToken(result.getData());
				localUserStore.saveUser(me);
			}
		}
		return result;
	}

	public ActionMessage commitToken(String userId, String token) throws HttpException, ApiException {
		return apiClient.commitToken(userId, token);
	}

	public ActionMessage commitTokenData(String data) throws HttpException, ApiException {
		return apiClient.commitTokenData(data);
	}

	public DiscoverUsers getDiscoverUsers(String userId, String token, String src, String ref)
			throws HttpException, ApiException {
		return apiClient.getDiscoverUsers(userId, token, src, ref);
	}

	public DiscoverUsers getRecommendedUsers(String userId, String token, String ref)
			throws HttpException, ApiException {
		return apiClient.getRecommendedUsers(userId, token, ref);
	}

	public GroupMetas getGroupMetas(String src, String token, String deviceId)
			throws HttpException, ApiException {
		return apiClient.getGroupMetas(src, token, deviceId);
	}

	public BindUser bindUserByPhone(String phoneNum, String code, String token, String username,
	                                String password, String code2) throws HttpException, ApiException {
		return apiClient.bindUserByPhone(phoneNum, code, token, username, password, code2);
	}

	public BindUser bindUserByCode(String phoneNum, String code, String token, String username,
	                               String password, String code2) throws HttpException, ApiException {
		return apiClient.bindUserByCode(phoneNum, code, token, username, password, code2);
	}

	/**
	 * The appId, secret and grant type are supplied by the caller, not read from this class.
	 */
	public WxAccessToken getWxAccessToken(String code, String appId, String secret, String grantType)
			throws HttpException, ApiException {
		return apiClient.getWxAccessToken(code, appId, secret, grantType);
	}

	public WxUserInfo getWxUserInfo(String accessToken, String openId) throws HttpException, ApiException {
		return apiClient.getWxUserInfo(accessToken, openId);
	}

	public VoSendSmsResult memberSendSms(int type, String phoneNum, String token, String ref)
			throws HttpException, ApiException {
		return apiClient.memberSendSms(type, phoneNum, token, ref);
	}

	/**
	 * Only a non-null response with result 0 is passed to cacheStartup; any other response is
	 * returned without being cached.
	 */
	public AppStartup fetchStartup(String token, String ref) throws HttpException, ApiException {
		AppStartup as = apiClient.fetchStartup(token, ref);
		if (as != null && as.getResult() == 0) {
			cacheStartup(as);
		}
		return as;
	}

	/**
	 * Returns the server response without passing it to cacheStartup.
	 */
	public AppStartup fetchStartupRaw(String token, String ref) throws HttpException, ApiException {
		return apiClient.fetchStartupRaw(token, ref);
	}

	public MemberVerifyMeta memberVerify(String phoneNumber, String type)
			throws HttpException, ApiException {
		return apiClient.memberVerify(phoneNumber, type);
	}

	public MemberVerifyMeta memberVerify(String phoneNumber, String type, String source)
			throws HttpException, ApiException {
		return apiClient.memberVerify(phoneNumber, type, source);
	}

	public ActionMessage memberSetPwd(String amount, String phoneNum, String token)
			throws HttpException, ApiException {
		return apiClient.memberSetPwd(amount, phoneNum, token);
	}

	public ActionMessage memberChgPwd(String oldPassword, String newPassword)
			throws HttpException, ApiException {
		return apiClient.memberChgPwd(oldPassword, newPassword);
	}

	/**
	 * Unlike fetchStartup, the response goes to cacheStartup whatever its result, including when
	 * it is null. refreshAuth runs only for a non-null response whose getAuth() is 0.
	 */
	public AppStartup loginAndStartup(String phone, String pwd, String token, String ref, String type) throws ApiException, HttpException {
		AppStartup resp = apiClient.loginAndStartup(phone, pwd, token, ref, type);
		cacheStartup(resp);
		if (resp != null && resp.getAuth() == 0) {
			apiClient.refreshAuth();
		}
		return resp;
	}

	public ActionMessageWithToken getActionWithToken(String phone, String token, String type,
	                                                 String ref, String loginType) throws ApiException, HttpException {
		return apiClient.getActionWithToken(phone, token, type, ref, loginType);
	}

	/**
	 * Same order as loginAndStartup: cache the response first, then call refreshAuth only when
	 * getAuth() is 0.
	 */
	public AppStartup loginByCodeAndStartup(String phone, String code, String token, String ref) throws ApiException, HttpException {
		AppStartup resp = apiClient.loginByCodeAndStartup(phone, code, token, ref);
		cacheStartup(resp);
		if (resp != null && resp.getAuth() == 0) {
			apiClient.refreshAuth();
		}
		return resp;
	}

	public ActionMessage memberCheck(String ref) throws ApiException, HttpException {
		return apiClient.memberCheck(ref);
	}

	public ActionMessage memberCheckPhone(String ref) throws HttpException, ApiException {
		return apiClient.memberCheckPhone(ref);
	}

	public ActionMessage memberInfo() throws ApiException, HttpException {
		return apiClient.memberInfo();
	}

	public ActionMessage userAdDel() throws HttpException, ApiException {
		return apiClient.userAdDel();
	}

	public ActionMessage userAdSave(String ref, String uid, String token, String name,
	                                int position, String content) throws HttpException, ApiException {
		return apiClient.userAdSave(ref, uid, token, name, position, content);
	}

	public ActionMessage userAgree(String toUid, int reversed) throws HttpException, ApiException {
		return apiClient.userAgree(toUid, reversed);
	}

	public Messages getMessages(CacheStrategy cacheStrategy, String uid, String token, String type,
	                            String ref) throws HttpException, NetworkException, ApiException, IOException {
		// Messages come through contribApi, not apiClient, so they follow the caller's cache
		// strategy.
		return contribApi.getMessages(cacheStrategy, uid, token, type, ref);
	}

	public HostQueryResult getHost() throws HttpException, ApiException {
		return apiClient.getHost();
	}

	public String getHostVerify(String ref) throws HttpException, ApiException {
		return apiClient.getHostVerify(ref);
	}

	public ActionMessage mpClear(String uid) throws HttpException, ApiException {
		return apiClient.mpClear(uid);
	}

	public ActionMessage mpRemove(String uid) throws HttpException, ApiException {
		return apiClient.mpRemove(uid);
	}

	/**
	 * macs is passed on to apiClient as given.
	 */
	public ActionMessage mpDelete(String uid, String macs) throws HttpException, ApiException {
		return apiClient.mpDelete(uid, macs);
	}

}
