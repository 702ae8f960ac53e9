/*
 * Login gate callback that continues publishing once login succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.view.activity.admin.LoginGate;

class PublishCallback implements LoginGate.LoginCallback{

    PublishCallback(HelpTougaoActivity activity) {
        this.activity= activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void onSuccess() {
        activity.publishAfterLogin();
    }

    /**
     * A failed login does nothing, so the post simply stays unpublished.
     */
    @Override
    public void onFailed() {

    }
}
