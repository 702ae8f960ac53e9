/*
 * Lists the service points the user liked in a pull-to-refresh list. load and loadMore call
 * SpLikeService with their callbacks, and refreshList shows the empty note or sets the footer from
 * hasMore. Each row's CollectedSpFragment holder binds one point and keeps the listener that opens
 * it; the list-level tap and long-press listeners reach a row through its tag. onActivityResult
 * uses clickedPosition to drop the row whose detail page reports that the point is no longer
 * liked.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.SpLikeService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The service points (sp) the user collected: pulled to reload, paged on scrolling, a tap opens
 * the point, its call button dials it, a long press offers to take it off the collection.
 */
public class MyCollectedSpFragment extends Fragment {

    /** Request code of the point's page; a point taken off there leaves the list on return. */
    static final int REQUEST_SP_DETAIL = 12;

    ZhiyueApplication app;
    Context context;
    LoadMoreListView listView;
    CollectedSpAdapter adapter;
    SpFragment emptyHolder;
    /** The liked feed the points are shown in (its clip id is the one logged with a call). */
    FeedFilter clip;
    /**
     * Read by refreshList to choose between a load-more hook and the no-more-data footer.
     */
    boolean hasMore;
    /**
     * -1 means no row is waiting for a detail-page result; onActivityResult resets it to -1 after
     * every result.
     */
    int clickedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_collected_sp, container, false);
        app = ZhiyueApplication.getInstance();
        context = getActivity();
        clip = new FeedFilter();
        clip.setTitle(getString(R.string.spcat_liked_title));
        clip.setFeedSource(MainFeeds.FeedType.MYLIKE_FEED);
        clip.setClipId(null);
        clip.setSub(ClipMeta.SubType.SP.ordinal());

        listView = (LoadMoreListView) root.findViewById(R.id.collected_sp_list);
        adapter = new CollectedSpAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                load();
            }
        });
        // The inner ListView of the pull-to-refresh wrapper; the row listeners are set on it.
        ListView rows = listView.getRefreshableView();
        // Taps and long presses go through the list, so that a row takes both.
        rows.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only views tagged with a row holder open. A view without such a tag is passed
                // over instead of being cast.
                if (view.getTag() instanceof CollectedSpFragment) {
                    ((CollectedSpFragment) view.getTag()).open(view);
                }
            }
        });
        rows.setOnItemLongClickListener(new CollectedSpLongClickListener(this));
        emptyHolder = new SpFragment(this, root.findViewById(R.id.collected_sp_empty));
        listView.setRefreshing();
        load();
        return root;
    }

    /** The first page again. */
    void load() {
        new SpLikeService(app.getModel()).loadLiked(new SpListLoadCallback(this));
    }

    /** The page after those shown. */
    void loadMore() {
        // The footer is marked as loading before the request starts.
        listView.setLoadingMore();
        new SpLikeService(app.getModel()).loadMoreLiked(new LoadMoreCallback(this));
    }

    /**
     * After a load: the empty note when nothing is collected, else the list's footer tells whether
     * more can be loaded.
     */
    void refreshList(List<SpItem> items) {
        // A null list counts as empty. For example, removing the last point on return from its
        // page empties the list and shows the note.
        boolean empty = items == null || items.isEmpty();
        emptyHolder.view.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            listView.setNoData();
        } else if (hasMore) {
            listView.setMore(new CollectedSpLoadMoreListener(this));
        } else {
            listView.setNoMoreData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The point's page answers 1 with "isLiked" when the user changed its like there; one
        // no longer liked leaves the collection.
        if (requestCode == REQUEST_SP_DETAIL && resultCode == 1 && data != null
                && !data.getBooleanExtra("isLiked", true) && clickedPosition >= 0
                && clickedPosition < adapter.getCount()) {
            adapter.remove(clickedPosition);
            refreshList(adapter.getList());
        }
        // Reset after every result, including other request codes, so a stale position is never
        // reused.
        clickedPosition = -1;
    }

    /** The collected points' rows. */
    class CollectedSpAdapter extends BaseAdapter {
        final List<SpItem> items = new ArrayList<SpItem>();

        /**
         * Copies into the adapter's own list, so later changes to the passed list do not show;
         * null just empties it.
         */
        void setData(List<SpItem> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        List<SpItem> getList() {
            return items;
        }

        void remove(int position) {
            // An out-of-range position is ignored and does not redraw the list.
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                notifyDataSetChanged();
            }
        }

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
            CollectedSpFragment holder;
            // A recycled view is reused only if it already carries a row holder; otherwise a new
            // row is inflated and tagged.
            if (convertView == null || !(convertView.getTag() instanceof CollectedSpFragment)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sp_list_item, parent, false);
                holder = new CollectedSpFragment(MyCollectedSpFragment.this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (CollectedSpFragment) convertView.getTag();
            }
            // Bound on every call because recycled rows keep their views but must show the new
            // point.
            holder.bind(position, items.get(position));
            return convertView;
        }
    }

    /** One collected point's row. */
    static class CollectedSpFragment {
        final MyCollectedSpFragment fragment;
        final TextView nameView;
        final TextView addressView;
        final View callButton;
        final TextView calledCountView;
        /**
         * Replaced on each bind, so a tap on a recycled row opens the point it shows now.
         */
        OpenSpDetailClickListener opener;

        CollectedSpFragment(MyCollectedSpFragment fragment, View view) {
            this.fragment = fragment;
            nameView = (TextView) view.findViewById(R.id.text_name);
            addressView = (TextView) view.findViewById(R.id.text_address);
            callButton = view.findViewById(R.id.btn_call);
            calledCountView = (TextView) view.findViewById(R.id.text_callcount);
        }

        void bind(int position, SpItem spItem) {
            nameView.setText(spItem.getName());
            addressView.setText(spItem.getAddress());
            // Without a phone number the button is made INVISIBLE rather than GONE, so it keeps
            // its space. Its listener is also cleared, so a recycled row cannot dial the previous
            // point.
            if (StringUtils.isNotBlank(spItem.getTel())) {
                callButton.setVisibility(View.VISIBLE);
                callButton.setOnClickListener(new CallCreatorClickListener(this, spItem));
            } else {
                callButton.setVisibility(View.INVISIBLE);
                callButton.setOnClickListener(null);
            }
            // The call count is turned into a string and put into the called_count text; for
            // example, 5 fills the format with "5".
            calledCountView.setText(String.format(fragment.getString(R.string.called_count), spItem.getTimes() + ""));
            opener = new OpenSpDetailClickListener(this, position, spItem);
        }

        void open(View view) {
            // Null until the first bind, when a tap does nothing.
            if (opener != null) {
                opener.onClick(view);
            }
        }
    }

    /** The note shown when nothing is collected; pressing it long does nothing. */
    static class SpFragment {
        final MyCollectedSpFragment fragment;
        final View view;

        SpFragment(MyCollectedSpFragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
            view.setOnLongClickListener(new CollectedSpLongClickListener2(this));
        }
    }
}
