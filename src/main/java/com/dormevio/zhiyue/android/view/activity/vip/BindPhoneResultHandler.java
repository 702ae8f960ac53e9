/*
 * Handles the reply to a phone-binding request made for VipBindPhoneActivity. Success means no
 * exception and result code 0: it refreshes the app's user, records the bound phone, returns the
 * phone and verify code as an OK result and closes the bind flow. Any other outcome re-enables the
 * submit button and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;

/**
 * 绑定手机回调
 */
class BindPhoneResultHandler implements ActionMessageHelper.Callback {

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, ActionMessage result) {
        if (ex == null && result != null && 0 == result.getCode()) {
            activity.zhiyueApp.onUserUpdated();
            User user = activity.zhiyueApp
                    .getZhiyueModel().getUser();
            if (user != null) {
                // The phone is read from bindParams, which both submit paths fill before they call
                // bindPhone.
                user.setPhone(activity.bindParams.get("PHONE_NUM"));
            }

            Intent intent = new Intent();
            intent.putExtra("PHONE_NUM", activity.bindParams.get("PHONE_NUM"));
            intent.putExtra("VERIFY_CODE", activity.lastVerifyCode);
            activity.getActivity().setResult(Activity.RESULT_OK, intent);
            activity.afterBindSuccess();
            activity.setBindChanged(true);
            activity.exitBind();
        } else {
            // A blank or missing server message falls back to error_unknown; the button at
            // buttonIndex, with a negative index read as 0, is made clickable again after the
            // submit click disabled it.
            String msgStr = result != null
                    && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : activity
                    .getString(R.string.error_unknown);
            ((Button) activity
                    .findViewById(activity.buttonIds[(activity.buttonIndex < 0) ? 0
                            : activity.buttonIndex])).setClickable(true);
            activity.showToast(msgStr);
        }
    }

    @Override
    public void handleStartup(Exception ex, AppStartup result) {

    }

    final VipBindPhoneActivity activity;
    
    BindPhoneResultHandler(VipBindPhoneActivity activity) {
        this.activity = activity;
    }
}
