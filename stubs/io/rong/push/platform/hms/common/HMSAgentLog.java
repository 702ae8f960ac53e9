/*
 * Stand-in for the RongCloud push SDK (io.rong.push): the Huawei agent's log sink.
 */
package io.rong.push.platform.hms.common;

public class HMSAgentLog {
    private static IHMSAgentLogCallback callback;

    public interface IHMSAgentLogCallback {
        void logD(String tag, String log);

        void logV(String tag, String log);

        void logI(String tag, String log);

        void logW(String tag, String log);

        void logE(String tag, String log);
    }

    public static void setHMSAgentLogCallback(IHMSAgentLogCallback logCallback) {
        callback = logCallback;
    }

    /** Passes a warning to the app's log sink. */
    public static void w(String message) {
        if (callback != null) {
            callback.logW("HMSAgent", message);
        }
    }
}
