package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads the app's home resources (headlines, head columns, entrances) from the server in the
 * background; the model keeps them, the callback gets them on the main thread.
 */
public class ResourceTask extends AsyncTask<Void, Void, AppResource> {

	public interface Callback {
		void onResourceLoaded(Exception error, AppResource resource);
	}

	final ZhiyueApplication app;
	Callback callback;
	Exception error;

	public ResourceTask(ZhiyueApplication app) {
		this.app = app;
	}

	public ResourceTask setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected AppResource doInBackground(Void... params) {
		try {
			return app.getModel().loadAppResource(ApiClient.CacheStrategy.REMOTE_FIRST, app.getCurrentApp().getAppId());
		} catch (Exception e) {
			Logger.e("ResourceTask", "load", e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(AppResource resource) {
		if (callback != null) {
			callback.onResourceLoaded(error, resource);
		}
	}
}
