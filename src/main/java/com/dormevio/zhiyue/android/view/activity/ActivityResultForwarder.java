package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.utils.CacheClearTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

/**
 * Takes the results of the account-binding pages a share may open (one request code per kind of
 * account) and reloads the user's bound accounts after a binding; also clears the app's cache for
 * a screen that shows the clearing (a CacheClearTask.CacheClearListener).
 */
public class ActivityResultForwarder {

    final Activity activity;
    final int[] requestCodes;

    public ActivityResultForwarder(Activity activity, int firstCode, int secondCode, int thirdCode) {
        this.activity = activity;
        this.requestCodes = new int[]{firstCode, secondCode, thirdCode};
    }

    private boolean isBinding(int requestCode) {
        for (int code : requestCodes) {
            if (code == requestCode) {
                return true;
            }
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isBinding(requestCode) && resultCode == Activity.RESULT_OK) {
            new LoginChecker(ZhiyueApplication.getInstance().getModel(), ApiClient.CacheStrategy.REMOTE,
                    false, false).execute();
        }
    }

    /**
     * Clears the cache; the screen hears the start and the end when it listens for them.
     */
    public void cleanCache() {
        CacheClearTask.CacheClearListener listener = activity instanceof CacheClearTask.CacheClearListener
                ? (CacheClearTask.CacheClearListener) activity : null;
        new CacheClearTask(listener, 0).execute();
    }
}
