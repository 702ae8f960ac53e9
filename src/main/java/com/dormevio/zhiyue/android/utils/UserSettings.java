/*
 * Keeps the app's settings in one private SharedPreferences file, named "user_settings_" plus the
 * constructor's name, behind typed getters and setters for app-wide flags, hosts, push ids, times
 * and counters. Values tied to one user or device go under keys that userKey builds from the id,
 * an underscore and the setting's name, so clearUser can drop them all by prefix. Each write opens
 * its own editor and ends with apply, so later reads see the new value at once while the disk
 * write runs in the background. A key never written reads as the getter's fixed default, mostly
 * "", 0 or false, with a few that default to true or "normal". Several methods share one key, so
 * writing through one changes what another returns.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's stored settings, kept in one SharedPreferences file per name (usually the app id).
 * Settings of one user are kept under keys that start with the user id.
 */
public class UserSettings {
	/**
	 * The single preferences file every method reads and writes; it is set once in the constructor
	 * and never replaced.
	 */
	private final SharedPreferences prefs;

	/**
	 * The context must not be null; a null name still works and, by Java string concatenation,
	 * becomes the text "null" in the file name.
	 */
	public UserSettings(Context context, String name) {
		this.prefs = context.getSharedPreferences("user_settings_" + name, Context.MODE_PRIVATE);
	}

	/**
	 * Example: user "42" and name "hint" give "42_hint"; a null user gives "_hint", so all
	 * null-user values share one namespace.
	 */
	private static String userKey(String userId, String name) {
		return (userId == null ? "" : userId) + "_" + name;
	}

	/**
	 * The time stamped by saveTime for this user.
	 */
	public long getStoredTime(String userId) {
		// Reads 0 until saveTime has been called for the same user id.
		return prefs.getLong(userKey(userId, "stored_time"), 0);
	}

	public void saveTime(String userId, long time) {
		// Stores the time as given under the user's key; read it back with getStoredTime and the
		// same user id.
		prefs.edit().putLong(userKey(userId, "stored_time"), time).apply();
	}

	public void addLoginFailCount(String account) {
		// Reads today's count and writes it plus one under today's key, so 2 becomes 3; a count
		// from an earlier day is not read, so the first failure of a day stores 1.
		prefs.edit().putInt(loginFailKey(account), getLoginFailCount(account) + 1).apply();
	}

	public void clearArea() {
		// Clearing here means setting the area_cleared flag to true, which isAreaCleared reports;
		// no area values are removed.
		prefs.edit().putBoolean("area_cleared", true).apply();
	}

	public void clearHint(String id) {
		// Removes only the hint key of this id; other keys of the same id stay.
		prefs.edit().remove(userKey(id, "hint")).apply();
	}

	public void clearLoginFailCount(String account) {
		// Removes only today's key; counts under earlier days' keys stay in the file, but
		// getLoginFailCount never reads them.
		prefs.edit().remove(loginFailKey(account)).apply();
	}

	/**
	 * Forgets the push ids of every channel and the committed flag, so they are committed again.
	 */
	public void clearPushToken() {
		// All removals share one editor and one apply, so the push ids and push_token_committed go
		// together; afterwards each push id getter returns "".
		prefs.edit().remove("getui_cid").remove("huawei_push_cid").remove("mi_push_cid").remove("xm_cid")
				.remove("rong_cid").remove("oppo_token").remove("push_token_committed").apply();
	}

	/**
	 * Forgets every setting kept for this user.
	 */
	public void clearUser(String userId) {
		// The prefix ends in the underscore, so user "4" gives "4_" and removes "4_hint" but not
		// "42_hint"; a null user gives "_" and removes every null-user key.
		String prefix = userKey(userId, "");
		SharedPreferences.Editor editor = prefs.edit();
		// Keys come from the map that getAll returns and removals go through the editor, so the
		// loop only reads that map.
		for (String k : prefs.getAll().keySet()) {
			if (k.startsWith(prefix))
				editor.remove(k);
		}
		// One apply commits every removal at once; for a user with no keys it commits an empty
		// edit.
		editor.apply();
	}

