package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.activity.article.CommentListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CommentListLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list under an article: the article view as the list header, then the comments,
 * loaded page by page (the id of the last comment is the cursor) in the chosen sort, optionally
 * only the author's (owner) and from a floor on. Pulling reloads the first page.
 */
public class CommentList {

	/**
	 * Told after each page: the comments shown, the hot comments of the first page and the total.
	 */
	public interface LoadListener {
		void onCommentsLoaded(List<ArticleComment> comments, List<ArticleComment> topComments, int totalCount);
	}

	final Activity activity;
	final LoadMoreListView listView;
	final View header;
	final String articleId;
	final CommentAdapter adapter;
	final CommentListLoader loader;
	final LoadListener loadListener;
	final String noDataText;
	final String loadOverText;
	final boolean mapMode;
	int sort;
	int pageType;
	String ownerName;
	int floor;
	int cmtAble;
	boolean jobMode;
	String atCommentId;
	int scrollPosition = -1;
	CommentListController.ScrollListener scrollListener;
	CommentAdapter.CommentChangeListener adapterListener;
	private boolean loading;
	private int loadSeq;

	/**
	 * @param sort        the sort of the comments, -1 for the server's default
	 * @param pageType    the kind of page the loader asks for
	 * @param noDataText  shown when there is no comment
	 * @param cmts        comments the article came with, shown until the first page loads
	 * @param showAgree   whether rows show the agree button
	 * @param autoLoad    whether the first page loads at once
	 * @param showReply   whether rows offer a reply (contributions from the client don't)
	 * @param mapMode     whether the article is shown on a map, where rows don't open profiles
	 * @param pullRefresh whether pulling the list reloads it
	 * @param cmtAble     whether the article takes comments (0 = closed)
	 */
	public CommentList(Activity activity, LoadMoreListView listView, View header, String articleId,
			UserInfo creator, CommentItemActions.CommentActionListener replyListener,
			CommentItemActions.CommentItemListener countListener, ArticleCommentListener audioPlayers, int sort,
			int pageType, String noDataText, String loadOverText, List<?> cmts, boolean showAgree,
			boolean autoLoad, String creatorId, boolean showReply, LoadListener loadListener,
			CommentAdapter.CommentAdapterCallback adapterCallback, boolean mapMode, boolean pullRefresh,
			int cmtAble) {
		this.activity = activity;
		this.listView = listView;
		this.header = header;
		this.articleId = articleId;
		this.sort = sort;
		this.pageType = pageType;
		this.noDataText = noDataText;
		this.loadOverText = loadOverText;
		this.loadListener = loadListener;
		this.mapMode = mapMode;
		this.cmtAble = cmtAble;
		this.loader = new CommentListLoader(ZhiyueApplication.getInstance().getModel(), articleId);
		this.adapter = new CommentAdapter(activity, header, adapterCallback, creator, audioPlayers, toComments(cmts),
				showReply ? replyListener : null, countListener, showAgree, creatorId, false);
		ListView list = listView.getRefreshableView();
		if (header != null && list.getHeaderViewsCount() == 0) {
			list.addHeaderView(header);
		}
		listView.setAdapter(adapter);
		listView.setNoMoreText(loadOverText);
		if (StringUtils.isNotBlank(noDataText)) {
			listView.setNoDataText(noDataText);
		}
		if (pullRefresh) {
			listView.setOnRefreshListener(new RefreshListener());
		}
		listView.setOnScrollListener(new ScrollDispatcher());
		if (autoLoad) {
			load(null, false);
		}
	}

	/** The article's comments as the adapter takes them: the items that are comments. */
	static List<ArticleComment> toComments(List<?> items) {
		List<ArticleComment> comments = new ArrayList<ArticleComment>();
		if (items != null) {
			for (Object item : items) {
				if (item instanceof ArticleComment) {
					comments.add((ArticleComment) item);
				}
			}
		}
		return comments;
	}

	/** The comment to show first, by its numeric id; 0 for none. */
	public void setAtCommentId(long atCommentId) {
		setAtCommentId(atCommentId == 0 ? "" : String.valueOf(atCommentId));
	}

	/** Shows the comments the article came with (items that are not comments are left out). */
	public void setComments(List<?> items) {
		adapter.setData(toComments(items));
		onPageLoaded(adapter.getComments(), false);
	}

	/** Adds a new comment at the end of the list. */
	public void addComment(ArticleComment comment) {
		if (comment == null) {
			return;
		}
		List<ArticleComment> all = new ArrayList<ArticleComment>(adapter.getComments());
		all.add(comment);
		adapter.setData(all);
	}

	/** Puts a new comment at the top of the list. */
	public void insertComment(ArticleComment comment) {
		if (comment == null) {
			return;
		}
		List<ArticleComment> all = new ArrayList<ArticleComment>(adapter.getComments());
		all.add(0, comment);
		adapter.setData(all);
	}

	/** Shows the list's loading footer while the article (and its first comments) reload. */
	public void setLoading(boolean loading) {
		if (loading) {
			listView.setLoadingData();
		} else {
			hideLoading();
		}
	}

