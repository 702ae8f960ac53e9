package com.dormevio.zhiyue.android.view.task;

/**
 * An AsyncQueryTask that reports through a PagedLoadCallback: the query fills the holder
 * (PageResult, QueryContext, QueryResult ...) with the page it loaded and what it counted.
 */
public abstract class PagedLoadTask<T> extends AsyncQueryTask<T> {

    public interface PagedLoadCallback<T> extends ActionCallback<T> {
    }

    public class PageResult extends TaskHandle {
    }

    public PagedLoadTask<T> setCallback(PagedLoadCallback<? super T> callback) {
        super.setCallback(callback);
        return this;
    }

    /**
     * Sets the callback and starts the task.
     */
    public PagedLoadTask<T> executeWithCallback(PagedLoadCallback<? super T> callback) {
        setCallback(callback);
        execute(new Void[0]);
        return this;
    }

    @Override
    protected QueryResult newHolder() {
        return new PageResult();
    }

    @Override
    protected void runQuery(QueryResult holder) throws Exception {
        query((PageResult) holder);
    }

    protected void query(PageResult holder) throws Exception {
        query((TaskHandle) holder);
    }
}
