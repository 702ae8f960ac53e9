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
						: cacheEnabled ? com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy.REMOTE_FIRST
						: com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy.REMOTE;
				return model.queryUser(strategy, false, true);
			}
		}, callback);
	}
}
