/*
 * Settings screen for one chat conversation, whose target id, title and conversation type arrive
 * as intent extras set by start. onCreate reads them, then asks RongCloudWrapper for the
 * notification status and, unless the target is on the channel's comma-separated id list, the
 * blacklist status. Each switch is disabled before a request goes out, and the callback receives
 * this activity. setNotificationStatus and setBlacklist follow the same pattern for writes and
 * pass the requested state on to their callbacks. Group conversations also get a member entry and
 * an exit-group button. The cleaned flag survives recreation through the saved-instance bundle.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.imlib.model.Conversation;

@NBSInstrumented
public class ChattingSettingRongCloundActivity extends FrameActivityBase {
    SwitchView pushSwitch;
    SwitchView receiveMsgSwitch;
    private RelativeLayout receiveMsgSetting;
    /**
     * Restored from the "CLEANED" key in onCreate and written back under the same key in
     * onSaveInstanceState, so it survives recreation such as rotation.
     */
    private boolean cleaned = false;
    String mTargetId = "";
    /**
     * Only a default: onCreate replaces it with the type decoded from the launch intent.
     */
    io.rong.imlib.model.Conversation.ConversationType mConversationType = io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
    static int defaultLimit = 100;

    /**
     * The extra keys must match the ones onCreate reads. conversationType is the int value of a
     * ConversationType, which onCreate turns back into the enum with setValue.
     */
    public static void start(Activity activity, String targetId, String title, int conversationType, int requestCode) {
        Intent intent = new Intent(activity, ChattingSettingRongCloundActivity.class);
        intent.putExtra("TARGETID", targetId);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONVERSATIONTYPE", conversationType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_setting);
        initFrame(false);

        TextView tv = (TextView) findViewById(R.id.text_header_title);
        tv.setText(R.string.chatting_setting);
        findViewById(R.id.header_progress).setVisibility(View.GONE);
        Button btn = ((Button) findViewById(R.id.btn_header_right_in_generic));
        btn.setText(R.string.message_clean);
        findViewById(R.id.btn_header_right_in_generic).setOnClickListener(new SettingItemClickListener(this));
        findViewById(R.id.btn_header_right_in_generic).setVisibility(View.VISIBLE);

        // Only a recreated activity has a bundle, so a fresh launch keeps cleaned as false.
        if (savedInstanceState != null) {
            cleaned = savedInstanceState.getBoolean("CLEANED", false);
        }
        mTargetId = getIntent().getStringExtra("TARGETID");
        // The int extra is mapped back to the enum. When the extra is absent, the default is
        // PRIVATE's own value, so the type stays PRIVATE.
        mConversationType = io.rong.imlib.model.Conversation.ConversationType.setValue(getIntent().getIntExtra("CONVERSATIONTYPE", io.rong.imlib.model.Conversation.ConversationType.PRIVATE.getValue()));
        String title = getIntent().getStringExtra("TITLE");

        // notification
        pushSwitch = (SwitchView) findViewById(R.id.push_switch);
        receiveMsgSwitch = (SwitchView) findViewById(R.id.receive_msg__switch);
        receiveMsgSetting = (RelativeLayout) findViewById(R.id.receive_msg_setting);

        // Both loads run after the switches and the receive-message row have been looked up,
        // because both disable those views straight away.
        loadNotificationStatus();
        loadReceiveMsgSetting();

        // Only GROUP conversations show the group block with its member and exit actions. Every
        // other type shows the non-group view instead.
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            findViewById(R.id.rl_cs_group_member).setOnClickListener(new ShowTitleClickListener(this, title));
            findViewById(R.id.b_cs_exit_group).setOnClickListener(new OpenItemClickListener(this));
            findViewById(R.id.ll_cs_group).setVisibility(View.VISIBLE);
            findViewById(R.id.v_cs_no_group).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_cs_group).setVisibility(View.GONE);
            findViewById(R.id.v_cs_no_group).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.rl_cs_complain).setOnClickListener(new ReportClickListener(this));

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The push switch stays disabled until the status callback answers, so it cannot be toggled
     * before its real state is known.
     */
    private void loadNotificationStatus() {
        pushSwitch.setEnabled(false);
        RongCloudWrapper.getConversationNotificationStatus(mConversationType, mTargetId, new NotificationStatusCallback(this));
    }

    /**
     * 目标在白名单公众号列表中时不显示接收消息设置
     */
    private void loadReceiveMsgSetting() {

        // The channel info is split on commas into target ids. For example, "a,,b" gives "a", ""
        // and "b"; the blank entry is skipped, and a target of "b" hides the receive-message row
        // and returns before any blacklist request.
        String whiteMPUser = ZhiyueApplication.getInstance().getChannelInfo();
        Logger.d("ChattingSettingRongCloundActivity", "initReceiveMsgSetting   mTargetId : " + mTargetId + "   whiteMPUser : " + whiteMPUser);
        if (StringUtils.isNotBlank(whiteMPUser)) {
            String mpID[] = whiteMPUser.split(",");
            for (String aMpID : mpID) {
                if (!StringUtils.isNotBlank(aMpID)) {
                    continue;
                }
                if (!mTargetId.equals(aMpID))
                    continue;
                receiveMsgSetting.setVisibility(View.GONE);
                return;
            }
        }

        // Reached when the channel info is blank or no id matches. Both switches are disabled
        // until the blacklist callback answers.
        receiveMsgSetting.setVisibility(View.VISIBLE);
        receiveMsgSwitch.setEnabled(false);
        pushSwitch.setEnabled(false);
        RongCloudWrapper.getBlacklistStatus(mTargetId, new BlacklistStatusCallback(this));
    }

    /**
     * Opens a red confirm dialog titled with the clear-messages text. The listener gets this
     * activity so it can act on the confirmation.
     */
    final void showClearDialog() {
        DialogUtils.showRedConfirmDialogWithText(getActivity(), getLayoutInflater(), getString(
                R.string.msg_clear), "", getString(R.string.msg_clear_confirm), getString(R.string.msg_clear_cancel),
                new ClearMessagesClickListener(this));
    }

    /**
     * Same dialog as showClearDialog, but titled for leaving the group. It reuses the same confirm
     * and cancel labels.
     */
    final void showExitGroupDialog() {
        DialogUtils.showRedConfirmDialogWithText(getActivity(), getLayoutInflater(), getString(
                R.string.exit_group), "", getString(R.string.msg_clear_confirm), getString(R.string.msg_clear_cancel),
                new ExitGroupClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("CLEANED", cleaned);
    }

    /**
     * A checked switch means do-not-disturb and an unchecked one means NOTIFY. The switch is
     * disabled during the request, and isChecked goes to the callback along with this activity.
     */
    final void setNotificationStatus(boolean isChecked) {
        pushSwitch.setEnabled(false);
        Conversation.ConversationNotificationStatus notificationStatus = io.rong.imlib.model.Conversation.ConversationNotificationStatus.NOTIFY;
        if (isChecked) {
            notificationStatus = io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }
        RongCloudWrapper.setConversationNotificationStatus(mConversationType, mTargetId, notificationStatus, new NotificationSettingCallback(this, isChecked));

    }

    /**
     * isChecked is passed straight to addBlack. The receive-message switch stays disabled until
     * the callback constructed with that value answers.
     */
    final void setBlacklist(final boolean isChecked) {
        receiveMsgSwitch.setEnabled(false);
        RongCloudWrapper.addBlack(mTargetId, isChecked, new ReceiveMsgStatusCallback(this, isChecked));
    }

    /**
     * This and the lifecycle overrides below only wrap the superclass call with tracing hooks. The
     * begin hooks run before super and the end hooks after it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
      NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
    }

}
