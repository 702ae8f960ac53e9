/*
 * Lists the balance history page by page. The adapter renders directly from list, and tapping a
 * row opens RemainingDetailActivity with that AccountHistoryItem. Refresh and load-more each use a
 * FirstPageCallback bound to this activity, with true for refresh and false for load-more.
 * loadFirstPage always asks for cursor "0", and loadNextPage asks for the current pageCursor.
 * updateLoadMore switches the list footer between a load-more listener and a no-more-data state.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.AccountHistoryItem;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.LoadCallback;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RemainingListActivity extends FrameActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener {

  /**
   * These fields are package-private, so helper classes in this package that receive this activity
   * can reach them.
   */
  LoadMoreListView listView;
  HistoryAdapter adapter;
  /**
   * The cursor sent for the next page. The first page ignores it and always requests "0".
   */
  String pageCursor = "0";
  /**
   * The list the adapter reads directly. After any change, notifyDataSetChanged is needed for the
   * rows to update.
   */
  List<AccountHistoryItem> list = new ArrayList<>();

  private LoadCallback refreshCallback;
  private LoadCallback loadMoreCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vip_activity_remaining_list);
    initHeader();
    listView = (LoadMoreListView) findViewById(R.id.lv_remaining_list);
    adapter = new HistoryAdapter();
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    listView.setNoData();

    listView.setOnRefreshListener(new RefreshListener(this));

    // The same callback class serves both loads, and the boolean tells a refresh apart from a
    // load-more.
    refreshCallback = new FirstPageCallback(this, true);
    loadMoreCallback = new FirstPageCallback(this, false);
    loadFirstPage();
    // 先设置隐藏
    updateLoadMore(false);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  final void loadFirstPage() {
    new AccountInfoLoader(ZhiyueApplication.getInstance().getModel())
        .loadAccountHistory("0", refreshCallback);
  }

  final void loadNextPage() {
    new AccountInfoLoader(ZhiyueApplication.getInstance().getModel())
        .loadAccountHistory(pageCursor, loadMoreCallback);
  }

  private void initHeader() {
    findViewById(R.id.btn_header_left).setOnClickListener(this);
    ((TextView) findViewById(R.id.header_title)).setText(R.string.vip_my_remaining);
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    if (v.getId() == R.id.btn_header_left) {
      finish();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSActionInstrumentation.onItemClickEnter(view, position, this);
    if (list != null) {
      // The row position is shifted by one before indexing list, so row 1 opens list item 0.
      AccountHistoryItem item = list.get(position - 1);
      if (item != null) {
        Intent intent = new Intent(RemainingListActivity.this, RemainingDetailActivity.class);
        intent.putExtra("account_history_item", item);
        startActivity(intent);
      }
    }
    NBSActionInstrumentation.onItemClickExit();
  }

  /**
   * With true, a LoadMoreListener is installed. With false, the list is marked as having no more
   * data only when it already has rows, so an empty list keeps its no-data state.
   */
  public void updateLoadMore(boolean isVisible) {
    if (!isVisible) {
      if (adapter != null && adapter.getCount() > 0) {
        listView.setNoMoreData();
      }
    } else {
      listView.setMore(new LoadMoreListener(this));
    }
  }

  /**
   * The lifecycle overrides here only add the monitoring agent's calls around super.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

  /**
   * Caches a row's text views so recycled rows skip findViewById.
   */
  class ViewHolder {
    TextView addMoneyText;
    TextView time;
    TextView title;
  }

  /**
   * getItem returns null and getItemId returns 0, so callers must read list directly, as
   * onItemClick does.
   */
  class HistoryAdapter extends BaseAdapter {

    @Override public int getCount() {
      return list.size();
    }

    @Override public Object getItem(int position) {
      return null;
    }

    @Override public long getItemId(int position) {
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A new row is inflated only when there is no view to recycle. Otherwise the cached holder
      // is reused from the view's tag.
      if (convertView == null) {
        convertView = View.inflate(RemainingListActivity.this, R.layout.vip_item_remaining_list, null);
        holder = new ViewHolder();
        holder.title = (TextView) convertView.findViewById(R.id.tv_remaining_title);
        holder.addMoneyText = (TextView) convertView.findViewById(R.id.tv_remaining_money_add);
        holder.time = (TextView) convertView.findViewById(R.id.tv_remaining_time);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      AccountHistoryItem item = list.get(position);
      if (item != null) {
        String type = item.getType();
        // The amount string is in cents. Amount "500" with type "1" shows "+5.0" in the d colour,
        // and amount "-300" with type "-1" shows "-3.0" in the a colour.
        double value = Double.valueOf(item.getAmount()) / 100;
        if (Integer.valueOf(type) > 0) {
          holder.addMoneyText.setTextColor(getResources().getColor(R.color.iOS7_d__district));
          holder.addMoneyText.setText("+" + String.valueOf(value));
        } else {
          holder.addMoneyText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
          holder.addMoneyText.setText(String.valueOf(value));
        }
        holder.time.setText(DateUtils.formatTime(Long.parseLong(item.getTime())));
        holder.title.setText(item.getTitle());
      }

      return convertView;
    }
  }
}
