/*
 * Base screen that lists one kind of a user's activities. Subclasses supply the kind and the
 * title, and the screen loads pages through the model's user activities manager into a
 * pull-to-refresh list. Each load replaces the shown items with the manager's whole list for that
 * user and kind, so paging relies on the manager keeping the earlier pages. The list's footer then
 * offers more, no more or no data. Leaving the screen clears the manager's cache for that user and
 * kind.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's activities of one kind (the server's returnType), as the profile page lists them: 20 a
 * page, pulled to reload, the next page on scrolling; a tap opens the post the row is about.
 */
abstract class UserActivitiesListActivity extends FrameActivity {

    /**
     * The page size asked of the manager on each new or further load.
     */
    static final int PAGE_SIZE = 20;

    ZhiyueModel zhiyueModel;
    String userId;
    LoadMoreListView listView;
    View emptyView;
    /**
     * The rows shown, owned by this screen and read by RowAdapter; each successful load replaces
     * them in full.
     */
    final List<MixFeedItemBvo> items = new ArrayList<MixFeedItemBvo>();
    RowAdapter adapter;

    /** The kind of activities listed. */
    abstract String getReturnType();

    /** The title for the signed-in user's own page (mine) or another user's. */
    abstract String getTitle(boolean mine);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile_posts);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // userId comes from the "userId" extra; the title compares it with the signed-in user's id
        // to pick the own-page wording.
        userId = getIntent().getStringExtra("userId");
        initHeader(true);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.header_title)).setText(getTitle(StringUtils.equals(userId, zhiyueModel.getUserId())));
        listView = (LoadMoreListView) findViewById(R.id.lv_opp_list);
        emptyView = findViewById(R.id.vs_opp_empty);
        adapter = new RowAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the parent view; rows that aren't feed items, or that have
                // no article, do nothing on tap.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof MixFeedItemBvo && ((MixFeedItemBvo) item).getArticle() != null) {
                    new ArticleOpener(UserActivitiesListActivity.this).open(((MixFeedItemBvo) item).getArticle().getId());
                }
            }
        });
        load(true);
    }

    @Override
    public void finish() {
        // The manager's cached pages are dropped on leaving, so a later visit starts from an empty
        // cache.
        super.finish();
        zhiyueModel.getUserActivitysManager().clean(userId, getReturnType());
    }

    /** The first page again (refresh), or the page after those shown. */
    final void load(final boolean refresh) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<ItemTypeMetas>() {
            @Override
            public ItemTypeMetas run() throws Exception {
                if (refresh) {
                    // A refresh clears the cache before loading, so the returned list holds only
                    // the fresh first page.
                    zhiyueModel.getUserActivitysManager().clean(userId, getReturnType());
                    return zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(userId, getReturnType(), PAGE_SIZE);
                }
                // A further page is appended inside the manager, and the full list it holds is
                // what comes back; after two pages of 20, for example, the result has 40 items.
                zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(userId, getReturnType(), PAGE_SIZE);
                return zhiyueModel.getUserActivitysManager().getActivities(userId, getReturnType());
            }
        }, new AsyncQueryTask.ActionCallback<ItemTypeMetas>() {
            @Override
            public void onBegin() {
                listView.setLoadingMore();
            }

            @Override
            public void handle(Exception e, ItemTypeMetas result, int count) {
                // The refresh indicator is ended before any outcome is handled, so a failed load
                // doesn't leave it spinning.
                listView.onRefreshComplete();
                if (e != null || result == null) {
                    // On failure the items already shown are kept; the toast appends the exception
                    // message to the fail text with no separator.
                    ToastUtils.showToast(UserActivitiesListActivity.this,
                            getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
                    return;
                }
                // The list is cleared first because the manager returns the whole list; appending
                // instead would show earlier pages twice.
                items.clear();
                if (result.getItems() != null) {
                    items.addAll(result.getItems());
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                if (items.isEmpty()) {
                    listView.setNoData();
                } else if (result.getLongNext() > 0) {
                    listView.setMore(new LoadMoreListView.LoadMoreCallback() {
                        @Override
                        public boolean canLoadMore() {
                            // No further page is requested while a refresh is running; otherwise
                            // load(false) starts one.
                            if (listView.isRefreshing()) {
                                return false;
                            }
                            load(false);
                            return true;
                        }
                    });
                } else {
                    listView.setNoMoreData();
                }
            }
        });
    }

    /** A row: the comment's text or the post's title, under it the post and the time. */
    class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused; only new ones are inflated, from the platform's
            // two-line layout.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            MixFeedItemBvo item = items.get(position);
            VoArticleDetail article = item.getArticle();
            CommentBvo comment = item.getComment();
            String title = article != null ? article.getTitle() : "";
            TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
            TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
            // A comment row shows the comment text, with the post title, two spaces and the
            // comment's formatted time under it. Any other row shows the title and the post
            // summary, both empty when the item has no article.
            if (comment != null) {
                text1.setText(comment.getText());
                text2.setText(title + "  " + DateUtils.formatTime(comment.getCreateTime()));
            } else {
                text1.setText(title);
                text2.setText(article != null ? article.getSummary() : "");
            }
            return convertView;
        }
    }
}
