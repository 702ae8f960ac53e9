/*
 * Wraps a Context, plus a UserSettings and an app id that it only hands back, to give the app
 * folders, network state, video settings and device identifiers. Folder getters go through a
 * private dir helper, and most of them sit under getCacheRootDirectory, which falls back from
 * external to internal cache. Network checks read the active NetworkInfo afresh on each call, so
 * they follow the current connection. The video settings and a generated device id share one
 * private preferences file, which getDeviceId may write once.
 */
package com.dormevio.zhiyue.android.system;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.device.DisplayInfo;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The app's access to the device: its storage folders, network state, identifiers and system
 * services. Each folder lies under the app's own storage and is created on first use.
 */
public class SystemManagers implements DisplayInfo {

    /**
     * One preferences file holds the video flags and the generated device id.
     */
    private static final String PREFS = "system_managers";

    private final Context context;
    private final UserSettings userSettings;
    private final String appId;

    public SystemManagers(Context context, UserSettings userSettings, String appId) {
        this.context = context;
        this.userSettings = userSettings;
        this.appId = appId;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Same value as getSdkVersion.
     */
    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that take implicit intents with
        // CATEGORY_DEFAULT, the set startActivity picks from. An empty result means starting the
        // intent would find no activity.
        List<?> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && !list.isEmpty();
    }

    public static int getDimenPx(Context context, int dimenId) {
        // The size is rounded to whole pixels, and a non-zero size is at least one pixel.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public int getDimensionPixelSize(int dimenId) {
        return getDimenPx(context, dimenId);
    }

    public Context getContext() {
        return context;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    /** The app id this build serves, which the server calls are made for. */
    public String getSource() {
        return appId;
    }

    public DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    /** The screen's height in pixels. */
    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public Object getSystemService(String name) {
        return context.getSystemService(name);
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // ------------------------------------------------------------ folders

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // mkdirs also makes missing parent folders; an existing folder is left as it is.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The root under which every cache folder lies; clearing it clears the app's caches. */
    public File getCacheRootDirectory() {
        // The external cache is null when shared storage is not available. The root can therefore
        // switch between external and internal as storage comes and goes.
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }

    /** The cache root, or the internal cache when {@code preferInternal} is set. */
    public File getCacheDirectory(ZhiyueApplication application, boolean preferInternal) {
        // With preferInternal set, the application's internal cache is used, not this object's
        // context.
        return preferInternal ? application.getCacheDir() : getCacheRootDirectory();
    }

    public File getCacheDir() {
        return dir(getCacheRootDirectory(), "data");
    }

    public File getImageDir() {
        return dir(getCacheRootDirectory(), "images");
    }

    public File getImageCacheDir() {
        return dir(getCacheRootDirectory(), "image_cache");
    }

    public File getChatCacheDir() {
        return dir(getCacheRootDirectory(), "chat_cache");
    }

    public File getChatDataDir() {
        // Chat data sits under internal files, outside the cache root, so clearing the caches
        // leaves it.
        return dir(context.getFilesDir(), "chat");
    }

    public File getSavedDir() {
        // Saved and downloaded files go under the external files folder, which the cache root does
        // not cover, and fall back to internal files.
        File external = context.getExternalFilesDir(null);
        return dir(external != null ? external : context.getFilesDir(), "saved");
    }

    public File getDownloadDir() {
        File external = context.getExternalFilesDir(null);
        return dir(external != null ? external : context.getFilesDir(), "download");
    }

    /** The folder where voice recordings are written before they are sent. */
    public File getRecordDir() {
        return dir(getCacheRootDirectory(), "record");
    }

    public File getRecordManager() {
        // The same folder as getRecordDir.
        return getRecordDir();
    }

    /** The folder where pictures are kept while they are uploaded. */
    public File getUploadToken() {
        return dir(getCacheRootDirectory(), "upload");
    }

    /** Bytes taken by the caches. */
    public long getCacheSize() {
        // Walks the whole tree under the current root, so the cost grows with the number of files.
        return sizeOf(getCacheRootDirectory());
    }

    private static long sizeOf(File file) {
        // A missing path counts as 0, a file as its length, and a folder as the sum of its
        // children.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null on an I/O error, and such a folder then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    // ------------------------------------------------------------ network

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // isAvailable means a connection is possible, and isConnected means data can pass. So this
        // can be true while isNetworkConnected is false.
        return info != null && info.isAvailable();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** True while the device has a network to use. */
    public boolean isEnabled() {
        return isNetworkConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Wi-Fi, Ethernet or a 3G/4G class mobile network. */
    public boolean isFastNetwork() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connected type other than mobile, such as Wi-Fi or Ethernet, counts as fast.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Only these 2G-class subtypes are slow. Any other subtype counts as fast, unknown ones
        // included, so LTE gives true and EDGE gives false.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------ video settings

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAutoPlayConfigured() {
        // Defaults to on until the key is written.
        return prefs().getBoolean("auto_play", true);
    }

    public boolean canAutoPlayVideo() {
        // Needs both the setting and a connected Wi-Fi, so on mobile data videos never autoplay
        // even when the setting is on.
        return isAutoPlayConfigured() && isWifi();
    }

    public boolean isVideoMute() {
        // Defaults to muted.
        return prefs().getBoolean("video_mute", true);
    }

    // ------------------------------------------------------------ identifiers

    public String getVersionName() {
        PackageInfo info = packageInfo();
        // Gives an empty name, or 0 for the code below, when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so callers can test the length without a null check.
        return id == null ? "" : id;
    }

    /** The device's IMEI is out of reach of apps on current Android; the Android id stands in. */
    public String getImei() {
        return getAndroidId();
    }

    @SuppressLint("HardwareIds")
    public String getSerialNumber() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read. When none has that name, the loop ends
                // and "" is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits and a colon; a negative byte
                    // prints unsigned. For example, bytes 0x02 and 0x1A build "02:1A:", and the
                    // trailing colon is cut to give "02:1A".
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A stable id of this installation: the Android id when the system gives one, else a random
     * id kept in the app's preferences.
     */
    public String getDeviceId() {
        String id = getAndroidId();
        // getAndroidId never returns null, so an empty string here means the system gave no id.
        if (id.length() > 0) {
            return id;
        }
        String saved = prefs().getString("device_id", null);
        // The first call without an Android id stores a random UUID, and later calls read it back.
        // The id stays the same until the app's data is cleared.
        if (saved == null) {
            saved = java.util.UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences hold the value
            // at once, so the next call in this process reads the same id.
            prefs().edit().putString("device_id", saved).apply();
        }
        return saved;
    }
}
