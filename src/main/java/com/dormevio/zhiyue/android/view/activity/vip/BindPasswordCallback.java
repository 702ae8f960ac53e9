/*
 * Handles the reply to the password-submit request made from the bind-phone password screen. The
 * header spinner shows while the request runs. When the reply arrives, the code either opens the
 * user-info editor or shows a failure toast and makes the submit button clickable again. Two reply
 * shapes arrive here, ActionMessage through handle and AppStartup through onStartupResult, and
 * both take the same success and failure paths, but only handle sends an analytics event. The
 * submit listener makes the button unclickable before the request, so each failure branch must
 * re-enable it or the user cannot retry.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;

class BindPasswordCallback implements ActionMessageHelper.ActionCallback {
    /**
     * Screen whose spinner, submit button and user field this callback drives; set once at
     * construction.
     */
    final VipSnsLoginBindPhonePasswordActivity activity;

    BindPasswordCallback(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage res) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Success needs no exception, a body and code 0; any other case takes the failure path,
        // including a body with code 0 alongside an exception.
        if (e == null && res != null && res.getCode() == 0) {
            // On success the submit button stays unclickable, because the flow moves on to the
            // user-info editor with the screen's user and the flag 1.
            VipEditUserInfoActivity.start(this.activity.getActivity(), this.activity.user, 1);
        } else {
            String failMsg;
            // A missing body or a blank server message falls back to the generic unknown-error
            // string.
            if (res == null || !StringUtils.isNotBlank(res.getMessage())) {
                failMsg = this.activity.getString(R.string.error_unknown);
            } else {
                failMsg = res.getMessage();
            }
            this.activity.submitButton.setClickable(true);
            this.activity.showToast(failMsg);
        }
        // Tracked for both outcomes: the server code as text, for example "0" on success, or the
        // no-response marker when the body is null.
        Analytics.track(StatConstants.build(StatConstants.AuthResultType.SETPASSWD, "", res != null ? res.getCode() + "" : StatConstants.NO_RESPONSE));
    }

    @Override
    public void onStartupResult(Exception e, AppStartup res) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Same test as handle, but it reads the startup result through getResult rather than
        // getCode; this path sends no analytics event.
        if (e == null && res != null && res.getResult() == 0) {
            VipEditUserInfoActivity.start(this.activity.getActivity(), this.activity.user, 1);
        } else {
            String failMsg;
            if (res == null || !StringUtils.isNotBlank(res.getMessage())) {
                failMsg = this.activity.getString(R.string.error_unknown);
            } else {
                failMsg = res.getMessage();
            }
            this.activity.submitButton.setClickable(true);
            this.activity.showToast(failMsg);
        }
    }
}
