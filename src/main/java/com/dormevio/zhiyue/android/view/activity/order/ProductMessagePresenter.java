/*
 * Drives a paged, pull-to-refresh list of one article's comments and the title that shows their
 * total. The constructor wires the adapter, the row-tap handler and the refresh listener, then
 * requests the first page. Pulls reload from the start and LoadMoreHandler fetches later pages;
 * both end in CommentLoadCallback, which replaces or appends rows, sets the load-more state and
 * updates the title. The refresh listener is detached while a load-more runs and is put back in
 * onLoaded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.CommentListLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ProductMessagePresenter {

    CommentListAdapter adapter;
    CommentListLoader commentLoader;
    ZhiyueModel zhiyueModel;
    RefreshListener refreshListener;
    TextView titleView;
    LoadMoreListView listView;
    Activity activity;
    /**
     * Last total string received with a page, stored by updateTitle; null until the first
     * successful load.
     */
    String total;
    OnCommentsChangedListener listener;

    public ProductMessagePresenter(Activity activity, LayoutInflater inflater,
                                   TextView totalView, LoadMoreListView listview, String articleId,
                                   CommentActionDialog.CommentActionCallback callback, OnCommentsChangedListener listener) {
        this.activity = activity;
        this.titleView = totalView;
        this.listView = listview;
        this.refreshListener = new RefreshListener();
        this.listener = listener;
        zhiyueModel = ((ZhiyueApplication) activity.getApplication())
                .getModel();
        commentLoader = new CommentListLoader(zhiyueModel, articleId);
        ImageLoader imageLoader = ((ZhiyueApplication) activity
                .getApplication()).getImageCache();

        // The adapter starts with an empty list so the list view can be attached before any data
        // arrives.
        adapter = new CommentListAdapter(activity,
                new ArrayList<ArticleComment>(0), imageLoader, zhiyueModel);
        adapter.setOnItemClickListener(new CommentItemClickHandler(this, activity, callback, inflater));
        this.listView.setAdapter(adapter);
        this.listView.setOnRefreshListener(refreshListener);
        this.listView.setNoDataText(activity
                .getString(R.string.product_message_list_no_message));
        // First page; the false flag makes the callback replace the adapter data rather than
        // append to it.
        commentLoader.loadComments(null, 0, null, 0,
                3, new CommentLoadCallback(false));
    }

    public void refresh() {
        listView.setRefreshing();
    }

    class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull during a load-more does not start a second request; onRefreshComplete ends
            // the pull so its spinner stops.
            if (!listView.isLoading()) {
                commentLoader.loadComments(null, 0, null, 0,
                        3,
                        new CommentLoadCallback(false));
            } else {
                listView.onRefreshComplete();
            }
        }
    }

    private void updateLoadMore(List<ArticleComment> comments, boolean isDone) {
        if (comments != null && comments.size() > 0) {
            // The id of the last comment held by the adapter becomes the cursor for the next page,
            // which is why the adapter's full list is passed in rather than only the latest page.
            String newestId = comments.get(comments.size() - 1).getId();
            if (isDone) {
                listView.setNoMoreData();
            } else {
                listView.setMore(new LoadMoreHandler(this, newestId));
            }
        } else {
            // A null or empty list shows the no-data text instead of any load-more state.
            listView.setNoData();
        }
    }

    private void updateTitle(String total) {
        setTotal(total);
        // For a total of "12" the title reads as the base string followed by "(12)"; a blank total
        // or "0" shows the base string alone.
        if (StringUtils.isNotBlank(total) && !"0".equals(total)) {
            String temp = activity
                    .getString(R.string.product_message_list_title);
            titleView.setText(temp + "(" + total + ")");
        } else {
            titleView.setText(activity
                    .getString(R.string.product_message_list_title));
        }
    }

    class CommentLoadCallback implements CommentListLoader.CommentListCallback {
        boolean append;

        CommentLoadCallback(boolean append) {
            this.append = append;
        }

        @Override
        public void onLoaded(List<ArticleComment> arts, String total,
                      boolean hasMore, List<GrabWinnerMeta> winners,
                      int stickyCount, List<ArticleComment> artss, Exception e) {
            // Runs on success and failure alike, so the spinner always stops and the refresh
            // listener is always restored.
            listView.onRefreshComplete();
            // 重新绑定
            listView.setOnRefreshListener(refreshListener);
            // A failure keeps the current rows and only shows a toast; the load-more state and the
            // title stay unchanged.
            if (e == null && arts != null) {
                if (append) {
                    adapter.appendData(arts);
                } else {
                    adapter.setData(arts);
                }
                updateLoadMore(adapter.getMessages(), !hasMore);
                updateTitle(total);
            } else {
                ToastUtils.show(activity, "操作失败");
            }

        }

        @Override
        public void onLoadBegin() {
            listView.setLoadingMore();
        }
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public interface OnCommentsChangedListener {

        public void notifyChanged();

    }
}
