/*
 * Click handler for the reconnect bar that starts an IM token refresh, with ReconnectCallback
 * handling progress and the outcome. This listener is passed to both the task and the callback,
 * which reach the controller through it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReconnectClickListener implements View.OnClickListener {
        final ChattingTaskListActivityController controller;

        ReconnectClickListener(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            new UpdateImTokenTask(this).setCallback(new ReconnectCallback(this)).execute(new Void[0]);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
