/*
 * Handles a tap on one item in a link message's list. It reads the holder's current message at tap
 * time and checks its link type. Depending on that, it either opens a message list screen or opens
 * the tapped article. For an article it then records the view twice: once through ActionLogger,
 * and once as an analytics event that carries the item position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.BGAOnRVItemClickListener;

import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.utils.Analytics;

class LinkItemClickListener implements BGAOnRVItemClickListener {
	LinkItemClickListener(MessageAdapter.LinkMessageHolder holder, MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    final MessageAdapter.LinkMessageHolder holder;
    final MessageAdapter adapter;

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        // The message is read from the holder on each tap rather than stored at construction, so a
        // rebound holder gives its newest message. A null message makes the tap do nothing.
        Message m = holder.message;
        if (m != null) {
            // Only the exact string "0" picks the message list; a null link type, or any other
            // such as "1", goes to the article path.
            if ("0".equals(m.getLinkType())) {
                String msgListId = m.getMsgId();
                MsgListActivity.start(holder.adapter.activity, msgListId, m.getReportType());
            } else {
                if (m.getArticle() != null) {
                    // The tapped position i indexes holder.articles, so it must be within that
                    // list; the message's own article only gates this branch.
                    MsgLstArticle article = holder.articles.get(i);

                    CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                    linkParam.entry = ActionLogger.ShareSource.NOTICE;
                    linkParam.subEntry = m.getReportType();
                    new ArticleOpener(holder.adapter.activity, linkParam).open(article.getId());

                    new ActionLogger().logView(ActionLogger.ShareSource.NOTICE, m.getReportType(), "",
                            ActionLogger.ClickEvent.ARTICLE, "", article.getId(), "");

                    ActionLogs.ArticleListRequest logEvent = ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE, article.getId(), i, ActionLogs.ActionType.NORMAL);
                    // The detail string joins a prefix with the report type, for example report
                    // type 3 gives "notice_3".
                    logEvent.detail = "notice_" + m.getReportType();
                    Analytics.log(logEvent);
                }
            }
        }
    }
}
