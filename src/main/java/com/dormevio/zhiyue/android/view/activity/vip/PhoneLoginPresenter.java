/*
 * Drives a phone-and-password login screen. The constructor attaches text watchers and click
 * listeners to the widgets in LoginViews and leaves the screen idle. LoginClickListener then calls
 * login, which runs a BindPhoneTask whose result returns through onLoginResult. A per-account
 * failure count in UserSettings gates login: a warning shows at three wrong-password results and
 * login is blocked at five. The progress view and the login button's clickability are switched
 * together as one loading state, shared by login, the result handler and the text watchers.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.BindPhoneTask;
import com.dormevio.zhiyue.android.view.task.StartupLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

public class PhoneLoginPresenter {
    private final ZhiyueApplication app;
    private UserSettings userSettings;
    /**
     * Package-visible so that LoginClickListener can run the same canOperate check on it.
     */
    Activity activity;
    /**
     * Read directly by the click listeners in this package to reach the input fields and analytics
     * context.
     */
    final LoginViews views;

    /**
     * The success branch hides the keyboard, calls onSuccess and clears the failure count only
     * when this is non-null.
     */
    private LoginCallback callback;

    /**
     * Set on each login call and read when the result arrives, to choose which account's failure
     * counter is updated.
     */
    private String account;
    /**
     * Listeners are bound before hideLoading, so the screen starts with the progress view gone and
     * the button clickable.
     */
    public PhoneLoginPresenter(Activity activity, LoginViews views, ZhiyueApplication app) {
        this.activity = activity;
        this.views = views;
        this.app = app;
        userSettings = app.getUserSettings();
        init();
        hideLoading();
    }
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    private void init() {
        bindInputListeners();
        bindLoginListener();
    }

    public void fillPhone(String account) {
        views.phoneInput.setText(account);
        // Puts the cursor after the last character; a blank account puts it at position 0.
        int positionPhone = StringUtils.isNotBlank(account) ? account.length() : 0;
        views.phoneInput.setSelection(positionPhone);
    }
    private void bindInputListeners() {
        // 两个输入框内容改变监听
        views.phoneInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The negated isNotBlank means this branch runs only for blank text, for example
                // after a clear button empties the field.
                if (!StringUtils.isNotBlank(s.toString())) {
                    views.progressView.setVisibility(View.GONE);
                    views.loginButton.setClickable(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        views.clearPhoneButton.setOnClickListener(new ClearPhoneClickListener(this));
        // Same rule as the phone watcher above, applied to the password field.
        views.passwordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isNotBlank(s.toString())) {
                    views.progressView.setVisibility(View.GONE);
                    views.loginButton.setClickable(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        views.clearPasswordButton.setOnClickListener(new ClearPasswordClickListener(this));
    }

    private void bindLoginListener() {
        views.loginButton.setOnClickListener(new LoginClickListener(this));
    }


    /**
     * 处理登录点击事件
     */
    public void login(String account, String password) {
        // The account is stored before the gates, so even a call that returns early changes which
        // counter the next result updates.
        this.account = account;
        if (activity instanceof ZhiyueActivity) {
            if (!((ZhiyueActivity) activity).canOperate()) {
                return;
            }
        }
        // With 5 or more recorded failures, no request is sent. A count of 4 still lets this
        // attempt through, and a failing result then raises the count read back to 5 or more,
        // which shows the frozen dialog.
        if (userSettings.getLoginFailCount(this.account) >= 5) {
            CuttDialog.showTextOnlyDialog(activity, activity
                            .getLayoutInflater(), "今日已冻结该帐号登录，请次日重试", null,
                    "", false, false, null);
            return;
        }

        // Loading is shown before execute, so the button cannot be pressed again while the task
        // runs.
        showLoadingState();
        // The result comes back through LoginResultCallback, which forwards it to onLoginResult.
        new BindPhoneTask(app, account, password).setCallback(new LoginResultCallback()).execute();
    }

    private void showLoadingState() {
        showLoading();
    }

    final void showToast(String text) {
        ToastUtils.show(activity, text);
    }

    /**
     * 显示权限错误信息
     */
    private void showAuthError(int auth) {
        // The dialog text is the message that getAuthMessage returns for the given code.
        CuttDialog.showTextOnlyDialog(activity, activity
                        .getLayoutInflater(), getAuthMessage(auth), null,
                "", false, false, null);
    }

    private void handleError(Exception e) {
        ToastUtils.show(activity, "");
        Logger.e("", e + "");
    }

    /**
     * Order of checks: an exception wins over any startup, and a null startup is reported as code
     * 1000. Auth 0 is success, 99 and 100 update the failure counter, and every other code goes
     * straight to showAuthError.
     */
    private void onLoginResult(AppStartup startup, Exception e) {
        // Loading is cleared first on every path, so the button is usable again after any outcome.
        hideLoading();
        if (e == null) {
            if (startup != null) {
                if (startup.getAuth() == 0) {
                    // 登录成功
                    if (callback != null) {
                        // The input method service is fetched through the object returned by
                        // getDownloadManager, and the keyboard is hidden using the login button's
                        // window token.
                        InputMethodManager inputMethodManager = (InputMethodManager) app
                                .getDownloadManager().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null)
                            inputMethodManager.hideSoftInputFromWindow(
                                    views.loginButton.getWindowToken(), 0);

                        callback.onSuccess();
                        // Clearing after success means earlier failures no longer count toward the
                        // warning or the lockout for this account.
                        userSettings.clearLoginFailCount(this.account);
                    }
                } else {
                    int auth = startup.getAuth();
                    // Codes 99 and 100 count as failed attempts. The count is read back after
                    // adding, so this attempt is included: a value of 3 shows the warning, 5 or
                    // more shows the frozen message, and any other value shows the ordinary auth
                    // error.
                    if (auth == 99 || auth == 100) {
                        userSettings.addLoginFailCount(this.account);
                        int loginAttempts = userSettings.getLoginFailCount(this.account);
                        if (loginAttempts == 3) {
                            CuttDialog.showTextOnlyDialog(activity, activity
                                            .getLayoutInflater(),
                                    "密码错误已达3次，如达到5次则今日将冻结登录权限", null, "", false, false, null);
                        } else if (loginAttempts >= 5) {
                            CuttDialog.showTextOnlyDialog(activity, activity
                                            .getLayoutInflater(),
                                    "今日已冻结该帐号登录，请次日重试", null, "", false, false, null);
                        } else {
                            showAuthError(auth);
                        }

                    } else {
                        showAuthError(auth);
                    }
                }
            } else {
                // A null startup with no exception is shown as code 1000, which getAuthMessage
                // handles in its default branch.
                showAuthError(1000);
            }
        } else {
            handleError(e);
        }
    }


    /**
     * Disabling clicks while the progress view is visible stops a second BindPhoneTask from
     * starting during a request.
     */
    private void showLoading() {
        views.progressView.setVisibility(View.VISIBLE);
        views.loginButton.setClickable(false);
    }

    private void hideLoading() {
        views.progressView.setVisibility(View.GONE);
        views.loginButton.setClickable(true);
    }

    /**
     * Implemented by the host screen; onSuccess runs only after an auth code of 0.
     */
    public interface LoginCallback {
        void onSuccess();
    }

    /**
     * 登录界面中需要用到的控件
     */
    public static class LoginViews {
        /**
         * Package-visible fields are read directly by the listeners and watchers in this package.
         */
        final AutoHideSoftInputEditView phoneInput;
        final AutoHideSoftInputEditView passwordInput;
        Button loginButton;
        final View progressView;
        ImageView clearPhoneButton;
        ImageView clearPasswordButton;
        /**
         * entry and entryId are passed unchanged into the analytics event built by
         * LoginClickListener.
         */
        String entry;
        String entryId;
        public LoginViews(AutoHideSoftInputEditView phoneInput, AutoHideSoftInputEditView passwordInput, Button loginButton, View progressView, ImageView clearPhoneButton, ImageView clearPasswordButton, String entry, String entryId) {
            this.phoneInput = phoneInput;
            this.passwordInput = passwordInput;
            this.loginButton = loginButton;
            this.progressView = progressView;
            this.clearPhoneButton = clearPhoneButton;
            this.clearPasswordButton = clearPasswordButton;
            this.entry = entry;
            this.entryId = entryId;
        }
    }

    /**
     * Adapts the task's LogoutCallback interface to this presenter, forwarding each result to
     * onLoginResult.
     */
    private class LoginResultCallback implements StartupLoader.LogoutCallback {
        @Override
        public void onResult(AppStartup startup, Exception e) {
            onLoginResult(startup, e);
        }
    }

    /**
     * Only code 899 has its own message; every other code, including 1000, 99 and 100, takes the
     * default branch.
     */
    private static String getAuthMessage(int auth) {
        String msg;
        switch (auth) {
            case 899:
                msg = "您的账号因违规操作，暂时不能登录";
                break;
            default:
                msg = "";
                break;
        }
        return msg;
    }
}
