/*
 * Runs one phone-carrier sign-in attempt and reports its outcome through one AuthCallback.
 * startAuthAsync runs AuthStartTask on an executor. That task picks credentials with
 * buildOperatorInfo and calls startAuth, which checks the chosen carrier's stored switch and
 * starts that carrier's SDK request. Each request gets a listener holding this manager, with the
 * operator string as its request id. On success a listener calls sendTokenResult, which encrypts
 * the token fields and reports through notifyFinish; on failure it calls notifyResult. init must
 * run first, because context, authnHelper and appSecret are read throughout, and startTime is
 * reset by each carrier request and read for later durations.
 */
package com.chuanglan.shanyan_sdk.task;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;

import com.chuanglan.shanyan_sdk.SdkGlobals;
import com.chuanglan.shanyan_sdk.utils.CryptoUtils;
import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * 取号认证管理类：按运营商发起取号，并生成加密后的令牌
 */
@NBSInstrumented
public class AuthManager {

    /**
     * Set by init. Stored-setting and device lookups in AuthManager and AuthStartTask read through
     * it, and CuccAuthCallback passes it to ToolUtils.clearCache.
     */
    Context context;

    /**
     * Supplied by init and used only by startCmccAuth to request the CMCC token.
     */
    AuthnHelper authnHelper;
    /**
     * Source of the key and IV that sendTokenResult derives through CryptoUtils; set by init.
     */
    private String appSecret;
    /**
     * Uptime in ms when the current carrier request began. Each start*Auth method resets it, and
     * the listeners and sendTokenResult subtract it from the current uptime to get durations.
     */
    long startTime = SystemClock.uptimeMillis();

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads only a fully
     * built instance.
     */
    private volatile static AuthManager instance;

    /**
     * Only one listener is kept and setCallback replaces it; every notify method drops the event
     * while it is null.
     */
    private AuthCallback callback;

    /**
     * onStart fires at the top of each startAuth, and checks and failures arrive through onResult
     * with a carrier-side code and description. The token built by sendTokenResult arrives through
     * onFinish with code 2000 and the token JSON as message. Durations are in milliseconds.
     */
    public interface AuthCallback {
        void onStart();

        void onResult(int errorCode, String requestId, String message, int operatorType, String cmsResultCode, String description, long duration);

        void onFinish(int errorCode, String requestId, String message, String traceId, long duration);
    }

    public void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    public void notifyResult(int errorCode, String requestId, String message, int operatorType, String cmsResultCode, String description, long duration) {
        if (callback != null) {
            callback.onResult(errorCode, requestId, message, operatorType, cmsResultCode, description, duration);
        }
    }

    /** The same, timed from startTime (uptime ms). */
    public void notifyResult(int errorCode, String requestId, String message, int operatorType, String cmsResultCode, String description, long startTime, long requestTime, long timeoutTime) {
        // The startTime parameter shadows the field, so a start of 1000 ms read at 1450 ms uptime
        // reports 450 ms.
        notifyResult(errorCode, requestId, message, operatorType, cmsResultCode, description, SystemClock.uptimeMillis() - startTime);
    }

    /** A token result: the sign-in finished with it. */
    public void notifyResult(int errorCode, String requestId, String message, String traceId, long requestTime, long startTime, long timeoutTime) {
        // The duration here is requestTime minus startTime, e.g. 5200 − 5000 = 200 ms, not the
        // time up to now; traceId becomes onFinish's fourth argument.
        notifyFinish(errorCode, requestId, message, traceId, requestTime - startTime);
    }

    /** The carrier gave a token: it is wrapped and reported as the sign-in's result. */
    final void reportToken(String requestId, String authType, String token, boolean finishAuthPage, long startTime, long requestTime, long timeoutTime) {
        // openId is passed as an empty string, so for authType "3" the "au" field is present but
        // empty.
        sendTokenResult(requestId, token, "", authType);
    }

    public void notifyFinish(int errorCode, String requestId, String message, String traceId, long duration) {
        if (callback != null) {
            callback.onFinish(errorCode, requestId, message, traceId, duration);
        }
    }

