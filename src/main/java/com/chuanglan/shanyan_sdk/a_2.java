package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.c_2;
import com.chuanglan.shanyan_sdk.listener.d;
import com.chuanglan.shanyan_sdk.listener.f;
import com.chuanglan.shanyan_sdk.listener.g;
import com.chuanglan.shanyan_sdk.task.AuthManager;
import com.chuanglan.shanyan_sdk.task.AuthScheduler;
import com.chuanglan.shanyan_sdk.task.NetworkSignalHelper;
import com.chuanglan.shanyan_sdk.task.ShanYanTask;
import com.chuanglan.shanyan_sdk.task.TokenRequester;
import com.chuanglan.shanyan_sdk.task.b_2;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The one-click sign-in SDK's entry (OneKeyLoginManager): init, phone-number pre-fetch, the sign-in
 * screen's look, opening and closing it. Codes follow the SDK: 1022 ready / fetched, 1000 screen
 * opened, 1023 failed. Every answer comes on the main thread.
 */
public class a_2 {
    private static volatile a_2 instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private ShanYanTask preFetch;
    private b_2 config;
    private b_2 landscapeConfig;
    private boolean loadingVisible = true;
    private f loginListener;

    /** The SDK. */
    public static a_2 vj() {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) {
                    instance = new a_2();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the SDK up for appId. It is ready (1022) once the carriers' settings are stored; those
     * not yet stored are asked of the SDK's configuration service (1023 when it can't give them).
     */
    public void a(Context context, String appId, final d listener) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        SpUtils.put(this.context, "appId", appId);
        AuthManager.getInstance().init(this.context, AuthnHelper.getInstance(this.context), appId);
        TokenRequester.getInstance().init(this.context, appId);
        NetworkSignalHelper.getInstance().init(this.context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean stored = !StringUtils.isEmpty((String) SpUtils.get(a_2.this.context, "cmccAppid", ""))
                        || !StringUtils.isEmpty((String) SpUtils.get(a_2.this.context, "ctccAppid", ""))
                        || !StringUtils.isEmpty((String) SpUtils.get(a_2.this.context, "cuccAppid", ""));
                String error = stored ? null : AuthScheduler.loadConfig(a_2.this.context);
                final int code = error == null ? 1022 : 1023;
                final String result = error == null ? StringUtils.buildErrorJson(1022, "初始化成功", "init ok")
                        : StringUtils.buildErrorJson(1023, "闪验配置服务不可用", error);
                SdkGlobals.authState.set(error == null ? 2 : 0);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.h(code, result);
                    }
                });
            }
        }).start();
    }

    /** Fetches the phone number ahead of the sign-in screen. */
    public void a(c_2 listener) {
        if (context == null) {
            failLater(listener, "未初始化");
            return;
        }
        preFetch = new ShanYanTask(context, listener);
        preFetch.start();
    }

    private void failLater(final c_2 listener, final String why) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.g(1023, StringUtils.buildErrorJson(1023, why, why));
            }
        });
    }

    /** The sign-in screen's look, upright and (null: the same) landscape. */
    public void a(b_2 portrait, b_2 landscape) {
        this.config = portrait;
        this.landscapeConfig = landscape == null ? portrait : landscape;
    }

    /** Whether the screen shows a loading view while it signs in. */
    public void av(boolean visible) {
        this.loadingVisible = visible;
    }

    /**
     * Opens the sign-in screen once the number was fetched; openListener hears 1000 when it opened,
     * 1023 when it could not, and loginListener the sign-in's result.
     */
    public void a(boolean finishOnResult, final g openListener, f loginListener) {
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
                    openListener.j(1000, StringUtils.buildErrorJson(1000, "拉起授权页成功", "ok"));
                } else {
                    openListener.j(1023, StringUtils.buildErrorJson(1023, "未取到本机号码", "no pre-fetched number"));
                }
            }
        });
    }

    /** Closes the sign-in screen. */
    public void vk() {
        if (ShanYanOneKeyActivity.activityRef != null && ShanYanOneKeyActivity.activityRef.get() != null) {
            ShanYanOneKeyActivity.activityRef.get().finish();
        }
    }
}