	/**
	 * Forgets every setting of this file.
	 */
	public void clearUserSettings() {
		// Unlike clearUser, this also wipes app-wide keys such as the hosts, the token and the
		// push ids.
		prefs.edit().clear().apply();
	}

	public void closeCorporateUpgrade() {
		// A one-way flag: this class only ever writes true to corporate_upgrade_closed.
		prefs.edit().putBoolean("corporate_upgrade_closed", true).apply();
	}

	public String getAppResParam(String id) {
		return prefs.getString(userKey(id, "app_res_param"), "");
	}

	public String getBackupHost() {
		return prefs.getString("backup_host", "");
	}

	public boolean getBoolean(String userId, String name) {
		return getBoolean(userId, name, false);
	}

	/**
	 * The default is used only when the user's key was never written; setBoolean, putBoolean and
	 * setUserBoolean all write this same key.
	 */
	public boolean getBoolean(String userId, String name, boolean defValue) {
		return prefs.getBoolean(userKey(userId, name), defValue);
	}

	public String getBuildParam(String id) {
		return prefs.getString(userKey(id, "build_param"), "");
	}

	public int getCityFlag() {
		return prefs.getInt("city_flag", 0);
	}

	public String getDmUrl() {
		return prefs.getString("dm_url", "");
	}

	public int getExprDayMax() {
		return prefs.getInt("expr_day_max", 0);
	}

	public int getFeedAbtest() {
		return prefs.getInt("feed_abtest", 0);
	}

	public String getFontSize() {
		// Reads the same font_size key as getTextSize, but gives "" instead of "normal" when
		// nothing is stored.
		return prefs.getString("font_size", "");
	}

	public String getGetuiCid() {
		// Push ids read as "" until stored and again after clearPushToken removes them.
		return prefs.getString("getui_cid", "");
	}

	public int getHomeBanner() {
		return prefs.getInt("home_banner", 0);
	}

	public boolean getHomePageShanYanDialogOpened() {
		return prefs.getBoolean("home_page_shan_yan_dialog_opened", false);
	}

	public String getHost() {
		return prefs.getString("host", "");
	}

	public String getHuaweiPushCid() {
		return prefs.getString("huawei_push_cid", "");
	}

	public String getImageHost() {
		return prefs.getString("image_host", "");
	}

	/**
	 * The setting's switch as setBooleanSetting stores it; the app's compress flag until the user sets it.
	 */
	public boolean getImageSetting(boolean compress) {
		// The stored switch wins once setBooleanSetting has run; before that the caller's compress
		// flag is returned unchanged.
		return prefs.getBoolean("image_setting", compress);
	}

	public int getIsCity() {
		return prefs.getInt("is_city", 0);
	}

	/**
	 * The time set by setLastActiveTime.
	 */
	public long getLastActiveDay() {
		// Reads the last_active_time key that setLastActiveTime writes.
		return prefs.getLong("last_active_time", 0);
	}

	public long getLastAppStoppedTime() {
		return prefs.getLong("last_app_stopped_time", 0);
	}

	public String getLastClipId(String id) {
		return prefs.getString(userKey(id, "last_clip_id"), "");
	}

	public String getLastClipboardText() {
		return prefs.getString("last_clipboard_text", "");
	}

	public long getLastLaunchTime() {
		return prefs.getLong("last_launch_time", 0);
	}

	public String getLastLink() {
		return prefs.getString("last_link", "");
	}

	public String getLastPhone() {
		return prefs.getString("last_phone", "");
	}

	public String getLastTagId(String id) {
		return prefs.getString(userKey(id, "last_tag_id"), "");
	}

	/**
	 * Today's failed sign-ins of the account; a new day starts again from 0.
	 */
	public int getLoginFailCount(String account) {
		return prefs.getInt(loginFailKey(account), 0);
	}

