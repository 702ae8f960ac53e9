package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Runs one query in the background and hands its result to an ActionCallback on the main thread.
 * A subclass fills the holder passed to query(...) (result, count, e), or overrides execute() and
 * returns the result. onBegin fires before the query, handle(e, result, count) once it ends; an
 * exception thrown by the query reaches the callback as e.
 * <p>
 * The holder goes by several names in the subclasses (QueryResult, QueryHolder, QueryContext ...):
 * each name extends the one before it, the task always makes the last one, and each query(...)
 * overload hands the holder on to the previous one until a subclass's override takes it.
 * The task takes no parameters; they are typed Object because a caller that hands setCallback a raw
 * callback gets the raw task back, and its execute() then passes an Object[].
 */
public abstract class AsyncQueryTask<T> extends AsyncTask<Object, Void, Object> {

    private static final String TAG = "AsyncQueryTask";

    /**
     * Receives the outcome of a task. count is what the query counted (e.g. the items loaded).
     */
    public interface ActionCallback<T> {

        void onBegin();

        void handle(Exception e, T result, int count);
    }

    /**
     * The untyped form of ActionCallback.
     */
    public interface Callback extends ActionCallback<Object> {
    }

    /**
     * What a query leaves behind: the result, what it counted and the exception that ended it.
     */
    public class QueryResult {
        public T result;
        public int count;
        public Exception e;
    }

    public class QueryHolder extends QueryResult {
    }

    public class QueryContext extends QueryHolder {
    }

    public class Result extends QueryContext {
    }

    public class QueryState extends Result {
    }

    public class ResultHolder extends QueryState {
    }

    public class TaskResult extends ResultHolder {
    }

    public class Holder extends TaskResult {
    }

    public class Request extends Holder {
    }

    public class TaskHandle extends Request {
    }

    /**
     * A query written as one call, for start(...).
     */
    public interface Query<T> {
        T run() throws Exception;
    }

    /**
     * Runs query in the background and hands its result to callback (which may be null).
     */
    public static <T> AsyncQueryTask<T> start(final Query<T> query, ActionCallback<? super T> callback) {
        AsyncQueryTask<T> task = new AsyncQueryTask<T>() {
            @Override
            protected T execute() throws Exception {
                return query.run();
            }
        };
        task.setCallback(callback);
        task.execute(new Void[0]);
        return task;
    }

    private ActionCallback callback;

    public AsyncQueryTask<T> setCallback(ActionCallback<? super T> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        QueryResult holder = newHolder();
        try {
            runQuery(holder);
        } catch (Exception e) {
            Logger.e(TAG, "query failed", e);
            holder.e = e;
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object o) {
        if (callback != null) {
            QueryResult holder = (QueryResult) o;
            callback.handle(holder.e, holder.result, holder.count);
        }
    }

    /**
     * The holder the query fills; subclasses that add a holder name make that one.
     */
    protected QueryResult newHolder() {
        return new TaskHandle();
    }

    /**
     * Hands the holder from newHolder() to the first query(...) overload.
     */
    protected void runQuery(QueryResult holder) throws Exception {
        query((TaskHandle) holder);
    }

    protected void query(TaskHandle holder) throws Exception {
        query((Request) holder);
    }

    protected void query(Request holder) throws Exception {
        query((Holder) holder);
    }

    protected void query(Holder holder) throws Exception {
        query((TaskResult) holder);
    }

    protected void query(TaskResult holder) throws Exception {
        query((ResultHolder) holder);
    }

    protected void query(ResultHolder holder) throws Exception {
        query((QueryState) holder);
    }

    protected void query(QueryState holder) throws Exception {
        query((Result) holder);
    }

    protected void query(Result holder) throws Exception {
        query((QueryContext) holder);
    }

    protected void query(QueryContext holder) throws Exception {
        query((QueryHolder) holder);
    }

    protected void query(QueryHolder holder) throws Exception {
        query((QueryResult) holder);
    }

    protected void query(QueryResult holder) throws Exception {
        holder.result = execute();
    }

    /**
     * The query written as a function: returns the result. Subclasses override this or one of the
     * query(...) methods.
     */
    protected T execute() throws Exception {
        throw new IllegalStateException(getClass().getName() + " defines no query");
    }
}
