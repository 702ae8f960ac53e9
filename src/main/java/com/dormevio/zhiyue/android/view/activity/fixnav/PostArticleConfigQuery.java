/*
 * Paged load task whose query step asks the model for the post-article component config and stores
 * the response in the holder for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

import org.apache.http.HttpException;

class PostArticleConfigQuery extends
		PagedLoadTask<CommonResponseWrapper<PostArticleConfigResult>> {

	final FixNavActivity activity;
	final ZhiyueModel model;

	PostArticleConfigQuery(FixNavActivity activity, ZhiyueModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	protected void query(
			PagedLoadTask<CommonResponseWrapper<PostArticleConfigResult>>.QueryHolder holder)
			throws HttpException, ApiException {
		// HTTP and API exceptions from the model are not caught here; they propagate out of query.
		holder.result = model.getPostArticleCompConfig();
	}
}
