/*
 * Static entry points for the Rong Cloud IM SDK. init comes first: it builds the push
 * configuration, initialises RongIM, replaces the input extension modules and registers each
 * custom message type with its item provider. connect links the IM client with a token, recording
 * it in currentImToken so a repeat with the same token does nothing, and retries once with a
 * server-renewed token when the SDK rejects it. The remaining methods open chat screens, change
 * per-conversation notification settings, messages and the blacklist only while connected, refresh
 * cached user info, and send red-packet messages whose extra field carries the JSON of a meta
 * object.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;
import io.rong.sight.SightExtensionModule;

import java.util.List;

/**
 * 融云IM方法
 */
public class RongCloudWrapper {

    /**
     * Reports only the outcome of a connect attempt, without the SDK's user id or error code;
     * every failure path ends in onFailed.
     */
    public interface ConnectCallback {
        public void onSuccess();
        public void onFailed();
    }

    final static String TAG = "RongCloudWrapper";

    /**
     * Token of the last successful connection; connect does nothing when asked for the same token
     * again, and logout resets it to an empty string.
     */
    static String currentImToken;

    /**
     * 初始化推送配置、融云IM和自定义消息
     */
    public static void init(Context context, boolean isMain) {
        // 推送设置
        ZhiyueApplication.getInstance().getAppConfig();
        // 带有默认华为和vivo的配置
        PushConfig.Builder builder = new PushConfig.Builder();
        // Huawei and vivo push are enabled unconditionally; Xiaomi push depends on the two
        // resource strings read below.
        builder.enableHWPush(true);
        builder.enableVivoPush(true);
        // A failure reading the Xiaomi strings is logged and the config is still built, just
        // without Xiaomi push.
        try {
            String miPushAppId = context.getString(R.string.mi_appId);
            String miPushAppKey = context.getString(R.string.mi_appKey);
            if (StringUtils.isNotBlank(miPushAppId) && StringUtils.isNotBlank(miPushAppKey)) {
                builder.enableMiPush(miPushAppId, miPushAppKey);
            }
        } catch (Exception e) {
            Logger.e(TAG, "RongCloudWrapper init error ", e);
        }
        RongPushClient.setPushConfig(builder.build());
        // 初始化
        RongIM.init(context);
        // 扩展功能
        RongExtensionInit();
        // 自定义消息
        RongIM.registerMessageType(CustomizeMessage.class);
        // Each registerMessageType call is paired with the template that renders that type in the
        // conversation view.
        RongIM.getInstance().registerMessageTemplate(new CustomizeMessageItemProvider());
        RongIM.registerMessageType(Customize2Message.class);
        RongIM.getInstance().registerMessageTemplate(new Customize2MessageItemProvider());
        RongIM.registerMessageType(Customize3ImageTextMessage.class);
        RongIM.getInstance().registerMessageTemplate(new Customize3ImageTextMessageItemProvider());
        RongIM.registerMessageType(Customize3OnlyTextMessage.class);
        RongIM.getInstance().registerMessageTemplate(new Customize3OnlyTextMessageItemProvider());
        // 约会
        RongIM.registerMessageType(CustomizeDatingClipInfoMessage.class);
        RongIM.getInstance().registerMessageTemplate(new CustomizeDatingClipInfoItemProvider());
        RongIM.registerMessageType(CustomizeDatingLikeMessage.class);
        RongIM.getInstance().registerMessageTemplate(new CustomizeDatingLikeItemProvider());
        RongIM.registerMessageType(CustomizeDatingUserMessage.class);
        RongIM.getInstance().registerMessageTemplate(new CustomizeDatingUserItemProvider());
        RongIM.registerMessageType(CustomizeDatingLikeMeSuperMessage.class);
        RongIM.getInstance().registerMessageTemplate(new CustomizeDatingLikeMeSuperItemProvider());
        // 红包
        RongIM.registerMessageType(SendRedPackageMessage.class);
        RongIM.getInstance().registerMessageTemplate(new SendRedPackageMessageItemProvider());
        RongIM.registerMessageType(OpenRedPackageMessage.class);
        RongIM.getInstance().registerMessageTemplate(new OpenRedPackageMessageItemProvider());
        RongIM.registerMessageType(CustomizeHtmlMessage.class);
        RongIM.getInstance().registerMessageTemplate(new CustomizeHtmlMessageItemProvider());
        RongIM.registerMessageType(CustomizeHtmlWoAvatarMessage.class);
        RongIM.getInstance().registerMessageTemplate(new CustomizeHtmlWoAvatarMessageItemProvider());
        // RongCloudEvent is set up only when isMain is false.
        if (!isMain) {
            RongCloudEvent.init(context);
        }
    }

