package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads the app's clips for the menu, with the phone's own clips; isNavi asks for the navigation
 * clips too. The model's clip query takes no place, so the latitude and longitude the menu passes
 * only go to the log.
 */
public class AppClipsLoadTask extends ClipsLoadTask {

	final String latitude;
	final String longitude;

	public AppClipsLoadTask(ZhiyueModel model, ApiClient.CacheStrategy cacheStrategy, String latitude,
			String longitude, boolean isNavi) {
		super(model, cacheStrategy, true, isNavi);
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected ClipMetaList doInBackground(Void... params) {
		Logger.d("AppClipsLoadTask", "clips at " + latitude + "," + longitude);
		return super.doInBackground(params);
	}
}
