/*
 * Shows a group's info on a screen built in code and lets the user join it. A caller starts it
 * with start, which passes the group as an extra and a request code. onCreate reads the group back
 * and builds its name, its description, a members button and a join button. apply sends the join
 * request; on success the screen returns RESULT_OK with extras giving the group's new state and
 * closes, while on failure it stays open and shows a message. onGroupExited stands apart: it
 * clears the local messages of a group the user left.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;

import io.rong.imlib.model.Conversation;

/**
 * An interest group seen from outside: its name and description, its members, and a button that
 * joins it. Once joined, RESULT_OK goes to the opener with the group's new state.
 */
public class GroupInfoActivity extends FrameActivity {
    /**
     * The extra key shared by start and onCreate; the group arrives only if both use it.
     */
    static final String EXTRA_GROUP = "group";

    GroupMeta group;
    Button applyButton;

    /**
     * The group travels as an extra that onCreate reads back with getSerializableExtra. The
     * request code is what the opener's onActivityResult matches the answer against.
     */
    public static void start(Activity activity, GroupMeta group, int requestCode) {
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra(EXTRA_GROUP, group);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The user left the group: its conversation and messages go from this device.
     */
    public static void onGroupExited(ZhiyueApplication application, String groupId) {
        Logger.d("GroupInfoActivity", "exited group " + groupId);
        RongCloudWrapper.clearMessages(Conversation.ConversationType.GROUP, groupId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a group there is nothing to show, and every later step reads group, so the
        // screen closes at once.
        group = (GroupMeta) getIntent().getSerializableExtra(EXTRA_GROUP);
        if (group == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(group.getName());
        root.addView(name);
        TextView desc = new TextView(this);
        desc.setText(group.getDesc());
        root.addView(desc);
        Button members = new Button(this);
        members.setText("群成员");
        members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupPeopleIntents.startById(GroupInfoActivity.this, group.getId(), group.getName());
            }
        });
        root.addView(members);
        // Kept in a field so apply's callback can disable it and enable it again.
        applyButton = new Button(this);
        applyButton.setText("加入群聊");
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        root.addView(applyButton);
        setContentView(root);
    }

    void apply() {
        new MpActionTasks(ZhiyueApplication.getInstance().getModel()).applyMp(group.getId(), new MpActionTasks.TaskCallback() {
            @Override
            public void onBegin() {
                // Disabled while the request runs, so further taps cannot send a second join.
                applyButton.setEnabled(false);
            }

            @Override
            public void handle(Exception e, ActionMessage actionMessage) {
                // Enabled again on every outcome, so after a failure the user can retry.
                applyButton.setEnabled(true);
                if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
                    ToastUtils.showText(GroupInfoActivity.this, "已加入");
                    // The group list (DiscoverGroupActivity) takes the group's new state from
                    // these extras: the user is a member now.
                    Intent data = new Intent();
                    data.putExtra("groupid", group.getId());
                    data.putExtra("visiblechange", true);
                    data.putExtra("visible", 1);
                    // apply and push are passed back unchanged from the group this screen was
                    // given.
                    data.putExtra("apply", group.getApply());
                    data.putExtra("push", group.getPush());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // The server's message is shown when there is one; the fixed text covers a
                    // missing response or a missing message.
                    ToastUtils.showText(GroupInfoActivity.this, actionMessage != null && actionMessage.getMessage() != null
                            ? actionMessage.getMessage() : "加入失败");
                }
            }
        });
    }
}
