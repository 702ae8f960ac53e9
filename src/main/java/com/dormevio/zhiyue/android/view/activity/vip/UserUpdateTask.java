/*
 * Background query that sends the registration activity's nickname, description and gender to the
 * model's userUpdate, with null as the last argument. It stores the returned UpdateUserResult as
 * the task result, reading the fields when query runs.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserUpdateTask extends AsyncQueryTask<UpdateUserResult> {

    private final VipCodeLoginRegestUserInfoActivity activity;

    UserUpdateTask(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<UpdateUserResult>.ResultHolder result) throws Exception {
        result.result = activity.app.getModel().userUpdate(activity.nickname, activity.description, activity.gender,
                null);
    }
}
