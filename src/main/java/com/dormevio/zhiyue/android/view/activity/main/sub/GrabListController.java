package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/**
 * The grab list: rows get their holders from the view creator, and reaching the bottom loads the
 * page's next grabs.
 */
class GrabListController extends LoadMoreController<Article> {
	final GrabListPage page;
	final GrabItemViewCreator viewCreator;

	GrabListController(GrabListPage page, Activity activity, int layoutRes, LoadMoreListView lv, View headView,
			ItemBinder binder, GrabItemViewCreator viewCreator) {
		super(activity, layoutRes, lv, headView, binder, new GrabLoadMore(page, lv));
		this.page = page;
		this.viewCreator = viewCreator;
	}

	@Override
	public ViewHolder newViewHolder(View view) {
		return viewCreator.create(view);
	}

	/**
	 * Loads the next grabs of the page's clip; the footer shows while loading more is possible.
	 */
	static class GrabLoadMore implements LoadMoreController.LoadMoreCallback {
		final GrabListPage page;
		final LoadMoreListView listView;

		GrabLoadMore(GrabListPage page, LoadMoreListView listView) {
			this.page = page;
			this.listView = listView;
		}

		@Override
		public void onLoadMoreAvailable(boolean available) {
			listView.setFooterVisable(available);
		}

		@Override
		public void onLoadMore(List<Object> items) {
			page.loadGrabList(page.clipId, false, true);
		}
	}
}
