/*
 * A listener receives the outcome of a token request and routes it to AuthManager. It carries one
 * request's id, timing values and a flag through to the callbacks. A result code of 103000 with a
 * token goes to reportToken with carrier code "1". Codes 102101, 102102, 102103, 200025 and 102507
 * become 1007. Code 200020 is silently dropped. Any other code, a missing code or a null response
 * becomes 1003, and any exception becomes 1014. On every failure path except 200020, a true flag
 * also quits the auth activity through loginTask.authnHelper when that helper exists.
 */
package com.chuanglan.shanyan_sdk.task;

import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.ResponseUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.cmic.sso.sdk.auth.TokenListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONObject;

@NBSInstrumented
class TokenResultListener implements TokenListener {
    /**
     * Receives every outcome; its authnHelper field is read directly, and a null helper is
     * tolerated.
     */
    final AuthManager loginTask;
    final String requestId;
    /**
     * When true, failure paths call quitAuthActivity; on success the flag is forwarded unchanged
     * to reportToken.
     */
    final boolean retryOnFailure;
    final long startTime;
    final long requestTime;
    final long timeoutTime;

    TokenResultListener(AuthManager loginTask, String requestId, boolean retryOnFailure,
                               long startTime, long requestTime, long timeoutTime) {
        this.loginTask = loginTask;
        this.requestId = requestId;
        this.retryOnFailure = retryOnFailure;
        this.startTime = startTime;
        this.requestTime = requestTime;
        this.timeoutTime = timeoutTime;
    }

    @Override
    public void onGetTokenComplete(int i, JSONObject jsonobj) {
        try {
            if (jsonobj != null) {
                // Presence is checked first because optInt would turn a missing code into 0, which
                // would fall into the generic 1003 branch with detail "0".
                if (jsonobj.has("resultCode")) {
                    int resultCode = jsonobj.optInt("resultCode");

                    // Both conditions are needed. A 103000 response without a token matches none
                    // of the later codes, so it is reported as 1003 with detail "103000".
                    if (jsonobj.has("token") && resultCode == 103000) {
                        String token = jsonobj.optString("token");
                        loginTask.reportToken(requestId, "1", token,
                                retryOnFailure, startTime, requestTime, timeoutTime);
                    } else if (resultCode == 102101 || resultCode == 102102 || resultCode == 102103 || resultCode == 200025 || resultCode == 102507) {


                        // Callback results
                        loginTask.notifyResult(1007, requestId, StringUtils.buildErrorResult(1007, ResponseUtils.getMessage(jsonobj),
                                "loginAuth()" + jsonobj.toString()), 4, "" + resultCode, ResponseUtils.getMessage(jsonobj), startTime,
                                requestTime, timeoutTime);
                        if (retryOnFailure) {
                            if (loginTask.authnHelper != null) {
                                loginTask.authnHelper.quitAuthActivity();                            }
                        }
                    } else if (resultCode == 200020) {
                        return;
                    } else {

                        // Callback results
                        loginTask.notifyResult(1003, requestId, StringUtils.buildErrorResult(1003, ResponseUtils.getMessage(jsonobj),
                                "loginAuth()" + jsonobj.toString()), 4, "" + resultCode, ResponseUtils.getMessage(jsonobj), startTime,
                                requestTime, timeoutTime);
                        if (retryOnFailure) {
                            if (loginTask.authnHelper != null) {
                                loginTask.authnHelper.quitAuthActivity();                            }
                        }
                    }
                } else {

                    // Callback results
                    loginTask.notifyResult(1003, requestId, StringUtils.buildErrorResult(1003, ResponseUtils.getMessage(jsonobj),
                            "loginAuth()" + jsonobj.toString()), 4, "1003", ResponseUtils.getMessage(jsonobj), startTime,
                            requestTime, timeoutTime);
                    if (retryOnFailure) {
                        if (loginTask.authnHelper != null) {
                            loginTask.authnHelper.quitAuthActivity();                        }
                    }
                }
            } else {
                // Callback results
                loginTask.notifyResult(1003, requestId, StringUtils.buildErrorResult(1003,
                        "SDK获取token失败", "SDK获取token失败"), 4, "1003", "SDK获取token失败", startTime, requestTime,
                        timeoutTime);
                if (retryOnFailure) {
                    if (loginTask.authnHelper != null) {
                        loginTask.authnHelper.quitAuthActivity();                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "mCMCCLoginMethod--Exception_e=" + e.toString());

            // Callback results
            loginTask.notifyResult(1014, requestId, StringUtils.buildErrorResult(1014, e.getClass().getSimpleName(),
                    "mCMCCLoginMethod--Exception_e=" + e.toString()), 4, "1014", e.getClass().getSimpleName(), startTime,
                    requestTime, timeoutTime);
            if (retryOnFailure) {
                if (loginTask.authnHelper != null) {
                    loginTask.authnHelper.quitAuthActivity();                }
            }
        }

    }


}
