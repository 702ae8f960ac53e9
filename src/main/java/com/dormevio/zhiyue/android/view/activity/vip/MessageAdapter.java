/*
 * Binds a list of Message objects to rows of one inflated layout, filling in the sender name, the
 * text, a subject line and a formatted time, and sets listeners on each row. getView picks the
 * holder kind from the message type. MSG_LIST messages get a LinkMessageHolder whose taps go to
 * LinkItemClickListener. Every other message gets a plain MessageHolder whose tap first calls the
 * BackCallback and then openMessage. openMessage prefers a contribution to an article, and for an
 * article prefers a tabloid item id to a plain open; both paths go through one ArticleLinks
 * wrapper around an ArticleOpener. A long press shows a three-item dialog only for messages that
 * have a user and a contribution or article, and keeps that dialog in itemDialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one message list of the message center: who sent it, what it says, when, and what
 * it is about (an article or a contribution). Tapping a row opens its subject; a long press offers
 * reply / open / cancel (ItemMenuClickListener).
 */
public class MessageAdapter extends BaseAdapter {

    /** Asks the screen to close its reply input. */
    public interface BackCallback {
        void onBack();
    }

    /** Asks the screen to open its reply input for a comment. */
    public interface ReplyCallback {
        void onReply(String articleId, String commentId, String itemId, String userName);
    }

    /** Marker for the listeners of one message row. */
    public interface MessageItemListener {
    }

    /** Opens articles by id, with or without a tabloid item. */
    public static class ArticleLinks {
        /**
         * One opener built on the constructor's activity; each method below delegates to it.
         */
        final ArticleOpener opener;

        ArticleLinks(Activity activity) {
            this.opener = new ArticleOpener(activity);
        }

        public void openArticle(String articleId, boolean fromLink, int type) {
            opener.openArticle(articleId, fromLink, type);
        }

        /**
         * This and openTabloidItem make the same openByTiid call with the same arguments, so
         * either can be used.
         */
        public void openTabloidArticle(String tabloidItemId, String articleId) {
            opener.openByTiid(tabloidItemId, articleId);
        }

        public void openTabloidItem(String tabloidItemId, String articleId) {
            opener.openByTiid(tabloidItemId, articleId);
        }

        public void openArticleWithComment(String articleId, boolean fromLink, int type, long commentId) {
            opener.openArticle(articleId, fromLink, type);
        }
    }

    /** The comment a reply answers. */
    public static class ReplyTarget {
        String articleId;
        String commentId;
        String displayName;

        public void setComment(CommentMessage comment, boolean append) {
            // A null id stays null here; String.valueOf on a null object would otherwise store the
            // four-letter text "null".
            articleId = comment.getArticleId() == null ? null : String.valueOf(comment.getArticleId());
            commentId = comment.getCommentId() == null ? null : String.valueOf(comment.getCommentId());
            displayName = comment.getDisplayName();
        }

        /**
         * All three fields are reset together, so a later reply cannot pick up an id from an
         * earlier target.
         */
        public void clear() {
            articleId = null;
            commentId = null;
            displayName = null;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }
    }

    /** One row; every kind of message shares it, the kinds only name what they show. */
    public static class MessageHolder {
        /**
         * Set once when the holder is created, so listeners that get the holder can reach the
         * adapter.
         */
        MessageAdapter adapter;
        /**
         * Rebound on every getView, so a recycled row always carries its current message and that
         * message's articles list, which may be null.
         */
        Message message;
        List<MsgLstArticle> articles;
        TextView name;
        TextView text;
        TextView subject;
        TextView time;
    }

    public static class ContribMessageHolder extends MessageHolder {
    }

    public static class ArticleMessageHolder extends MessageHolder {
    }

    public static class NormalMessageHolder extends MessageHolder {
    }

    public static class UserMessageHolder extends MessageHolder {
    }

    public static class UserHolder extends MessageHolder {
    }

    public static class NoticeHolder extends MessageHolder {
    }

    public static class RedPacketHolder extends MessageHolder {
    }

    public static class SubjectHolder extends MessageHolder {
    }

    /**
     * getView creates only this kind and plain MessageHolder, and it tests for this type to decide
     * whether a recycled row fits a link message.
     */
    public static class LinkMessageHolder extends MessageHolder {
    }

