package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;

/**
 * Loads a further page of a column's cards. Only the listener types are here so far (see
 * ArticleCache: the model lacks the per-clip item managers).
 */
public class CardLoadTask {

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
}
