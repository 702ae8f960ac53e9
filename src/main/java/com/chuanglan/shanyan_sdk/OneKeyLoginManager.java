package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenAuthPageListener;
import com.chuanglan.shanyan_sdk.listener.PhoneInfoListener;
import com.chuanglan.shanyan_sdk.task.AuthManager;
import com.chuanglan.shanyan_sdk.task.AuthScheduler;
import com.chuanglan.shanyan_sdk.task.NetworkSignalHelper;
import com.chuanglan.shanyan_sdk.task.ShanYanTask;
import com.chuanglan.shanyan_sdk.task.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.task.TokenRequester;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The one-click sign-in SDK's entry: init, phone-number pre-fetch, the sign-in
 * screen's look, opening and closing it. Codes follow the SDK: 1022 ready / fetched, 1000 screen
 * opened, 1023 failed. Every answer comes on the main thread.
 */
public class OneKeyLoginManager {
    private static volatile OneKeyLoginManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private ShanYanTask preFetch;
    private ShanYanUIConfig config;
    private ShanYanUIConfig landscapeConfig;
    private boolean loadingVisible = true;
    private OneKeyLoginListener loginListener;

    /** The SDK. */
    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the SDK up for appId. It is ready (1022) once the carriers' settings are stored; those
     * not yet stored are asked of the SDK's configuration service (1023 when it can't give them).
     */
    public void init(Context context, String appId, final InitListener listener) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        SpUtils.put(this.context, "appId", appId);
        AuthManager.getInstance().init(this.context, AuthnHelper.getInstance(this.context), appId);
        TokenRequester.getInstance().init(this.context, appId);
        NetworkSignalHelper.getInstance().init(this.context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean stored = !StringUtils.isEmpty((String) SpUtils.get(OneKeyLoginManager.this.context, "cmccAppid", ""))
                        || !StringUtils.isEmpty((String) SpUtils.get(OneKeyLoginManager.this.context, "ctccAppid", ""))
                        || !StringUtils.isEmpty((String) SpUtils.get(OneKeyLoginManager.this.context, "cuccAppid", ""));
                String error = stored ? null : AuthScheduler.loadConfig(OneKeyLoginManager.this.context);
                final int code = error == null ? 1022 : 1023;
                final String result = error == null ? StringUtils.buildErrorJson(1022, "初始化成功", "init ok")
                        : StringUtils.buildErrorJson(1023, "闪验配置服务不可用", error);
                SdkGlobals.authState.set(error == null ? 2 : 0);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInitStatus(code, result);
                    }
                });
            }
        }).start();
    }

    /** Fetches the phone number ahead of the sign-in screen. */
    public void getPhoneInfo(PhoneInfoListener listener) {
        if (context == null) {
            failLater(listener, "未初始化");
            return;
        }
        preFetch = new ShanYanTask(context, listener);
        preFetch.start();
    }

    private void failLater(final PhoneInfoListener listener, final String why) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPhoneInfoStatus(1023, StringUtils.buildErrorJson(1023, why, why));
            }
        });
    }

    /** The sign-in screen's look, upright and (null: the same) landscape. */
    public void setAuthPageConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.config = portrait;
        this.landscapeConfig = landscape == null ? portrait : landscape;
    }

    /** Whether the screen shows a loading view while it signs in. */
    public void setLoadingVisibility(boolean visible) {
        this.loadingVisible = visible;
    }

    /**
     * Opens the sign-in screen once the number was fetched; openListener hears 1000 when it opened,
     * 1023 when it could not, and loginListener the sign-in's result.
     */
    public void openAuthPage(boolean finishOnResult, final OpenAuthPageListener openListener, OneKeyLoginListener loginListener) {
        this.loginListener = loginListener;
        final boolean fetched = preFetch != null && preFetch.isFetched() && config != null;
        if (fetched) {
            Intent intent = new Intent(context, ShanYanOneKeyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (fetched) {
                    openListener.onOpenAuthPageStatus(1000, StringUtils.buildErrorJson(1000, "拉起授权页成功", "ok"));
                } else {
                    openListener.onOpenAuthPageStatus(1023, StringUtils.buildErrorJson(1023, "未取到本机号码", "no pre-fetched number"));
                }
            }
        });
    }

    /** Closes the sign-in screen. */
    public void finishAuthPage() {
        if (ShanYanOneKeyActivity.activityRef != null && ShanYanOneKeyActivity.activityRef.get() != null) {
            ShanYanOneKeyActivity.activityRef.get().finish();
        }
    }
}
