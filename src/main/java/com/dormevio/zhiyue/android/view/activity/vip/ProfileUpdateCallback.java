/*
 * Receives the outcome of a user auth task started from the register screen. onBegin shows the
 * header progress. onFinish re-enables the register button at index and hides the progress. On a
 * result code of 0 it refreshes the VIP status if present, calls pauseApp and opens the user-info
 * editor. Otherwise it shows the server message or a generic unknown-error text. handle has an
 * empty body, so only onBegin and onFinish change the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.UserAuthTask;

class ProfileUpdateCallback implements UserAuthTask.AuthCallback {
    final VipRegisterActivity activity;
    final int index;

    ProfileUpdateCallback(VipRegisterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {

    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(Exception e, AppStartup result) {
        ((Button) activity.findViewById(activity.registerButtonIds[index]))
                .setClickable(true);
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success needs no exception, a non-null result and result code 0; anything else,
        // including a null result, takes the error branch.
        if (e == null && result != null && result.getResult() == 0) {
            if (activity.application.getVipStatus() != null) {
                activity.application.getVipStatus().refresh();
            }
            activity.application.pauseApp();

            // 跳转到编辑用户信息页面
            VipEditUserInfoActivity.start(activity.getActivity(), 1);
        } else {
            String errorInfo;
            // A missing or blank server message falls back to the localized unknown-error string.
            if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                errorInfo = result.getMessage();
            } else {
                errorInfo = activity.getString(R.string.error_unknown);
            }
            activity.notice(errorInfo);
        }
    }

}
