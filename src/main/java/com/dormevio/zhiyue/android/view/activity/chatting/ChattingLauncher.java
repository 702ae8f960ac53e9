/*
 * Static entry points that open private or group chats and carry chat state between an intent, a
 * saved-instance Bundle and the chat activity. Private chats mostly start a background info task,
 * and that task's callback opens the chat; group chats go straight to the RongCloud wrapper.
 * startChatActivity keeps the target id in the shared ZhiyueBundle and puts only its key in the
 * intent, which getTargetIdExtra later resolves with peek. saveMetaState and restoreMetaState
 * round-trip a ChatInfo as JSON under "META", and restore falls back to the intent extras when no
 * saved state exists.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiSerializeException;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.json.JsonConfig;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.navigation.callback.NavigationCallback;

import io.rong.imlib.model.Conversation;

public class ChattingLauncher {
    /**
     * The wrapper takes targetId before title, the reverse of this method's parameter order.
     */
    public static void startGroupChatting(Context context, String title, String targetId) {
        RongCloudWrapper.startGroupChatting(context, targetId, title);
    }

    public static void startChattingByType(Context context, String title, String targetId, int conversationType) {
        // Only the PRIVATE and GROUP type values are handled; any other conversation type does
        // nothing.
        if (conversationType == Conversation.ConversationType.PRIVATE.getValue()) {
            // The chat is not opened here but by the callback once the query task finishes.
            new MpInfoQueryTask(targetId).setCallback(new PhraseListChatterCallback(context, title, targetId)).execute(new Void[0]);
        } else if (conversationType == Conversation.ConversationType.GROUP.getValue()) {
            RongCloudWrapper.startGroupChatting(context, targetId, title);
        }
    }

    public static void startPrivateChatting(Context context, String targetId, String title, String iconUrl, String metaContent) {
        new MpInfoFetchTask(targetId).setCallback(new PopupDialog(context, targetId, title, iconUrl, metaContent)).execute(new Void[0]);
    }

    public static void startGroupWithFetch(Context context, String title, String targetId, String catId, String disableType) {
        new MpInfoFetchTask(title).setCallback(new GroupFetchCallback(context, title, targetId, catId, disableType)).execute(new Void[0]);
    }

    public static void openByLoginState(Context context, int loginState, NavigationCallback callback) {
        // State 1 proceeds with a null argument, and state 2 shows a login-required toast without
        // calling the callback; any other value does nothing.
        if (loginState == 1) {
            callback.proceed(null);
        } else if (loginState == 2) {
            ToastUtils.show(context, "必须登录才允许进入");
        }
    }

    /** A private chat with targetId, titled title, for a task of taskType (a ChattingTask.TaskType ordinal). */
    public static void startChat(Context context, String title, String targetId, int taskType) {
        // taskType indexes TaskType.values(), so a value outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException; the constant's name travels as the task extra.
        startChatActivity(context, title, targetId, false,
                com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask.TaskType.values()[taskType].name());
    }

    public static void startChatActivity(Context context, String title, String targetId, boolean group, String task) {
        Intent chat = new Intent(context, ChattingListRongCloudActivity.class);
        chat.putExtra("title", title);
        chat.putExtra("task", task);
        // A blank target id leaves out both targetId and isGroup, so the readers return null and
        // false.
        if (StringUtils.isNotBlank(targetId)) {
            // The string itself is not put in the intent; the key from ZhiyueBundle.put is stored,
            // and getTargetIdExtra turns it back into the id.
            chat.putExtra("targetId", ZhiyueBundle.getInstance().put(targetId));
            chat.putExtra("isGroup", group);
        }
        context.startActivity(chat);
    }

    public static void saveMetaState(ChattingListRongCloudActivity.ChatInfo chatInfo, Bundle outState) {
        if (chatInfo != null) {
            try {
                // Only the title is kept: the target id is saved as null and the group flag as
                // false. A serialization failure is ignored and leaves META absent, so restore
                // then uses the intent.
                outState.putString("META", JsonSerializer.serialize(new ChattingListRongCloudActivity.ChatInfo(null, chatInfo.title, false)));
            } catch (ApiSerializeException e) {
            }
        }
    }

    public static String getTitleExtra(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static String getTaskExtra(Intent intent) {
        return intent.getStringExtra("task");
    }

    public static String getTargetIdExtra(Intent intent) {
        long id = intent.getLongExtra("targetId", -1);
        // -1 marks a missing key; otherwise the stored object is cast to String.
        return id != -1 ? (String) ZhiyueBundle.getInstance().peek(id) : null;
    }

    public static boolean getGroupFlagExtra(Intent intent) {
        return intent.getBooleanExtra("isGroup", false);
    }

    public static ChattingListRongCloudActivity.ChatInfo restoreMetaState(Activity activity, Bundle savedInstanceState) {
        // A saved META string takes precedence. A missing bundle, a missing key or a parse failure
        // falls through to a ChatInfo built from the four intent extras.
        if (savedInstanceState != null) {
            String msg = savedInstanceState.getString("META");
            if (msg != null) {
                try {
                    return JsonParser.parse(JsonConfig.getDefault(), msg, ChattingListRongCloudActivity.ChatInfo.class);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
        return new ChattingListRongCloudActivity.ChatInfo(getTargetIdExtra(activity.getIntent()), getTitleExtra(activity.getIntent()), getGroupFlagExtra(activity.getIntent()), getTaskExtra(activity.getIntent()));
    }

    public static void startGroupFetchChatting(Context context, String extra, String targetId) {
        new MpInfoFetchTask(targetId).setCallback(new ArticleHolder(context, targetId, extra)).execute(new Void[0]);
    }

    /**
     * This three-argument overload uses MpInfoLoadTask with a chat callback, unlike the
     * five-argument version, which uses MpInfoFetchTask with a popup callback.
     */
    public static void startPrivateChatting(Context context, String title, String targetId) {
        new MpInfoLoadTask(targetId).setCallback(new PhraseListChatCallback(context, title, targetId)).execute(new Void[0]);
    }

    public static void startPrivateFetchChatting(Context context, String title, String targetId) {
        new MpInfoFetchTask(targetId).setCallback(new PhraseListPrivateCallback(context, title, targetId)).execute(new Void[0]);
    }
}
