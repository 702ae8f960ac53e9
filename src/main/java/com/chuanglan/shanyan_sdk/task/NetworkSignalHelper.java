/*
 * A process-wide singleton reports the current network signal. init stores the context and
 * registers a SignalStrengthListener built on this helper for signal-strength events.
 * getSignalLevel reads the Wi-Fi level on a 0–99 scale when Wi-Fi is connected. getDbm clamps the
 * stored dbm value according to mobile connectivity. In both getters, -1 means the relevant
 * network is not connected and -1000 means an exception was thrown. The notify methods forward
 * events to a single optional Listener.
 */
package com.chuanglan.shanyan_sdk.task;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.NetworkUtils;

public class NetworkSignalHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile NetworkSignalHelper instance;

    private Context context;

    TelephonyManager telephonyManager = null;

    private String simCode = "-1";
    /**
     * Starts at 0. Besides getDbm's clamping, nothing in this class assigns it; it and cellInfo
     * are package-visible.
     */
    int dbm = 0;

    String cellInfo = "";

    /**
     * Holds the last level read. It stays "0" until a read happens, and readWifiSignal returns
     * this cached value unchanged when no BSSID is available.
     */
    private String signalLevel = "0";

    private Listener listener;

    /**
     * Holds only one listener; a later call replaces the earlier one, and null silences all notify
     * calls.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * All three notify methods do nothing when no listener is set, so they are safe to call before
     * setListener.
     */
    public void notifyFinished() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void notifyStatus(int status, String msg) {
        if (listener != null) {
            listener.onStatus(status, msg);
        }
    }

    public void notifyError(int errCode, String errStr) {
        if (listener != null) {
            listener.onError(errCode, errStr);
        }
    }

    public static NetworkSignalHelper getInstance() {
        if (instance == null) {
            synchronized (NetworkSignalHelper.class) {
                if (instance == null) {
                    instance = new NetworkSignalHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null context leaves the helper untouched. The TelephonyManager is looked up once and
     * reused, but listen is called again on every init with the same listener object.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context;
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);//其中的一个静态变量表示监听信号的强度
            }
        }

    }

    /**
     * Created during construction, passing this, so the listener exists before init registers it.
     */
    private PhoneStateListener phoneStateListener = new SignalStrengthListener(this);

    /**
     * 读取wifi强度
     */
    private String readWifiSignal() {
        // Any exception stores "-1000" in signalLevel, so later reads that find no BSSID keep
        // returning it until a successful read overwrites it.
        try {
            if (context != null) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    WifiInfo mWifiInfo = wm.getConnectionInfo();
                    if (mWifiInfo != null) {
                        if (mWifiInfo.getBSSID() != null) {// getting bssid ensures wifi is connected
                            int rssi = mWifiInfo.getRssi();
                            // calculateSignalLevel with 100 levels maps the RSSI onto 0–99; a
                            // stronger RSSI, for example -50 versus -80, gives a higher level.
                            signalLevel = String.valueOf(WifiManager.calculateSignalLevel(rssi, 100));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            signalLevel = "-1000";
        }
        return signalLevel;
    }

    public String getCellInfo() {
        return cellInfo;
    }

    /**
     * When Wi-Fi is not connected, "-1" is stored as well as returned. An exception here returns
     * "-1000" without storing it, unlike the exception path in readWifiSignal.
     */
    public String getSignalLevel() {
        try {
            if (NetworkUtils.isWifiConnected(context)) {
                signalLevel = readWifiSignal();
            } else {
                signalLevel = "-1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "-1000";
        }
        return signalLevel;
    }

    /**
     * With a mobile connection, a positive dbm is rewritten to 0 and a zero or negative value is
     * kept. Without one, dbm is overwritten with -1 and stays -1 until something else assigns it.
     * An exception returns -1000 without changing dbm.
     */
    public int getDbm() {
        try {
            if (NetworkUtils.isMobileConnected(context, null)) {
                if (dbm > 0) {
                    dbm = 0;
                }
            } else {
                dbm = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask", "getItedbm--Exception_e=" + e.toString());
            return -1000;
        }

        return dbm;
    }

    public interface Listener {
        void onFinish();

        void onStatus(int status, String info);

        void onError(int errorCode, String errorStr);
    }

}
