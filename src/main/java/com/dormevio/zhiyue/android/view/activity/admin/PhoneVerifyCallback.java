/*
 * Receives the result of a phone verification request and either reports failure or commits the
 * number to the posting activity. On success it stores the phone, displays it or a hidden-number
 * label according to the switch, starts the activity's phone check and closes the phone dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class PhoneVerifyCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<String>> {
    final PhoneVerifyClickListener owner;
    final String phone;

    PhoneVerifyCallback(PhoneVerifyClickListener owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, CommonResponseWrapper<String> res, int what) {
        // An exception, a missing response or any non-zero code counts as failure. The dialog
        // stays open, and the submit view is made clickable again, undoing the lock set before the
        // request.
        if (e != null || res == null || res.getCode() != 0) {
            ToastUtils.show(owner.activity.getActivity(), "验证码错误");
            owner.submitView.setClickable(true);

        } else {
            // tel must be set before the switch branch, because the on branch displays
            // activity.tel.
            owner.activity.tel = phone;
            // state 4: switch is on
            if (owner.switchView.getState() == 4) {
                owner.activity.phoneSwitchState = 1;
                owner.activity.phoneText.setText(owner.activity.tel);
            } else {
                owner.activity.phoneSwitchState = 0;
                owner.activity.phoneText.setText("不显示");
            }
            // Runs only after a successful verification, with the newly verified number.
            owner.activity.requestPhoneCheck(phone);
            owner.activity.phoneDialog.dismiss();
        }
    }
}
