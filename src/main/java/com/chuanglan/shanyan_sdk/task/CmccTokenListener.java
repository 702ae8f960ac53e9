/*
 * Receives the CMCC SDK's token answer for one request and hands it to AuthManager. A non-empty
 * token with resultCode 103000 goes to sendTokenResult with auth type "1". Every other answer, and
 * any exception, is reported through notifyResult with operator type 11, timed from the manager's
 * startTime.
 */
package com.chuanglan.shanyan_sdk.task;

import android.os.SystemClock;

import com.cmic.sso.sdk.auth.TokenListener;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.ResponseUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class CmccTokenListener implements TokenListener {
    /**
     * Holds what startCmccAuth passed, the operator string, and serves as the request id of every
     * report.
     */
    final String requestId;

    final AuthManager owner;

    CmccTokenListener(AuthManager owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onGetTokenComplete(int i, JSONObject jobj) {
        // i is only logged; the decision rests on the JSON alone.
        try {
            if (jobj != null) {
                // 只记录结果码，不把令牌写进日志
                LogUtils.info("ProcessShanYanLogger", "onGetTokenComplete--resultCode=" + jobj.optInt("resultCode") + "_i=" + i);

                // A missing token field reports 2003 with carrier code "2003". A present but empty
                // token, or any other resultCode, reports 2003 with the received code; for
                // example, resultCode 200 gives "200".
                if (jobj.has("token")) {
                    String tokenStr = jobj.optString("token");
                    int resultCode = jobj.optInt("resultCode");
                    if (!tokenStr.isEmpty() && resultCode == 103000) {
                        owner.sendTokenResult(requestId, tokenStr, "", "1");
                    } else {
                        owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(2003, ResponseUtils.getDescription(jobj),"getPhoneInfo()" + (!(jobj instanceof JSONObject) ? jobj.toString() : NBSJSONObjectInstrumentation.toString(jobj))), 11, resultCode + "", ResponseUtils.getMessage(jobj), SystemClock.uptimeMillis() - owner.startTime);
                    }
                } else {
                    owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(2003, ResponseUtils.getDescription(jobj),"getPhoneInfo()" + (!(jobj instanceof JSONObject) ? jobj.toString() : NBSJSONObjectInstrumentation.toString(jobj))), 11, "2003", ResponseUtils.getMessage(jobj), SystemClock.uptimeMillis() - owner.startTime);
                }
            } else {
                // A null answer reaches the callback as 2003, while the error JSON inside carries
                // 1023.
                owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(1023, "SDK获取token失败", "getPhoneInfo()" + (jobj != null ? !(jobj instanceof JSONObject) ? jobj.toString() : NBSJSONObjectInstrumentation.toString(jobj) : null)), 11, "2003", "SDK获取token失败", SystemClock.uptimeMillis() - owner.startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "mCMCCAuth--Exception_e=" + e.toString());
            // Exceptions raised here, outside sendTokenResult's own catch, become 1014 with
            // carrier code "1014".
            owner.notifyResult(1014, requestId, StringUtils.buildErrorJson(1014, e.getClass().getSimpleName(),"mCMCCAuth--Exception_e=" + e.toString()), 11, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - owner.startTime);
        }


    }
}
