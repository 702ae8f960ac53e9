package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ClipItemManagerHandle;
import com.dormevio.zhiyue.android.model.manager.ClipItemManagers;
import com.dormevio.zhiyue.android.model.manager.UserFeedManager;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The card lists of the home feed's clips (first page and further pages by FeedFilter and sort).
 * Each clip (with its tag, sort and filter) keeps one item manager, which holds the cards loaded
 * so far; a load runs in the background and the listener gets the whole list on the main thread.
 * The user feed goes through the model's UserFeedManager.
 */
public class ArticleCache {

	/** A load that is starting; refresh tells a first page from a further one. */
	public static class LoadingEvent {
		public final boolean refresh;

		public LoadingEvent(boolean refresh) {
			this.refresh = refresh;
		}
	}

	/** Hears a card load: start, result (or failure) and cancel. */
	public interface CardLoadListener {
		void onLoadComplete(CardLink result, int taskId, ApiClient.ApiResponse response, Exception exception);

		void onCancelled();

		void onLoading(LoadingEvent event);
	}

	static final AtomicInteger taskIds = new AtomicInteger();

	final ZhiyueModel model;

	/** One set of item managers per model, so every page (and CardLoadTask) pages on the same cards. */
	static final Map<ZhiyueModel, ClipItemManagers> managersByModel = new WeakHashMap<ZhiyueModel, ClipItemManagers>();

	public ArticleCache(ZhiyueModel model) {
		this.model = model;
	}

	ClipItemManagers managers() {
		return managersOf(model);
	}

	static synchronized ClipItemManagers managersOf(ZhiyueModel model) {
		ClipItemManagers managers = managersByModel.get(model);
		if (managers == null) {
			managers = new ClipItemManagers(8, model.getArticleManager(), model.getUserManager(),
					model.getAppCountsManager(), model.getAppClipManager(), model.getCardMetaBuilder(),
					model.zhiyueApi);
			managersByModel.put(model, managers);
		}
		return managers;
	}

	/** The first page of the feed; with useCache the stored copy is tried before the server. */
	public int loadCards(FeedFilter filter, String sort, boolean useCache, CardLoadListener listener) {
		return start(filter, sort, true, useCache, listener);
	}

	/** The next page of the feed, added to the cards loaded so far. */
	public int loadMoreCards(FeedFilter filter, String sort, CardLoadListener listener) {
		return start(filter, sort, false, false, listener);
	}

	int start(FeedFilter filter, String sort, boolean refresh, boolean useCache, CardLoadListener listener) {
		int taskId = taskIds.incrementAndGet();
		new LoadTask(filter, sort, refresh, useCache, listener, taskId).execute();
		return taskId;
	}

	CardLink load(FeedFilter filter, String sort, boolean refresh, boolean useCache, ApiClient.ApiResponse response)
			throws Exception {
		if (filter.feedSource == MainFeeds.FeedType.USER_FEED) {
			UserFeedManager userFeeds = model.getUserFeedManager();
			CardLink page;
			if (refresh) {
				page = useCache ? userFeeds.getNew(response) : userFeeds.getNewRemote(response);
			} else {
				page = userFeeds.getMore(response);
			}
			return userFeeds.handleCardLink(refresh, page);
		}
		ClipItemManagerHandle manager = managers().grab(filter.clipId, filter.tag, sort, filter.filter);
		CardLink page;
		if (refresh) {
			page = useCache
					? manager.getNew(filter.tag, filter.showType, response, sort, filter.filter, filter)
					: manager.getNewRemote(filter.tag, filter.showType, response, sort, filter.filter, filter);
		} else {
			page = manager.getMore(filter.showType, response, sort, filter.filter, filter);
		}
		return manager.handleCardLink(page, refresh);
	}

	class LoadTask extends AsyncTask<Void, Void, CardLink> {
		final FeedFilter filter;
		final String sort;
		final boolean refresh;
		final boolean useCache;
		final CardLoadListener listener;
		final int taskId;
		final ApiClient.ApiResponse response = new ApiClient.ApiResponse();
		Exception error;

		LoadTask(FeedFilter filter, String sort, boolean refresh, boolean useCache, CardLoadListener listener,
				int taskId) {
			this.filter = filter;
			this.sort = sort;
			this.refresh = refresh;
			this.useCache = useCache;
			this.listener = listener;
			this.taskId = taskId;
		}

		@Override
		protected void onPreExecute() {
			if (listener != null) {
				listener.onLoading(new LoadingEvent(refresh));
			}
		}

		@Override
		protected CardLink doInBackground(Void... params) {
			try {
				return load(filter, sort, refresh, useCache, response);
			} catch (Exception e) {
				Logger.e("ArticleCache", "load " + filter.clipId, e);
				error = e;
				return null;
			}
		}

		@Override
		protected void onPostExecute(CardLink result) {
			if (listener != null) {
				listener.onLoadComplete(result, taskId, response, error);
			}
		}

		@Override
		protected void onCancelled() {
			if (listener != null) {
				listener.onCancelled();
			}
		}
	}
}
