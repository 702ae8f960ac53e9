package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

/**
 * The service-provider (sp) pages' requests: categories, lists, likes. Only the callbacks are
 * here so far; the model has no sp requests yet (SpManagers is empty), so the calls themselves
 * are still missing.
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
}
