/*
 * Merges a month of fetched sign-in records into the activity's list of placeholder days and hands
 * that list to the calendar adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * One month's sign records: each record replaces the status of the placeholder day with the same
 * date, then the calendar is redrawn.
 */
class MonthRecordsCallback implements AsyncQueryTask.ActionCallback<List<UsersignHistory>> {

    final VipSigninHistoryctivity activity;

    MonthRecordsCallback(VipSigninHistoryctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<UsersignHistory> records, int count) {
        // A finishing activity is left untouched, and the calendar is not updated.
        if (activity.isFinishing()) {
            return;
        }
        // On an error or a null result the days keep their placeholder status, but the calendar is
        // still set below. Each record is compared with every day, so a date shared by several
        // days updates all of them, and a null record is skipped.
        if (e == null && records != null) {
            for (UsersignHistory record : records) {
                for (UsersignHistory day : activity.histories) {
                    if (record != null && StringUtils.equals(day.getDate(), record.getDate())) {
                        day.setStatus(record.getStatus());
                    }
                }
            }
        }
        activity.calendarAdapter.setList(activity.histories);
    }
}
