/*
 * Background query that sends the gender choice to the server through the activity's zhiyueModel.
 * The boy radio id maps to "1" and the girl radio id to "2". Any other id makes no request and
 * leaves queryResult.result untouched.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class GenderUpdateTask extends AsyncQueryTask<ResultMessage> {
    final VipInfoActivityV2 activity;
    final int gender;

    GenderUpdateTask(VipInfoActivityV2 activity, int gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    protected void query(AsyncQueryTask<ResultMessage>.QueryResult queryResult) throws Exception {
        switch (gender) {
            case R.id.rb_vi2_gender_boy:
                queryResult.result = activity.zhiyueModel.updateUserGender("1");
                break;
            case R.id.rb_vi2_gender_girl:
                queryResult.result = activity.zhiyueModel.updateUserGender("2");
                break;
        }
    }
}
