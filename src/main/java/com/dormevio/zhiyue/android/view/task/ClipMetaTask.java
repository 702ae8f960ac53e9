package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Reloads the app's clips through the model; its callback hears the clips loaded, or the error
 * that stopped the load. The two flags go to the model's query as given; force is not used by the
 * query (it always runs when the task is started).
 */
public class ClipMetaTask extends ClipsLoadTask {

	public interface Callback extends ClipsLoadTask.ClipsCallback {
	}

	public ClipMetaTask(ZhiyueModel model, ApiClient.CacheStrategy cacheStrategy, boolean needPhoneAppClips,
			boolean isNavi, boolean force) {
		super(model, cacheStrategy, needPhoneAppClips, isNavi);
	}
}
