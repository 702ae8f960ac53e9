/*
 * Applies the result of a paged load of agreeing users to the activity's adapter. handle casts the
 * raw result and passes it to onResult. That method first ends the adapter's refresh, then either
 * replaces the adapter data and its has-more flag, or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

/**
 * 获取点赞用户数据后的回调对象
 *
 */
class AgreeUsersLoadCallback implements PagedLoadTask.PagedLoadCallback {

	final ArticleAgreeUsersActivity activity;

	AgreeUsersLoadCallback(ArticleAgreeUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object result, int count) {
		// A result of any type other than AgreeUsersMeta makes this cast throw ClassCastException.
		onResult(e, (AgreeUsersMeta) result, count);
	}

	public void onResult(Exception e, AgreeUsersMeta newData, int count) {
		// Stopping the refresh before checking the result ends the indicator on both success and
		// failure.
		activity.adapter.stopRefresh();

		if (e == null && newData != null) {
			activity.adapter.setData(newData.getItems());
			boolean hasData = newData.getItems() != null
					&& newData.getItems().size() > 0;
			// A next value of "-1" marks the last page; for example, next "20" keeps load-more
			// enabled.
			boolean hasMore = !StringUtils.equals(newData.getNext(), "-1");
			// When the item list is empty or null, the adapter's previous has-more state is left
			// unchanged.
			if (hasData) {
				activity.adapter.setHasMore(hasMore);
			}

		} else {
			ToastUtils.showToast(activity.getActivity(),
					activity.getString(R.string.get_fail));
		}
	}
}
