/*
 * Builds the final login token and reports it to AuthManager. init must run first, because it
 * supplies the context used for preference reads and the secret used for encryption. reportStatus
 * maps "CUCC" to carrier code "2", after clearing the ToolUtils cache, and every other value to
 * "3". buildToken then packs app and device fields into JSON, encrypts it with a key and IV
 * derived from the secret, Base64-encodes the result and prefixes it. AuthManager.notifyResult
 * then receives code 1000 with the token, or code 1014 if any step throws.
 */
package com.chuanglan.shanyan_sdk.task;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.utils.CryptoUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sdk.base.api.ToolUtils;

import org.json.JSONObject;

@NBSInstrumented
public class TokenRequester {

    /**
     * volatile supports the double-checked locking in getInstance.
     */
    private static volatile TokenRequester instance;

    private Context context;
    private String secret;

    public static TokenRequester getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new TokenRequester();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String secret) {

        this.context = context;

        this.secret = secret;

    }

    /**
     * 组装token
     */
    private void buildToken(String carrier, String requestId, String accessToken,
                               String authValue, boolean isFinishAuthAc,
                               long startTime, long timeoutTime) {
        // Captured before any work and forwarded to notifyResult on both the success and failure
        // paths.
        long requestTime = SystemClock.uptimeMillis();
        try {
            // Both values default to the empty string when they are not stored, so appId can be
            // embedded empty in the JSON and in the prefix.
            String appId = (String) SpUtils.get(context, "appId", "");
            String accountFlag = (String) SpUtils.get(context, "accountFlag", "");

            JSONObject json = new JSONObject();
            json.put("ap", appId);
            json.put("tk", accessToken);
            json.put("au", authValue);
            Object did = SpUtils.get(context, "DID", "");
            json.put("dd", did);
            Object udd = SpUtils.get(context, "uuid", "");
            json.put("ud", udd);
            json.put("vs", "2.3.1.2");
            json.put("tp", "0");
            // first 16 characters are the key, the rest is the iv
            String spliceCode = CryptoUtils.buildKeyMaterial(secret);
            String key = spliceCode.substring(0, 16);
            String iv = spliceCode.substring(16);
            byte[] bytes = json.toString().getBytes("utf-8");
            bytes = CryptoUtils.encrypt(bytes, key, iv);
            // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, so the output has no '+', '/',
            // line breaks or '=' padding.
            String token = Base64.encodeToString(bytes, 11);

            JSONObject object = new JSONObject();
            // With accountFlag "1", carrier "2" and appId "abc", the token reads "A2abc-<base64>";
            // otherwise it reads "A2-<base64>".
            if (StringUtils.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                object.put("token", "A" + carrier + appId + "-" + token);
            } else {
                object.put("token", "A" + carrier + "-" + token);
            }

            // Callback results
            if (isFinishAuthAc) {
                // The one-key screen is finished before the result callback fires, both here and
                // on the error path.
                closeOneKeyActivity();
            }
            String finallMap = object.toString();
            // The stored "timeend" value is reset to 0 only when the token is built successfully.
            SpUtils.put(context, "timeend", 0L);
            AuthManager.getInstance().notifyResult(1000,
                    requestId, finallMap, accessToken, requestTime,
                    startTime, timeoutTime);
        } catch (Exception e) {
            e.printStackTrace();
            if (isFinishAuthAc) {
                closeOneKeyActivity();
            }
            LogUtils.error("ExceptionShanYanTask", "getMobileNum--Exception_e=" + e.toString());

            // Callback results
            AuthManager.getInstance().notifyResult(1014,
                    requestId, StringUtils.buildErrorResult(1014, e.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e.toString()),
                    3, "1014", e.getClass().getSimpleName(),
                    requestTime, startTime, timeoutTime);
        }
    }

    /**
     * The auth value is always empty. A null carrier or any carrier other than "CUCC" takes the
     * "3" branch without clearing the cache.
     */
    public void reportStatus(String carrier, String requestId, String accessToken,
                         boolean isFinish, long startTime, long timeoutTime) {
        LogUtils.debug("ProcessShanYanLogger", "_getOneKeyLoginStatus_isFinish=" + isFinish);
        if ("CUCC".equals(carrier)) {
            ToolUtils.clearCache(context);
            buildToken("2", requestId, accessToken, "",
                    isFinish, startTime, timeoutTime);
        } else {
            buildToken("3", requestId, accessToken, "",
                    isFinish, startTime, timeoutTime);
        }

    }

    private void closeOneKeyActivity() {
        // Checks both the holder and its referent, so a missing or cleared activity reference is
        // simply skipped.
        if (ShanYanOneKeyActivity.activityRef != null && ShanYanOneKeyActivity.activityRef.get() != null) {
            ShanYanOneKeyActivity.activityRef.get().finish();
        }
    }
}
