/*
 * Keeps the logged-in user and data taken from it, the function clips and a corporate profile,
 * behind two read/write locks, and wraps the ZhiyueApi calls that concern the account. queryUser
 * and the two bind methods are where a user gets stored: each writes the user id into
 * UserSettings, and queryUser also replaces the app's navigation clips. After a successful bind
 * the new API token is installed, and handleTokenChanged fetches the shop key and salt and reports
 * the device's push client ids. Whenever a stored user has an IM token, the IM client is connected
 * with callbacks that ignore the outcome.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DeviceBrandUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

import io.rong.imlib.RongIMClient.ConnectCallback;
import io.rong.imlib.RongIMClient.ErrorCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class UserManager {

	ZhiyueApi zhiyueApi;
	User user;
	AppClipManager appClipManager;
	UserSettings userSettings;
	VoCorporateProfile corporateProfile;
	List<ClipMeta> functions;
	ReentrantReadWriteLock userLocker = new ReentrantReadWriteLock();
	ReentrantReadWriteLock vendorLocker = new ReentrantReadWriteLock();
	Contact contact;
	/**
	 * Plain field with no lock; only its getter and setter touch it.
	 */
	String weiXinToken;

	public UserManager(UserSettings userSettings,
			AppClipManager appClipManager, ZhiyueApi zhiyueApi) {
		this.userSettings = userSettings;
		this.appClipManager = appClipManager;
		this.contact = null;
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * Does not store the result. It refreshes the IM user-info cache with the name and an avatar
	 * URL built at the image loader's avatar size, then wraps the answer in a User, or returns
	 * null when the API returns nothing.
	 */
	public User getUser(String userId, CacheStrategy strategy)
			throws ApiException, HttpException, NetworkException, IOException {
		VoUserMe me = zhiyueApi.queryUser(userId, strategy);
		if (me != null) {
			Uri uri = Uri.parse(ImageUrlBuilder.build(me.getAvatar(),
					ImageLoader.ImageOptions.avatarWidth,
					ImageLoader.ImageOptions.avatarHeight));
			RongCloudWrapper.refreshUserInfoCache(userId, me.getName(), uri);
		}
		return me != null ? new User(me) : null;
	}

	public VoCorporateProfile getCorporateProfile(String userId, String type,
			CacheStrategy strategy)
			throws ApiException, HttpException, NetworkException, IOException {
		return zhiyueApi.getCorporateProfile(userId, type, strategy);
	}

	public VoUserExt getUserExt(String userId, CacheStrategy strategy)
			throws ApiException, HttpException, NetworkException, IOException {
		return zhiyueApi.getUserExt(userId, strategy);
	}

	public User queryUser(CacheStrategy strategy, boolean isCustomApp,
			boolean isOtherCustomApp)
			throws HttpException, ApiException, NetworkException, IOException {
		try {
			// The request runs before the write lock is taken, so a slow network does not block
			// readers of getUser.
			VoUserMe me = zhiyueApi.queryMe(strategy);
			userLocker.writeLock().lock();
			// A null answer leaves the previous user in place and returns it.
			if (me != null) {
				this.user = new User(me);
				setFunctions(this.user);
				userSettings.setUserId(this.user.getId());
				if (me.getNavi() != null) {
					// Navigation clips are replaced only when the answer carries them; otherwise
					// the current app clips stay.
					appClipManager.setAppClips(new ClipMetaList(me.getNavi(),
							isCustomApp, isOtherCustomApp));
				}
				if (StringUtils.isNotBlank(this.user.getImToken())) {
					RongCloudWrapper.connect(this.user.getImToken(),
							this.user,
							new ConnectCallback() {
								@Override
								public void onSuccess(String s) {
								}
								@Override
								public void onError(ErrorCode errorCode) {
								}
								@Override
								public void onTokenIncorrect() {
								}
							});
				}
			}
			return this.user;
		} finally {
			// If queryMe throws, the lock was never taken, so the finally unlocks only when this
			// thread holds it.
			if (userLocker.isWriteLockedByCurrentThread()) {
				userLocker.writeLock().unlock();
			}
		}
	}

	/**
	 * Null is ignored. Guarded by userLocker, as queryUser and getUser are, and by vendorLocker,
	 * the lock getVendors and setCorporateProfile also take.
	 */
	public void setUser(User user) {
		try {
			userLocker.writeLock().lock();
			// Both locks are taken in this order and released in reverse; code that needs both
			// should keep the same order.
			vendorLocker.writeLock().lock();
			if (user != null) {
				this.user = user;
				setFunctions(user);
				userSettings.setUserId(this.user.getId());
			}
		} finally {
			vendorLocker.writeLock().unlock();
			userLocker.writeLock().unlock();
		}
	}

	/**
	 * Returns the shared list without a lock. setFunctions refills this same list, so a holder
	 * sees later changes.
	 */
	public List<ClipMeta> getFunctions() {
		return functions;
	}

	private void setFunctions(User user) {
		try {
			// A user with no functions leaves the previous list untouched rather than emptying it.
			if (user.getFunctions() != null && user.getFunctions().size() > 0) {
				if (functions == null) {
					functions = new ArrayList<ClipMeta>();
				} else {
					functions.clear();
				}
				functions.addAll(user.getFunctions());
			}
		} catch (Exception e) {
			// Failures are only logged, so setUser and queryUser still finish storing the user.
			Logger.e("UserManager", "setFunctions error ", e);
		}

	}

	public void setCorporateProfile(VoCorporateProfile corporateProfile) {
		try {
			vendorLocker.writeLock().lock();
			// A profile set while no user is stored is dropped.
			if (this.user != null) {
				this.corporateProfile = corporateProfile;
			}
		} finally {
			vendorLocker.writeLock().unlock();
		}
	}

	public User getUser() {
		try {
			userLocker.readLock().lock();
			return this.user;
		} finally {
			userLocker.readLock().unlock();
		}
	}

	public String getUserId() {
		// Goes through getUser, so it reads under the lock; null when nobody is logged in.
		User user = getUser();
		return user != null ? user.getId() : null;
	}

	public Vendors getVendors() {
		try {
			vendorLocker.readLock().lock();
			return this.user != null ? user.getVendors() : null;
		} finally {
			vendorLocker.readLock().unlock();
		}
	}

	public BindUser userBind(String nick, String password, String smsToken,
			String tel, String imei) throws HttpException, ApiException {
		BindUser data = zhiyueApi.userBind(nick, password, smsToken, tel, imei, tel);
		if (data != null) {
			// When the server asks for a phone binding, the result is returned before anything is
			// stored or any token changed.
			if (data.isNeedBindPhone()) {
				return data;
			} else {
				VoUserMe vo = data.getMe();
				if (vo != null) {
					// Without user data the earlier stored user is kept, and the IM step below
					// then uses that user.
					setUser(new User(vo));
				}
				if (StringUtils.isNotBlank(data.getToken())) {
					// handleTokenChanged runs only after the new token is installed.
					zhiyueApi.setNewToken(data.getToken());
					handleTokenChanged();
				}
				if (this.user != null && StringUtils.isNotBlank(this.user.getImToken())) {
					RongCloudWrapper.connect(this.user.getImToken(),
							this.user,
							new ConnectCallback() {
								@Override
								public void onSuccess(String s) {
								}
								@Override
								public void onError(ErrorCode errorCode) {

								}

								@Override
								public void onTokenIncorrect() {

								}
							});
				}

			}
		}
		return data;
	}

	public BindUser wxuserBind(String openid, String unionid, String nick,
			String headimgurl, String phone, String code)
			throws HttpException, ApiException {
		BindUser data = zhiyueApi.wxUserBind(openid, unionid, nick, headimgurl,
				phone, code);
		if (data != null) {
			if (data.isNeedBindPhone()) {
				return data;
			} else {
				VoUserMe vo = data.getMe();
				// Unlike userBind, the token and IM steps here run only when the answer includes
				// user data.
				if (vo != null) {
					setUser(new User(vo));
					if (StringUtils.isNotBlank(data.getToken())) {
						zhiyueApi.setNewToken(data.getToken());
						handleTokenChanged();
					}
					if (StringUtils.isNotBlank(this.user.getImToken())) {
						RongCloudWrapper.connect(this.user.getImToken(),
								this.user,
								new ConnectCallback() {
									@Override
									public void onSuccess(String s) {
									}
									@Override
									public void onError(ErrorCode errorCode) {
									}
									@Override
									public void onTokenIncorrect() {
									}
								});
					}
				}
			}
		}
		return data;
	}

	/***
	 * 微信登陆第一步获取token信息
	 */
	public WxAccessToken getWxAccessToken(String appid, String secret,
			String code, String grant_type) throws HttpException, ApiException {
		return zhiyueApi.getWxAccessToken( appid, secret,code, grant_type);
	}

	/***
	 * 微信登陆第二步获取微信用户信息
	 */

	public WxUserInfo getWxUserInfo(String access_token, String openid)
			throws HttpException, ApiException {
		return zhiyueApi.getWxUserInfo(access_token, openid);
	}

	public Contact contactGet() throws HttpException, ApiException,
			IOException, NetworkException {
		// A contact saved by contactUpdate wins over any request. Without a logged-in user the
		// generic contact call is used; otherwise the user's contact is fetched remote-first.
		// Fetched contacts are not kept.
		if (contact != null) {
			return contact;
		} else if (user == null) {
			return zhiyueApi.contactGet();
		} else
		{
			return zhiyueApi.getContact(user.getId(), CacheStrategy.REMOTE_FIRST);
		}
	}

	public Contact contactUpdate(String name, String phone, String address)
			throws HttpException, ApiException, IOException, NetworkException,
			ApiException2 {
		this.contact = zhiyueApi.contactUpdate( name, phone, address);
		return contact;
	}

	public void updateUserShop(int shop) {
		try {
			// The local user changes only after the request succeeds. Any failure, including
			// having no stored user, is dropped and leaves the local value as it was.
			zhiyueApi.updateUserShop(shop);
			getUser().setShop(shop);
		} catch (Exception e) {
		}

	}

	public void updateUserScore(VoScore scoreBeen) {
		try {
			zhiyueApi.updateUserScore(scoreBeen);
			getUser().setScore(scoreBeen);
		} catch (Exception e) {
		}
	}

	public String getWeiXinToken() {
		return weiXinToken;
	}

	public void setWeiXinToken(String weiXinToken) {
		this.weiXinToken = weiXinToken;
	}

	/**
	 * ********************************** 签到领币 start *******************
	 */

	/***
	 * 签到或者签到信息
	 */
	public VoUserSign userSign() throws ApiException, HttpException {
		return zhiyueApi.userSign();
	}

	/***
	 * 开启或者关闭签到提醒
	 */
	public ActionMessage userSignRemind(String open) throws ApiException, HttpException {
		return zhiyueApi.userSignRemind(open);
	}

	public List<UserSignLog> getUserSignLogs(String userid)
			throws ApiException, HttpException {
		return zhiyueApi.getUserSignLogs(userid);
	}

	public VoScore getUserSorce() throws ApiException, HttpException {
		return zhiyueApi.getUserSorce();
	}

	/***
	 * 获取签到日志
	 */
	public Map<String, String> getUserSignLog(String userid)
			throws ApiException, HttpException {
		return zhiyueApi.getUserSignLog(userid);
	}

	/**
	 * 补签
	 * */
	public VoUserSign userSupplementSign(boolean fromShare, String date,
			String account) throws ApiException, HttpException {
		return zhiyueApi.userSupplementSign(fromShare, date, account);
	}

	/***
	 * 获取签到信息
	 */
	public VoUserSign userSignInfo() throws ApiException, HttpException {
		return zhiyueApi.userSignInfo();
	}

	/**
	 * ******************************** 签到领币 end
	 * *****************************************
	 */

	public boolean handleTokenChanged() throws HttpException, ApiException {
		// Both steps run in order and any exception stops the second; true is returned whenever
		// both finish.
		getTokenInShop();
		postPushCid();
		return true;
	}

	public TokenMeta getTokenInShop() throws HttpException, ApiException {
		TokenMeta tokenMeta = zhiyueApi.getTokenInShop();
		// Key and salt are applied only when the code is 0 and both are non-blank. The meta is
		// returned either way so the caller can inspect it.
		if (tokenMeta != null && tokenMeta.getCode() == 0
				&& tokenMeta.getData() != null
				&& StringUtils.isNotBlank(tokenMeta.getData().getApp_key())
				&& StringUtils.isNotBlank(tokenMeta.getData().getSalt())) {
			zhiyueApi.setAppKey(tokenMeta.getData().getApp_key());
			zhiyueApi.setSalt(tokenMeta.getData().getSalt());
		}
		return tokenMeta;
	}

	public void postPushCid() throws HttpException, ApiException {
		String miPushAppId = "";
		String miPushAppKey = "";
		String HuaweiPushAppId = "";
		// With no app config every id stays empty, so neither branded branch applies and the
		// general case runs.
		AppParams configBean = ZhiyueApplication.getInstance().getAppConfig();
		if (configBean != null) {
			miPushAppId = configBean.getMiPushAppId();
			miPushAppKey = configBean.getMiPushAppKey();
			HuaweiPushAppId = configBean.getHuaweiPushAppId();
		}
		// A Xiaomi device with both Mi push id and key reports only its Mi client id, as type "2".
		// If that client id is blank nothing is sent, and the general case is skipped too.
		if (DeviceBrandUtils.isXiaomi() && StringUtils.isNotBlank(miPushAppId)
				&& StringUtils.isNotBlank(miPushAppKey)) {
			String mid_cid = ZhiyueApplication.getInstance()
					.getUserSettingsForCurrent().getMiPushCid();
			if (StringUtils.isNotBlank(mid_cid)) {
				zhiyueApi.commitToken( mid_cid, "2");
			}
		}else if(DeviceBrandUtils.isHuawei()&&StringUtils.isNotBlank(HuaweiPushAppId)){
			String huawei_cid = ZhiyueApplication.getInstance()
					.getUserSettingsForCurrent().getHuaweiPushCid();
			if (StringUtils.isNotBlank(huawei_cid)) {
				zhiyueApi.commitToken(huawei_cid, "3");
			}
		} else {
			String xm_cid = ZhiyueApplication.getInstance()
					.getUserSettingsForCurrent().getXmCid();
			String rong_cid = ZhiyueApplication.getInstance()
					.getUserSettingsForCurrent().getRongCid();
			String getui_cid = ZhiyueApplication.getInstance()
					.getUserSettingsForCurrent().getGetuiCid();
			// Each map key is the type sent with its client id, and blank ids are skipped. HashMap
			// order means the commits may go out in any order.
			Map<String, String> map = new HashMap<>();
			map.put("", xm_cid);
			map.put("1", rong_cid);
			map.put("4", getui_cid);
			for (Map.Entry<String, String> it : map.entrySet()) {
				String type = it.getKey();
				String cid = it.getValue();
				if (StringUtils.isNotBlank(cid)) {
					Logger.debug("UserManager", "is do commit " + type + " token");
					zhiyueApi.commitToken( cid, type);
				}
			}
		}
	}

	/**
	 * 我的钱包账户信息
	 */
	public WalletMeta myWallet() throws HttpException, ApiException {
		return zhiyueApi.myWallet();
	}
}
