/*
 * Confirms clearing the current conversation. It disables the header right button, asks the
 * messaging wrapper to clear messages for the activity's conversation type and target, and deletes
 * the stored red package records for that target.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.data.dao.RedPackageDao;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearMessagesClickListener implements DialogUtils.ClickListener {
    final ChattingSettingRongCloundActivity activity;

    ClearMessagesClickListener(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The button is disabled before the request so a second tap cannot start another clear;
        // ClearMessagesCallback turns it back on in both outcomes.
        activity.findViewById(R.id.btn_header_right_in_generic).setEnabled(false);
        RongCloudWrapper.clearMessages(activity.mConversationType, activity.mTargetId, new ClearMessagesCallback(this));

        // The local red package records are cleared right after the request is issued and do not
        // depend on the callback's success or failure.
        RedPackageDao redPackageDao = new RedPackageDao(activity);
        redPackageDao.clearByTargetId(activity.mTargetId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
