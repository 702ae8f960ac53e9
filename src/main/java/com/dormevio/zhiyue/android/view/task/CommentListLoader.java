package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.CommentManager;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.List;

/**
 * Loads the comments of one article page by page in the background. A page is asked for by its
 * cursor (null for the first page); the first page also brings the hot (top) comments.
 *
 * Parameters: next (cursor), sort (the list's filter / order: 0 all, newest first ...), ownerName
 * (only this user's comments, null for all), floor (jump to this floor, 0 for none) and pageType
 * (the screen asking: 1 article, 3 product messages ...).
 */
public class CommentListLoader {

	private static final String TAG = "CommentListLoader";
	private static final int PAGE_SIZE = 20;

	/**
	 * A page's outcome: its comments (null on failure), the next page's cursor, whether there are
	 * more pages, the grab winners, the total count, the top comments and the failure.
	 */
	public interface Callback {
		default void onLoadBegin() {
		}

		void onLoaded(List<ArticleComment> comments, String next, boolean hasMore,
				List<GrabWinnerMeta> winners, int totalCount, List<ArticleComment> topComments, Exception e);
	}

	/**
	 * The product message list's form of a page: the total count where Callback has the next page's
	 * cursor, and the count of the top comments after the winners.
	 */
	public interface CommentListCallback {
		void onLoadBegin();

		void onLoaded(List<ArticleComment> comments, String total, boolean hasMore,
				List<GrabWinnerMeta> winners, int stickyCount, List<ArticleComment> stickyComments, Exception e);
	}

	final ZhiyueModel model;
	final String articleId;
	private AsyncTask<Void, Void, Object[]> current;

	public CommentListLoader(ZhiyueModel model, String articleId) {
		this.model = model;
		this.articleId = articleId;
	}

	public String getArticleId() {
		return articleId;
	}

	public void load(final String next, final int sort, final String ownerName, final int floor,
			final int pageType, final Callback callback) {
		if (current != null && current.getStatus() != AsyncTask.Status.FINISHED) {
			current.cancel(false);
		}
		current = new AsyncTask<Void, Void, Object[]>() {
			@Override
			protected void onPreExecute() {
				if (callback != null) {
					callback.onLoadBegin();
				}
			}

			@Override
			protected Object[] doInBackground(Void... params) {
				try {
					CommentManager manager = new CommentManager(model.zhiyueApi, null);
					boolean first = next == null || next.length() == 0;
					ArticleComments page = manager.getArticleComment(articleId, next, PAGE_SIZE,
							ownerName, sort, floor, first, 0);
					return new Object[] { page, null };
				} catch (Exception e) {
					Logger.e(TAG, "load " + articleId, e);
					return new Object[] { null, e };
				}
			}

			@Override
			protected void onCancelled() {
			}

			@Override
			protected void onPostExecute(Object[] r) {
				if (callback == null) {
					return;
				}
				ArticleComments page = (ArticleComments) r[0];
				Exception e = (Exception) r[1];
				if (page == null) {
					callback.onLoaded(null, next, false, null, 0, null,
							e != null ? e : new IllegalStateException("no comments"));
					return;
				}
				List<ArticleComment> items = page.getItems();
				String nextCursor = page.getNext();
				boolean hasMore = items != null && !items.isEmpty() && nextCursor != null
						&& nextCursor.length() > 0 && !"-1".equals(nextCursor) && !"0".equals(nextCursor);
				int total = 0;
				try {
					total = page.getTotal() == null ? 0 : Integer.parseInt(page.getTotal().trim());
				} catch (NumberFormatException ignored) {
					total = items == null ? 0 : items.size();
				}
				callback.onLoaded(items, nextCursor, hasMore, page.getWinners(), total, page.getHot(), null);
			}
		};
		current.execute();
	}

	/** The product message list's name for load. */
	public void loadComments(String next, int sort, String ownerName, int floor, int pageType,
			final CommentListCallback callback) {
		load(next, sort, ownerName, floor, pageType, new Callback() {
			@Override
			public void onLoadBegin() {
				callback.onLoadBegin();
			}

			@Override
			public void onLoaded(List<ArticleComment> comments, String next, boolean hasMore,
					List<GrabWinnerMeta> winners, int totalCount, List<ArticleComment> topComments, Exception e) {
				callback.onLoaded(comments, String.valueOf(totalCount), hasMore, winners,
						topComments == null ? 0 : topComments.size(), topComments, e);
			}
		});
	}
}