	private String loginFailKey(String account) {
		// Locale.US keeps the digits ASCII, and the device's default time zone decides the day, so
		// the key changes at local midnight and the count starts again from 0.
		String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
		// Example: account "138" gives "138_login_fail_count_" followed by today's eight-digit
		// yyyyMMdd date.
		return userKey(account, "login_fail_count_" + today);
	}

	public long getLong(String name, long defValue) {
		// Reads the raw name with no user prefix, so it finds only keys written without userKey.
		return prefs.getLong(name, defValue);
	}

	public int getMainAreaCheckMode() {
		return prefs.getInt("main_area_check_mode", 0);
	}

	/**
	 * The last app-match answer as it was kept (see setMatchAppResult); "" when none is kept.
	 */
	public String getMatchAppResult() {
		return prefs.getString("match_app_result", "");
	}

	public String getMiPushCid() {
		return prefs.getString("mi_push_cid", "");
	}

	public String getNetworkSaving() {
		return prefs.getString("network_saving", "");
	}

	public String getNotificationSwitchRecord() {
		return prefs.getString("notification_switch_record", "");
	}

	public String getOppoToken() {
		return prefs.getString("oppo_token", "");
	}

	public String getOrderData(String id) {
		return prefs.getString(userKey(id, "order_data"), "");
	}

	public String getPortalRegion() {
		return prefs.getString("portal_region", "");
	}

	public String getPrivacyMd5() {
		return prefs.getString("privacy_md5", "");
	}

	public String getPushWarnSetting() {
		return prefs.getString("push_warn_setting", "");
	}

	public String getQqAccessToken() {
		return prefs.getString("qq_access_token", "");
	}

	public String getQqOpenId() {
		return prefs.getString("qq_open_id", "");
	}

	public String getReadMode() {
		return prefs.getString("read_mode", "");
	}

	public String getRongCid() {
		return prefs.getString("rong_cid", "");
	}

	public String getSavedCustomerInfo(String id) {
		return prefs.getString(userKey(id, "saved_customer_info"), "");
	}

	/**
	 * Reads the app-wide saved_phone that savePhone writes; the overload taking an id reads a
	 * per-id key that savePhone does not touch.
	 */
	public String getSavedPhone() {
		return prefs.getString("saved_phone", "");
	}

	public String getSavedPhone(String id) {
		return prefs.getString(userKey(id, "saved_phone"), "");
	}

	public int getScoreDayMax() {
		return prefs.getInt("score_day_max", 0);
	}

	public String getScreenBrightness() {
		return prefs.getString("screen_brightness", "");
	}

	public String getSearchTip() {
		return prefs.getString("search_tip", "");
	}

	public String getSelectAppId() {
		return prefs.getString("select_app_id", "");
	}

	public String getSelectedAppId() {
		return prefs.getString("selected_app_id", "");
	}

	public String getSelectorSet() {
		return prefs.getString("selector_set", "");
	}

	/**
	 * markSelfStartingWarnShown raises this count by one; setSelfStartingWarnCount can overwrite
	 * it.
	 */
	public int getSelfStartingWarnCount() {
		return prefs.getInt("self_starting_warn_count", 0);
	}

	public long getSelfStartingWarnTime() {
		return prefs.getLong("self_starting_warn_time", 0);
	}

	public String getSetting() {
		return prefs.getString("setting", "");
	}

	public long getShareDialogFirstTime() {
		// The share dialog keeps two separate times, first and last; each reads 0 until its own
		// setter runs.
		return prefs.getLong("share_dialog_first_time", 0);
	}

	public long getShareDialogLastTime() {
		return prefs.getLong("share_dialog_last_time", 0);
	}

	public String getShareTargets(String id) {
		return prefs.getString(userKey(id, "share_targets"), "");
	}

	public String getSquareAdMd5() {
		return prefs.getString("square_ad_md5", "");
	}

