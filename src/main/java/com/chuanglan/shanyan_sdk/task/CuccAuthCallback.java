/*
 * Turns the CUCC SDK's answer for one request into an AuthManager report. Code 0 with a non-empty
 * accessCode goes to sendTokenResult with auth type "2", after which the SDK cache is cleared.
 * onFailed, and every other onSuccess case, report 2003 with the SDK's status as carrier code and
 * msg as description.
 */
package com.chuanglan.shanyan_sdk.task;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

@NBSInstrumented
class CuccAuthCallback implements CallBack<Object> {
    /**
     * Set by startCuccAuth to the operator string; every report uses it as the request id.
     */
    final String requestId;
    final AuthManager owner;

    CuccAuthCallback(AuthManager owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onFailed(int code, int status, String msg, String seq) {
        // The callback hears of the failure before it is logged.
        owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(status, msg,"_code=" + code + "_msg=" + msg + "_status=" + status + "_seq=" + seq), 11, status + "", msg, SystemClock.uptimeMillis() - owner.startTime);
        LogUtils.info("ProcessShanYanLogger", "onFailed--_code==" + code + "_status==" + status + "_s==" + status);
    }

    @Override
    public void onSuccess(int code, String msg, int status, Object response, String seq) {
        try {
            // Only code decides success; status is passed on in reports but never tested.
            if (code == 0) {
                // response.toString() must give a JSON object; a null response or non-JSON text
                // throws and is reported as 1014.
                JSONObject jsonObject = new JSONObject(response.toString());
                String accessCode = jsonObject.optString("accessCode");
                if (!accessCode.isEmpty()) {
                    owner.sendTokenResult(requestId, accessCode, "", "2");
                    // Runs after sendTokenResult, which catches its own errors, so the cache is
                    // cleared for every non-empty accessCode and never on a failure path.
                    ToolUtils.clearCache(owner.context);
                } else {
                    owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(status, msg,"_code=" + code + "_msg=" + msg + "_status=" + status + "_response=" + response + "_seq=" + seq), 11, status + "", msg, SystemClock.uptimeMillis() - owner.startTime);
                }
            } else {
                owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(status, msg,"_code=" + code + "_msg=" + msg + "_status=" + status + "_response=" + response + "_seq=" + seq), 11, status + "", msg, SystemClock.uptimeMillis() - owner.startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "mCUCCAuth--Exception_e=" + e.toString());
            // Reported to the callback as 1014, but with carrier code "2003".
            owner.notifyResult(1014, requestId, StringUtils.buildErrorJson(1014, e.getClass().getSimpleName(),"mCUCCAuth--Exception_e=" + e.toString()), 11, "2003", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - owner.startTime);
        }


    }
}
