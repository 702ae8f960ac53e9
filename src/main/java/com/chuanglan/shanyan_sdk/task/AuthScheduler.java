package com.chuanglan.shanyan_sdk.task;

import android.content.Context;
import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.SdkGlobals;
import com.chuanglan.shanyan_sdk.net.ConfigService;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;

/**
 * Loads the carriers' settings (each carrier's app id and key) that a sign-in needs, from the SDK's
 * configuration service, and then signs in; when the service can't give them the sign-in fails
 * (1023) and the settings stay unloaded.
 */
public class AuthScheduler {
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
        LogUtils.info("ProcessShanYanLogger", "loadConfig--start=" + startMillis);
        SdkGlobals.pendingFlag.set(false);
        String error = loadConfig(manager.context);
        if (error == null) {
            SdkGlobals.authState.set(2);
            OperatorInfo operatorInfo = manager.buildOperatorInfo();
            manager.startAuth(operatorInfo.getOperator(), operatorInfo.getAppId(), operatorInfo.getAppKey());
            return;
        }
        SdkGlobals.authState.set(0);
        manager.notifyResult(1023, DeviceUtils.getRequestId(manager.context),
                StringUtils.buildErrorJson(1023, "闪验配置服务不可用", error),
                operatorType, "1023", "config_unavailable", SystemClock.uptimeMillis() - startUptime);
    }

    /**
     * Asks the configuration service for the settings of the app (its appId as stored) and stores
     * them; null once stored, else why they could not be had.
     */
    public static String loadConfig(Context context) {
        try {
            Map<String, String> settings = ConfigService.load(context, (String) SpUtils.get(context, "appId", ""));
            for (Map.Entry<String, String> setting : settings.entrySet()) {
                SpUtils.put(context, setting.getKey(), setting.getValue());
            }
            return null;
        } catch (IOException e) {
            LogUtils.error("ExceptionShanYanTask", "loadConfig--" + e.getMessage());
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }
}
