/*
 * Hosts the chat task list and hands nearly all of its lifecycle to a
 * ChattingTaskListActivityController. The chat target is restored by ChattingLauncher from the
 * activity and its saved state. It is given to the controller once at creation and again on the
 * first resume, then cleared, so later resumes refresh with null. Lifecycle and key methods also
 * report to the monitoring agent's begin and end hooks.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ChattingListRongCloudActivity extends ZhiyueActivity {
    ChattingTaskListActivityController chattingHelper;
    ChatInfo chatInfo;

    /**
     * Describes one chat to open: its target id, its title, whether it is a group, and an optional
     * task string that the three-argument constructor leaves null.
     */
    public static class ChatInfo {
        String targetId;
        String title;
        boolean isGroup;
        String task;

        public ChatInfo() {
        }

        public ChatInfo(String targetId, String title, boolean isGroup) {
            this.targetId = targetId;
            this.title = title;
            this.isGroup = isGroup;
        }

        public ChatInfo(String targetId, String title, boolean isGroup, String task) {
            this.targetId = targetId;
            this.title = title;
            this.isGroup = isGroup;
            this.task = task;
        }

        public boolean isGroup() {
            return this.isGroup;
        }

        public String getTask() {
            return this.task;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_list_rong_cloud);
        this.chatInfo = ChattingLauncher.restoreMetaState(getActivity(), savedInstanceState);
        this.chattingHelper = new ChattingTaskListActivityController(getActivity());
        // If the controller cannot set up its view, the activity finishes itself; the create-end
        // hook runs on both paths.
        if (this.chattingHelper.initView(savedInstanceState, this.chatInfo)) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // chatInfo is non-null only on the first resume after creation, because it is cleared
        // right after this call.
        this.chattingHelper.refresh(this.chatInfo, false);
        this.chatInfo = null;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the controller add its own entries to the same bundle the framework saves.
        this.chattingHelper.onSaveInstanceState(outState);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the controller, and super is not called.
        this.chattingHelper.onActivityResult(requestCode, resultCode, data);
    }

    protected void onDestroy() {
        // Controller teardown runs only after the framework's own destroy handling.
        super.onDestroy();
        this.chattingHelper.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the monitoring agent and then handled normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
