/*
 * Shows the account's trades in a pull-to-refresh list driven by the string cursor next. onCreate,
 * a pull down (which first resets next to "0") and scrolling to the end all go through loadMore,
 * which hands tradeType and the cursor to the model with a DealDetailLoadCallback. The
 * RefreshState flag keeps a second request from starting while one runs. The filter grid's adapter
 * reads tradeTypeItems and compares each item with tradeType, while the trade adapter turns trade
 * names into type names through its tradeTypes map. When the filter cover is showing, back hides
 * it before it leaves the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易明细: the account's trades a page at a time (the cursor "0" is the first page), with the
 * income and pay of the first page, filtered by trade type from the filter grid. A trade opens its
 * detail page.
 */
public class DealDetailActivity extends FrameActivity {

    /**
     * Page size, sent as a string with every page request.
     */
    static final String PAGE_SIZE = "20";

    /** Trade-type filter; blank for every type. */
    String tradeType = "";
    /**
     * Cursor of the next page; it starts at the first page.
     */
    String next = "0";
    /** The trade types of the last first page, key to name. */
    Map<String, String> mMap;
    /** The filter grid's items by position ("0", "1", ...). */
    HashMap<String, KeyValuesMeta> tradeTypeItems;
    /**
     * The grid view that was last bound as selected; it is reassigned on each bind that matches
     * the current type.
     */
    View selectedTradeTypeView;
    /**
     * Stays null until a filter cover exists, so every use of it checks for null.
     */
    View filterView;
    TextView tradeTypeText;
    TextView totalText;
    TradeTypeGridAdapter gridAdapter;
    TradeDetailAdapter tradeDetailAdapter;
    /**
     * Its refreshing flag is what loadMore checks to avoid overlapping requests.
     */
    RefreshState refreshLayout;
    ImmersionBar statusBarHelper;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DealDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        // The header has to be set up before its title view is looked up on the next line.
        initHeader(true);
        ((TextView) findViewById(R.id.header_title)).setText("交易明细");
        statusBarHelper = ImmersionBar.with(this);
        ((ViewStub) findViewById(R.id.vs_add)).setLayoutResource(R.layout.layout_deal_detail_filter);
        tradeTypeText = (TextView) findViewById(R.id.tv_add_trade_type);
        tradeTypeText.setOnClickListener(new ShowFilterClickListener(this));
        totalText = (TextView) findViewById(R.id.tv_add_total);

