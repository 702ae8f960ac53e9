package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The callbacks of one-step server actions.
 */
public class ActionCallbacks {

    /** Hears an action start and its reply. */
    public interface ActionCallback {
        void onBegin();

        void handle(Exception e, ActionMessage message);
    }
}
