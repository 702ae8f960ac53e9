package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.manager.SpCatsManager;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

import java.util.Map;

/**
 * The service-provider (sp) pages' requests: categories and likes, each run off the main thread
 * and answered to its callback.
 */
public class SpLikeService {

	/**
	 * A page of sp items: first is the page's first index (or the count a next page added), end
	 * whether it was the last page (the callers keep !end as their has-more flag).
	 */
	public interface ListCallback {
		void onBegin();

		void onListLoaded(Exception e, ApiClient.ApiResponse response, SpItemList list, int first, boolean end);
	}

	/** The sp categories. */
	public interface LoadCallback {
		void onBegin();

		void handle(Exception e, SpCatList result);
	}

	final ZhiyueModel model;

	public SpLikeService(ZhiyueModel model) {
		this.model = model;
	}

	/** The categories: the tree held, else the stored one. */
	public void loadCats(LoadCallback callback) {
		queryCats(false, false, callback);
	}

	/**
	 * The categories from the server: pulled (force) they are always fetched, else only on the
	 * first refresh; callback may be null (the tree held is updated only).
	 */
	public void refreshCats(boolean force, LoadCallback callback) {
		queryCats(true, force, callback);
	}

	private void queryCats(final boolean refresh, final boolean force, final LoadCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<SpCatList>() {
			@Override
			public SpCatList run() throws Exception {
				SpCatsManager cats = model.getSpManagers().getCatsManager();
				return refresh ? cats.updateSpCatList(force) : cats.querySpCatList();
			}
		}, new AsyncQueryTask.ActionCallback<SpCatList>() {
			@Override
			public void onBegin() {
				if (callback != null)
					callback.onBegin();
			}

			@Override
			public void handle(Exception e, SpCatList result, int count) {
				if (callback != null)
					callback.handle(e, result);
			}
		});
	}

	/** Likes the provider; its liked state is kept for category cat too. */
	public void like(final String cat, final SpItem item, ActionCallbacks.ActionCallback callback) {
		setLiked(cat, item, true, callback);
	}

	/** Undoes the like; its state is kept for category cat too. */
	public void unlike(final String cat, final SpItem item, ActionCallbacks.ActionCallback callback) {
		setLiked(cat, item, false, callback);
	}

	private void setLiked(final String cat, final SpItem item, final boolean liked,
			final ActionCallbacks.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				SpLikedManager likes = model.getSpManagers().getLikedManager();
				return liked ? likes.like(cat, item) : likes.unlike(cat, item);
			}
		}, new AsyncQueryTask.ActionCallback<ActionMessage>() {
			@Override
			public void onBegin() {
				callback.onBegin();
			}

			@Override
			public void handle(Exception e, ActionMessage result, int count) {
				callback.handle(e, result);
			}
		});
	}

	/** Whether the provider itemId of category cat is liked: the answer maps its id to "1" when it is. */
	public void checkLiked(final String cat, final String itemId, final LikeStatusTask.ResultCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<Map<String, String>>() {
			@Override
			public Map<String, String> run() throws Exception {
				return model.getSpManagers().getItemManagers().grab(cat).getStatusMap(itemId);
			}
		}, new AsyncQueryTask.ActionCallback<Map<String, String>>() {
			@Override
			public void onBegin() {
				callback.onBegin();
			}

			@Override
			public void handle(Exception e, Map<String, String> result, int count) {
				callback.handle(e, result);
			}
		});
	}

	/** Takes the like back (as unlike does), answering to an ActionTask callback. */
	public void undoLike(String cat, SpItem item, final ActionTask.ActionCallback callback) {
		unlike(cat, item, new ActionCallbacks.ActionCallback() {
			@Override
			public void onBegin() {
				callback.onBegin();
			}

			@Override
			public void handle(Exception e, ActionMessage message) {
				callback.handle(e, message);
			}
		});
	}

	/** The user's liked providers from the server's first page; first is 0. */
	public void loadLiked(final ListCallback callback) {
		final ApiClient.ApiResponse response = new ApiClient.ApiResponse();
		AsyncQueryTask.start(new AsyncQueryTask.Query<SpItemList>() {
			@Override
			public SpItemList run() throws Exception {
				return model.getSpManagers().getLikedManager().getNewRemote();
			}
		}, new AsyncQueryTask.ActionCallback<SpItemList>() {
			@Override
			public void onBegin() {
				callback.onBegin();
			}

			@Override
			public void handle(Exception e, SpItemList list, int count) {
				callback.onListLoaded(e, response, list, 0, list == null || "-1".equals(list.getNext()));
			}
		});
	}

	/**
	 * The next page of the liked providers: the answer is the whole list so far, with first the
	 * count the page added (-1 at the end, 0 for an empty page).
	 */
	public void loadMoreLiked(final ListCallback callback) {
		final ApiClient.ApiResponse response = new ApiClient.ApiResponse();
		final int[] added = new int[1];
		AsyncQueryTask.start(new AsyncQueryTask.Query<SpItemList>() {
			@Override
			public SpItemList run() throws Exception {
				SpLikedManager likes = model.getSpManagers().getLikedManager();
				added[0] = likes.getMore();
				return likes.getList();
			}
		}, new AsyncQueryTask.ActionCallback<SpItemList>() {
			@Override
			public void onBegin() {
				callback.onBegin();
			}

			@Override
			public void handle(Exception e, SpItemList list, int count) {
				callback.onListLoaded(e, response, list, added[0], added[0] <= 0 || list == null
						|| "-1".equals(list.getNext()));
			}
		});
	}
}
