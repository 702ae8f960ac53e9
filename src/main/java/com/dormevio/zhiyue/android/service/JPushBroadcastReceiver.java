package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives what the JPush SDK broadcasts: the registration id is committed to the server as this
 * device's push token, a custom message goes to the app's push handling (notification and route).
 * Both wait in a list until the app has finished its start-up (atomicCount reaches 1).
 */
public class JPushBroadcastReceiver extends BroadcastReceiver {
    static final String TAG = "JPushBroadcastReceiver";

    final CopyOnWriteArrayList<String> messList = new CopyOnWriteArrayList<String>();
    final CopyOnWriteArrayList<String> tokenList = new CopyOnWriteArrayList<String>();
    final AppInitNotifier.AppInitListener messAppInitImp = new JPushMessageTask(this);
    final AppInitNotifier.AppInitListener tokenAppInitImp = new JPushPendingTokenTask(this);
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        Logger.d(TAG, "onReceive " + action);
        if (extras == null || action == null) {
            return;
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            String token = extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            if (StringUtils.isBlank(token)) {
                return;
            }
            if (ZhiyueApplication.getInstance().atomicCount.get() >= 1) {
                handleToken(token);
            } else {
                this.tokenList.add(token);
                AppInitNotifier.getInstance().addListener(this.tokenAppInitImp);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            String message = extras.getString(JPushInterface.EXTRA_MESSAGE);
            if (StringUtils.isBlank(message)) {
                return;
            }
            if (ZhiyueApplication.getInstance().atomicCount.get() >= 1) {
                handleMessage(message);
            } else {
                this.messList.add(message);
                AppInitNotifier.getInstance().addListener(this.messAppInitImp);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
            if (StringUtils.isNotBlank(extra)) {
                ZhiyueApplication.getInstance().getServiceX()
                        .handlePushWithSystemFlag(new JPushTokenTask(this, extra), true);
            }
        }
    }

    /**
     * The raw push JSON goes to the app's push handling.
     */
    final void handleMessage(String message) {
        Logger.d(TAG, "handleMessage");
        ZhiyueApplication.getInstance().getServiceX().handlePush(new JPushTokenTask(this, message));
    }

    /**
     * Commits the registration id as this device's JPush token.
     */
    final void handleToken(String token) {
        Logger.d(TAG, "handleToken " + token);
        new JPushCommitTokenTask(this, token).execute();
    }
}
