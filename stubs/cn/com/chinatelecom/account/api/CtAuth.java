/*
 * Stand-in for China Telecom's one-click sign-in SDK (cn.com.chinatelecom.account.api). The
 * carrier's sign-in service is not available here: a pre-login answers, on the main thread, the
 * JSON {"result":-8001,"msg":...} with no data.
 */
package cn.com.chinatelecom.account.api;

import android.os.Handler;
import android.os.Looper;

public class CtAuth {
    /** The sign-in service can't be reached. */
    public static final int RESULT_UNAVAILABLE = -8001;
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void requestPreLogin(CtSetting setting, final ResultListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onResult("{\"result\":" + RESULT_UNAVAILABLE
                        + ",\"msg\":\"China Telecom sign-in not available\"}");
            }
        }, 0);
    }
}
