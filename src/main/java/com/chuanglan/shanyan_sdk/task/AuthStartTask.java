/*
 * Decides, on an executor thread, whether a sign-in can start now. It stamps both start clocks in
 * SdkGlobals and requires all seven stored ids and keys plus a non-zero authState. If either check
 * fails, it reports a disabled account, or else resets the state and schedules AuthScheduler with
 * code 11. With everything present, state 2 starts the sign-in through AuthManager and state 1
 * sets pendingFlag.
 */
package com.chuanglan.shanyan_sdk.task;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.SdkGlobals;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

class AuthStartTask implements Runnable {
    /**
     * The manager whose context is read and whose notify methods report this task's errors.
     */
    final AuthManager owner;

    AuthStartTask(AuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Stamped first, since every error duration in this attempt, including AuthManager's, is
        // measured from authStartUptime.
        SdkGlobals.lastStartMillis = System.currentTimeMillis();
        SdkGlobals.authStartUptime = SystemClock.uptimeMillis();

        try {

            //获取移动配置参数
            String cmccAppId = (String) SpUtils.get(owner.context, "cmccAppid", "");
            String cmccAppKey = (String) SpUtils.get(owner.context, "cmccAppkey", "");

            String ctccAppId = (String) SpUtils.get(owner.context, "ctccAppid", "");
            String ctccAppKey = (String) SpUtils.get(owner.context, "ctccAppkey", "");

            String cuccAppId = (String) SpUtils.get(owner.context, "cuccAppid", "");
            String cuccAppKey = (String) SpUtils.get(owner.context, "cuccAppkey", "");

            String appId = (String) SpUtils.get(owner.context, "appId", "");

            // A single missing value or an authState of 0 is enough to take this branch; states 1
            // and 2 are acted on only when all seven values exist.
            if (StringUtils.isEmpty(cmccAppId) || StringUtils.isEmpty(cmccAppKey) || StringUtils.isEmpty(ctccAppId) || StringUtils.isEmpty(ctccAppKey) || StringUtils.isEmpty(cuccAppId) || StringUtils.isEmpty(cuccAppKey) || StringUtils.isEmpty(appId) || SdkGlobals.authState.get() == 0) {

                //账号被禁用
                if (1 == (int) SpUtils.get(owner.context, "accOff", 0)) {
                    owner.notifyResult(1032, DeviceUtils.getRequestId(owner.context), StringUtils.buildErrorJson(1032, "用户被禁用", "用户被禁用"), 11, "1032", "check_error", SystemClock.uptimeMillis() - SdkGlobals.authStartUptime);
                    return;
                }

                SdkGlobals.authState.set(0);
                AuthScheduler.getInstance().schedule(11, SystemClock.uptimeMillis(), System.currentTimeMillis());

            } else {
                // State 2 starts at once, state 1 only records a pending request, and any other
                // state does nothing.
                if (SdkGlobals.authState.get() == 2) {

                    OperatorInfo operatorInfo = owner.buildOperatorInfo();

                    //重置免密登录发起标识
                    SdkGlobals.pendingFlag.set(false);
                    //发起免密登录
                    AuthManager.getInstance().startAuth(operatorInfo.getOperator(), operatorInfo.getAppId(), operatorInfo.getAppKey());

                } else if (SdkGlobals.authState.get() == 1) {
                    //填充 免密登录发起请求状态标识
                    SdkGlobals.pendingFlag.set(true);
                }
            }
        } catch (Exception e) {
            // Exceptions escaping the settings reads or buildOperatorInfo become 1014, under a
            // request id from DeviceUtils.
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "authStart--Exception_e=" + e.toString());
            owner.notifyResult(1014, DeviceUtils.getRequestId(owner.context),StringUtils.buildErrorJson(1014, e.getClass().getSimpleName(), "authStart--Exception_e=" + e.toString()), 11, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - SdkGlobals.authStartUptime);
        }
    }
}