    public static class OrderMessageHolder extends MessageHolder {
    }

    public static class ProductMessageHolder extends MessageHolder {
    }

    public static class FriendMessageHolder extends MessageHolder {
    }

    public static class FriendArticleHolder extends MessageHolder {
    }

    /**
     * Used only to jump back to the first row in refresh; it may be null.
     */
    final LoadMoreListView pullListView;
    final Activity activity;
    final Activity hostActivity;
    final ZhiyueApplication zhiyueApplication;
    final CommentInputView commentView;
    final ArticleCommentListener commentListener;
    final ReplyCallback replyCallback;
    final BackCallback backListener;
    final ArticleLinks articleHelper;
    /**
     * Names the same ArticleLinks instance as articleHelper.
     */
    final ArticleLinks articleLauncher;
    final ReplyTarget replyTarget = new ReplyTarget();
    final List<Message> pendingList = new ArrayList<>();
    /**
     * Never null: the constructor and setList replace null with an empty list, so getCount can
     * call size directly.
     */
    List<Message> list;
    /**
     * The dialog of the most recent long press; each long press replaces it.
     */
    Dialog itemDialog;

    public MessageAdapter(LoadMoreListView listView, List<Message> list, Activity activity, Object imageCache,
                          ZhiyueApplication application, CommentInputView commentView,
                          ArticleCommentListener commentListener, ReplyCallback replyCallback, BackCallback backCallback) {
        this.pullListView = listView;
        this.list = list == null ? new ArrayList<Message>() : list;
        this.activity = activity;
        this.hostActivity = activity;
        this.zhiyueApplication = application;
        this.commentView = commentView;
        this.commentListener = commentListener;
        this.replyCallback = replyCallback;
        this.backListener = backCallback;
        this.articleHelper = new ArticleLinks(activity);
        this.articleLauncher = articleHelper;
    }

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> messages) {
        this.list = messages == null ? new ArrayList<Message>() : messages;
        notifyDataSetChanged();
    }

    /** Shows the list again from what it holds. */
    public void refresh(boolean scrollToTop) {
        // Only redraws from the current list; nothing is fetched again.
        notifyDataSetChanged();
        // setSelection(0) brings the first row to the top; this is skipped when the adapter was
        // built without a list view.
        if (scrollToTop && pullListView != null) {
            pullListView.setSelection(0);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Message getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        MessageHolder holder;
        Message message = getItem(position);
        // A message list notice (its articles, or the list screen) gets a link row.
        boolean link = message.getEnumType() == Message.MSG_LIST;
        // A recycled row is reused only when its holder kind matches. A link message needs a
        // LinkMessageHolder tag, and any other message needs a tag that is not one. For example, a
        // row first built for a plain message and then recycled for a MSG_LIST message fails this
        // test and is inflated anew.
        if (convertView == null || convertView.getTag() instanceof LinkMessageHolder != link) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.vip_message_item, parent, false);
            holder = link ? new LinkMessageHolder() : new MessageHolder();
            holder.adapter = this;
            holder.name = (TextView) convertView.findViewById(R.id.tv_message_user);
            holder.text = (TextView) convertView.findViewById(R.id.tv_message_text);
            holder.subject = (TextView) convertView.findViewById(R.id.tv_message_subject);
            holder.time = (TextView) convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        holder.message = message;
        holder.articles = message.getArticles();
        // A message without a user shows an empty name instead of the previous row's text.
        holder.name.setText(message.getUser() != null ? message.getUser().getName() : "");
        holder.text.setText(message.getMsg() == null ? "" : message.getMsg());
        String subject = "";
        // The subject is chosen in this order: a non-blank contribution title, then a non-null
        // article name, then the title of the first listed article. For example, a message with a
        // blank contribution title and an article named "A" shows "A".
        if (message.getContrib() != null && StringUtils.isNotBlank(message.getContrib().getTitle())) {
            subject = message.getContrib().getTitle();
        } else if (message.getArticle() != null && message.getArticle().getName() != null) {
            subject = message.getArticle().getName();
        } else if (message.getArticles() != null && !message.getArticles().isEmpty()) {
            subject = message.getArticles().get(0).getTitle();
        }
        holder.subject.setText(subject);
        // A blank subject is hidden with GONE, so it takes no space in the row.
        holder.subject.setVisibility(StringUtils.isBlank(subject) ? View.GONE : View.VISIBLE);
        // A time of zero or less shows nothing. Any other value is taken as epoch milliseconds,
        // which DateFormat.format expects; 0 therefore gives an empty text rather than the epoch
        // date.
        holder.time.setText(message.getTime() > 0
                ? DateFormat.format("yyyy-MM-dd HH:mm", message.getTime()).toString() : "");
        // The listener is cleared in the other branch because a recycled row would otherwise still
        // open the previous sender's profile.
        if (message.getUser() != null && StringUtils.isNotBlank(message.getUser().getUserId())) {
            holder.name.setOnClickListener(new UserClick(message.getUser().getUserId()));
        } else {
            holder.name.setOnClickListener(null);
        }
        if (link) {
            // The link listener is built on each bind around the current holder. The row click
            // forwards to it with position 0.
            final LinkItemClickListener linkClick = new LinkItemClickListener((LinkMessageHolder) holder, this);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linkClick.onRVItemClick(parent, v, 0);
                }
            });
        } else {
            // A fresh listener captures this message, so a recycled row never opens its previous
            // message.
            convertView.setOnClickListener(new RowClick(message, position));
        }
        // Every row gets a long-press listener; RowLongClick itself decides whether to consume the
        // press.
        convertView.setOnLongClickListener(new RowLongClick(message, position));
        return convertView;
    }

    /** Opens what the message is about. */
    void openMessage(Message message, int position) {
        // A contribution wins over an article, so a message that has both opens the contribution.
        if (message.getContrib() != null) {
            // The last argument is 1 only when the model has a current user whose getCodeBlackList
            // is true; otherwise it is 0.
            openContrib(activity, message.getContrib(),
                    zhiyueApplication.getModel().getUser() != null
                            && zhiyueApplication.getModel().getUser().getCodeBlackList() ? 1 : 0);
        } else if (message.getArticle() != null && StringUtils.isNotBlank(message.getArticle().getId())) {
            // A message with neither a contribution nor an article with a non-blank id does
            // nothing on tap.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                articleHelper.openTabloidArticle(message.getTabloidItemId(), message.getArticle().getId());
            } else {
                articleHelper.openArticle(message.getArticle().getId(), false, 1);
            }
        }
    }

    /** Opens the article a contribution became; a contribution not yet published has none. */
    void openContrib(Activity from, ContribBvo contrib, int codeEnable) {
        if (contrib.getArticle() != null && StringUtils.isNotBlank(contrib.getArticle().getId())) {
            // A new ArticleOpener is built on the given activity instead of using articleHelper.
            new ArticleOpener(from).openArticle(contrib.getArticle().getId(), false, 1);
        } else {
            ToastUtils.show(from, "该投稿尚未发布");
        }
    }

    class RowClick implements View.OnClickListener {
        final Message message;
        final int position;

        RowClick(Message message, int position) {
            this.message = message;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The back callback runs before the message opens, so the screen's reply input is
            // closed first.
            if (backListener != null) {
                backListener.onBack();
            }
            openMessage(message, position);
        }
    }

    class RowLongClick implements View.OnLongClickListener {
        final Message message;
        final int position;

        RowLongClick(Message message, int position) {
            this.message = message;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the press unconsumed, so a message without a sender, or
            // without both a contribution and an article, shows no menu.
            if (message.getUser() == null || (message.getContrib() == null && message.getArticle() == null)) {
                return false;
            }
            // The menu listener receives the index of the tapped item, 0 to 2, in the order of
            // these labels.
            itemDialog = new AlertDialog.Builder(activity)
                    .setItems(new String[]{"回复", "查看原文", "取消"},
                            new ItemMenuClickListener(MessageAdapter.this, message, position))
                    .create();
            itemDialog.show();
            return true;
        }
    }

    class UserClick implements View.OnClickListener {
        final String userId;

        UserClick(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            UserProfileNavigator.openProfile(activity, userId, false);
        }
    }
}