	/**
	 * The string counterpart of getBoolean: a per-user key with "" when missing; setString writes
	 * it.
	 */
	public String getString(String userId, String name) {
		return prefs.getString(userKey(userId, name), "");
	}

	public boolean getSwitchIconToMain() {
		return prefs.getBoolean("switch_icon_to_main", false);
	}

	/**
	 * The article text size name, "normal" until one is chosen.
	 */
	public String getTextSize() {
		// Same key as getFontSize and setFontSize; "normal" matches NORMAL in UrlUtils.toTextSize,
		// which ignores case.
		return prefs.getString("font_size", "normal");
	}

	public int getTodayLaunchCount() {
		return prefs.getInt("today_launch_count", 0);
	}

	public String getUploadHost() {
		return prefs.getString("upload_host", "");
	}

	public String getUserId() {
		// saveUserId and setUserId both write this app-wide user_id key; it is not built with
		// userKey, so clearUser leaves it.
		return prefs.getString("user_id", "");
	}

	public String getUserInfo() {
		return prefs.getString("user_info", "");
	}

	public long getUserRefreshTime(String id) {
		return prefs.getLong(userKey(id, "user_refresh_time"), 0);
	}

	public String getValue(String name) {
		// Gives null, not "", when the raw key is missing, unlike most getters here.
		return prefs.getString(name, null);
	}

	public String getValue(String name, String defValue) {
		return prefs.getString(name, defValue);
	}

	public String getWebHost() {
		return prefs.getString("web_host", "");
	}

	public String getXmCid() {
		return prefs.getString("xm_cid", "");
	}

	public boolean hasClickedSelfStartingOpen() {
		return prefs.getBoolean("clicked_self_starting_open", false);
	}

	public boolean hasFlag(String userId, String name) {
		// Same key and false default as getBoolean(userId, name).
		return getBoolean(userId, name, false);
	}

	public boolean hasSentRedPacket() {
		return prefs.getBoolean("sent_red_packet", false);
	}

	public boolean isAreaCleared() {
		return prefs.getBoolean("area_cleared", false);
	}

	public boolean isAreaTipShown() {
		return prefs.getBoolean("area_tip_shown", false);
	}

	public boolean isCorporateUpgradeClosed() {
		return prefs.getBoolean("corporate_upgrade_closed", false);
	}

	public boolean isCorporateUpgradeDialogShown() {
		return prefs.getBoolean("corporate_upgrade_dialog_shown", false);
	}

	public boolean isDebugMode() {
		return prefs.getBoolean("debug_mode", false);
	}

	/**
	 * A switch of the user's that is on until set off.
	 */
	public boolean isEnabled(String userId, String name) {
		// Same key as getBoolean, but a never-written key reads true here and false there;
		// isFunctionEnabled also reads through this.
		return getBoolean(userId, name, true);
	}

	public boolean isFloatingEntryClosed(String id) {
		return prefs.getBoolean(userKey(id, "floating_entry_closed"), false);
	}

	public boolean isFloatingHidden(String id) {
		return prefs.getBoolean(userKey(id, "floating_hidden"), false);
	}

	public boolean isFunctionEnabled(String userId, String name) {
		return isEnabled(userId, name);
	}

	public boolean isGpsPromptEnabled(String id) {
		return prefs.getBoolean(userKey(id, "gps_prompt_enabled"), false);
	}

	public boolean isGrabAlertClosed(String id) {
		return prefs.getBoolean(userKey(id, "grab_alert_closed"), false);
	}

	public boolean isHomeMyTicketTipOpened(String id) {
		return prefs.getBoolean(userKey(id, "home_my_ticket_tip_opened"), false);
	}

	public boolean isJobHelperClosed(String id) {
		return prefs.getBoolean(userKey(id, "job_helper_closed"), false);
	}

	/**
	 * Whether the app was launched before today's first launch was recorded.
	 */
	public boolean isLaunched() {
		// Reads the first_launch_today flag that setFirstLaunchToday writes; false until it is
		// written.
		return prefs.getBoolean("first_launch_today", false);
	}

