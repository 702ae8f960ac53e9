/*
 * Stand-in for the OPPO (HeyTap) push SDK (PushAdapter): the
 * callbacks of the push service, which the app overrides.
 */
package com.heytap.mcssdk.c;

import com.heytap.mcssdk.d.SubscribeResult;

import java.util.List;

/**
 * Every callback is abstract in this stub, so a subclass must implement all of them, unlike the
 * SDK's adapter, which has empty defaults.
 */
public abstract class PushAdapter {

    public abstract void onRegister(int responseCode, String registerId);

    public abstract void onUnRegister(int responseCode);

    public abstract void onGetAliases(int responseCode, List<SubscribeResult> aliases);

    public abstract void onSetAliases(int responseCode, List<SubscribeResult> aliases);

    public abstract void onUnsetAliases(int responseCode, List<SubscribeResult> aliases);

    public abstract void onSetTags(int responseCode, List<SubscribeResult> tags);

    public abstract void onUnsetTags(int responseCode, List<SubscribeResult> tags);

    public abstract void onGetTags(int responseCode, List<SubscribeResult> tags);

    public abstract void onGetPushStatus(int responseCode, int status);

    public abstract void onGetNotificationStatus(int responseCode, int status);

    public abstract void onSetPushTime(int responseCode, String pushTime);
}
