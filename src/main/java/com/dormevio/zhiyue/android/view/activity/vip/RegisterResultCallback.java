/*
 * Handles the outcome of the register action. A result code of 0 with no exception refreshes the
 * VIP status when present, calls pauseApp, sets RESULT_OK and finishes the activity. Any other
 * outcome re-enables the register button at index and shows the server message or a generic
 * unknown-error text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class RegisterResultCallback implements ActionTask.ActionCallback {
    final VipRegisterActivity activity;
    final int index;

    RegisterResultCallback(VipRegisterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void handle(Exception e, Object result, int resultCode) {
        // The result is cast to AppStartup without a check, so the task has to deliver that type
        // or null.
        onRegisterResult(e, (AppStartup) result, resultCode);
    }

    @Override
    public void onBegin() {

    }

    public void onRegisterResult(Exception e, AppStartup result, int resultCode) {
        if (e == null && result != null && result.getResult() == 0) {
            if (activity.application.getVipStatus() != null) {
                activity.application.getVipStatus().refresh();
            }
            activity.application.pauseApp();

            // Setting the result before finish lets the calling screen receive RESULT_OK.
            activity.getActivity().setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // The register button is re-enabled only on this branch, because the success branch
            // closes the screen.
            String errorInfo;
            if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                errorInfo = result.getMessage();
            } else {
                errorInfo = activity.getString(R.string.error_unknown);
            }
            ((Button) activity.findViewById(activity.registerButtonIds[index]))
                    .setClickable(true);
            activity.notice(errorInfo);
        }
    }
}
