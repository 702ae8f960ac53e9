/*
 * Finishes the QQ login started by QqAuthListener. It first hides the panel's loading view. With a
 * bound user it records a success event and calls the panel's LoginSuccessCallback; otherwise it
 * shows a login failure toast and records a failure event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants.AuthResultType;
import com.dormevio.zhiyue.android.view.task.WeixinBindTask;

class QqBindCallback implements WeixinBindTask.BindCallback {
    final QqAuthListener binder;

    QqBindCallback(QqAuthListener binder) {
        this.binder = binder;
    }

    @Override
    public void onBindResult(Exception ex, BindUser user) {
        if (binder.binder.loadingView != null)
            binder.binder.loadingView.setVisibility(View.GONE);
        // Success needs both no exception and a non-null user, so a null user without an exception
        // still counts as failure.
        if (ex == null && user != null) {
            Analytics.trackEvent(StatConstants
					.buildAuthEvent(AuthResultType.AUTHRES,
							Vender.QQ_TAG,
							StatConstants.STATUS_SUCCESS));// Analytics
			// for
			// 统计登录完成
            if (binder.binder.loginCallback != null) {
                // loginCallback is optional, so a success with no callback only records the event.
                binder.binder.loginCallback
                        .onSuccess();
            }
        }else{
        	ToastUtils.showToast(binder.binder.activity, R.string.login_fail);
        	Analytics.trackEvent(StatConstants
					.buildAuthEvent(AuthResultType.AUTHRES,
							Vender.QQ_TAG,
							StatConstants.STATUS_FAIL));
        }
    }

    @Override
    public void onBindFinish() {
    }

}
