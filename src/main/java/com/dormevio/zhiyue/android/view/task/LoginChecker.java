package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The user's sign-in state. The static checks answer whether an action may go on (and open the
 * login screen, or say why not, when it may not); the task reloads the user and hands the sign-in
 * vendors (the user's bound accounts) to a LoadCallback.
 */
public class LoginChecker extends AsyncTask<Void, Void, Object> {

    private static final String TAG = "LoginChecker";

    /**
     * Hears the vendors after the user was reloaded (null when that failed), under any of the
     * names the callbacks give it.
     */
    public interface LoadCallback {
        default void onLoaded(Vendors vendors) {
            onVendorsLoaded(vendors);
        }

        default void onVendorsLoaded(Vendors vendors) {
            handleVendors(vendors);
        }

        /** The last name; a callback of another name ignores it. */
        default void handleVendors(Vendors vendors) {
        }
    }

    /** Hears whether a signed-in user may share: onSuccess, else onShareRequested (sign in first). */
    public interface LoginCallback {
        void onSuccess(Object data);

        void onShareRequested(Object data);
    }

    // ---- checks ----

    private static boolean isGuest(User user) {
        return user == null || user.isAnonymous();
    }

    /**
     * True when the action needs a signed-in user and there is none; the login screen opens.
     */
    public static boolean needLogin(User user, Activity activity) {
        if (isGuest(user)) {
            VipLoginActivity.launchLogin(activity, false);
            return true;
        }
        return false;
    }

    public static boolean checkLogin(User user, Activity activity) {
        return needLogin(user, activity);
    }

    /**
     * True when the user may not comment (blocked by the app's admins).
     */
    public static boolean isBlocked(User user, Activity activity) {
        return user != null && user.getBlockComment() == 1;
    }

    public static boolean isRestricted(User user, Activity activity) {
        return isBlocked(user, activity);
    }

    public static boolean isPostBlocked(User user, Activity activity) {
        return isBlocked(user, activity);
    }

    /**
     * True, with a notice, when the signed-in user may not comment.
     */
    public static boolean promptLogin(User user, Activity activity) {
        if (isBlocked(user, activity)) {
            ToastUtils.show(activity, "您已被禁言");
            return true;
        }
        return false;
    }

    /**
     * Reloads the user, then hands data to callback: onSuccess for a signed-in user, else
     * onShareRequested.
     */
    public static void load(final ZhiyueModel model, String channel, final ApiClient.CacheStrategy strategy,
                            int kind, final LoginCallback callback, final Object data,
                            final boolean loadNavi, final boolean needSummary) {
        new AsyncTask<Void, Void, User>() {
            @Override
            protected User doInBackground(Void... params) {
                try {
                    return model.queryUser(strategy, loadNavi, needSummary);
                } catch (Exception e) {
                    Logger.e(TAG, "load user", e);
                    return model.getUser();
                }
            }

            @Override
            protected void onPostExecute(User user) {
                if (isGuest(user)) {
                    callback.onShareRequested(data);
                } else {
                    callback.onSuccess(data);
                }
            }
        }.execute();
    }

    // ---- the task ----

    final ZhiyueModel model;
    final ApiClient.CacheStrategy strategy;
    final boolean loadNavi;
    final boolean needSummary;
    private LoadCallback callback;

    public LoginChecker(ZhiyueModel model, ApiClient.CacheStrategy strategy, boolean loadNavi, boolean needSummary) {
        this.model = model;
        this.strategy = strategy;
        this.loadNavi = loadNavi;
        this.needSummary = needSummary;
    }

    /**
     * The two switches given as text ("true"/"1" for on).
     */
    public LoginChecker(ZhiyueModel model, ApiClient.CacheStrategy strategy, String loadNavi, String needSummary) {
        this(model, strategy, isOn(loadNavi), isOn(needSummary));
    }

    private static boolean isOn(String value) {
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public LoginChecker setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public LoginChecker execute() {
        execute(new Void[0]);
        return this;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            model.queryUser(strategy, loadNavi, needSummary);
            return model.getVendors();
        } catch (Exception e) {
            Logger.e(TAG, "reload user", e);
            return null;
        }
    }

    /** The result is the vendors (null when the reload failed). */
    @Override
    protected void onPostExecute(Object result) {
        onVendorsLoaded((Vendors) result);
    }

    /** Hands the vendors to the callback; a subclass adds what its screen does with them. */
    protected void onVendorsLoaded(Vendors vendors) {
        if (callback != null) {
            callback.onLoaded(vendors);
        }
    }
}
