/*
 * Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell). Its risk service is
 * not rebuilt: init() only records which environment was asked for.
 */
package cn.tongdun.android.shell;

import android.content.Context;
import android.util.Log;

public class FMAgent {
    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PRODUCTION = "product";

    public static void init(Context context, String env) {
        Log.w("FMAgent", "fingerprint service not available (" + env + ")");
    }
}
