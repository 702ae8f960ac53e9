/*
 * Handles Rong Cloud push notifications for private and group conversations, holding them back
 * until app initialisation has finished. While the application's atomicCount is below 1, each
 * message is stored with its context and push type in messList, and one shared AppInitListener is
 * registered; when its doEnd fires it unregisters itself, drains the list and feeds each entry
 * back into onNotificationMessageArrived. Once the count is at least 1, a message flagged for push
 * is left to the SDK (return false) on a Xiaomi or Huawei device with configured vendor push ids
 * when the app switch flag is off. Otherwise the message is turned into a PushVO, serialised to
 * JSON and handed to MessageNotifyService. Other conversation types are ignored but still reported
 * as handled.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.MessageNotifyService;
import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.DeviceBrandUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 融云推送监听receiver
 */
public class RongCloudMessageBroadcastReceiver extends PushMessageReceiver {
    final static String TAG = RongCloudMessageBroadcastReceiver.class.getSimpleName();

    /**
     * Messages that arrived before initialisation ended, replayed in arrival order by doEnd;
     * created on first need and shared by every deferral.
     */
    CopyOnWriteArrayList<ReceiverMeta> messList;
    /**
     * One listener serves every deferred message; it is created once but added to AppInitNotifier
     * again on each deferral.
     */
    AppInitNotifier.AppInitListener messAppInitImp;

