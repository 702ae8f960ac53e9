package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The status tabs above the order list (in R.id.lay_tag): one row of tabs, each a status and its
 * name; status -99 is every order. Choosing a tab tells the FilterListener the status and the
 * tab's name; the tab chosen is kept over a recreate, and each tab shows the badge count of its
 * status.
 */
class OrderTabController {

    /** Hears the tab chosen: its status and its name. */
    interface FilterListener {
        void onFilterChanged(int status, String tagName);
    }

    static final String STATE_TAB = "order_tab_selected";

    /** Statuses and names of the placed orders' tabs. */
    static final int[] PLACED_STATUS = {-99, 2, 1, 14, 20};
    static final String[] PLACED_NAMES = {"全部", "待付款", "待收货", "待评价", "退款"};

    /** Statuses and names of the received orders' tabs. */
    static final int[] RECEIVED_STATUS = {-99, 3, 1, 14, 20};
    static final String[] RECEIVED_NAMES = {"全部", "待确认", "待收货", "待评价", "退款"};

    static final int COLOR_SELECTED = 0xffE74C3C;
    static final int COLOR_NORMAL = 0xff666666;

    final Activity activity;
    final FilterListener listener;
    final List<TextView> tabs = new ArrayList<>();
    int[] statuses = new int[0];
    String[] names = new String[0];
    int selected = -1;

    OrderTabController(Activity activity, FilterListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Builds the tabs of placed (true) or received orders and chooses the saved tab, else the first. */
    void initTabs(boolean placed, Bundle savedInstanceState) {
        statuses = placed ? PLACED_STATUS : RECEIVED_STATUS;
        names = placed ? PLACED_NAMES : RECEIVED_NAMES;
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.lay_tag);
        layout.removeAllViews();
        layout.setOrientation(LinearLayout.HORIZONTAL);
        tabs.clear();
        selected = -1;
        for (int i = 0; i < statuses.length; i++) {
            TextView tab = new TextView(activity);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setText(names[i]);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            layout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        int restored = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_TAB, 0);
        selectTab(restored);
    }

    /** Chooses tab index (an index out of range takes the first) and tells the listener when it changes. */
    void selectTab(int index) {
        if (tabs.isEmpty()) {
            return;
        }
        if (index < 0 || index >= tabs.size()) {
            index = 0;
        }
        if (index == selected) {
            return; // the tab shown already: its load is under way
        }
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        listener.onFilterChanged(statuses[index], names[index]);
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_TAB, selected < 0 ? 0 : selected);
    }

    /** Shows each tab's count from badges (keyed by status); a blank or missing count shows none. */
    void setBadgeNum(Map<String, String> badges) {
        for (int i = 0; i < tabs.size(); i++) {
            String count = badges == null ? null : badges.get(String.valueOf(statuses[i]));
            boolean shown = StringUtils.isNotBlank(count) && !"0".equals(count);
            tabs.get(i).setText(shown ? names[i] + "(" + count + ")" : names[i]);
        }
    }
}
