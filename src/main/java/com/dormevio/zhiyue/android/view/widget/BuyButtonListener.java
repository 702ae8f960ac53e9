/*
 * Wraps an optional click listener and forwards each click to it between the instrumentation enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

    @NBSInstrumented
    class BuyButtonListener implements View.OnClickListener {

        private final FollowButton button;
        private final View.OnClickListener listener;

        BuyButtonListener(FollowButton button, View.OnClickListener listener) {
            this.button = button;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // With a null delegate the click does nothing beyond the instrumentation calls.
            if (listener != null)
                listener.onClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
