/*
 * Tracks a Weixin bind request for the owner. The progress bar is shown on begin and hidden as
 * soon as a result arrives. Success records a success auth stat and fetches user info, while any
 * other outcome shows the login_fail notice and records a failure stat.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.StatReporter;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.task.WeixinBindTask;

class WeixinAuthCallback implements WeixinBindTask.BindCallback {
    final SnsLoginHandler owner;

    WeixinAuthCallback(SnsLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        owner.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, BindUser user) {
        owner.progressBar.setVisibility(View.GONE);

        // Both conditions must hold: no exception together with a null user still takes the
        // failure branch.
        if (null == e && null != user) {
            StatReporter.trackAuthResult(TrackingHelper.StatConstants.buildAuthResultParams(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.WEIXIN_TAG, TrackingHelper.StatConstants.LOGIN_SUCCESS));
            owner.fetchUserInfo();
        } else {
            owner.notice(R.string.login_fail);

            StatReporter.trackAuthResult(TrackingHelper.StatConstants.buildAuthResultParams(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.WEIXIN_TAG, TrackingHelper.StatConstants.LOGIN_FAIL));
        }

    }
}
