/*
 * Handles the result of reloading the agreeing-users list in the same way as
 * AgreeUsersLoadCallback. It stops the adapter refresh, then sets new data and the has-more state,
 * or shows the failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

/**
 * 获取数据后的处理对象
 *
 */
class AgreeUsersReloadCallback implements PagedLoadTask.PagedLoadCallback {

	final ArticleAgreeUsersActivity activity;

	AgreeUsersReloadCallback(ArticleAgreeUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object result, int count) {
		// The cast throws ClassCastException if the task delivers anything other than
		// AgreeUsersMeta.
		onResult(e, (AgreeUsersMeta) result, count);
	}

	public void onResult(Exception e, AgreeUsersMeta newData, int count) {
		// The refresh is ended first so that the indicator stops whatever the outcome.
		activity.adapter.stopRefresh();

		if (e == null && newData != null) {
			activity.adapter.setData(newData.getItems());
			boolean hasData = newData.getItems() != null
					&& newData.getItems().size() > 0;
			// hasMore is false only when next equals "-1"; any other next value leaves paging
			// open.
			boolean hasMore = !StringUtils.equals(newData.getNext(), "-1");
			// An empty or null page leaves the adapter's previous has-more setting in place.
			if (hasData) {
				activity.adapter.setHasMore(hasMore);
			}
		} else {
			ToastUtils.showToast(activity.getActivity(),
					activity.getString(R.string.get_fail));
		}
	}
}
