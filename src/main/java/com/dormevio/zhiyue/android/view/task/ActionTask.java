package com.dormevio.zhiyue.android.view.task;

/**
 * A background action reported through an ActionTask.ActionCallback: onBegin before it runs,
 * handle(e, result, count) once it ends.
 */
public abstract class ActionTask<T> extends AsyncQueryTask<T> {

    public interface ActionCallback<T> extends AsyncQueryTask.ActionCallback<T> {
    }
}
