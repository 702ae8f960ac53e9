package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * A background action reported through an ActionTask.ActionCallback: onBegin before it runs,
 * handle(e, result, count) once it ends.
 */
public abstract class ActionTask<T> extends AsyncQueryTask<T> {

    /**
     * Hears an action; a callback that takes the reply as an ActionMessage implements
     * handle(e, message), which the general handle hands on to.
     */
    public interface ActionCallback extends AsyncQueryTask.ActionCallback<Object> {

        @Override
        default void handle(Exception e, Object result, int count) {
            handle(e, result instanceof ActionMessage ? (ActionMessage) result : null);
        }

        /** The reply as an ActionMessage; a callback that takes the general form ignores it. */
        default void handle(Exception e, ActionMessage message) {
        }
    }
}
