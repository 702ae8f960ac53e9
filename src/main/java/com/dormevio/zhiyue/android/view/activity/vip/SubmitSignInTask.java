/*
 * Background half of today's sign-in: query calls the user manager's userSign off the main thread
 * and hands back its VoUserSign. Any exception it throws propagates out of query.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Signs the current user in for today through the user manager.
 */
class SubmitSignInTask extends AsyncQueryTask<VoUserSign> {

    final VipSignInActivity activity;

    SubmitSignInTask(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<VoUserSign>.ResultHolder result) throws Exception {
        result.result = activity.zhiyueModel.getUserManager().userSign();
    }
}
