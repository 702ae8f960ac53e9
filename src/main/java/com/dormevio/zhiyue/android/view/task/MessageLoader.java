package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.MessageManager;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's messages of one type (the first page) in the background. One loader serves a
 * screen: each load replaces the previous one, whose status and cancel this loader reports.
 */
public class MessageLoader {

	private static final String TAG = "MessageLoader";
	private static final String CLIENT_TYPE = "android";

	/** A load's outcome: the messages, or the exception that stopped it. */
	public static class Result {
		public Messages data;
		public Exception e;
	}

	public interface Callback {
		void onBeginLoad();

		void onLoaded(ApiClient.CacheStrategy cacheStrategy, Result result);
	}

	final ZhiyueModel model;
	private AsyncTask<Void, Void, Result> current;

	public MessageLoader(ZhiyueModel model) {
		this.model = model;
	}

	public void load(final String userId, final ApiClient.CacheStrategy cacheStrategy, final String type,
			final Callback callback) {
		cancelLoad(true);
		current = new AsyncTask<Void, Void, Result>() {
			@Override
			protected void onPreExecute() {
				if (callback != null) {
					callback.onBeginLoad();
				}
			}

			@Override
			protected Result doInBackground(Void... params) {
				Result result = new Result();
				try {
					result.data = model.getMessageManagers().grabManager(userId)
							.queryNewUserMessages(cacheStrategy, type, CLIENT_TYPE);
				} catch (Exception e) {
					Logger.e(TAG, "load " + type, e);
					result.e = e;
				}
				return result;
			}

			@Override
			protected void onPostExecute(Result result) {
				if (callback != null) {
					callback.onLoaded(cacheStrategy, result);
				}
			}
		};
		current.execute();
	}

	/**
	 * Loads the page after those stored for the type; the result holds that page alone (its
	 * messages and the cursor after it).
	 */
	public void loadMore(final String userId, final String type, final Callback callback) {
		cancelLoad(true);
		current = new AsyncTask<Void, Void, Result>() {
			@Override
			protected void onPreExecute() {
				if (callback != null) {
					callback.onBeginLoad();
				}
			}

			@Override
			protected Result doInBackground(Void... params) {
				Result result = new Result();
				try {
					MessageManager manager = model.getMessageManagers().grabManager(userId);
					int added = manager.queryMoreUserMessage(type, CLIENT_TYPE);
					Messages stored = manager.getUserMessages(type);
					List<Message> all = stored == null || stored.getItems() == null
							? new ArrayList<Message>() : stored.getItems();
					Messages page = new Messages();
					page.setItems(new ArrayList<Message>(all.subList(Math.max(0, all.size() - added), all.size())));
					page.setNext(stored == null ? "-1" : stored.getNext());
					result.data = page;
				} catch (Exception e) {
					Logger.e(TAG, "loadMore " + type, e);
					result.e = e;
				}
				return result;
			}

			@Override
			protected void onPostExecute(Result result) {
				if (callback != null) {
					callback.onLoaded(ApiClient.CacheStrategy.REMOTE_ONLY, result);
				}
			}
		};
		current.execute();
	}

	/** The running load's status; FINISHED when there is none. */
	public AsyncTask.Status getStatus() {
		return current == null ? AsyncTask.Status.FINISHED : current.getStatus();
	}

	public boolean cancelLoad(boolean mayInterrupt) {
		if (current == null || current.getStatus() == AsyncTask.Status.FINISHED) {
			return false;
		}
		return current.cancel(mayInterrupt);
	}
}