	public boolean isNetworkReceiverRegistered() {
		// Reads the wifi_auto_download key, the same one isWifiAutoDownload reads and
		// setNetworkReceiverEnabled writes, so the two getters always agree.
		return prefs.getBoolean("wifi_auto_download", false);
	}

	public boolean isNoticeClosed(String id) {
		return prefs.getBoolean(userKey(id, "notice_closed"), false);
	}

	public boolean isNotificationGranted() {
		return prefs.getBoolean("notification_granted", false);
	}

	/** Whether the app may show its notifications: on unless the user turned them off. */
	public boolean isNotificationOn() {
		return prefs.getBoolean("notification_on", true);
	}

	public boolean isPushWarnClosed() {
		return prefs.getBoolean("push_warn_closed", false);
	}

	public boolean isResumeCreated() {
		return prefs.getBoolean("resume_created", false);
	}

	public boolean isSupplementPromptShown() {
		return prefs.getBoolean("supplement_prompt_shown", false);
	}

	public boolean isVip() {
		return prefs.getBoolean("vip", false);
	}

	public boolean isVipBaned() {
		return prefs.getBoolean("vip_baned", false);
	}

	public boolean isVivoNotificationClicked() {
		return prefs.getBoolean("vivo_notification_clicked", false);
	}

	public boolean isWifiAutoDownload() {
		return prefs.getBoolean("wifi_auto_download", false);
	}

	public void markAreaTipShown() {
		prefs.edit().putBoolean("area_tip_shown", true).apply();
	}

	public void markGuideConfirmed() {
		prefs.edit().putBoolean("guide_confirmed", true).apply();
	}

	public void markGuideShown() {
		prefs.edit().putBoolean("guide_shown", true).apply();
	}

	public void markOneKeyLoginShown() {
		prefs.edit().putBoolean("one_key_login_shown", true).apply();
	}

	public void markPushTokenCommitted() {
		prefs.edit().putBoolean("push_token_committed", true).apply();
	}

	/**
	 * Counts one more self-start warning and stamps its time.
	 */
	public void markSelfStartingWarnShown() {
		// The count and the time go into one editor and one apply, so they are stored together; a
		// count of 2 becomes 3, stamped with the current wall-clock time.
		prefs.edit().putInt("self_starting_warn_count", getSelfStartingWarnCount() + 1)
				.putLong("self_starting_warn_time", System.currentTimeMillis()).apply();
	}

	public void markSupplementPrompted() {
		prefs.edit().putBoolean("supplement_prompt_shown", true).apply();
	}

	public void markSwitchIconToMain() {
		prefs.edit().putBoolean("switch_icon_to_main", true).apply();
	}

	public void markTipClosed(String id) {
		prefs.edit().putBoolean(userKey(id, "tip_closed"), true).apply();
	}

	public void markTipDismissed() {
		prefs.edit().putBoolean("tip_dismissed", true).apply();
	}

	public void muteUser(String id) {
		// Writes true under the id's "user" key, such as "42_user"; clearUser for that id removes
		// it again.
		prefs.edit().putBoolean(userKey(id, "user"), true).apply();
	}

	/**
	 * Forwards to setBoolean, so it writes the per-user key.
	 */
	public void putBoolean(String userId, String name, boolean value) {
		setBoolean(userId, name, value);
	}

	public void putValue(String name, String value) {
		// Writes the raw name with no user prefix; getValue reads it back.
		prefs.edit().putString(name, value).apply();
	}

	public void removeAppResParam(String id) {
		prefs.edit().remove(userKey(id, "app_res_param")).apply();
	}

	public void removeBuildParam(String id) {
		prefs.edit().remove(userKey(id, "build_param")).apply();
	}

	public void saveAvatar(String value) {
		prefs.edit().putString("avatar", value).apply();
	}

	public void saveLastClipId(String id, String value) {
		prefs.edit().putString(userKey(id, "last_clip_id"), value).apply();
	}

