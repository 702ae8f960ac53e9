package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CommentListLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * The comment list under an article as the adapter of its list view: the article view as the
 * list header, then the comments, loaded page by page (the id of the last comment is the cursor)
 * through the loader set for the article, in the chosen sort, optionally only the owner's.
 */
public class CommentListAdapter extends CommentAdapter {

	/**
	 * Told when the comments changed (one was deleted), so the screen reloads them.
	 */
	public interface CommentItemListener {
		void onRefresh();
	}

	final Activity activity;
	final LoadMoreListView listView;
	final String noDataText;
	CommentListLoader loader;
	int sort;
	int pageType;
	String ownerName;
	int floor;
	int cmtAble;
	boolean loading;
	int generation;

	/**
	 * The arguments are those of {@link CommentList}, the article not being shown on a map: the
	 * list starts without loader when articleId is null (a post not yet published), and loads once
	 * one is set.
	 */
	public CommentListAdapter(Activity activity, LoadMoreListView listView, View header, String articleId,
			UserInfo creator, final CommentListeners.CommentActionListener replyListener,
			final CommentItemListener itemListener, ArticleCommentListener audioPlayers, int sort, int pageType,
			String noDataText, String loadOverText, List<?> cmts, boolean showAgree, boolean autoLoad,
			String creatorId, boolean showReply, final CommentListeners.CommentReplyListener inputListener,
			CommentAdapter.CommentAdapterCallback adapterCallback, boolean pullRefresh, int cmtAble) {
		super(activity, header, adapterCallback, creator, audioPlayers, CommentList.toComments(cmts),
				showReply && replyListener != null ? new CommentItemActions.CommentActionListener() {
					@Override
					public void onReply(String commentId, String userName) {
						replyListener.replyToComment(commentId, userName);
					}
				} : null,
				itemListener != null ? new CommentItemActions.CommentItemListener() {
					@Override
					public void onCommentDeleted() {
						itemListener.onRefresh();
					}
				} : null, showAgree, creatorId, false);
		this.activity = activity;
		this.listView = listView;
		this.noDataText = noDataText;
		this.sort = sort;
		this.pageType = pageType;
		this.cmtAble = cmtAble;
		if (inputListener != null) {
			setTouchDownListener(new CommentAdapter.OnTouchDownListener() {
				@Override
				public void onTouchDown() {
					inputListener.onInputFocus();
				}
			});
		}
		ListView list = listView.getRefreshableView();
		if (header != null && list.getHeaderViewsCount() == 0) {
			list.addHeaderView(header);
		}
		listView.setAdapter(this);
		listView.setNoMoreText(loadOverText);
		if (StringUtils.isNotBlank(noDataText)) {
			listView.setNoDataText(noDataText);
		}
		if (pullRefresh) {
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					if (loading || CommentListAdapter.this.loader == null) {
						CommentListAdapter.this.listView.onRefreshComplete();
					} else {
						load(null, false, CommentListAdapter.this.activity);
					}
				}
			});
		}
		if (StringUtils.isNotBlank(articleId)) {
			this.loader = new CommentListLoader(zhiyueModel, articleId);
			if (autoLoad) {
				load(null, false, activity);
			}
		}
	}

	/**
	 * The loader of the article's comments, once the article is known.
	 */
	public void setLoader(CommentListLoader loader) {
		this.loader = loader;
	}

	/**
	 * Loads the first page (fromStart) or the page after the last comment shown; a failure is told
	 * through context.
	 */
	public void load(boolean fromStart, Context context) {
		List<ArticleComment> all = getComments();
		if (fromStart || all.isEmpty()) {
			load(null, false, context);
		} else {
			load(all.get(all.size() - 1).getId(), true, context);
		}
	}

	/**
	 * Reloads from the first page: only the owner's comments when ownerName is set, in the given
	 * sort (1 oldest first, 0 newest first) and page type, from the given floor on.
	 */
	public void loadComments(String ownerName, int sort, int pageType, int floor) {
		this.ownerName = ownerName;
		this.sort = sort;
		this.pageType = pageType;
		this.floor = floor;
		loading = false;
		load(null, false, activity);
	}

	final void load(String next, final boolean append, final Context context) {
		if (loader == null || (loading && !append)) {
			return;
		}
		loading = true;
		final int gen = ++generation;
		loader.load(next, sort, ownerName, floor, pageType, new CommentListLoader.Callback() {
			@Override
			public void onLoaded(List<ArticleComment> comments, String nextCursor, boolean hasMore,
					List<GrabWinnerMeta> winners, int totalCount, List<ArticleComment> topComments, Exception e) {
				if (gen != generation) {
					return;
				}
				loading = false;
				listView.onRefreshComplete();
				if (e != null || comments == null) {
					ToastUtils.showToast(context, R.string.action_fail);
					return;
				}
				if (append) {
					appendData(comments);
				} else {
					setData(comments);
				}
				onPageLoaded(comments, hasMore);
			}
		});
	}

	private void onPageLoaded(List<ArticleComment> page, boolean hasMore) {
		if (getComments().isEmpty()) {
			if (cmtAble == 0) {
				listView.setNoDataText(activity.getString(R.string.comment_closed));
			}
			listView.setNoData();
		} else if (page.isEmpty() || !hasMore) {
			listView.setNoMoreData();
		} else {
			listView.setMore(new LoadMoreListView.LoadMoreCallback() {
				@Override
				public boolean canLoadMore() {
					if (listView.isRefreshing() || loading) {
						return false;
					}
					List<ArticleComment> all = getComments();
					load(all.get(all.size() - 1).getId(), true, activity);
					return true;
				}
			});
		}
	}
}