    /**
     * Must precede startAuthAsync and startAuth, because the carrier starts, AuthStartTask and
     * sendTokenResult all read these fields.
     */
    public void init(Context mContext, AuthnHelper mAuthnHelper, String appSecret) {
        this.context = mContext;
        this.authnHelper = mAuthnHelper;
        this.appSecret = appSecret;
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends onStart, then routes by operator string. "CTCC" and "CUCC" have their own cases, and
     * any other value, including "Unknown_Operator" from buildOperatorInfo, takes the default CMCC
     * path.
     */
    public void startAuth(String operator, String appId, String appKey) {
        notifyStart();
        try {
            LogUtils.info("ProcessShanYanLogger", "start--operatorType=" + operator);

            switch (operator) {
                default:
                    // Each channel switch defaults to 1 when unset. Any other stored value reports
                    // 1001 without contacting the carrier, and a non-Integer value throws on the
                    // cast and lands in the catch as 1014.
                    if (1 == (int) SpUtils.get(context, "cmccSwitch", 1)) {
                        startCmccAuth(operator, appId, appKey);
                    } else {
                        // Measured from SdkGlobals.authStartUptime, which AuthStartTask stamps, so
                        // the duration covers the whole attempt rather than one carrier call.
                        notifyResult(1001, operator, StringUtils.buildErrorJson(1001, "移动运营商通道未开启","移动运营商通道未开启"), 11, "1020", "check_error", SystemClock.uptimeMillis() - SdkGlobals.authStartUptime);
                    }
                    break;
                case "CTCC":
                    if (1 == (int) SpUtils.get(context, "ctccSwitch", 1)) {
                        startCtccAuth(operator, appId, appKey);
                    } else {
                        notifyResult(1001, operator, StringUtils.buildErrorJson(1001, "电信运营商通道未开启","电信运营商通道未开启"), 11, "1020", "check_error", SystemClock.uptimeMillis() - SdkGlobals.authStartUptime);
                    }
                    break;
                case "CUCC":
                    if (1 == (int) SpUtils.get(context, "cuccSwitch", 1)) {
                        startCuccAuth(operator, appId, appKey);
                    } else {
                        notifyResult(1001, operator, StringUtils.buildErrorJson(1001, "联通运营商通道未开启","联通运营商通道未开启"), 11, "1020", "check_error", SystemClock.uptimeMillis() - SdkGlobals.authStartUptime);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the channel checks or from the synchronous part of a start method
            // becomes 1014, with the exception's class name as description.
            notifyResult(1014, operator, StringUtils.buildErrorJson(1014, e.getClass().getSimpleName(), "startAuth--Exception_e=" + e.toString()), 11, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis() - SdkGlobals.authStartUptime);
        }
    }

    private void startCuccAuth(String operatorType, String appId, String appKey) {
        // Reset before the request so the listener's durations count from this point.
        startTime = SystemClock.uptimeMillis();

        // The CUCC SDKManager is initialised on every attempt, with appKey passed before appId.
        SDKManager.init(context, appKey, appId);
        Integer initTimeOut = (Integer) SpUtils.get(context, "getPhoneInfoTimeOut", 4);
        // Keeps 4 if the lookup yields null instead of the default.
        if (initTimeOut == null) {
            initTimeOut = 4;
        }
        OauthManager.getInstance(context).getAuthoriseCode(initTimeOut, new CuccAuthCallback(this, operatorType));
    }

    private void startCtccAuth(String operatorType, String appId, String appKey) {
        startTime = SystemClock.uptimeMillis();
        Integer initTimeOut = (Integer) SpUtils.get(context, "getPhoneInfoTimeOut", 4);
        if (initTimeOut == null) {
            initTimeOut = 4;
        }
        // The setting is taken as seconds here: the default 4 gives 4*1000/2 = 2000, 2000 and 4000
        // ms. Integer division makes a setting of 3 give 1500, 1500 and 3000.
        CtSetting ctSetting = new CtSetting(initTimeOut * 1000 / 2, initTimeOut * 1000 / 2, initTimeOut * 1000);
        CtAuth.getInstance().requestPreLogin(ctSetting, new CtccAuthListener(this, operatorType));
    }

    private void startCmccAuth(String operatorType, String appId, String appKey) {
        startTime = SystemClock.uptimeMillis();
        // No timeout setting is read on this path; appId and appKey go straight to the helper from
        // init.
        authnHelper.mobileAuth(appId, appKey, new CmccTokenListener(this, operatorType));
    }

    public static AuthManager getInstance() {
        // The outer check skips locking once the instance is built; the inner one stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public void startAuthAsync(ExecutorService executorService) {
        AuthStartTask authStartTask = new AuthStartTask(this);
        // Without an executor nothing runs, and a 1014 is reported at once on the calling thread
        // under a request id from DeviceUtils.
        if (executorService != null) {
            executorService.execute(authStartTask);
        } else {
            notifyResult(1014, DeviceUtils.getRequestId(context),StringUtils.buildErrorJson(1014, "未初始化","未初始化"), 11,"1014", "AuthStart()未初始化", SystemClock.uptimeMillis() - SdkGlobals.authStartUptime);
        }
    }

    /**
     * type is passed on as onFinish's requestId and tokenStr as its traceId. The token fields are
     * put in JSON, encrypted, base64-encoded and prefixed with "A" plus authTypeStr, giving a
     * message like {"token":"A1-..."} with code 2000. Any failure is reported as 1014 instead.
     */
    final void sendTokenResult(String type, String tokenStr, String openIdStr, String authTypeStr) {
        try {
            String appId = (String) SpUtils.get(context, "appId", "");

            String accountFlag = (String) SpUtils.get(context, "accountFlag", "");


            JSONObject tokenObject = new JSONObject();
            tokenObject.put("ap", appId);
            tokenObject.put("tk", tokenStr);
            // au carries openIdStr only for authType "3", the type CtccAuthListener uses together
            // with its gwAuth value.
            if (authTypeStr!=null){
                if ("3".equals(authTypeStr)) {
                    tokenObject.put("au", openIdStr);
                }
            }
            tokenObject.put("dd", SpUtils.get(context, "DID", ""));
            tokenObject.put("ud", SpUtils.get(context, "uuid", ""));
            tokenObject.put("vs", "2.3.1.2");
            tokenObject.put("tp", "1");
            String subKey = CryptoUtils.deriveKeyMaterial(appSecret);
            // The first 16 characters are the key and the rest the IV; material shorter than 16
            // throws StringIndexOutOfBoundsException, which is caught below as 1014.
            String mKeyStr = subKey.substring(0, 16);
            String mIVStr = subKey.substring(16);
            // 用 appSecret 派生的 key 和 iv 加密令牌参数
            byte[] encryptedBodyData = CryptoUtils.encrypt(tokenObject.toString().getBytes(StandardCharsets.UTF_8), mKeyStr, mIVStr);
            // URL-safe alphabet with no padding or line breaks, so the text can follow the dash in
            // the token as one unbroken string.
            String base64Str = Base64.encodeToString(encryptedBodyData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

            JSONObject objNew = new JSONObject();
            String jtoken = null;
            // With accountFlag "1", appId sits between the auth type and the dash. For example,
            // type "2" and appId "abc" give "A2abc-" + base64; otherwise the result is "A2-" +
            // base64.
            if (StringUtils.isNotEmpty(accountFlag) && ("1").equals(accountFlag)) {
                jtoken = "A" + authTypeStr + appId + "-" + base64Str;
            } else {
                jtoken = "A" + authTypeStr + "-" + base64Str;
            }
            objNew.put("token", jtoken);
            // Timed from the field startTime, so the duration spans the carrier request plus this
            // wrapping.
            notifyFinish(2000, type, objNew.toString(), tokenStr, SystemClock.uptimeMillis() - startTime);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "phoneNumVerify--Exception_e=" + e.toString());
            notifyResult(1014, type, StringUtils.buildErrorJson(1014, e.getClass().getSimpleName(),"phoneNumVerify--Exception_e=" + e.toString()), 11,"1014",e.getClass().getSimpleName(), SystemClock.uptimeMillis() - startTime);
        }
    }

    /**
     * Maps the device's operator code to the matching stored appid/appkey pair. An unrecognised
     * code keeps the CMCC credentials but labels the operator "Unknown_Operator", which startAuth
     * sends down its default CMCC path.
     */
    final OperatorInfo buildOperatorInfo() {
        OperatorInfo operatorInfo = new OperatorInfo();
        switch (DeviceUtils.getOperator(context)) {
            case "CMCC":
                operatorInfo.setOperator("CMCC");
                operatorInfo.setAppId((String) SpUtils.get(context, "cmccAppid", ""));
                operatorInfo.setAppKey((String) SpUtils.get(context, "cmccAppkey", ""));
                break;
            case "CTCC":
                operatorInfo.setOperator("CTCC");
                operatorInfo.setAppId((String) SpUtils.get(context, "ctccAppid", ""));
                operatorInfo.setAppKey((String) SpUtils.get(context, "ctccAppkey", ""));
                break;
            case "CUCC":
                operatorInfo.setOperator("CUCC");
                operatorInfo.setAppId((String) SpUtils.get(context, "cuccAppid", ""));
                operatorInfo.setAppKey((String) SpUtils.get(context, "cuccAppkey", ""));
                break;
            default:
                operatorInfo.setOperator("Unknown_Operator");
                operatorInfo.setAppId((String) SpUtils.get(context, "cmccAppid", ""));
                operatorInfo.setAppKey((String) SpUtils.get(context, "cmccAppkey", ""));
        }
        return operatorInfo;
    }
}
