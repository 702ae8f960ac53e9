package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh, paged list of mix-feed items: rows and holders come from
 * MixFeedItemViewFactory. The keyword and area feed screens use it through their own subclasses.
 */
class MixFeedListController extends LoadMoreController<MixFeedItemBvo> {

	final Activity hostActivity;

	MixFeedListController(Activity activity, LoadMoreListView lv, View headView,
			GenericListController.ItemBinder<MixFeedItemBvo> binder, LoadMoreCallback callback) {
		super(activity, lv, headView, binder, callback);
		this.hostActivity = activity;
	}

	@Override
	protected int getLayoutRes(MixFeedItemBvo item) {
		return item != null ? MixFeedItemViewFactory.resolveLayoutIdDefault(item) : R.layout.feed_item_invalid;
	}

	@Override
	public GenericListController.ViewHolder createViewHolder(View view, int layoutRes) {
		return new MixFeedItemViewFactory(hostActivity).createViewHolder(view, layoutRes);
	}

	/**
	 * Shows one page of the answer. first replaces the list, otherwise the page is appended; more
	 * pages are offered while the answer has a next cursor and items.
	 */
	void showPage(MixFeedBvo page, boolean first, String noDataText) {
		stopRefresh();
		List<MixFeedItemBvo> items = page == null ? null : page.getArticles();
		if (items == null) {
			items = new ArrayList<MixFeedItemBvo>();
		}
		if (first) {
			setData(items);
		} else {
			appendData(items);
		}
		notifyDataSetChanged();
		if (first && items.isEmpty()) {
			showNoData(noDataText);
			return;
		}
		String next = page == null ? null : page.getNext();
		setHasMore(next != null && next.length() > 0 && !items.isEmpty());
	}

	/** A failed request: ends the refresh and lets the user load again. */
	void showFailure(boolean first, String message) {
		stopRefresh();
		if (first && getDataCount() == 0) {
			showNoData(message);
		} else {
			setHasMore(true);
		}
	}
}
