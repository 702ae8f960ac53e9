package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoHeaderView;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LoadingView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;

/**
 * The list on a user's profile page: the profile header on top, then the user's articles of one
 * type ("released" for the user's posts, "liked" or "commented"), a page at a time. Pulling down
 * loads the first page again; reaching the end loads the next one.
 */
public class UserInfoAdapter {
	private static final String TAG = "UserInfoAdapter";

	final Activity activity;
	final String userId;
	final String type;
	final User user;
	final OtherUserInfoHeaderView header;
	final LoadMoreController<MixFeedItemBvo> controller;
	final MixFeedItemViewFactory.FeedItemOptions itemOptions = new MixFeedItemViewFactory.FeedItemOptions();
	private int source;
	private int tab;
	private String next;
	private PageTask running;

	/**
	 * rootView holds the profile list (other_userinfo_list).
	 */
	public UserInfoAdapter(Activity activity, View rootView, String userId, String type, User user) {
		this.activity = activity;
		this.userId = userId;
		this.type = type;
		this.user = user;
		LoadMoreListView listView = (LoadMoreListView) rootView.findViewById(R.id.other_userinfo_list);
		header = new OtherUserInfoHeaderView(activity, new ListLoading(), user);
		header.bindUser(user);
		controller = new LoadMoreController<MixFeedItemBvo>(activity, listView, header.getHeaderView(),
				new RowBinder(), new PageCallback()) {
			@Override
			protected int getLayoutRes(MixFeedItemBvo item) {
				return MixFeedItemViewFactory.resolveLayoutIdFull(item, false, true, false);
			}

			@Override
			public GenericListController.ViewHolder createViewHolder(View view, int layoutRes) {
				return new MixFeedItemViewFactory(UserInfoAdapter.this.activity).createViewHolder(view, layoutRes);
			}
		};
	}

	/**
	 * Where the profile was opened from (the page's source flag).
	 */
	public void setSource(int source) {
		this.source = source;
	}

	public int getSource() {
		return source;
	}

	/**
	 * Selects header tab tab and loads the list: the first page again, or the page after the last
	 * one loaded when more is set. A load already running is left to finish and this call is
	 * dropped.
	 */
	public void loadData(int tab, boolean more) {
		this.tab = tab;
		header.setSelectedTag(tab);
		if (running != null)
			return;
		if (more && "-1".equals(next)) {
			controller.setNoMoreData();
			return;
		}
		running = new PageTask(more ? next : null, more);
		running.execute();
	}

	/**
	 * Empties the list and forgets the paging cursor.
	 */
	public void clearData() {
		next = null;
		controller.clear();
	}

	/**
	 * Stops any video playing in the list.
	 */
	public void onPause() {
		JZVideoPlayer.releaseAllVideos();
	}

	/**
	 * A comment was written or changed on one of the listed articles: the first page is loaded
	 * again so the counts are current.
	 */
	public void onCommentEdited() {
		loadData(tab, false);
	}

	/**
	 * The user's data changed elsewhere: the header is bound again and the first page reloaded.
	 */
	public void onDataChanged() {
		header.refresh();
		loadData(tab, false);
	}

	final class RowBinder implements GenericListController.ItemBinder<MixFeedItemBvo> {
		@Override
		public void bind(View view, MixFeedItemBvo item, GenericListController.ItemPosition position) {
			item.setPostion(position == null ? 0 : position.getPosition());
			new MixFeedItemViewFactory(activity).bindTypeSwitch(view, item, position, itemOptions);
		}
	}

	/**
	 * A pull down reloads the first page; the end of the list asks for the next one.
	 */
	final class PageCallback implements LoadMoreController.LoadMoreCallback {
		@Override
		public void onLoadMoreAvailable(boolean available) {
			if (available)
				loadData(tab, false);
		}

		@Override
		public void onLoadMore(List<Object> items) {
			loadData(tab, true);
		}
	}

	/**
	 * The header's loading state is shown as the list's refresh state.
	 */
	final class ListLoading implements LoadingView {
		@Override
		public void showLoading() {
			controller.setRefreshing();
		}

		@Override
		public void hideLoading() {
			controller.stopRefresh();
		}
	}

	final class PageTask extends AsyncTask<Void, Void, ClipItemPage> {
		final String pageId;
		final boolean append;
		Exception error;

		PageTask(String pageId, boolean append) {
			this.pageId = pageId;
			this.append = append;
		}

		@Override
		protected ClipItemPage doInBackground(Void... params) {
			try {
				return ZhiyueApplication.getInstance().getModel().getUserArticlePage(type, userId, pageId);
			} catch (Exception e) {
				error = e;
				return null;
			}
		}

		@Override
		protected void onPostExecute(ClipItemPage page) {
			running = null;
			controller.stopRefresh();
			if (activity.isFinishing())
				return;
			if (page == null) {
				if (error != null) {
					Logger.e(TAG, "user articles failed", error);
					ToastUtils.showToast(activity, R.string.load_data_failed);
				}
				return;
			}
			next = page.getNext();
			List<MixFeedItemBvo> items = new ArrayList<MixFeedItemBvo>();
			if (page.getArticles() != null) {
				for (VoArticleDetail article : page.getArticles()) {
					if (article != null)
						items.add(new MixFeedItemBvo("article", article, new LinkBvo("article", article.getItemId())));
				}
			}
			if (append)
				controller.appendData(items);
			else
				controller.setData(items);
			if (!append && items.isEmpty()) {
				header.onEmptyStateChanged(View.VISIBLE);
			} else {
				header.onEmptyStateChanged(View.GONE);
			}
			controller.setHasMore(StringUtils.isNotBlank(next) && !"-1".equals(next) && !items.isEmpty());
		}
	}
}