	public void saveLastTagId(String id, String value) {
		prefs.edit().putString(userKey(id, "last_tag_id"), value).apply();
	}

	public void saveOrderData(String id, String value) {
		prefs.edit().putString(userKey(id, "order_data"), value).apply();
	}

	public void savePhone(String phone) {
		prefs.edit().putString("saved_phone", phone).apply();
	}

	public void saveSendCodeTime(String id, long value) {
		// Writes the same id_send_code_time key as saveSmsSendTime, which keys it by phone.
		prefs.edit().putLong(userKey(id, "send_code_time"), value).apply();
	}

	public void saveShareTargets(String id, String value) {
		prefs.edit().putString(userKey(id, "share_targets"), value).apply();
	}

	public void saveUserId(String value) {
		prefs.edit().putString("user_id", value).apply();
	}

	public void setAutoUpdateEnabled(boolean value) {
		prefs.edit().putBoolean("auto_update_enabled", value).apply();
	}

	public void setBoolean(String userId, String name, boolean value) {
		// The per-user booleans that getBoolean, hasFlag and isEnabled read can be written here by
		// name; putBoolean and setUserBoolean forward here.
		prefs.edit().putBoolean(userKey(userId, name), value).apply();
	}

	public void setBooleanSetting(boolean value) {
		// Once written, this value replaces the compress default passed to getImageSetting.
		prefs.edit().putBoolean("image_setting", value).apply();
	}

	public void setCorporateUpgradeDialogShown() {
		prefs.edit().putBoolean("corporate_upgrade_dialog_shown", true).apply();
	}

	public void setDmUrl(String value) {
		prefs.edit().putString("dm_url", value).apply();
	}

	public void setFeedAbtest(int value) {
		prefs.edit().putInt("feed_abtest", value).apply();
	}

	public void setFirstLaunchToday(boolean value) {
		// This is the flag isLaunched reads.
		prefs.edit().putBoolean("first_launch_today", value).apply();
	}

	public void setFontSize(String value) {
		// Writes font_size, which getFontSize and getTextSize both read.
		prefs.edit().putString("font_size", value).apply();
	}

	public void setGrabAlertClosed(String id, boolean value) {
		prefs.edit().putBoolean(userKey(id, "grab_alert_closed"), value).apply();
	}

	public void setHomeBanner(int value) {
		prefs.edit().putInt("home_banner", value).apply();
	}

	/**
	 * Marks the "my tickets" tip on the home page as opened for this user.
	 */
	public void setHomeMyTicketTipOpened(String id) {
		prefs.edit().putBoolean(userKey(id, "home_my_ticket_tip_opened"), true).apply();
	}

	public void setIsCity(int value) {
		prefs.edit().putInt("is_city", value).apply();
	}

	public void setLastActiveTime(long value) {
		// Writes the last_active_time key that getLastActiveDay reads.
		prefs.edit().putLong("last_active_time", value).apply();
	}

	public void setLastAppStoppedTime(long value) {
		prefs.edit().putLong("last_app_stopped_time", value).apply();
	}

	public void setLastAvatar(String value) {
		prefs.edit().putString("last_avatar", value).apply();
	}

	public void setLastClipboardText(String value) {
		prefs.edit().putString("last_clipboard_text", value).apply();
	}

	public void setLastLaunchTime(long value) {
		prefs.edit().putLong("last_launch_time", value).apply();
	}

	public void setLastOrderMobile(String id, String value) {
		prefs.edit().putString(userKey(id, "last_order_mobile"), value).apply();
	}

	public void setLastPhone(String value) {
		prefs.edit().putString("last_phone", value).apply();
	}

	public void setLastPictureId(String id, long value) {
		prefs.edit().putLong(userKey(id, "last_picture_id"), value).apply();
	}

	public void setLastSmsTime(String id, long value) {
		prefs.edit().putLong(userKey(id, "last_sms_time"), value).apply();
	}

