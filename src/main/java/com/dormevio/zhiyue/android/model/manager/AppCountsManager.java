package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * Keeps the newest counts of new things (messages, clip updates, red packets, who viewed me ...)
 * per user, and remembers in the settings the times of each clip the user has seen.
 */
public class AppCountsManager {
	private static final String LIKE_EACH = "likeEach";
	private static final String LIKE_ME = "likeMe";

	final UserSettings userSettings;
	final ZhiyueApi api;
	final Map<String, AppCounts> counts = new HashMap<String, AppCounts>();
	private AppCounts.PacketInfo packetInfo;
	private boolean viewMeLastChanged;
	private String lastKey;

	public AppCountsManager(UserSettings userSettings, ZhiyueApi api) {
		this.userSettings = userSettings;
		this.api = api;
	}

	private static String key(String userId) {
		return userId == null ? "" : userId;
	}

	/**
	 * The counts last taken for the user, or null.
	 */
	public synchronized AppCounts getAppCounts(String userId) {
		return counts.get(key(userId));
	}

	/**
	 * Takes new counts for the user. The "who viewed me" badge is marked changed when its icons
	 * differ from the counts before.
	 */
	public synchronized void resetNewAppCounts(String userId, AppCounts newCounts) {
		if (newCounts == null)
			return;
		lastKey = key(userId);
		AppCounts old = counts.put(lastKey, newCounts);
		String oldIcons = old == null || old.getUserExt() == null ? null : old.getUserExt().getViewMeIcons();
		String newIcons = newCounts.getUserExt() == null ? null : newCounts.getUserExt().getViewMeIcons();
		viewMeLastChanged = StringUtils.isNotBlank(newIcons) && !StringUtils.equals(oldIcons, newIcons);
		if (newCounts.getFlag() != null)
			packetInfo = newCounts.getFlag();
	}

	/**
	 * Asks the server for the user's counts and takes them.
	 */
	public void refreshAppCounts(String userId) throws HttpException, ApiException {
		AppCounts fresh = api.getAppCounts(userId);
		resetNewAppCounts(userId, fresh);
	}

	/**
	 * Forgets the counts of the user (another user signed in).
	 */
	public synchronized void reset(String userId) {
		counts.remove(key(userId));
		viewMeLastChanged = false;
		packetInfo = null;
	}

	public synchronized AppCounts.PacketInfo getPacketInfo() {
		return packetInfo;
	}

	public synchronized boolean isViewMeLastChanged() {
		return viewMeLastChanged;
	}

	private int count(String name) {
		AppCounts c = counts.get(lastKey);
		if (c != null && c.getCount() != null && c.getCount().get(name) != null)
			return NumberUtils.parseInt(c.getCount().get(name));
		return 0;
	}

	/**
	 * How many users liked each other with the user.
	 */
	public synchronized int getUserExtLikeEach() {
		return count(LIKE_EACH);
	}

	/**
	 * The "liked me" count of the user is seen: it goes back to 0.
	 */
	public synchronized void clearUserExtLikeMe(String userId) {
		AppCounts c = counts.get(key(userId));
		if (c != null && c.getCount() != null)
			c.getCount().put(LIKE_ME, "0");
	}

	private long storedTime(String name) {
		return NumberUtils.parseLong(userSettings.getValue(name, "0"));
	}

	/**
	 * The create time of the clip's newest item when the user last saw the clip; 0 when never.
	 */
	public long getOldClipCTime(String clipId) {
		return storedTime("clip_ctime_" + clipId);
	}

	public long getOldClipUpdateTime(String clipId) {
		return storedTime("clip_time_" + clipId);
	}

	public void updateClipCTime(String userId, String clipId, String time) {
		userSettings.putValue("clip_ctime_" + clipId, time);
	}

	public void updateClipTime(String userId, String clipId, String time) {
		userSettings.putValue("clip_time_" + clipId, time);
	}
}
