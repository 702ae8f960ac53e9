/*
 * Receives the result of an asynchronous number pre-fetch request and reports it to the owning
 * ShanYanTask. Each failed outcome goes to the owner's failure handler with code 1023 and a detail
 * string built from code, message, status and sequence number; onSuccess also adds the response.
 * When the response carries both fakeMobile and accessCode, they are cached in shared preferences
 * with an expiry time before the success handler runs. An exception during that handling is
 * reported with code 1014 instead.
 */
package com.chuanglan.shanyan_sdk.task;

import android.os.SystemClock;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sdk.base.api.CallBack;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import org.json.JSONObject;

/**
 * 联通网络预取号回调
 */
@NBSInstrumented
class CuccPreFetchCallback implements CallBack<Object> {
    /**
     * Supplies the context for preference storage and the success and failure handlers that every
     * outcome ends in.
     */
    final ShanYanTask owner;
    final int requestType;
    final String requestTag;
    /**
     * An uptime-clock timestamp, because each report subtracts it from SystemClock.uptimeMillis();
     * netDuration and totalDuration are forwarded unchanged.
     */
    final long startTime;
    final long netDuration;
    final long totalDuration;
    final String appId;
    final String appKey;

    CuccPreFetchCallback(ShanYanTask owner, String appId, String appKey, String requestTag, int requestType, long startTime, long netDuration, long totalDuration) {
        this.owner = owner;
        this.appId = appId;
        this.appKey = appKey;
        this.requestTag = requestTag;
        this.requestType = requestType;
        this.startTime = startTime;
        this.netDuration = netDuration;
        this.totalDuration = totalDuration;
    }

    @Override
    public void onFailed(int code, int status, String result, String requestNo) {
        // The status is passed as a string and the raw result as the message, alongside the
        // formatted detail.
        owner.handleFailure(1023, requestTag, StringUtils.formatResult(status, result, "_code=" + code + "_msg=" + result + "_status=" + status + "_seq=" + requestNo), requestType, status + "", result, SystemClock.uptimeMillis() - startTime, netDuration, totalDuration, false);
    }

    @Override
    public void onSuccess(int code, String msg, int status, Object response, String requestNo) {
        try {
            if (code == 0) {
                // A null response throws here and is reported through the catch block as 1014, not
                // 1023.
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response.toString());

                if (jsonObject != null) {
                    String fakeMobile = jsonObject.optString("fakeMobile");
                    String accessCode = jsonObject.optString("accessCode");
                    // Both values must be non-empty; otherwise the raw response is put into the
                    // failure detail.
                    if (StringUtils.isNotEmpty(fakeMobile) && StringUtils.isNotEmpty(accessCode)) {
                        // cache validity in seconds
                        long timeout = (Long) SpUtils.get(owner.context, "cuccPreFlag", 1800L);
                        // The expiry uses wall-clock time, so it stays meaningful across restarts;
                        // with the default 1800 seconds it is now plus 1,800,000 ms.
                        SpUtils.put(owner.context, "timeend", System.currentTimeMillis() + timeout * 1000L);
                        SpUtils.put(owner.context, "cucc_fakeMobile", fakeMobile);
                        SpUtils.put(owner.context, "cucc_accessCode", accessCode);
                        // requestTag is passed twice, and the formatted result uses 1022 for both
                        // code and status.
                        owner.handleSuccess(appId, appKey, 1022, requestTag, StringUtils.formatResult(1022, "预取号成功", "预取号成功"), "", requestTag, requestType, SystemClock.uptimeMillis() - startTime, netDuration, totalDuration, false, "预取号成功");
                    } else {
                        owner.handleFailure(1023, requestTag, StringUtils.formatResult(status, msg, "_code=" + code + "_msg=" + msg + "_status=" + status + "_response=" + response + "_seq=" + requestNo), requestType, status + "", msg, SystemClock.uptimeMillis() - startTime, netDuration, totalDuration, false);
                    }
                } else {
                    owner.handleFailure(1023, requestTag, StringUtils.formatResult(status, msg, "_code=" + code + "_msg=" + msg + "_status=" + status + "_response=" + response + "_seq=" + requestNo), requestType, status + "", msg, SystemClock.uptimeMillis() - startTime, netDuration, totalDuration, false);
                }
            } else {
                owner.handleFailure(1023, requestTag, StringUtils.formatResult(status, msg, "_code=" + code + "_msg=" + msg + "_status=" + status + "_response=" + response + "_seq=" + requestNo), requestType, status + "", msg, SystemClock.uptimeMillis() - startTime, netDuration, totalDuration, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "mOperatePreCUCC--Exception_e=" + e.toString());
            // The exception's simple class name serves as the message, and "1014" as the status
            // string.
            owner.handleFailure(1014, requestTag, StringUtils.formatResult(1014, e.getClass().getSimpleName(), "mOperatePreCUCC--Exception_e=" + e.toString()), requestType, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - startTime, netDuration, totalDuration, false);
        }
    }
}
