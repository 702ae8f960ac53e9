/*
 * Appends a further page of the daily list on BalanceOfPromotionDailyListActivity. It first stops
 * the refresh indicator. Then, on success with a non-empty day list, it stores the new next value
 * and appends the rows.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

/*
* 日详情更多回调
*
*/
class DailyListMoreCallback extends com.okhttplib.a.CallbackOk<BalanceDailyMeta> {
    final BalanceOfPromotionDailyListActivity activity;

    DailyListMoreCallback(BalanceOfPromotionDailyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        // The refresh is stopped before the success check, so the indicator ends even when the
        // request fails or returns no days.
        activity.refreshLayout.stopRefreshing();
        if (response.isSuccessful()) {
            BalanceDailyMeta dailyMeta = (BalanceDailyMeta) response.getData();
            if (dailyMeta != null) {
                // An empty page returns before next is updated, so the previous next value is kept
                // for the following request.
                if (dailyMeta.getDays() == null || dailyMeta.getDays().isEmpty()) {
                    return;
                }
                activity.next = dailyMeta.getNext();
                activity.dailyAdapter.addData(dailyMeta.getDays());
            }
        }
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        return BalanceDailyMeta.class;
    }
}
