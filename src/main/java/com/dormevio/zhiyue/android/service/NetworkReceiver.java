/*
 * Keeps at most one receiver registered for connectivity broadcasts, held in a static field that
 * the synchronized register and unregister share. When a broadcast finds a connected Wi-Fi
 * network, it starts a ModelPreloader on the application's model with the remote cache strategy.
 * register does nothing while an instance is held. unregister always clears the field, so a later
 * register can run again.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ModelPreloader;

/**
 * WiFi auto download: while registered, each time the device gets onto WiFi the app's columns and
 * the user are loaded from the server in the background, so they are ready offline.
 */
public class NetworkReceiver extends BroadcastReceiver {
    static final String TAG = "NetworkReceiver";
    /**
     * The single registered instance, or null. Both static methods lock on the class, so two
     * callers cannot register two receivers.
     */
    private static NetworkReceiver registered;

    public static synchronized void register(AppContext app) {
        if (registered != null || app == null) {
            return;
        }
        registered = new NetworkReceiver();
        // Registering on the application context ties the receiver to the process, not to a
        // screen. unregister uses the application context as well, so the same context removes it.
        app.getContext().getApplicationContext().registerReceiver(registered,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        Logger.d(TAG, "registered");
    }

    public static synchronized void unregister(Context context) {
        if (registered == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(registered);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "unregister error ", e);
        }
        registered = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter asks only for CONNECTIVITY_ACTION; this check drops any other intent
        // delivered here.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager, no active network, a network still connecting or any type other than
        // Wi-Fi does nothing. Every broadcast that does find Wi-Fi connected starts a new preload.
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            Logger.d(TAG, "wifi connected, preloading");
            // The cast holds only while the application class is ZhiyueApplication.
            ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
            new ModelPreloader(app.getModel()).preload(context, ApiClient.CacheStrategy.REMOTE);
        }
    }
}
