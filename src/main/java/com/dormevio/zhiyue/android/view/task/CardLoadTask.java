package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ClipItemManagerHandle;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;

/**
 * Loads a page of a column's cards through the clip's item manager that ArticleCache keeps for the
 * model: with more set the next page (added to the cards loaded so far), else the first page from
 * the server. The listener gets the whole list and how many cards the page added.
 */
public class CardLoadTask extends AsyncTask<Void, Void, CardLink> {

	/** A load that is starting; refresh tells a first page from a further one. */
	public static class LoadingEvent {
		public final boolean refresh;

		public LoadingEvent(boolean refresh) {
			this.refresh = refresh;
		}
	}

	/** Hears a page load: start, result (with the number of new cards) and cancel. */
	public interface CardLoadListener {
		void handle(CardLink cardLink, int newCardCount, ApiClient.ApiResponse response, Exception e);

		void onCancelled();

		void onStart(LoadingEvent event);
	}

	final ZhiyueModel model;
	final FeedFilter filter;
	final String sort;
	final boolean more;
	final ApiClient.ApiResponse response = new ApiClient.ApiResponse();
	CardLoadListener callback;
	Exception error;
	int newCardCount;

	public CardLoadTask(ZhiyueModel model, FeedFilter filter, String sort, boolean more) {
		this.model = model;
		this.filter = filter;
		this.sort = sort;
		this.more = more;
	}

	public CardLoadTask setCallback(CardLoadListener callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart(new LoadingEvent(!more));
		}
	}

	@Override
	protected CardLink doInBackground(Void... params) {
		try {
			ClipItemManagerHandle manager = ArticleCache.managersOf(model).grab(filter.clipId, filter.tag, sort,
					filter.filter);
			CardLink page = more
					? manager.getMore(filter.showType, response, sort, filter.filter, filter)
					: manager.getNewRemote(filter.tag, filter.showType, response, sort, filter.filter, filter);
			newCardCount = page == null ? 0 : page.size();
			return manager.handleCardLink(page, !more);
		} catch (Exception e) {
			Logger.e("CardLoadTask", "load " + filter.clipId, e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(CardLink cardLink) {
		if (callback != null) {
			callback.handle(cardLink, newCardCount, response, error);
		}
	}

	@Override
	protected void onCancelled() {
		if (callback != null) {
			callback.onCancelled();
		}
	}
}
