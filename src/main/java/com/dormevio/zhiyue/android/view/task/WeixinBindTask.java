package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Signs in (or binds the signed-in account) with a third-party account (Weixin, QQ): the vendor's
 * credentials go to the server, which answers with the user. Runs in the background; the callback
 * hears the start, the result and the end on the main thread.
 */
public class WeixinBindTask {

	private static final String TAG = "WeixinBindTask";

	/** Screens implement the hooks they need; the result arrives through onResult / onBindResult. */
	public interface BindCallback {
		default void onBegin() {
		}

		default void onStart() {
		}

		/** By default handed on to onBindResult. */
		default void onResult(Exception e, BindUser user) {
			onBindResult(e, user);
		}

		default void onBindResult(Exception e, BindUser user) {
		}

		default void onBindFinish() {
		}
	}

	final ZhiyueModel model;

	public WeixinBindTask(ZhiyueModel model) {
		this.model = model;
	}

	/**
	 * vendor: Vender's tag; token: the vendor's access token (or app id); id: the vendor's open id
	 * (or signature); code: the code the vendor's auth screen returned.
	 */
	public void bind(String vendor, String token, String id, String code, BindCallback callback) {
		run(vendor, token, code, id, "", callback);
	}

	/** QQ: its user id, open id, access token and the token's lifetime in seconds. */
	public void bind(String vendor, String userId, String openId, String token, String expiresIn,
			BindCallback callback) {
		run(vendor, token, expiresIn, openId, userId, callback);
	}

	private void run(final String vendor, final String token, final String eventId, final String id,
			final String data, final BindCallback callback) {
		new AsyncTask<Void, Void, Object[]>() {
			@Override
			protected void onPreExecute() {
				if (callback != null) {
					callback.onBegin();
					callback.onStart();
				}
			}

			@Override
			protected Object[] doInBackground(Void... params) {
				try {
					return new Object[] { model.userBind(vendor, token, eventId, id, data), null };
				} catch (Exception e) {
					Logger.e(TAG, "bind " + vendor, e);
					return new Object[] { null, e };
				}
			}

			@Override
			protected void onPostExecute(Object[] r) {
				if (callback != null) {
					callback.onResult((Exception) r[1], (BindUser) r[0]);
					callback.onBindFinish();
				}
			}
		}.execute();
	}
}
