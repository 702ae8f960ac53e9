/*
 * Stand-in for the RongCloud IM SDK (io.rong): the IM kit. The IM service is not available here: connect() answers
 * RC_NET_UNAVAILABLE, the connection stays DISCONNECTED, a chat opens the app's conversation screen while a
 * toast says that the service can't be reached, and every request that needs the service answers its callback
 * with RC_NET_UNAVAILABLE. Message kinds, templates and users' infos are kept.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIMClient.ErrorCode UNAVAILABLE = RongIMClient.ErrorCode.RC_NET_UNAVAILABLE;
    private static RongIM instance;
    private static final List<Class<? extends MessageContent>> MESSAGE_TYPES = new ArrayList<>();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IContainerItemProvider.MessageProvider> templates = new ArrayList<>();
    private final Map<String, UserInfo> userInfos = new HashMap<>();

    private RongIM(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongIM(context);
        }
    }

    /** The kit, or null before init(). */
    public static synchronized RongIM getInstance() {
        return instance;
    }

    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        if (!MESSAGE_TYPES.contains(type)) {
            MESSAGE_TYPES.add(type);
        }
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(UNAVAILABLE);
            }
        });
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.add(provider);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /**
     * Only clears the cached user infos. The SDK's logout also disconnects from the IM server and
     * stops push, neither of which this stub ever started.
     */
    public void logout() {
        userInfos.clear();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfos.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * Only shows the toast. The SDK opens its conversation list screen here, but no activity
     * starts in this stub.
     */
    public void startConversationList(Context context) {
        unavailable(context);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** Opens the app's conversation screen (rong://<package>/conversation/<type>); its messages can't be sent. */
    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        unavailable(context);
    }

    private void unavailable(Context context) {
        Toast.makeText(context, UNAVAILABLE.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message, UNAVAILABLE);
            }
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        fail(callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        fail(callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        fail(callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        fail(callback);
    }

    public void addToBlacklist(String userId, final RongIMClient.OperationCallback callback) {
        fail(callback);
    }

    public void removeFromBlacklist(String userId, final RongIMClient.OperationCallback callback) {
        fail(callback);
    }

    private void fail(final RongIMClient.ResultCallback<?> callback) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(UNAVAILABLE);
            }
        });
    }

    private void fail(final RongIMClient.OperationCallback callback) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(UNAVAILABLE);
            }
        });
    }
}
