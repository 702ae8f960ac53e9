/*
 * Stand-in for the RongCloud push SDK (io.rong.push): the Huawei Mobile Services agent. HMS is not available here: init()
 * reports false and a token request answers with the code HMS_NOT_AVAILABLE.
 */
package io.rong.push.platform.hms;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.rong.push.platform.hms.common.HMSAgentLog;
import io.rong.push.platform.hms.push.handler.GetTokenHandler;

public final class HMSAgent {
    /** HMS is missing on this device. */
    public static final int HMS_NOT_AVAILABLE = -1005;

    private HMSAgent() {
    }

    public static boolean init(Application application) {
        HMSAgentLog.w("HMS not available on this device");
        return false;
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(HMS_NOT_AVAILABLE);
                }
            });
        }

    }
}
