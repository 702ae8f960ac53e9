/*
 * Background query for the score mall screen. It calls the app model's recommended-gift request
 * and stores the answer in the result holder for the callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the score mall's recommended gifts (first page, all categories).
 */
class GiftListTask extends AsyncQueryTask<ScoreMallRecommend> {

    final VipScoreMallActivity activity;
    final ZhiyueApplication app;

    GiftListTask(VipScoreMallActivity activity, ZhiyueApplication app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    protected void query(AsyncQueryTask<ScoreMallRecommend>.ResultHolder result) throws Exception {
        result.result = app.getModel().getScoreMallRecommend("", 1, "");
    }
}
