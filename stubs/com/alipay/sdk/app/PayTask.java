/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app): pays an order string through the Alipay app.
 * Alipay is not available here: no payment is made, and the answer says so.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order that orderInfo describes; the answer's "resultStatus" and "memo" tell how it ended. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available");
        result.put("result", "");
        return result;
    }
}