        final LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.lv_add_list);
        refreshLayout = new RefreshState(listView);
        tradeDetailAdapter = new TradeDetailAdapter();
        listView.setAdapter(tradeDetailAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the cursor makes loadMore fetch the first page again, with the current
                // filter.
                next = "0";
                loadMore();
            }
        });
        listView.setOnScrollListener(new LoadMoreListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, 12 rows above plus 8 on screen reaches a total of 20 and asks for
                // more; an empty list never triggers.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the list's own header and footer rows, so the item is taken
                // through the list itself, and anything that is not a trade is ignored.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof DealDetailItemMeta) {
                    Intent intent = new Intent(DealDetailActivity.this, RemainingDetailActivity.class);
                    // The whole trade goes to the detail page as an extra.
                    intent.putExtra("account_red_history_item", (DealDetailItemMeta) item);
                    startActivity(intent);
                }
            }
        });
        // Initial load: next is "0", so this asks for the first page.
        loadMore();
    }

    /**
     * Loads the page at next ("0": the first page, which replaces the list); nothing past the last
     * page ("-1" or blank) or while a page loads.
     */
    final void loadMore() {
        boolean first = "0".equals(next);
        // The first page always passes the cursor test, so only a running load can block a
        // refresh; for any other cursor, blank or "-1" means there are no more pages.
        if (refreshLayout.refreshing || (!first && (StringUtils.isBlank(next) || "-1".equals(next)))) {
            return;
        }
        // Set before the request so that scroll and refresh events during it return early.
        refreshLayout.setRefreshing();
        ZhiyueApplication.getInstance().getModel().tradeDetail(this, next, PAGE_SIZE, tradeType,
                new DealDetailLoadCallback(this));
    }

    /** The filter cover is gone: the status bar takes its own colour again. */
    final void hideFilter() {
        if (filterView != null) {
            filterView.setVisibility(View.GONE);
        }
        statusBarHelper.statusBarColor(android.R.color.transparent).init();
    }

    @Override
    public void onBackPressed() {
        // An open filter takes the back press, and the screen stays.
        if (filterView != null && filterView.getVisibility() == View.VISIBLE) {
            hideFilter();
            return;
        }
        super.onBackPressed();
    }

    /** The list stands for a running load while it shows its refresh indicator. */
    static class RefreshState {
        final LoadMoreListView listView;
        boolean refreshing;

        RefreshState(LoadMoreListView listView) {
            this.listView = listView;
        }

        void setRefreshing() {
            refreshing = true;
            listView.setLoadingData();
        }

        void stopRefreshing() {
            // Ends both the pull indicator and the loading footer, so either way of loading is
            // closed.
            refreshing = false;
            listView.onRefreshComplete();
            listView.setFooterVisable(false);
        }

        void setVisibility(int visibility) {
            listView.setVisibility(visibility);
        }
    }

    /** The trade types to filter by; the current one is activated. */
    class TradeTypeGridAdapter extends BaseAdapter {
        /**
         * The outer activity, used to build views and reach its resources.
         */
        final DealDetailActivity activity = DealDetailActivity.this;

        @Override
        public int getCount() {
            // No items before the types are known, so the grid stays empty instead of failing.
            return tradeTypeItems == null ? 0 : tradeTypeItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are looked up by position as a string, so the map's keys must run "0", "1",
            // ... without gaps.
            return tradeTypeItems.get(String.valueOf(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(activity);
                // Eight density-independent pixels: 16 px at density 2.0, 12 px at 1.5.
                int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                view.setGravity(android.view.Gravity.CENTER);
                // The chosen type stands out (activated), the others stay plain.
                android.graphics.drawable.StateListDrawable background = new android.graphics.drawable.StateListDrawable();
                background.addState(new int[]{android.R.attr.state_activated},
                        new android.graphics.drawable.ColorDrawable(0xFFFFE0B2));
                background.addState(new int[]{}, new android.graphics.drawable.ColorDrawable(0x00000000));
                view.setBackground(background);
            }
            KeyValuesMeta item = (KeyValuesMeta) getItem(position);
            view.setText(item.getValue());
            // The position travels with the view, so the click listener can tell which item was
            // tapped.
            view.setTag(position);
            // With no filter chosen, position 0 is the selected item; otherwise it is the item
            // whose key equals tradeType.
            boolean selected = StringUtils.isBlank(tradeType) ? position == 0
                    : StringUtils.equals(tradeType, item.getKey());
            view.setActivated(selected);
            if (selected) {
                selectedTradeTypeView = view;
            }
            // A new listener on each bind; the listener is given the adapter, not the item.
            view.setOnClickListener(new TradeTypeClickListener(this));
            return view;
        }
    }

    /** The trades: name (by trade type where the name is a type's key), time and amount. */
    class TradeDetailAdapter extends BaseAdapter {
        final List<DealDetailItemMeta> items = new ArrayList<DealDetailItemMeta>();
        /**
         * May be replaced with null through setTradeTypes, so getView checks it before use.
         */
        Map<String, String> tradeTypes = new HashMap<String, String>();

        void setTradeTypes(Map<String, String> tradeTypes) {
            // The rows are redrawn, so visible trades pick up the new type names.
            this.tradeTypes = tradeTypes;
            notifyDataSetChanged();
        }

        void setData(List<DealDetailItemMeta> data) {
            items.clear();
            addData(data);
        }

        /**
         * A null page adds nothing but still notifies the list.
         */
        void addData(List<DealDetailItemMeta> data) {
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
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
            if (convertView == null) {
                convertView = View.inflate(DealDetailActivity.this, R.layout.item_deal_detail, null);
            }
            DealDetailItemMeta item = items.get(position);
            String name = item.getTradeName();
            // Only a name that is a key in the map is swapped for that key's type name; any other
            // name, or a null, is shown as it is.
            if (name != null && tradeTypes != null && tradeTypes.containsKey(name)) {
                name = tradeTypes.get(name);
            }
            ((TextView) convertView.findViewById(R.id.tv_idd_name)).setText(name);
            ((TextView) convertView.findViewById(R.id.tv_idd_time)).setText(DateUtils.formatTime(item.getTradeDate()));
            ((TextView) convertView.findViewById(R.id.tv_idd_amount)).setText(item.getAmount());
            return convertView;
        }
    }
}
