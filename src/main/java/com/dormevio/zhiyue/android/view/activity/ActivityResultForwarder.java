package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

/**
 * Takes the results of the account-binding pages a share may open (one request code per kind of
 * account) and reloads the user's bound accounts after a binding; also shares the app, for the
 * settings' "推荐给好友".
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
     * Shares the app (settings' share_app entry, whose listener calls it by this name): the
     * share panel with the app's share text; no binding code comes back from it.
     */
    public void cleanCache() {
        SharePanel.show(activity, "", 0);
    }
}
