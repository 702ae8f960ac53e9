/*
 * Shows one balance transaction passed in the launching intent. It prefers an AccountHistoryItem
 * under "account_history_item", and falls back to a DealDetailItemMeta under
 * "account_red_history_item". When neither extra is present, the fields keep their layout
 * defaults. The header back button finishes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.AccountHistoryItem;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class RemainingDetailActivity extends FrameActivity implements View.OnClickListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vip_activity_remaining_detail);
    initHeader();
    fillDetail();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Only one branch fills the fields. A red-packet record is consulted only when there is no
   * history item.
   */
  private void fillDetail() {
    Intent intent = getIntent();
    AccountHistoryItem item = (AccountHistoryItem) intent.getSerializableExtra("account_history_item");
    if (item != null) {
      ((TextView) findViewById(R.id.tv_vard_serial_num_value)).setText(item.getSeqId());
      ((TextView) findViewById(R.id.tv_vard_type_value)).setText(item.getTitle());

      TextView textView = (TextView) findViewById(R.id.tv_vard_money_value);
      // The amount string is in cents and is divided by 100: "1250" gives 12.5, and a positive
      // type prefixes "+", giving "+12.5". Zero or negative types get no sign added. The time
      // string is parsed as a long before it is formatted.
      double value = Double.valueOf(item.getAmount()) / 100;
      if (Integer.valueOf(item.getType()) > 0) {
        textView.setText("+" + String.valueOf(value));
      } else {
        textView.setText(String.valueOf(value));
      }
      ((TextView) findViewById(R.id.tv_vard_time_value))
          .setText(DateUtils.formatTime(Long.parseLong(item.getTime())));
      ((TextView) findViewById(R.id.tv_vard_remark_value)).setText(item.getMemo());
    } else {
      // A red-packet record's amount string is shown as given, without the cent conversion, and
      // its trade date goes to formatTime directly.
      DealDetailItemMeta meta = (DealDetailItemMeta) intent.getSerializableExtra("account_red_history_item");
      if (meta != null) {
        ((TextView) findViewById(R.id.tv_vard_serial_num_value)).setText(meta.getSeqId());
        ((TextView) findViewById(R.id.tv_vard_type_value)).setText(meta.getTradeName());
        ((TextView) findViewById(R.id.tv_vard_money_value)).setText(meta.getAmount());
        ((TextView) findViewById(R.id.tv_vard_time_value))
            .setText(DateUtils.formatTime(meta.getTradeDate()));
        ((TextView) findViewById(R.id.tv_vard_remark_value)).setText(meta.getMemo());
      }
    }
  }

  private void initHeader() {
    findViewById(R.id.btn_header_left).setOnClickListener(this);
    ((TextView) findViewById(R.id.header_title)).setText(R.string.order_detail);
  }

  /**
   * Only the header back button is handled here, and it finishes the activity.
   */
  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    if (v.getId() == R.id.btn_header_left) {
      finish();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * This override and the lifecycle overrides below only wrap the callbacks with the monitoring
   * agent's calls around super.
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

}
