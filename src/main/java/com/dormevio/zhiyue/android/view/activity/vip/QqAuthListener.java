/*
 * Receives the QQ authorization result from QqShareHelper on behalf of SnsLoginPanel. Starting the
 * flow shows the panel's loading view. An error or a cancel only records an Analytics auth event
 * tagged with Vender.QQ_TAG. Success takes the model from the application and binds the QQ
 * credentials through WeixinBindTask, whose result goes to QqBindCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants.AuthResultType;
import com.dormevio.zhiyue.android.view.task.WeixinBindTask;
import com.tencent.tauth.UiError;

class QqAuthListener implements QqShareHelper.QqAuthCallback {
    final SnsLoginPanel binder;

    QqAuthListener(SnsLoginPanel binder) {
        this.binder = binder;
    }

    @Override
    public void onAuthError(UiError error, String message) {
        Analytics.trackEvent(StatConstants
				.buildAuthEvent(AuthResultType.AUTHRES,
						Vender.QQ_TAG, message));// Analytics
		// for
		// 统计登录错误
    }

    @Override
    public void onCancel() {
        Analytics.trackEvent(StatConstants
				.buildAuthEvent(AuthResultType.AUTHRES,
						Vender.QQ_TAG,
						StatConstants.STATUS_CANCEL));// Analytics
		// for
		// 统计登录取消
    }

    @Override
    public void onAuthStart() {
        // loadingView may be null because the panel takes it from its caller; QqBindCallback hides
        // it again once binding returns.
        if (binder.loadingView != null)
            binder.loadingView
                    .setVisibility(View.VISIBLE);
    }

    @Override
    public void onAuthSuccess(String token, String openId,
                              long expiresIn, String userId) {
        ZhiyueApplication application = (ZhiyueApplication) binder.activity
                .getApplication();
        ZhiyueModel model = application.getModel();

        // expiresIn is turned into text by string concatenation, so 7200 is sent as "7200". The
        // userId from QQ is passed before openId and token.
        new WeixinBindTask(model).bind(
                Vender.QQ_TAG, userId, openId,
                token, "" + expiresIn,
                new QqBindCallback(this));
    }

}