	public void setNetworkReceiverEnabled(boolean value) {
		// Writes wifi_auto_download, the key that isWifiAutoDownload and
		// isNetworkReceiverRegistered both read.
		prefs.edit().putBoolean("wifi_auto_download", value).apply();
	}

	public void setNoticeClosed(String id, boolean value) {
		// Takes the value, so a closed notice can be opened again by writing false.
		prefs.edit().putBoolean(userKey(id, "notice_closed"), value).apply();
	}

	public void setNotificationSwitchRecord(String value) {
		prefs.edit().putString("notification_switch_record", value).apply();
	}

	public void setNotificationSwitchRedPacketClicked() {
		prefs.edit().putBoolean("notification_switch_red_packet_clicked", true).apply();
	}

	public void setOneCity(int value) {
		prefs.edit().putInt("one_city", value).apply();
	}

	public void setOppoToken(String value) {
		prefs.edit().putString("oppo_token", value).apply();
	}

	public void setReadMode(String value) {
		prefs.edit().putString("read_mode", value).apply();
	}

	public void setScreenBrightness(String value) {
		prefs.edit().putString("screen_brightness", value).apply();
	}

	public void setSearchTip(String value) {
		prefs.edit().putString("search_tip", value).apply();
	}

	public void setSelfStartingWarnTime(long value) {
		prefs.edit().putLong("self_starting_warn_time", value).apply();
	}

	public void setSetting(String value) {
		prefs.edit().putString("setting", value).apply();
	}

	public void setShareDialogFirstTime(long value) {
		prefs.edit().putLong("share_dialog_first_time", value).apply();
	}

	public void setShareDialogLastTime(long value) {
		prefs.edit().putLong("share_dialog_last_time", value).apply();
	}

	public void setSquareAdMd5(String value) {
		prefs.edit().putString("square_ad_md5", value).apply();
	}

	public void setString(String userId, String name, String value) {
		// Per-user string setter; getString reads it back with "" as the default.
		prefs.edit().putString(userKey(userId, name), value).apply();
	}

	public void setTodayLaunchCount(int value) {
		// Stored as given; this class does not increment it, so callers pass the new count.
		prefs.edit().putInt("today_launch_count", value).apply();
	}

	public void setUserAvatar(String value) {
		prefs.edit().putString("user_avatar", value).apply();
	}

	public void setUserBoolean(String userId, String name, boolean value) {
		setBoolean(userId, name, value);
	}

	public void setUserId(String value) {
		prefs.edit().putString("user_id", value).apply();
	}

	public void setUserRefreshTime(String id, long value) {
		prefs.edit().putLong(userKey(id, "user_refresh_time"), value).apply();
	}

	public void setVip(boolean value) {
		prefs.edit().putBoolean("vip", value).apply();
	}

	public void setVipBaned(boolean value) {
		prefs.edit().putBoolean("vip_baned", value).apply();
	}

	public void unlockUserInfo() {
		// Removes user_info, so getUserInfo returns "" until the key is written again.
		prefs.edit().remove("user_info").apply();
	}

	public String getAppKey() {
		return prefs.getString("app_key", "");
	}

	public void setAppKey(String appKey) {
		prefs.edit().putString("app_key", appKey).apply();
	}

	public String getArticleFontSizeScript() {
		return prefs.getString("article_font_size_script", "");
	}

	public String getSalt() {
		return prefs.getString("salt", "");
	}

	public void setSalt(String salt) {
		prefs.edit().putString("salt", salt).apply();
	}

	public String getSelectedAppKey() {
		return prefs.getString("selected_app_key", "");
	}

	public void setSelectedAppKey(String selectedAppKey) {
		prefs.edit().putString("selected_app_key", selectedAppKey).apply();
	}

	public String getToken() {
		return prefs.getString("token", "");
	}

	public void setToken(String token) {
		prefs.edit().putString("token", token).apply();
	}

	public void setAppId(String appId) {
		prefs.edit().putString("app_id", appId).apply();
	}