    /**
     * Swaps the SDK's input extension modules: the DefaultExtensionModule, SimpleExtensionModule
     * and SightExtensionModule found in the list (the last of each type) are unregistered, then
     * fresh SimpleExtensionModule and SightExtensionModule instances are registered. A second run
     * therefore removes the instances the first one added before adding new ones. Nothing changes
     * when the module list is null or empty, and any exception is only logged.
     */
    private static void RongExtensionInit() {
        try {
            List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
            if (modules != null && modules.size() > 0) {
                IExtensionModule defaultModule = null;
                IExtensionModule simpLeModule = null;
                IExtensionModule sightModule = null;
                for (IExtensionModule module : modules) {
                    if (module instanceof DefaultExtensionModule) {
                        defaultModule = module;
                    }
                    if (module instanceof SimpleExtensionModule) {
                        simpLeModule = module;
                    }
                    if (module instanceof SightExtensionModule) {
                        sightModule = module;
                    }

                }
                if (defaultModule != null) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                }
                if (simpLeModule != null) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(simpLeModule);
                }
                if (sightModule != null) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(sightModule);
                }
                // 定制扩展功能
                RongExtensionManager.getInstance().registerExtensionModule(new SimpleExtensionModule());
                RongExtensionManager.getInstance().registerExtensionModule(new SightExtensionModule());
            }
        } catch (Exception e) {
            Logger.e(TAG, "RongExtensionInit error ", e);
        }
    }

    /**
     * Token renewal is allowed, so an incorrect token leads to one server renewal and one
     * reconnect.
     */
    public static void connect(String imToken, User currentUser, ConnectCallback connectCallback) {
        connect(imToken, currentUser, true, connectCallback);
    }

    /**
     * The same connect, telling the SDK's own form of callback: the user id on success, an
     * unknown error otherwise.
     */
    public static void connect(String imToken, final User currentUser, final RongIMClient.ConnectCallback callback) {
        // Both currentUser and callback are used without null checks; on success the SDK-style
        // callback receives the app user's id, and every failure is reported as ErrorCode.UNKNOWN.
        connect(imToken, currentUser, true, new ConnectCallback() {
            public void onSuccess() {
                callback.onSuccess(currentUser.getId());
            }

            public void onFailed() {
                callback.onError(RongIMClient.ErrorCode.UNKNOWN);
            }
        });
    }

    /**
     * Registers Xiaomi push only when both id and key are non-empty, and Huawei push only when
     * hasInit is true; exceptions are printed and swallowed.
     */
    public static void registerThirdPush(Context context, String miPushAppId, String miPushAppKey, boolean hasInit) {
        try {
            if (!TextUtils.isEmpty(miPushAppId) && !TextUtils.isEmpty(miPushAppKey)) {
                RongPushClient.registerMiPush(context, miPushAppId, miPushAppKey);
            }
            if (hasInit) {
                RongPushClient.registerHWPush(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接方法
     * 需要ImToken 和 用户信息
     */
    static void connect(final String imToken, final User currentUser, final boolean needRenew, final ConnectCallback connectCallback) {
        // When imToken equals the last successfully connected token, nothing happens and the
        // callback is never called; otherwise the current session is logged out first, which also
        // clears currentImToken.
        if (!StringUtils.equals(currentImToken, imToken)) {
            logout();
            // The SDK connect runs 100 ms later on the handler from getMiPushHandler, after the
            // logout above has been issued.
            ZhiyueApplication.getInstance().getMiPushHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            Logger.i("RongCloud connect", "onTokenIncorrect");
                            // A retry runs with needRenew false, so a renewed token that is also
                            // rejected ends in onFailed instead of another renewal loop.
                            if (!needRenew) {
                                if (connectCallback != null) {
                                    connectCallback.onFailed();
                                }
                                return;
                            }
                            // token不对，重新请求用户的新token
                            new PagedLoadTask<DataMessage>() {
                                @Override
                                protected void query(PagedLoadTask<DataMessage>.QueryContext queryContext) throws Exception {
                                    ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
                                    DataMessage result = zhiyueModel.reNewUserImToken();
                                    queryContext.result = result;
                                }
                            }.executeWithCallback(new PagedLoadTask.PagedLoadCallback<DataMessage>() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void handle(Exception e, final DataMessage result, int count) {
                                    // Renewal counts as successful only with a non-null result,
                                    // code 0 and a non-blank data string, which becomes the new
                                    // token.
                                    if (result != null && result.getCode() == 0 && StringUtils.isNotBlank(result.getData())) {
                                        Logger.i("RongCloud connect", "reNewUserImToken success");
                                        // 延迟3秒再连
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                connect(result.getData(), currentUser, false, connectCallback);
                                            }
                                        }, 3000);
                                    } else {
                                        Logger.i("RongCloud connect", "reNewUserImToken fail");
                                        if (connectCallback != null) {
                                            connectCallback.onFailed();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(String s) {
                            Logger.i("RongCloud connect", "onSuccess" + s);
                            // The token is recorded only on success, so calling connect again with
                            // a token that failed still attempts the connection.
                            currentImToken = imToken;
                            // 更新用户信息
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(currentUser.getId(), currentUser.getName(), Uri.parse(currentUser.getIconUrl())));
                            if (connectCallback != null) {
                                connectCallback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Logger.e("RongCloud connect", "onError" + errorCode);
                            if (connectCallback != null) {
                                connectCallback.onFailed();
                            }
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * Clearing the token before the SDK logout lets a later connect with any non-empty token
     * proceed; Throwable is caught so logout never throws to its caller.
     */
    public static void logout() {
        try {
            currentImToken = "";
            RongIM.getInstance().logout();
        } catch (Throwable throwable) {
            Logger.e(TAG, "logout error ", throwable);
        }
    }

    /**
     * 开始聊天列表
     */
    public static void startChattingList(Context context) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startConversationList(context);
        }
    }

    /**
     * 开始单聊
     */
    public static void startPrivateChatting(Context context, final String targetId, String title) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startPrivateChat(context, targetId, title);
        }
    }

    /**
     * Records the talk post on the server in a background task without waiting for it, then opens
     * the chat at once; the outcome of that record call is not reported anywhere.
     */
    public static void startPrivateChatting(Context context, final String targetId, String title, final String postId, final String type) {
        new PagedLoadTask<String>() {
            @Override
            protected void query(PagedLoadTask<String>.QueryContext queryContext) throws Exception {
                ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
                zhiyueModel.addTalkPost(zhiyueModel.getUserId(), targetId, postId, type);
            }
        }.execute();
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startPrivateChat(context, targetId, title);
        }
    }

    /**
     * 开始群聊
     */
    public static void startGroupChatting(Context context, String targetId, String title) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startGroupChat(context, targetId, title);
        }
    }

    /**
     * 设置是否接收消息推送
     */
    public static void setConversationNotificationStatus(final Conversation.ConversationType conversationType, final String targetId, Conversation.ConversationNotificationStatus conversationNotificationStatus, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // When the client is not connected the method returns without calling callback, as do the
        // other connection-gated methods below, so callers cannot rely on the callback always
        // firing.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            // callback 获取是否操作成功
            RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, conversationNotificationStatus, callback);
        }
    }

    /**
     * 获取是否接收消息推送
     */
    public static void getConversationNotificationStatus(Conversation.ConversationType conversationType, final String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.getInstance().getConversationNotificationStatus(conversationType, targetId, callback);
        }
    }

    /**
     * 删除单个对话消息
     */
    public static void clearMessages(final Conversation.ConversationType conversationType, final String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.getInstance().clearMessages(conversationType, targetId, callback);
        }
    }

    /**
     * 添加黑名单
     */
    public static void addBlack(final String targetId, final boolean isBlack, final RongIMClient.OperationCallback callback) {
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            // Adding is direct; removing first reads the blacklist status and removes only when
            // the target is in the list.
            if (isBlack) {
                RongIM.getInstance().addToBlacklist(targetId, callback);
            } else {
                RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> listener = new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    @Override
                    public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                        if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                            RongIM.getInstance().removeFromBlacklist(targetId, callback);
                        } else {
                            // A target that is not blacklisted is reported through onError with a
                            // null error code, so the callback's onError must accept null.
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onError(errorCode);
                    }
                };
                RongIM.getInstance().getBlacklistStatus(targetId, listener);
            }
        }
    }

    /**
     * 获取黑名单状态
     */
    public static void getBlacklistStatus(final String targetId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.getInstance().getBlacklistStatus(targetId, callback);
        }
    }

    /**
     * 更新用户信息
     */
    public static void refreshUserInfoCache(String userId, String nickName, Uri portraitUri) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickName, portraitUri));
    }

    /**
     * 发送红包消息
     */
    public static void sendMessageSendRedPackage(String targetId, String nickName, String iconUrl, SendRedPackageMessageExtraMeta meta) {
        // If serialisation throws, extra stays empty and the message is still sent.
        String extra = "";
        try {
            extra = JsonSerializer.toJson(meta);
        } catch (Exception e) {
        }
        // The UserInfo is built from targetId with the given name and icon; the wishes text serves
        // as both the message's display text and the push content, and with no send callback a
        // failed send is not reported.
        SendRedPackageMessage messageContent = SendRedPackageMessage.obtain(new UserInfo(targetId, nickName, Uri.parse(iconUrl)), meta.getWishes(), extra);
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent), meta.getWishes(), null, (IRongCallback.ISendMessageCallback) null);
    }

    /**
     * 发送回复红包消息
     */
    public static void sendMessageOpenRedPackage(String targetId, String nickName, String iconUrl, OpenRedPackageMessageExtraMeta meta) {
        String extra = "";
        try {
            extra = JsonSerializer.toJson(meta);
        } catch (Exception e) {
        }
        // Fills the you_open_private_red_package format with the sender's name, or "..." when it
        // is blank; the same text is used as the push content.
        String openStr = String.format(ZhiyueApplication.getInstance().getString(R.string.you_open_private_red_package), StringUtils.isNotBlank(meta.getSendUserName()) ? meta.getSendUserName() : "...");
        OpenRedPackageMessage messageContent = OpenRedPackageMessage.obtain(new UserInfo(targetId, nickName, Uri.parse(iconUrl)), openStr, extra);
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent), openStr, null, (IRongCallback.ISendMessageCallback) null);
    }
}
