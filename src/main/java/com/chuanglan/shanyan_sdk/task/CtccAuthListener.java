/*
 * Parses the CTCC SDK's JSON reply for one request. A result of 0 with a data object sends its
 * accessCode as token and its gwAuth value as openId to sendTokenResult, with auth type "3". Any
 * other reply is reported as 2003 with the raw text as description, timed from the manager's
 * startTime.
 */
package com.chuanglan.shanyan_sdk.task;

import android.os.SystemClock;

import cn.com.chinatelecom.account.api.ResultListener;

import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.ResponseUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CtccAuthListener implements ResultListener {
    /**
     * Set by startCtccAuth to the operator string and used as the request id of every report.
     */
    final String requestId;

    final AuthManager owner;

    CtccAuthListener(AuthManager owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onResult(String respString) {
        try {

            if (StringUtils.isNotEmpty(respString)) {
                JSONObject jsonObj = new JSONObject(respString);
                // optInt gives 0 when "result" is missing, so such a reply is still taken as
                // success if it carries data.
                int resultCode = jsonObj.optInt("result");
                if (resultCode == 0) {
                    JSONObject jsonData = jsonObj.optJSONObject("data");
                    // With data present the token is sent even if accessCode is absent, since
                    // optString then yields an empty string.
                    if (jsonData != null) {
                        String phone = jsonData.optString("number");
                        String accessToken = jsonData.optString("accessCode");
                        String openId = jsonData.optString("gwAuth");
                        owner.sendTokenResult(requestId, accessToken, openId, "3");
                    } else {
                        // The error JSON keeps the received result code, while the callback gets
                        // 2003.
                        owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(resultCode, ResponseUtils.getMessage(respString),respString), 11, "2003", respString, SystemClock.uptimeMillis() - owner.startTime);
                    }
                } else {
                    owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(resultCode, ResponseUtils.getMessage(respString),respString), 11, "2003", respString, SystemClock.uptimeMillis() - owner.startTime);
                }
            } else {
                // For a null or empty reply, the description passed to the callback is that same
                // null or empty string.
                owner.notifyResult(2003, requestId, StringUtils.buildErrorJson(2003, ResponseUtils.getMessage(respString),respString), 11, "2003", respString, SystemClock.uptimeMillis() - owner.startTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "mCTCCAuth--Exception_e=" + e.toString());
            owner.notifyResult(1014, requestId, StringUtils.buildErrorJson(1014, e.getClass().getSimpleName(),"mCTCCAuth--Exception_e=" + e.toString()), 11, "2003", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - owner.startTime);
        }

    }
}
