/*
 * Opens the content behind a tapped pop-up message and then closes the pop-up. Messages with
 * meta.isFromRongyun launch a private or group conversation; other messages open an article only
 * when noticeType is 3. The window is dismissed after every click, whichever branch ran.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.imlib.model.Conversation;

@NBSInstrumented
class PopClickListener implements OnClickListener {
    final PopMessageWindow popWindow;
    final PopMeta meta;
    final Context context;

    PopClickListener(PopMessageWindow popWindow, PopMeta meta, Context context) {
        this.popWindow = popWindow;
        this.meta = meta;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (meta.isFromRongyun) {
            // Private chats are also recorded with Analytics under the appPush source; group chats
            // are not, and other conversation types only dismiss the window.
            if (meta.chattingType == (Conversation.ConversationType.PRIVATE)) {
                Analytics.trackChatEntry(meta.taskId, "appPush");
                ChattingLauncher.startChattingByType(context, meta.name, meta.taskId, Conversation.ConversationType.PRIVATE.getValue());
            } else if (meta.chattingType == (Conversation.ConversationType.GROUP)) {
                ChattingLauncher.startChattingByType(context, meta.name, meta.taskId, Conversation.ConversationType.GROUP.getValue());
            }
        } else {
            if (meta.noticeType == 3) {
                // A non-blank tiid opens the article by tiid; otherwise it is opened by articleId
                // and meta.floor. Both paths cast the context to Activity, so this branch needs an
                // Activity context.
                if (StringUtils.isNotBlank(meta.tiid))
                    new ArticleOpener((Activity) context, ZhiyueApplication.getInstance().isFeatureEnabled()).openByTiid(
                            meta.tiid, meta.articleId, true);
                else
                    new ArticleOpener((Activity) context, ZhiyueApplication.getInstance().isFeatureEnabled())
                            .openArticle(meta.articleId, false, 1,
                                    0, false, meta.floor);
            }
        }
        popWindow.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
