/*
 * Shows a month calendar of the user's sign-in history. fillMonth records the displayed year and
 * zero-based month, updates the header label, and appends one placeholder record per day to
 * histories, dated year-MM-dd with status 2. SigninHistoryItem draws a fixed 35-cell grid from
 * whatever list is passed to its setList. The arrows step one month back or forward across year
 * ends, and each step calls reloadRecords, which fetches sign records through ArticleShareTask
 * with a callback holding this activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public class VipSigninHistoryctivity extends FrameActivity {

    /**
     * Displayed year and zero-based month (0 is January); only fillMonth sets them.
     */
    private int year, month;
    ZhiyueModel zhiyueModel;
    /**
     * Number of days in the displayed month; cells at or beyond this position hide their day
     * number.
     */
    int daysInMonth;
    SigninHistoryItem calendarAdapter;
    TextView dateText;
    /**
     * Per-day records for the displayed month. fillMonth appends to this list, so a fresh list is
     * made before each call.
     */
    List<UsersignHistory> histories;
    VoUserSign userSign;
    ImageView leftArrow;
    ImageView rightArrow;

    VoScore userScore;
    Integer selectedDay = 0;
    /** Days signed in so far; a remedy sign adds one and hands it back as SIGN_ALL_DAYS. */
    Integer signAllDays = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_signin_history);
        initFrame();
        // Null if the extra is missing; in that case the notice texts below are left unset.
        userSign = (VoUserSign) getIntent().getSerializableExtra("VOUSER_SIGN");
        dateText = (TextView) findViewById(R.id.date_text);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        ((TextView) findViewById(R.id.header_title)).setText(getText(R.string.text_signin_log));
        bindViews();
        GridViewForEmbed gridview = (GridViewForEmbed) findViewById(R.id.grid_calendar);
        calendarAdapter = new SigninHistoryItem();

        histories = new ArrayList<UsersignHistory>();
        Calendar calendar = Calendar.getInstance();
        // These locals shadow the fields, and fillMonth copies them into year and month.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);// zero-based

        gridview.setAdapter(calendarAdapter);
        fillMonth(year, month);
        reloadRecords();
        // Notice 2 shows the per-day remedy cost, and notice 3 is formatted with the fixed value
        // 7.
        if (userSign != null) {
            ((TextView) findViewById(R.id.notice_text2))
                    .setText(String.format(getString(R.string.noice_text_remedy_signin_2),
                            userSign.getRemedyScore()));
            ((TextView) findViewById(R.id.notice_text3))
                    .setText(String.format(getString(
                            R.string.noice_text_remedy_signin_3),
                            7));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    final void loadMonthRecords() {
        // Turns the zero-based month into a two-digit month number: month 8 gives "09" and month 9
        // gives "10", so date becomes year-MM.
        String month_str = (month < 9) ? ("0" + (month + 1)) : ("" + (month + 1));
        String date = year + "-" + month_str;

        // Results go to MonthRecordsCallback, which holds this activity.
        new ArticleShareTask(zhiyueModel)
                .loadMonthSignHistory(date, new MonthRecordsCallback(this));
    }

    private void loadRecords() {
        // Fetches sign records with no month argument; RecordsCallback receives the result.
        new ArticleShareTask(zhiyueModel)
                .loadSignRecords(new RecordsCallback(this));
    }

    private void bindViews() {
        leftArrow = (ImageView) findViewById(R.id.iv_left);
        rightArrow = (ImageView) findViewById(R.id.iv_right);

        // Each arrow listener receives this activity.
        leftArrow.setOnClickListener(new SigninHistoryFirstClickListener(this));
        rightArrow.setOnClickListener(new SigninHistorySecondClickListener(this));
    }

    /**
     * Passes the sign record as a serializable extra under VOUSER_SIGN, which onCreate reads back.
     */
    public static void start(Activity context, VoUserSign userSign, int requestCode) {
        Intent aty = new Intent(context, VipSigninHistoryctivity.class);
        aty.putExtra("VOUSER_SIGN", userSign);
        context.startActivityForResult(aty, requestCode);
    }

    /**
     * Calendar grid adapter: day numbers come from the position and daysInMonth, and backgrounds
     * come from the list passed to setList.
     */
    class SigninHistoryItem extends BaseAdapter {
        final VipSigninHistoryctivity activity = VipSigninHistoryctivity.this;
        List<UsersignHistory> histories;

        public void setList(List<UsersignHistory> histories) {
            this.histories = histories;
            notifyDataSetChanged();
        }

        public int getCount() {
            // A fixed 35 cells, enough for a 31-day month; the extra cells stay blank.
            return 35;
        }

        public Object getItem(int position) {
            // Valid only for positions inside the list given to setList.
            return histories.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.grid_calendar_item, null);
            }
            view = convertView;
            // Example: in a 30-day month, positions 30 to 34 hide their number, and position 0
            // shows 1.
            if (position >= daysInMonth) {
                view.findViewById(R.id.day_in_month).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.day_in_month)).setText(""
                        + (position + 1));
                view.findViewById(R.id.day_in_month)
                        .setVisibility(View.VISIBLE);
            }
            // Positions 28 to 34 show the bottom line.
            if (position > 27) {
                view.findViewById(R.id.line_item_bottom).setVisibility(
                        View.VISIBLE);
            }

            if (histories != null && position <= histories.size() - 1) {
                final UsersignHistory usersignHistory = histories.get(position);
                if (usersignHistory != null) {
                    // Status -1 gets the can-sign background, 0 or 1 the signed background, and 2,
                    // which fillMonth gives its placeholders, the disabled one. Any other value
                    // keeps the recycled view's background.
                    if (usersignHistory.getStatus() == -1) {
                        ((TextView) view.findViewById(R.id.day_in_month))
                                .setBackgroundResource(R.drawable.bg_able_sigin);
                    } else if (usersignHistory.getStatus() == 1
                            || usersignHistory.getStatus() == 0) {
                        ((TextView) view.findViewById(R.id.day_in_month))
                                .setBackgroundResource(R.drawable.bg_sigined);
                    } else if (usersignHistory.getStatus() == 2) {
                        ((TextView) view.findViewById(R.id.day_in_month))
                                .setBackgroundResource(R.drawable.bg_disable_sigin);
                    }
                    // Only cells with a record get a click listener, built with that record.
                    convertView.setOnClickListener(new RemedySignClickListener(this, usersignHistory));
                }
            }
            return convertView;
        }

    }

    public void showPreviousMonth() {
        // Works on copies and lets fillMonth store them; January steps back to December of the
        // previous year.
        int year = this.year;
        int month = this.month;
        if (month == 0) {
            year = this.year - 1;
            month = 11;
        } else {
            month = month - 1;
        }
        // A new list is needed because fillMonth appends instead of replacing.
        histories = new ArrayList<UsersignHistory>();
        fillMonth(year, month);
        reloadRecords();
    }

    public void showNextMonth() {
        int year = this.year;
        int month = this.month;
        // December steps forward to January of the next year.
        if (month == 11) {
            year = this.year + 1;
            month = 0;
        } else {
            month = month + 1;
        }
        histories = new ArrayList<UsersignHistory>();
        fillMonth(year, month);
        reloadRecords();
    }

    /**
     * Reloads the general sign records, not the per-month ones, after a month change.
     */
    final void reloadRecords() {
        loadRecords();
    }

    private void fillMonth(int year, int month) {
        this.year = year;
        this.month = month;
        if (dateText != null)
            dateText.setText(year + "年" + (month + 1) + "月");
        // DateUtils receives the zero-based month as stored.
        daysInMonth = DateUtils.getDaysInMonth(this.year, month);

        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < daysInMonth; i++) {
            list.add(i);
            final UsersignHistory info = new UsersignHistory();
            String month_str = (this.month < 9) ? ("0" + (this.month + 1)) : ("" + (this.month + 1));
            // Days are one-based and zero-padded: i = 8 gives "09" and i = 9 gives "10".
            String day_str = (i < 9) ? ("0" + (i + 1)) : ("" + (i + 1));
            info.setDate(this.year + "-" + month_str + "-" + day_str);
            // Each placeholder day gets status 2, which SigninHistoryItem draws with the disabled
            // background.
            info.setStatus(2);
            histories.add(info);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setupStatusBar() {
        // Colours the status bar through ImmersionBar, using the inherited immersionBar field.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only report to the NBS instrumentation
        // around the normal super calls.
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
