package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Reports finished shares to the server (an article, the app, a coupon), in the background. The
 * answer (an ActionMessage, e.g. with the new share count or a reward) goes to the callback when
 * one is given.
 *
 * Parameters of the article share: articleId, itemId (the post inside a column, "" for none),
 * channel (where it was shared to), text (the shared text, sent as the sync text), rt (the page it
 * came from, may be null), displayMode (1 post, 2 job / other kinds), entry (where in the app the
 * share started, may be null) and areaId (the area the post belongs to, may be null).
 */
public class ArticleShareTask {

	final ZhiyueModel model;

	public ArticleShareTask(ZhiyueModel model) {
		this.model = model;
	}

	public void shareArticle(final String articleId, final String itemId, final String channel,
			final String text, final String rt, final int displayMode, final String entry,
			final String areaId) {
		shareArticle(articleId, itemId, channel, text, rt, displayMode, entry, areaId, null);
	}

	public void shareArticle(String articleId, String itemId, String channel, String text, String rt,
			int displayMode, String entry, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		shareArticle(articleId, itemId, channel, text, rt, displayMode, entry, null, callback);
	}

	public void shareArticle(final String articleId, final String itemId, final String channel,
			final String text, final String rt, final int displayMode, final String entry,
			final String areaId, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.shareArticle(articleId, channel, text, itemId, rt, displayMode, entry, areaId);
			}
		}, callback);
	}

	public void share(String articleId, String itemId, String channel, String text, String rt,
			int displayMode, String entry, AsyncQueryTask.ActionCallback<? super ActionMessage> callback,
			String areaId) {
		shareArticle(articleId, itemId, channel, text, rt, displayMode, entry, areaId, callback);
	}

	public void share(String articleId, String itemId, String channel, String text, String rt,
			int displayMode, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		shareArticle(articleId, itemId, channel, text, rt, displayMode, null, null, callback);
	}

	/** The app itself was shared (text to channel). */
	public void shareApp(final String text, final String channel,
			AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.shareApp(text, channel);
			}
		}, callback);
	}

	/**
	 * A coupon was shared: couponId to channel with text; width and height are the shared image's
	 * size where there was one.
	 */
	public void shareCoupon(final String couponId, final String channel, final String text,
			final String width, final int height, AsyncQueryTask.ActionCallback<? super ActionMessage> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.shareCoupon(text, couponId, channel, width, height);
			}
		}, callback);
	}
	// ---- the score tasks: signing in, the score, the user's refresh ----

	/** Signs the user in for today; the answer is a VoUserSign. */
	public void request(AsyncQueryTask.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.api.model.meta.VoUserSign>() {
			@Override
			public com.dormevio.zhiyue.android.api.model.meta.VoUserSign run() throws Exception {
				return model.zhiyueApi.userSign();
			}
		}, callback);
	}

	public void sign(AsyncQueryTask.ActionCallback callback) {
		request(callback);
	}

	/** The user's sign-in state (rule, score, days in a row); the answer is a VoUserSign. */
	public void loadSignRecords(AsyncQueryTask.ActionCallback<com.dormevio.zhiyue.android.api.model.meta.VoUserSign> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.api.model.meta.VoUserSign>() {
			@Override
			public com.dormevio.zhiyue.android.api.model.meta.VoUserSign run() throws Exception {
				return model.zhiyueApi.userSignInfo();
			}
		}, callback);
	}

	/**
	 * The user's sign-ins of one month (month: "yyyy-MM"): one record a day signed, its date
	 * ("yyyy-MM-dd") with the status the server gives it.
	 */
	public void loadMonthSignHistory(final String month,
			AsyncQueryTask.ActionCallback<java.util.List<com.dormevio.zhiyue.android.api.model.meta.UsersignHistory>> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<java.util.List<com.dormevio.zhiyue.android.api.model.meta.UsersignHistory>>() {
			@Override
			public java.util.List<com.dormevio.zhiyue.android.api.model.meta.UsersignHistory> run() throws Exception {
				java.util.List<com.dormevio.zhiyue.android.api.model.meta.UsersignHistory> records =
						new java.util.ArrayList<com.dormevio.zhiyue.android.api.model.meta.UsersignHistory>();
				java.util.Map<String, String> days = model.zhiyueApi.getUserSignLog(model.getUserId());
				if (days != null) {
					for (java.util.Map.Entry<String, String> day : days.entrySet()) {
						if (day.getKey() != null && day.getKey().startsWith(month + "-")) {
							com.dormevio.zhiyue.android.api.model.meta.UsersignHistory record =
									new com.dormevio.zhiyue.android.api.model.meta.UsersignHistory();
							record.setDate(day.getKey());
							record.setStatus(com.dormevio.zhiyue.android.utils.NumberUtils.parseInt(day.getValue()));
							records.add(record);
						}
					}
				}
				return records;
			}
		}, callback);
	}

	/** The user's sign-in state for the sign-in page; the answer is a VoUserSign. */
	public void loadUserSign(AsyncQueryTask.ActionCallback<com.dormevio.zhiyue.android.api.model.meta.VoUserSign> callback) {
		loadSignRecords(callback);
	}

	/** The gifts of the score mall recommended in category; the answer is a ScoreMallRecommend. */
	public void loadRecommendGifts(final String category,
			AsyncQueryTask.ActionCallback<com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend>() {
			@Override
			public com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend run() throws Exception {
				return model.zhiyueApi.getScoreMallRecommend(category, 1, "");
			}
		}, callback);
	}

	/**
	 * Makes up missed sign-ins with score: the given dates ("yyyy-MM-dd"), or with all set, up to
	 * days of this month's missed days before today. The answer is the VoUserSign of the last day
	 * made up (or of the first refusal).
	 */
	public void remedySign(final boolean all, final int days, final java.util.List<String> dates,
			AsyncQueryTask.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.api.model.meta.VoUserSign>() {
			@Override
			public com.dormevio.zhiyue.android.api.model.meta.VoUserSign run() throws Exception {
				java.util.List<String> targets = dates != null ? dates : new java.util.ArrayList<String>();
				if (all) {
					targets = missedDays(days);
				}
				com.dormevio.zhiyue.android.api.model.meta.VoUserSign answer = null;
				for (String date : targets) {
					// "yyyy-MM-dd": the month and the day of the month.
					answer = model.zhiyueApi.userSupplementSign(true,
							String.valueOf(Integer.parseInt(date.substring(8, 10))), date.substring(0, 7));
					if (answer == null || answer.getCode() != 0) {
						break;
					}
				}
				return answer;
			}
		}, callback);
	}

	/** This month's days before today that have no sign-in, at most max of them. */
	final java.util.List<String> missedDays(int max) throws Exception {
		java.util.Map<String, String> signed = model.zhiyueApi.getUserSignLog(model.getUserId());
		java.util.List<String> missed = new java.util.ArrayList<String>();
		java.util.Calendar day = java.util.Calendar.getInstance();
		int today = day.get(java.util.Calendar.DAY_OF_MONTH);
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
		for (int d = 1; d < today && missed.size() < max; d++) {
			day.set(java.util.Calendar.DAY_OF_MONTH, d);
			String date = format.format(day.getTime());
			if (signed == null || !signed.containsKey(date)) {
				missed.add(date);
			}
		}
		return missed;
	}

	/** The user's score; the answer is a VoScore. */
	public void load(boolean cacheEnabled, boolean offline, AsyncQueryTask.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.api.model.meta.VoScore>() {
			@Override
			public com.dormevio.zhiyue.android.api.model.meta.VoScore run() throws Exception {
				return model.zhiyueApi.getUserSorce();
			}
		}, callback);
	}

	/**
	 * The signed-in user again: only the stored one when offline, the stored one first when the
	 * cache is on, else from the server.
	 */
	public void run(final boolean cacheEnabled, final boolean offline,
			AsyncQueryTask.ActionCallback<? super com.dormevio.zhiyue.android.model.meta.user.User> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<com.dormevio.zhiyue.android.model.meta.user.User>() {
			@Override
			public com.dormevio.zhiyue.android.model.meta.user.User run() throws Exception {
				com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy strategy = offline
						? com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy.LOCAL
						: cacheEnabled ? com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy.LOCAL_FIRST
						: com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy.REMOTE;
				return model.queryUser(strategy, false, true);
			}
		}, callback);
	}
}
