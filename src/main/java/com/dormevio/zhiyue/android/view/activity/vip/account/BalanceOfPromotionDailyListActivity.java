/*
 * Pages through the promotion balance's daily report, using the string cursor next. onCreate
 * requests the first page with a DailyListLoadCallback. Scrolling to the bottom calls loadMore,
 * which requests the page at next with a DailyListMoreCallback, and RefreshState both shows the
 * header progress and acts as the guard against overlapping requests. DailyAdapter holds the day
 * maps and the URL prefix its rows open.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Daily report of the promotion balance, a page at a time: scrolling to the end loads the page
 * after next ("-1" or blank: none). A day opens its detail page under the report's URL prefix.
 */
public class BalanceOfPromotionDailyListActivity extends FrameActivity {

    ListView listView;
    DailyAdapter dailyAdapter;
    RefreshState refreshLayout;
    /**
     * Cursor of the page to request; "0" is where the report starts.
     */
    String next = "0";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionDailyListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_of_promotion_daily_list);
        ((TextView) findViewById(R.id.header_title)).setText("每日明细");
        // Sets up the header button before the list.
        findViewById(R.id.btn_header_left).setOnClickListener(new CloseDailyListClickListener(this));
        // Shares the header progress with the refresh flag, so the flag and the spinner change
        // together.
        refreshLayout = new RefreshState(findViewById(R.id.header_progress));
        listView = (ListView) findViewById(R.id.lv_abpdl_list);
        dailyAdapter = new DailyAdapter(this);
        listView.setAdapter(dailyAdapter);
        // Loading more is driven by scroll position, not by a footer button.
        listView.setOnScrollListener(new MoreOnScroll());
        // The first request goes through a different callback from later pages, and it does not
        // set the refreshing flag.
        ZhiyueApplication.getInstance().getModel().reportDays(this, "daily", next, new DailyListLoadCallback(this));
    }

    final void loadMore() {
        // Three stops: no cursor left (blank), the end marker "-1", or a page request still
        // running.
        if (StringUtils.isBlank(next) || "-1".equals(next) || refreshLayout.refreshing) {
            return;
        }
        // The flag is set before the request, so scroll events that arrive while it runs return at
        // the check above.
        refreshLayout.setRefreshing();
        ZhiyueApplication.getInstance().getModel().reportDays(this, "daily", next, new DailyListMoreCallback(this));
    }

    /** The header progress stands for a running load. */
    static class RefreshState {
        final View progress;
        boolean refreshing;

        RefreshState(View progress) {
            this.progress = progress;
        }

        void setRefreshing() {
            refreshing = true;
            progress.setVisibility(View.VISIBLE);
        }

        void stopRefreshing() {
            refreshing = false;
            progress.setVisibility(View.GONE);
        }
    }

    class MoreOnScroll implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires when the last row is on screen; for example, first 12 plus 8 visible reaches a
            // total of 20. The empty-list check keeps a list with no rows from asking for more.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadMore();
            }
        }
    }

    /**
     * Rows of the report: each day's "date" and "amount"; a tap opens prefixUrl + the day's "id".
     */
    static class DailyAdapter extends BaseAdapter {
        final BalanceOfPromotionDailyListActivity activity;
        final List<Map<String, String>> days = new ArrayList<Map<String, String>>();
        /**
         * Stays null until setPrefixUrl is called, and taps do nothing until then.
         */
        String prefixUrl;

        DailyAdapter(BalanceOfPromotionDailyListActivity activity) {
            this.activity = activity;
        }

        void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }

        /**
         * Replaces the rows; addData then refreshes the list.
         */
        void setData(List<Map<String, String>> data) {
            days.clear();
            addData(data);
        }

        /**
         * A null page adds nothing but still notifies the list.
         */
        void addData(List<Map<String, String>> data) {
            if (data != null) {
                days.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_balance_daily, null);
            }
            final Map<String, String> day = days.get(position);
            ((TextView) convertView.findViewById(R.id.tv_ibd_date)).setText(day.get("date"));
            ((TextView) convertView.findViewById(R.id.tv_ibd_amount)).setText(day.get("amount"));
            // Each bind makes a listener for this row's day, so a recycled view never opens the
            // day it showed before.
            convertView.setOnClickListener(new OpenDay(day));
            return convertView;
        }

        class OpenDay implements View.OnClickListener {
            final Map<String, String> day;

            OpenDay(Map<String, String> day) {
                this.day = day;
            }

            @Override
            public void onClick(View v) {
                // With no prefix set yet, a tap is ignored rather than opening a bare id.
                if (StringUtils.isNotBlank(prefixUrl)) {
                    // The day's date becomes the page title, and the address is the prefix
                    // followed by the day's id; prefix P with id 7 gives P7.
                    SimpleBorwser.startWithUrl(activity, day.get("date"), prefixUrl + day.get("id"));
                }
            }
        }
    }
}
