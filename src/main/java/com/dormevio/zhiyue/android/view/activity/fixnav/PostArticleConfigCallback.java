/*
 * Receives the result of the post-article config load and, when that result is usable, stores its
 * post item in the model.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class PostArticleConfigCallback
		implements
		PagedLoadTask.PagedLoadCallback<CommonResponseWrapper<PostArticleConfigResult>> {

	final FixNavActivity activity;
	final ZhiyueModel model;

	PostArticleConfigCallback(FixNavActivity activity, ZhiyueModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void handle(
			Exception e,
			CommonResponseWrapper<PostArticleConfigResult> result,
			int reason) {
		// Any exception, a missing result, a non-zero code, or null data or post item counts as
		// failure. The failure is logged and the model keeps whatever config it already had.
		if (e != null || result == null || result.getCode() != 0
				|| result.getData() == null
				|| result.getData().getPostItem() == null) {
			Logger.e("FixNavActivity",
					"getPostArticleCompConfig handle error ", e);
		} else {
			model.setPostArticleConfigMeta(result.getData().getPostItem());
		}
	}

	/**
	 * Nothing happens when the load begins.
	 */
	@Override
	public void onBegin() {
	}
}