    /**
     * Returns true on every path except the vendor-push case below, where false lets the SDK
     * handle the message itself.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, final PushNotificationMessage message) {
        if (message.getConversationType() == RongPushClient.ConversationType.PRIVATE || message.getConversationType() == RongPushClient.ConversationType.GROUP) {
            // A count below 1 is treated as initialisation not yet done, so the message is queued
            // and processed later rather than now.
            if (ZhiyueApplication.getInstance().atomicCount.get() < 1) {
                Logger.d(TAG, "rongCloundReceiver onNotificationMessageArrived < 1 ");
                if (messList == null) {
                    messList = new CopyOnWriteArrayList<>();
                }
                if (messAppInitImp == null) {
                    messAppInitImp = new AppInitNotifier.AppInitListener() {
                        @Override
                        public void doEnd() {
                            super.doEnd();
                            Logger.d(TAG, "rongCloundReceiver onNotificationMessageArrived doEnd ");
                            AppInitNotifier.getInstance().removeListener(messAppInitImp);
                            // Cloning before clearing means messages deferred during the replay go
                            // into the emptied live list, not the loop's snapshot; each replayed
                            // call re-enters this method and is queued again if the count is still
                            // below 1.
                            CopyOnWriteArrayList<ReceiverMeta> receiverMetas = (CopyOnWriteArrayList<ReceiverMeta>) messList.clone();
                            messList.clear();
                            for (ReceiverMeta meta : receiverMetas) {
                                if (meta != null) {
                                    onNotificationMessageArrived(meta.getContext(), meta.getPushType(), meta.getPushNotificationMessage());
                                }
                            }
                        }
                    };
                }
                AppInitNotifier.getInstance().addListener(messAppInitImp);
                messList.add(new ReceiverMeta(context, pushType, message));
                // A deferred message is reported as handled now; it is processed only when doEnd
                // replays it.
                return true;
            } else {
                // Only messages whose push flag is the string "true" go through the vendor check;
                // all others go straight on to handlePush.
                if (StringUtils.equals(message.getPushFlag(), "true")) {
                    Logger.i(TAG, "rong push message received");
                    AppParams appParams = ZhiyueApplication.getInstance().getAppConfig();
                    String xiaoMiAppId = "";
                    String xiaoMiAppKey = "";
                    String hwId = "";
                    if (appParams != null) {
                        xiaoMiAppId = appParams.getMiPushAppId();
                        xiaoMiAppKey = appParams.getMiPushAppKey();
                        hwId = appParams.getHuaweiPushAppId();
                    }

                    // Example: on a Huawei device with a Huawei push id configured and the app
                    // switch flag false, the method returns false and handlePush is skipped; a
                    // Xiaomi device needs both the Xiaomi id and key set for the same result.
                    if ((DeviceBrandUtils.isXiaomi() && StringUtils.isNotBlank(xiaoMiAppId) && StringUtils.isNotBlank(xiaoMiAppKey)) || (DeviceBrandUtils.isHuawei() && StringUtils.isNotBlank(hwId))) {
                        if (!ZhiyueApplication.getInstance().getAppSwitchFlag()) {
                            Logger.i(TAG, "xiaoMi or huawei push return false");
                            return false;
                        }
                    }
                }
                final ZhiyueApplication application = ZhiyueApplication.getInstance();
                MessageNotifyService messageNotifyService = application.getMessageNotifyService();
                Logger.d(TAG, "onNotificationMessageArrived   notificationMessage : " + message.getPushContent());
                // The source builds its payload lazily: prepare converts the message to a PushVO
                // and serialises it, returning null if serialisation throws ApiException2, and the
                // source marks itself as coming from Rong Cloud with type "rongcloud2".
                messageNotifyService.handlePush(new MessageNotifyService.EmptyPushSource() {
                    @Override
                    public String prepare() {
                        PushVO vo = pushNotificationMessageToPushV0(application, message);
                        String payload = null;
                        try {
                            payload = JsonSerializer.toJson(vo);
                        } catch (ApiException2 e) {
                        }
                        return payload;
                    }

                    @Override
                    public boolean isFromRongyun() {
                        return true;
                    }

                    @Override
                    public String pushType() {
                        return "rongcloud2";
                    }
                });
            }
        }
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        Logger.e(TAG, "onThirdPartyPushState pushType:" + pushType.getName() + "   action:" + action + "     resultCode:" + resultCode);
    }

    /**
     * Maps a Rong message onto the app's PushVO: pid from the app id, fixed qmid 1005, aid 0, type
     * 1, msg as "sender:content" (sender "A" and content "hi" give "A:hi"), and the received time
     * as the ct string. For a private chat taskid is the sender id and articleContent is empty;
     * for a group taskid is the group's target id and articleContent is "group". The context is
     * cast to ZhiyueApplication, so any other context type fails.
     */
    final PushVO pushNotificationMessageToPushV0(Context ctx, PushNotificationMessage message) {
        int pid = NumberUtils.parseInt(((ZhiyueApplication) ctx).getAppId());
        long qmid = NumberUtils.parseLong("1005");
        String msg = message.getSenderName() + ":" + message.getPushContent();
        String taskid = message.getSenderId();
        String channelId = "";
        if (message.getConversationType() == RongPushClient.ConversationType.GROUP) {
            channelId = "group";
            taskid = message.getTargetId();
        }
        String ct = String.valueOf(message.getReceivedTime());
        PushVO vo = new PushVO();
        vo.setPid(pid);
        vo.setAid(0);
        vo.setQmid(qmid);
        vo.setMsg(msg);
        vo.setType(1);
        vo.setTaskid(taskid);
        vo.setArticleContent(channelId);
        vo.setCt(ct);
        return vo;
    }

    /**
     * Holds the arguments of one deferred notification until doEnd replays them. The two-argument
     * constructor leaves the push type null, and that null is passed on at replay.
     */
    class ReceiverMeta {
        Context context;
        PushNotificationMessage pushNotificationMessage;
        PushType type;

        public ReceiverMeta(Context context, PushNotificationMessage pushNotificationMessage) {
            this.context = context;
            this.pushNotificationMessage = pushNotificationMessage;
        }

        public ReceiverMeta(Context context, PushType type, PushNotificationMessage pushNotificationMessage) {
            this.context = context;
            this.pushNotificationMessage = pushNotificationMessage;
            this.type = type;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public PushNotificationMessage getPushNotificationMessage() {
            return pushNotificationMessage;
        }

        public void setPushNotificationMessage(PushNotificationMessage pushNotificationMessage) {
            this.pushNotificationMessage = pushNotificationMessage;
        }

        public PushType getPushType() {
            return type;
        }

        public void setPushType(PushType type) {
            this.type = type;
        }
    }
}
