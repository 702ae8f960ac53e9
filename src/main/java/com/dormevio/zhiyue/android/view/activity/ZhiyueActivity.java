package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;
import android.support.v4.app.FragmentActivity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.gyf.barlibrary.ImmersionBar;

/**
 * The root of the app's screens. It keeps the screen in ActivityStack while it lives, sets up the
 * status bar once the content is built (setupStatusBar and the hooks it hands on to) and guards
 * operations against repeated taps (canOperate).
 */
public class ZhiyueActivity extends FragmentActivity {

    protected ImmersionBar immersionBar;

    public Activity getActivity() {
        return this;
    }

    public ZhiyueApplication getZhiyueApplication() {
        return (ZhiyueApplication) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        onSetup(savedInstanceState);
    }

    /**
     * Hook for screens that set themselves up right after creation (content view, views, data);
     * called at the end of onCreate. Does nothing here.
     */
    protected void onSetup(Bundle savedInstanceState) {
    }

    /**
     * Starts the app again from its launcher screen (e.g. after the user switched city / app) and
     * closes this screen. Screens with their own entry override it.
     */
    protected void restartApp() {
        try {
            android.content.Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            com.dormevio.zhiyue.android.utils.Logger.e("ZhiyueActivity", "restartApp", e);
        } finally {
            finish();
        }
    }

    /**
     * The app is in use while one of its screens is in front (ZhiyueApplication.isActiveSession); the
     * screen in front loads its images again, which the shared loader held while a screen left (an
     * article page pauses it).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getZhiyueApplication().getCurrentApp() != null) {
            getZhiyueApplication().getCurrentApp().setForeground(true);
            getZhiyueApplication().getImageCache().setPauseWork(false);
        }
    }

    @Override
    protected void onPause() {
        if (getZhiyueApplication().getCurrentApp() != null) {
            getZhiyueApplication().getCurrentApp().setForeground(false);
        }
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content view is set by now, so the bar can be laid over it.
        setupStatusBar();
    }

    /**
     * Status bar set-up. Subclasses override this or one of the hooks it hands on to
     * (initStatusBar, initImmersionBar, setupImmersionBar, setStatusBarFont).
     */
    public void setupStatusBar() {
        initStatusBar();
    }

    public void initStatusBar() {
        initImmersionBar();
    }

    public void initImmersionBar() {
        setupImmersionBar();
    }

    public void setupImmersionBar() {
        setStatusBarFont();
    }

    /**
     * The default bar: white with dark text where the system supports dark text.
     */
    public void setStatusBarFont() {
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * False once the page is finishing: an operation asked for then is dropped. One tap may ask
     * more than once (the login button's listener, then the login itself).
     */
    public boolean canOperate() {
        return !isFinishing();
    }

    public boolean canProceed() {
        return canOperate();
    }

    public boolean isLoginReady() {
        return canOperate();
    }

    // ---- messages: short notes to the user (toasts), by text or string resource ----

    public void notice(String text) {
        ToastUtils.show(this, text);
    }

    public void noticeRes(int textId) {
        notice(getString(textId));
    }

    /** The same as noticeRes: a note by its string resource. */
    public void notice(int textId) {
        noticeRes(textId);
    }

    public void noticeText(String text) {
        notice(text);
    }

    public void showToast(String text) {
        notice(text);
    }

    public void showToast(int textId) {
        notice(getString(textId));
    }

    public void showToastRes(int textId) {
        notice(getString(textId));
    }

    public void showToastById(int textId) {
        notice(getString(textId));
    }

    public void showToastText(String text) {
        notice(text);
    }

    public void showMessage(String text) {
        notice(text);
    }

    public void showMessage(int textId) {
        notice(getString(textId));
    }

    public void showMessageById(int textId) {
        notice(getString(textId));
    }

    public void showMessageRes(int textId) {
        notice(getString(textId));
    }

    public void showMessageText(String text) {
        notice(text);
    }

    public void showNotice(String text) {
        notice(text);
    }

    public void showNotice(int textId) {
        notice(getString(textId));
    }

    public void showNoticeRes(int textId) {
        notice(getString(textId));
    }

    public void showNoticeText(String text) {
        notice(text);
    }

    public void noticeMessage(String text) {
        notice(text);
    }

    public void showWarn(String text) {
        notice(text);
    }

    public void showError(String text) {
        notice(text);
    }

    public void showErrorMessage(String text) {
        notice(text);
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(int textId) {
        showLongToast(getString(textId));
    }

    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
