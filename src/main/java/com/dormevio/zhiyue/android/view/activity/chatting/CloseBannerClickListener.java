/*
 * Click handler that dismisses the top message banner by removing every child view of the
 * controller's container and then hiding the container.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseBannerClickListener implements View.OnClickListener {
        final ChattingTaskListActivityController controller;

        CloseBannerClickListener(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls bracket the handler body; new code belongs
            // between them.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The children are removed as well as hidden, so the banner's views do not stay in the
            // container.
            this.controller.topMessageContainer.removeAllViews();
            this.controller.topMessageContainer.setVisibility(View.GONE);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
