package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;

/**
 * The card lists of the home feed's clips (first page and further pages by FeedFilter and sort).
 * Only the listener types are here so far: the model does not yet hand out the per-clip item
 * managers (ClipItemManagers) that the loads need, so loadCards / loadMoreCards are still missing.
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

	final ZhiyueModel model;

	public ArticleCache(ZhiyueModel model) {
		this.model = model;
	}
}
