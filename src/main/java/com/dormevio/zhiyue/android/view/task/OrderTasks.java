package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * The shop's background tasks (an order's item, its status, a product), each fetched by its
 * subclass and handed to a ResultCallback; and the upload of a product's images.
 */
public class OrderTasks {

    private static final String TAG = "OrderTasks";

    /** Hears a task's outcome: the exception that ended it, else its result. */
    public interface ResultCallback<T> {
        void onResult(Exception e, T result);
    }

    final ZhiyueModel zhiyueModel;

    public OrderTasks(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Uploads the images that are local files and gives the images' ids joined by ","; an image
     * already uploaded keeps its id.
     */
    String uploadImages(List paths) throws Exception {
        StringBuilder ids = new StringBuilder();
        if (paths == null) {
            return "";
        }
        for (Object o : paths) {
            String path = String.valueOf(o);
            String id = path;
            if (path.startsWith("/")) {
                ActionMessage message = zhiyueModel.uploadImage(path, 0);
                if (message == null || message.getCode() != 0 || StringUtils.isBlank(message.getMessage())) {
                    throw new IllegalStateException("image upload failed: " + path);
                }
                id = message.getMessage();
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        return ids.toString();
    }

    /** One fetch in the background, its outcome to the callback. */
    abstract class Task<T> extends AsyncTask<Void, Void, T> {
        ResultCallback<T> callback;
        Exception error;

        public Task<T> setCallback(ResultCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        abstract T fetch() throws Exception;

        @Override
        protected T doInBackground(Void... params) {
            try {
                return fetch();
            } catch (Exception e) {
                Logger.e(TAG, "order task failed", e);
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(T result) {
            if (callback != null) {
                callback.onResult(error, result);
            }
        }
    }

    /** Fetches an order's item. */
    abstract class ItemTask extends Task<OrderItemMeta> {
        protected abstract OrderItemMeta fetchItem() throws Exception;

        @Override
        OrderItemMeta fetch() throws Exception {
            return fetchItem();
        }
    }

    /** Fetches an order's status. */
    abstract class StatusTask extends Task<OrderStatusManager.Status> {
        protected abstract OrderStatusManager.Status fetchStatus() throws Exception;

        @Override
        OrderStatusManager.Status fetch() throws Exception {
            return fetchStatus();
        }
    }

    /** Fetches (creates or changes) a product. */
    abstract class ProductTask extends Task<OrderProductMeta> {
        protected abstract OrderProductMeta fetchProduct() throws Exception;

        @Override
        OrderProductMeta fetch() throws Exception {
            return fetchProduct();
        }
    }
}
