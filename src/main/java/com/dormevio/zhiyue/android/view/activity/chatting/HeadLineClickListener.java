/*
 * Click handler for a column headline. When the headline has a target, it opens that link by type
 * and id through LinkJumper and hides the top message container.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnHeadLine;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeadLineClickListener implements View.OnClickListener {
        final ChattingTaskListActivityController controller;
        final MpColumnHeadLine headLine;

        HeadLineClickListener(ChattingTaskListActivityController controller, MpColumnHeadLine mpColumnHeadLine) {
            this.controller = controller;
            this.headLine = mpColumnHeadLine;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // A headline without a target ignores the click and leaves the banner visible.
            if (this.headLine.getTarget() != null) {
                LinkJumper.open(this.controller.activity, new LinkBvo(this.headLine.getTarget().getType(), this.headLine.getTarget().getId()));
                // The container is only hidden here, whereas the close button also removes the
                // container's children.
                this.controller.topMessageContainer.setVisibility(View.GONE);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
