/*
 * Handles the outcome of the corporate uplevel request for one user. A zero result opens that
 * user's profile and logs a success click. A result of one starts the corporate home editor for a
 * result. Any other code, a thrown exception or a null result ends in a toast, or in nothing for a
 * blank message.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CorporateUplevelCallback implements AsyncQueryTask.ActionCallback {
    final String userId;

    final MainActivityController controller;

    CorporateUplevelCallback(final MainActivityController controller, final String userId) {
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(final Exception ex, final Object o, final int n) {
        // Casts the raw task result to NormalResultCode before dispatching, so a result of any
        // other type would throw ClassCastException here.
        this.onUplevelResult(ex, (NormalResultCode) o, n);
    }

    public void onUplevelResult(final Exception ex, final NormalResultCode normalResultCode, final int n) {
        if (ex == null && normalResultCode != null) {
            if (normalResultCode.getResult() == 0) {
                UserProfileNavigator.openProfile(this.controller.activity, this.userId, false);
                this.controller.logAction(ActionLogger.ClickEvent.SUCCESS);
            } else if (normalResultCode.getResult() == 1) {
                CorporateHomeEditActivity.startForResult(this.controller.activity, 10086, this.userId);
            } else if (StringUtils.isNotBlank(normalResultCode.getMessage())) {
                ToastUtils.showToast(this.controller.activity, normalResultCode.getMessage());
            }
        } else {
            Logger.e("MainActivityController", "uplevelCorporate error ", ex);
            // A null result without an exception falls back to a fixed message, because there is
            // no exception message to show.
            ToastUtils.showToast(this.controller.activity, (ex != null) ? ex.getMessage() : "申请入驻失败");
        }
    }
}
