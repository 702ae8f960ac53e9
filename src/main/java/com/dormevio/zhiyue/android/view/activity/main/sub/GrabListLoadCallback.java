package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * A page of grabs came in: a first page replaces the list, a later one is added below it. An
 * empty page ends loading more; a failure shows its error.
 */
class GrabListLoadCallback implements AsyncQueryTask.ActionCallback<List<Article>> {
	final GrabListPage page;
	boolean loadingMore;

	GrabListLoadCallback(GrabListPage page) {
		this.page = page;
	}

	@Override
	public void onBegin() {
		loadingMore = page.listController.getDataCount() > 0;
	}

	@Override
	public void handle(Exception e, List<Article> result, int count) {
		page.listController.stopLoading();
		if (e != null) {
			ToastUtils.showError(page.getActivity(), e);
			return;
		}
		if (loadingMore) {
			if (result != null) {
				page.listController.appendData(result);
			}
		} else {
			page.listController.setData(result);
		}
		page.listController.notifyDataSetChanged();
		page.listController.setHasMore(result != null && result.size() > 0);
		page.onDataLoaded(result, loadingMore);
	}
}