	public void setExprDayMax(int exprDayMax) {
		prefs.edit().putInt("expr_day_max", exprDayMax).apply();
	}

	public void setLoggedIn(boolean loggedIn) {
		prefs.edit().putBoolean("logged_in", loggedIn).apply();
	}

	public void setMatchAppResult(String matchAppResult) {
		prefs.edit().putString("match_app_result", matchAppResult).apply();
	}

	public void setPendingAppId(String pendingAppId) {
		prefs.edit().putString("pending_app_id", pendingAppId).apply();
	}

	public void setPrivacyMd5(String privacyMd5) {
		prefs.edit().putString("privacy_md5", privacyMd5).apply();
	}

	public void setQqAccessToken(String qqAccessToken) {
		prefs.edit().putString("qq_access_token", qqAccessToken).apply();
	}

	public void setQqOpenId(String qqOpenId) {
		prefs.edit().putString("qq_open_id", qqOpenId).apply();
	}

	public void setRegionAppId(String regionAppId) {
		prefs.edit().putString("region_app_id", regionAppId).apply();
	}

	public void setScoreDayMax(int scoreDayMax) {
		prefs.edit().putInt("score_day_max", scoreDayMax).apply();
	}

	public void setSelfStartingWarnCount(int selfStartingWarnCount) {
		prefs.edit().putInt("self_starting_warn_count", selfStartingWarnCount).apply();
	}

	public void setUserPhone(String userPhone) {
		prefs.edit().putString("user_phone", userPhone).apply();
	}

	public void setVivoNotificationClicked(boolean vivoNotificationClicked) {
		prefs.edit().putBoolean("vivo_notification_clicked", vivoNotificationClicked).apply();
	}

	public boolean getBooleanWithDefault(String userId, String name, boolean defValue) {
		// Same as getBoolean(userId, name, defValue).
		return getBoolean(userId, name, defValue);
	}

	public int getRedPacketHintCount(String deviceId) {
		// Keyed by device id through userKey, so clearUser with the same id also resets this count
		// to 0.
		return prefs.getInt(userKey(deviceId, "red_packet_hint_count"), 0);
	}

	public void setRedPacketHintCount(String deviceId, int count) {
		prefs.edit().putInt(userKey(deviceId, "red_packet_hint_count"), count).apply();
	}

	public boolean getRegionLoadFlag(String deviceId) {
		// Per device id, false until setRegionLoadFlag writes it.
		return prefs.getBoolean(userKey(deviceId, "region_load_flag"), false);
	}

	public void setRegionLoadFlag(String deviceId, boolean flag) {
		prefs.edit().putBoolean(userKey(deviceId, "region_load_flag"), flag).apply();
	}

	/**
	 * The region list asks the user first until it is told not to.
	 */
	public boolean getRegionPromptFlag(String deviceId) {
		return prefs.getBoolean(userKey(deviceId, "region_prompt_flag"), true);
	}

	public void setRegionPromptFlag(String deviceId, boolean flag) {
		prefs.edit().putBoolean(userKey(deviceId, "region_prompt_flag"), flag).apply();
	}

	public boolean isLocationAllowed(String deviceId) {
		// Per device id and false when missing; this class has no dedicated setter, but
		// setBoolean(deviceId, "location_allowed", true) writes this same key.
		return prefs.getBoolean(userKey(deviceId, "location_allowed"), false);
	}

	public void saveSmsSendTime(String phone, long time) {
		// Same key as saveSendCodeTime, so a phone number and an id that are equal strings share
		// one value.
		prefs.edit().putLong(userKey(phone, "send_code_time"), time).apply();
	}

	public boolean isMyTipClosed() {
		// Reads the app-wide my_tip_closed flag that closeMyTip sets; it has no per-user key.
		return prefs.getBoolean("my_tip_closed", false);
	}

	/**
	 * Hides the tip banner on the "my" page from now on.
	 */
	public void closeMyTip() {
		prefs.edit().putBoolean("my_tip_closed", true).apply();
	}
}
