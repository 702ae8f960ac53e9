/*
 * Loads the first page of the daily list for BalanceOfPromotionDailyListActivity. On success it
 * either shows the empty-state text and hides the list, or stores the response's next value and
 * replaces the adapter's prefix URL and rows. DailyListMoreCallback later appends pages using the
 * same next field.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

/*
* 日详情加载回调
*
*/
class DailyListLoadCallback extends com.okhttplib.a.CallbackOk<BalanceDailyMeta> {
    final BalanceOfPromotionDailyListActivity activity;

    DailyListLoadCallback(BalanceOfPromotionDailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            BalanceDailyMeta dailyMeta = (BalanceDailyMeta) response.getData();
            // A null body, a null day list and an empty day list all count as empty. The return
            // leaves next and the adapter unchanged.
            if (dailyMeta == null || dailyMeta.getDays() == null || dailyMeta.getDays().isEmpty()) {
                activity.findViewById(R.id.tv_abpdl_empty).setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                return;
            }
            if (dailyMeta != null) {
                activity.next = dailyMeta.getNext();
                activity.dailyAdapter.setPrefixUrl(dailyMeta.getPrefixUrl());
                // setData replaces the rows, whereas DailyListMoreCallback uses addData to append
                // them.
                activity.dailyAdapter.setData(dailyMeta.getDays());
            }
        }
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        return BalanceDailyMeta.class;
    }
}
