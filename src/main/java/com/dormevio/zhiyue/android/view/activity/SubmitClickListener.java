/*
 * Submits a report when its button is tapped. The reason comes from the tag of the radio button
 * checked in the activity's group. It is sent with the user id, the reported id and the zone id
 * through the model's api on AsyncQueryTask. The callback then shows either the error, the
 * server's message, or success.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Sends the report: the checked reason, followed by the description when there is one; the
 * screen closes once the server took it.
 */
class SubmitClickListener implements View.OnClickListener {

    final InformActivity activity;
    final String id;
    final int zoneId;

    SubmitClickListener(InformActivity activity, String id, int zoneId) {
        this.activity = activity;
        this.id = id;
        this.zoneId = zoneId;
    }

    @Override
    public void onClick(final View v) {
        // With nothing checked the id is -1 (no id), the lookup finds no view, and the instanceof
        // check below fails, so the user is asked to pick a reason.
        View checked = activity.typeGroup.findViewById(activity.typeGroup.getCheckedRadioButtonId());
        if (!(checked instanceof RadioButton)) {
            ToastUtils.show(activity, "请选择举报原因");
            return;
        }
        String reason = String.valueOf(checked.getTag());
        String desc = activity.descEdit.getText().toString().trim();
        // E.g. reason "spam" with description "ads" sends "spam:ads"; an empty or all-space
        // description sends the reason alone.
        final String fullReason = desc.length() > 0 ? reason + ":" + desc : reason;
        // Disabled so a second tap can't send the same report while this one runs; handle enables
        // it again on every outcome.
        v.setEnabled(false);
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return activity.app.getModel().zhiyueApi.submitInform(activity.app.getModel().getUserId(),
                        id, String.valueOf(zoneId), fullReason);
            }
        }, new AsyncQueryTask.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage message, int count) {
                v.setEnabled(true);
                if (e != null || message == null) {
                    ToastUtils.showError(activity, e);
                } else if (message.getCode() != 0) {
                    ToastUtils.show(activity, message.getMessage());
                } else {
                    ToastUtils.show(activity, "举报成功");
                    activity.finish();
                }
            }
        });
    }
}
