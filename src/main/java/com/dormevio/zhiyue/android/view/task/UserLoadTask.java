package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads a user in the background: the one with the given id, or (made with an activity) the
 * signed-in user again from the server. A UserLoadCallback hears the start and the user; a
 * Callback hears that the signed-in user was reloaded.
 */
public class UserLoadTask extends AsyncTask<Void, Void, User> {

    /** Hears a user load start and end. */
    public interface UserLoadCallback {
        void onBeginLoad();

        void handle(Exception e, User user);
    }

    /** Hears the signed-in user reloaded. */
    public interface Callback {
        void success();
    }

    final ZhiyueModel zhiyueModel;
    final String userId;
    final ApiClient.CacheStrategy strategy;
    private UserLoadCallback loadCallback;
    private Callback callback;
    private Exception error;

    public UserLoadTask(ZhiyueModel zhiyueModel, String userId, ApiClient.CacheStrategy strategy) {
        this.zhiyueModel = zhiyueModel;
        this.userId = userId;
        this.strategy = strategy;
    }

    public UserLoadTask(ZhiyueModel zhiyueModel, String userId) {
        this(zhiyueModel, userId, ApiClient.CacheStrategy.REMOTE_FIRST);
    }

    /**
     * Reloads the signed-in user.
     */
    public UserLoadTask(Activity activity) {
        this(((ZhiyueApplication) activity.getApplication()).getModel(), null, ApiClient.CacheStrategy.REMOTE);
    }

    public UserLoadTask setCallback(UserLoadCallback callback) {
        this.loadCallback = callback;
        return this;
    }

    public UserLoadTask withCallback(UserLoadCallback callback) {
        return setCallback(callback);
    }

    public UserLoadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public UserLoadTask execute() {
        execute(new Void[0]);
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (loadCallback != null) {
            loadCallback.onBeginLoad();
        }
    }

    @Override
    protected User doInBackground(Void... params) {
        try {
            if (userId == null) {
                return zhiyueModel.queryUser(strategy, false, true);
            }
            return zhiyueModel.queryUser(userId, strategy);
        } catch (Exception e) {
            Logger.e("UserLoadTask", "load user " + userId, e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        if (loadCallback != null) {
            loadCallback.handle(error, user);
        }
        if (callback != null && error == null && user != null) {
            callback.success();
        }
    }
}
