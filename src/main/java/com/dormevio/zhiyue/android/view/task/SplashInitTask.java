package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads what the first screen needs from the server (falling back on the cache): the app's build
 * settings, its columns and the user. The listener hears of the start, of the build settings once
 * they are in (onInitProgress), and of the end: onInitResult when all three are in, else
 * onInitFailed.
 */
public class SplashInitTask extends AsyncTask<Void, SplashInitTask.TaskResult, SplashInitTask.TaskResult> {

    private static final String TAG = "SplashInitTask";

    public interface TaskListener {

        void onInitStarted();

        void onInitResult(TaskResult result);

        void onInitFailed();

        void onInitProgress(TaskResult result);
    }

    /**
     * What the task loaded so far, and the exception that stopped it.
     */
    public static class TaskResult {
        public BuildParam buildParam;
        public ClipMetaList appClips;
        public User user;
        public Exception error;

        public boolean isComplete() {
            return error == null && buildParam != null && appClips != null && user != null;
        }
    }

    final Activity activity;
    final ZhiyueApplication application;
    private TaskListener listener;

    public SplashInitTask(Activity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    public SplashInitTask setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    public SplashInitTask setCallback(TaskListener listener) {
        return setListener(listener);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onInitStarted();
        }
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        TaskResult result = new TaskResult();
        // A newly opened app builds its model on its own thread (AppContext.onCreate): wait until it
        // is done; tasks run one after another, so SplashPreloadTask finds it too.
        while (application.atomicCount.get() < 1 && !isCancelled()) {
            SystemClock.sleep(20);
        }
        try {
            ZhiyueModel model = application.getModel();
            result.buildParam = model.loadBuildParam(ApiClient.CacheStrategy.REMOTE_FIRST);
            publishProgress(result);
            if (isCancelled()) {
                return result;
            }
            result.appClips = model.queryAppClips(ApiClient.CacheStrategy.REMOTE_FIRST,
                    application.isCacheEnabled(), application.isOfflineMode());
            result.user = model.queryUser(ApiClient.CacheStrategy.REMOTE_FIRST,
                    AppParams.isNaviOn(result.buildParam), AppParams.hasHnav(result.buildParam));
        } catch (Exception e) {
            Logger.e(TAG, "init failed", e);
            result.error = e;
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(TaskResult... values) {
        if (listener != null) {
            listener.onInitProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (listener == null) {
            return;
        }
        if (result.isComplete()) {
            listener.onInitResult(result);
        } else {
            listener.onInitFailed();
        }
    }
}
