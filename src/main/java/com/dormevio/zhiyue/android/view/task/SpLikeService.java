package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The service-provider (sp) pages' requests: categories and likes, each run off the main thread
 * and answered to its callback.
 */
public class SpLikeService {

	/** A page of sp items: first is the page's first index, more whether pages follow. */
	public interface ListCallback {
		void onBegin();

		void onListLoaded(Exception e, ApiClient.ApiResponse response, SpItemList list, int first, boolean more);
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

	/** The categories, from the store first. */
	public void loadCats(LoadCallback callback) {
		queryCats(ApiClient.CacheStrategy.LOCAL_FIRST, callback);
	}

	/**
	 * The categories from the server: pulled (force) they come from the server alone, else the
	 * store answers when the server can't; callback may be null (the store is updated only).
	 */
	public void refreshCats(boolean force, LoadCallback callback) {
		queryCats(force ? ApiClient.CacheStrategy.REMOTE_ONLY : ApiClient.CacheStrategy.REMOTE_FIRST, callback);
	}

	private void queryCats(final ApiClient.CacheStrategy strategy, final LoadCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<SpCatList>() {
			@Override
			public SpCatList run() throws Exception {
				return model.zhiyueApi.loadSpCats(strategy);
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

	/** Likes the provider; its liked state in category cat is stored as "1". */
	public void like(String cat, SpItem item, ActionCallbacks.ActionCallback callback) {
		setLiked(cat, item.getId(), true, callback);
	}

	/** Undoes the like; its liked state in category cat is stored as "0". */
	public void unlike(String cat, SpItem item, ActionCallbacks.ActionCallback callback) {
		setLiked(cat, item.getId(), false, callback);
	}

	private void setLiked(final String cat, final String itemId, final boolean liked,
			final ActionCallbacks.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				ActionMessage message = liked ? model.zhiyueApi.likeSpItem(itemId) : model.zhiyueApi.unlikeSpItem(itemId);
				Map<String, String> status = new HashMap<String, String>();
				status.put(itemId, liked ? "1" : "0");
				model.zhiyueApi.saveSpItemStatus(cat, status);
				return message;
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

	/**
	 * Takes the provider off the user's liked list (and out of category cat's likes when cat is
	 * given).
	 */
	public void undoLike(final String cat, final SpItem item, final ActionTask.ActionCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
			@Override
			public ActionMessage run() throws Exception {
				return model.getSpManagers().getLikedManager().unlike(cat, item);
			}
		}, callback);
	}

	/**
	 * The user's liked providers from their first page (the server's, else the store's); more is
	 * true when no page follows.
	 */
	public void loadLiked(final ListCallback callback) {
		loadLikedPage(false, callback);
	}

	/**
	 * The next page of the user's liked providers: the list holds every page so far and first the
	 * count of the new page (-1 past the last page).
	 */
	public void loadMoreLiked(final ListCallback callback) {
		loadLikedPage(true, callback);
	}

	private void loadLikedPage(final boolean more, final ListCallback callback) {
		final ApiClient.ApiResponse response = ApiClient.newApiResponse();
		AsyncQueryTask.start(new AsyncQueryTask.Query<Object[]>() {
			@Override
			public Object[] run() throws Exception {
				SpLikedManager manager = model.getSpManagers().getLikedManager();
				if (!more) {
					SpItemList list = manager.getNewRemote();
					return new Object[] { list, list == null ? 0 : list.size() };
				}
				int count = manager.getMore();
				return new Object[] { manager.getList(), count };
			}
		}, new AsyncQueryTask.ActionCallback<Object[]>() {
			@Override
			public void onBegin() {
				callback.onBegin();
			}

			@Override
			public void handle(Exception e, Object[] result, int count) {
				SpItemList list = result == null ? null : (SpItemList) result[0];
				int first = result == null ? 0 : (Integer) result[1];
				boolean end = list == null || first < 0 || "-1".equals(list.getNext());
				callback.onListLoaded(e, response, list, first, end);
			}
		});
	}

	/** Whether the provider itemId is liked in category cat: the answer maps its id to "1" when it is. */
	public void checkLiked(final String cat, final String itemId, final LikeStatusTask.ResultCallback callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<Map<String, String>>() {
			@Override
			public Map<String, String> run() throws Exception {
				return model.zhiyueApi.getSpItemStatus(ApiClient.CacheStrategy.REMOTE_FIRST, cat,
						Collections.singletonList(itemId));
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
}
