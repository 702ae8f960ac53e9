/*
 * Acts on a corporate upgrade result for the user header. Failures are logged and toasted, and
 * result 0 opens the user's profile, reports success and closes the current activity; other
 * results are handled further down.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UplevelResultCallback implements AsyncQueryTask.ActionCallback<NormalResultCode> {
    final OtherUserInfoHeaderView parent;

    UplevelResultCallback(OtherUserInfoHeaderView otherUserInfoHeaderView) {
        this.parent = otherUserInfoHeaderView;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exc, NormalResultCode normalResultCode, int i) {
        handleUplevelResult(exc, normalResultCode, i);
    }

    public void handleUplevelResult(Exception exc, NormalResultCode normalResultCode, int i) {
        // An exception or a null result counts as failure. The exception, which is null when only
        // the result is missing, is passed to the error log as is.
        if (exc != null || normalResultCode == null) {
            Logger.e("OtherUserInfoHeaderView", "uplevelCorporate error ", exc);
            ToastUtils.showToast(this.parent.activity, "升级中失败！");
            return;
        }
        if (normalResultCode.getResult() == 0) {
            // The profile is started before finish is called, so the new screen opens from the
            // current activity before that activity closes.
            UserProfileNavigator.start(this.parent.activity, this.parent.userId, false);
            this.parent.reportUpgrade(ActionLogger.ClickEvent.SUCCESS);
            this.parent.activity.finish();
        } else if (normalResultCode.getResult() == 1) {
            // Result 1 opens CorporateHomeEditActivity. Any other result shows the server
            // message if it is not blank, and otherwise does nothing.
            CorporateHomeEditActivity.startForResult(this.parent.activity, 10086, this.parent.userId);
        } else if (StringUtils.isNotBlank(normalResultCode.getMessage())) {
            ToastUtils.showToast(this.parent.activity, normalResultCode.getMessage());
        }
    }
}
