package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Puts a user on the signed-in user's blacklist (the server's block call) or takes them off, in the
 * background; the callback gets the server's answer or the error.
 */
public class BlacklistTask {

	final ZhiyueModel model;

	public BlacklistTask(ZhiyueModel model) {
		this.model = model;
	}

	public void block(String userId, CallbackTypes.Callback callback) {
		run(userId, true, callback);
	}

	public void remove(String userId, CallbackTypes.Callback callback) {
		run(userId, false, callback);
	}

	void run(final String userId, final boolean block, final CallbackTypes.Callback callback) {
		new AsyncTask<Void, Void, CallbackTypes.Result>() {
			@Override
			protected CallbackTypes.Result doInBackground(Void... params) {
				CallbackTypes.Result result = new CallbackTypes.Result();
				try {
					result.response = block ? model.zhiyueApi.contribBlock(userId)
							: model.zhiyueApi.contribRemoveBlock(userId);
				} catch (Exception e) {
					Logger.e("BlacklistTask", block ? "block" : "remove", e);
					result.e = e;
				}
				return result;
			}

			@Override
			protected void onPostExecute(CallbackTypes.Result result) {
				if (callback != null) {
					callback.onResult(result);
				}
			}
		}.execute();
	}
}
