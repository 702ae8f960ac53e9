package com.chuanglan.shanyan_sdk.task;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.SdkGlobals;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Loads the carriers' settings (each carrier's app id and key) that a sign-in needs, from the SDK's
 * configuration service. That service is not reachable from this build, so a load ends as a failed
 * sign-in (1023) and the settings stay unloaded.
 */
class AuthScheduler {
    private static volatile AuthScheduler instance;

    static AuthScheduler getInstance() {
        if (instance == null) {
            synchronized (AuthScheduler.class) {
                if (instance == null) {
                    instance = new AuthScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * @param operatorType the request type to report the result under
     * @param startUptime  uptime (ms) when the sign-in started
     * @param startMillis  wall-clock time (ms) when the sign-in started
     */
    void schedule(int operatorType, long startUptime, long startMillis) {
        AuthManager manager = AuthManager.getInstance();
        LogUtils.info("ProcessShanYanLogger", "loadConfig--unavailable_start=" + startMillis);
        SdkGlobals.authState.set(0);
        SdkGlobals.pendingFlag.set(false);
        manager.notifyResult(1023, DeviceUtils.getRequestId(manager.context),
                StringUtils.buildErrorJson(1023, "闪验配置服务不可用", "config service unavailable"),
                operatorType, "1023", "config_unavailable", SystemClock.uptimeMillis() - startUptime);
    }
}
