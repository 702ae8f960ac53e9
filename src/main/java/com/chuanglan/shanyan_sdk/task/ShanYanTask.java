/*
 * start stamps SdkGlobals.authStartUptime and then picks one of two paths by the SIM's carrier.
 * For CUCC it reads the stored Unicom id, key and timeout and gives OauthManager a
 * CuccPreFetchCallback that holds this task. For any other carrier it sets a callback on the
 * shared AuthManager and passes it the executor that all tasks share. handleFailure and
 * handleSuccess set the fetched flag before posting the code and result to the main looper, so
 * isFetched can show the outcome before the listener runs.
 */
package com.chuanglan.shanyan_sdk.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.SdkGlobals;
import com.chuanglan.shanyan_sdk.listener.PhoneInfoListener;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the phone number ahead of the sign-in screen ("pre-fetch"): a China Unicom SIM asks the
 * Unicom SDK for an authorise code, any other SIM goes through AuthManager to its carrier. The
 * result (1022 fetched, another code when not) goes to the listener on the main thread.
 */
public class ShanYanTask {
    /**
     * Static, so every task shares this one worker thread; it is handed to
     * AuthManager.startAuthAsync on each non-Unicom pre-fetch.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    final Context context;
    private final PhoneInfoListener listener;
    /**
     * Bound to the main looper, so the listener runs on the UI thread whatever thread reports the
     * result.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the result thread writes it and isFetched may read it from any thread;
     * false until a result arrives.
     */
    private volatile boolean fetched;

    public ShanYanTask(Context context, PhoneInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Whether the last pre-fetch got the number. */
    public boolean isFetched() {
        return fetched;
    }

    public void start() {
        final String requestTag = DeviceUtils.getRequestId(context);
        final long startTime = SystemClock.uptimeMillis();
        // Overwrites the value left by any earlier pre-fetch, so a new start resets the shared
        // clock.
        SdkGlobals.authStartUptime = startTime;
        if ("CUCC".equals(DeviceUtils.getOperator(context))) {
            String appId = (String) SpUtils.get(context, "cuccAppid", "");
            String appKey = (String) SpUtils.get(context, "cuccAppkey", "");
            // The defaults (empty id and key, timeout 4) apply until these settings are stored;
            // the Integer default makes SpUtils read the timeout with getInt.
            Integer timeout = (Integer) SpUtils.get(context, "getPhoneInfoTimeOut", 4);
            // The answer comes back later through the callback, which holds this task, the Unicom
            // id and key, the request tag and the start time.
            OauthManager.getInstance(context).getAuthoriseCode(timeout,
                    new CuccPreFetchCallback(this, appId, appKey, requestTag, 2, startTime, 0, 0));
            // Returns without touching AuthManager, so a callback set there by an earlier
            // pre-fetch stays in place.
            return;
        }
        AuthManager manager = AuthManager.getInstance();
        // Sets the callback on the shared singleton; it stays until another caller sets one.
        manager.setCallback(new AuthManager.AuthCallback() {
            @Override
            public void onStart() {
                LogUtils.info("ProcessShanYanLogger", "preFetch--start");
            }

            @Override
            public void onResult(int errorCode, String requestId, String message, int operatorType,
                                 String cmsResultCode, String description, long duration) {
                // Passes AuthManager's code and message on to the listener unchanged.
                handleFailure(errorCode, requestId, message, operatorType, cmsResultCode, description, duration, 0, 0, false);
            }

            @Override
            public void onFinish(int errorCode, String requestId, String message, String traceId, long duration) {
                // Reports a fixed 1022 whatever errorCode is. requestId fills both the request-tag
                // and trace-id slots, and traceId goes in as the token.
                handleSuccess("", "", 1022, requestId, message, traceId, requestId, 11, duration, 0, 0, false, "预取号成功");
            }
        });
        manager.startAuthAsync(EXECUTOR);
    }

    /** The number could not be fetched: the listener gets code and result. */
    void handleFailure(final int code, String requestTag, final String result, int requestType, String innerCode,
                       String innerDesc, long duration, long netDuration, long totalDuration, boolean isFinish) {
        // Set before posting, so isFetched already reads false when this returns, before the
        // listener has run.
        fetched = false;
        LogUtils.info("ProcessShanYanLogger", "preFetch--failed_code=" + code + "_inner=" + innerCode + "_" + innerDesc
                + "_duration=" + duration);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPhoneInfoStatus(code, result);
            }
        });
    }

    /** The number was fetched: the listener gets code and result. */
    void handleSuccess(String appId, String appKey, final int code, String requestTag, final String result,
                       String token, String traceId, int requestType, long duration, long netDuration,
                       long totalDuration, boolean isFinish, String desc) {
        // Set before posting, so isFetched already reads true when this returns.
        fetched = true;
        LogUtils.info("ProcessShanYanLogger", "preFetch--success_" + desc + "_duration=" + duration);
        // The runnable captures the final code and result; the listener gets them later, on the
        // main thread.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPhoneInfoStatus(code, result);
            }
        });
    }
}