	/** Ends the loading footer (and a pull to refresh). */
	public void hideLoading() {
		listView.onRefreshComplete();
		// As after a page: no comments shows the empty text, else the list can load more.
		onPageLoaded(adapter.getComments(), true);
	}

	public boolean hasComments() {
		return adapter.getCount() > 0;
	}

	public List<ArticleComment> getComments() {
		return adapter.getComments();
	}

	/**
	 * Reloads from the first page with another owner filter, sort, page type and first floor.
	 */
	public void reloadComments(String ownerName, int sort, int pageType, int floor) {
		this.ownerName = ownerName;
		this.sort = sort;
		this.pageType = pageType;
		this.floor = floor;
		load(null, false);
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	/** Reloads from the first page as another page type, keeping owner filter, sort and floor. */
	public void loadPage(int pageType) {
		this.pageType = pageType;
		load(null, false);
	}

	/** The comment to highlight and show first, by its numeric id; 0 for none. */
	public void setHighlightId(long commentId) {
		setAtCommentId(commentId);
	}

	public void updateComment(ArticleComment comment) {
		adapter.updateComment(comment);
		if (adapterListener != null) {
			adapterListener.onCommentChanged(comment);
		}
	}

	public void setSort(int sort) {
		if (this.sort != sort) {
			this.sort = sort;
			load(null, false);
		}
	}

	public void setAreaId(String areaId) {
		adapter.setAreaId(areaId);
	}

	public void setAtCommentId(String atCommentId) {
		this.atCommentId = atCommentId;
	}

	public void setCmtAble(int cmtAble) {
		this.cmtAble = cmtAble;
		if (cmtAble == 0 && adapter.getCount() == 0) {
			listView.setNoDataText(activity.getString(R.string.comment_closed));
		}
	}

	public void setJobMode(boolean jobMode) {
		this.jobMode = jobMode;
	}

	public void setScrollListener(CommentListController.ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * After the next page loads, the list scrolls to this row (header rows count).
	 */
	public void setScrollPosition(int position) {
		this.scrollPosition = position;
	}

	public void setAdapterListener(CommentAdapter.CommentChangeListener adapterListener) {
		this.adapterListener = adapterListener;
	}

	final void load(String next, boolean append) {
		if (loading && append) {
			return;
		}
		loading = true;
		loadSeq++;
		loader.load(next, sort, ownerName, floor, pageType, new LoadCallback(append));
	}

	private void onPageLoaded(List<ArticleComment> comments, boolean append) {
		List<ArticleComment> all = adapter.getComments();
		if (all.isEmpty()) {
			listView.setNoData();
		} else if (comments.isEmpty()) {
			listView.setNoMoreData();
		} else {
			listView.setMore(new MoreTrigger(all.get(all.size() - 1).getId()));
		}
		if (!append && scrollPosition >= 0) {
			listView.getRefreshableView().setSelection(scrollPosition);
			scrollPosition = -1;
		}
		if (!append && StringUtils.isNotBlank(atCommentId)) {
			for (int i = 0; i < all.size(); i++) {
				if (StringUtils.equals(all.get(i).getId(), atCommentId)) {
					ListView list = listView.getRefreshableView();
					list.setSelection(i + list.getHeaderViewsCount());
					break;
				}
			}
			atCommentId = null;
		}
	}

	class LoadCallback implements CommentListLoader.Callback {
		final boolean append;
		final int seq = loadSeq;

		LoadCallback(boolean append) {
			this.append = append;
		}

		@Override
		public void onLoadBegin() {
		}

		@Override
		public void onLoaded(List<ArticleComment> comments, String next, boolean cloz, List<GrabWinnerMeta> grabWinner,
				int totalCount, List<ArticleComment> topComments, Exception e) {
			if (seq != loadSeq) {
				return;
			}
			loading = false;
			listView.onRefreshComplete();
			if (e != null || comments == null) {
				ToastUtils.showToast(activity, R.string.action_fail);
				return;
			}
			if (append) {
				adapter.appendData(comments);
			} else {
				adapter.setData(comments);
			}
			onPageLoaded(comments, append);
			if (loadListener != null) {
				loadListener.onCommentsLoaded(adapter.getComments(), append ? null : topComments, totalCount);
			}
		}
	}

	class MoreTrigger implements LoadMoreListView.LoadMoreCallback {
		final String next;

		MoreTrigger(String next) {
			this.next = next;
		}

		@Override
		public boolean canLoadMore() {
			if (listView.isRefreshing() || loading) {
				return false;
			}
			load(next, true);
			return true;
		}
	}

	class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (loading) {
				listView.onRefreshComplete();
			} else {
				load(null, false);
			}
		}
	}

	class ScrollDispatcher implements LoadMoreListView.OnScrollListener {
		int scrollState;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			this.scrollState = scrollState;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (scrollListener != null) {
				// 0: the list top (header) shows, 1: the header is partly scrolled, 2: past it.
				int state = firstVisibleItem == 0 ? (view.getChildCount() > 0 && view.getChildAt(0).getTop() == 0 ? 0 : 1) : 2;
				scrollListener.onScroll(view, state, firstVisibleItem, visibleItemCount);
			}
		}
	}
}
