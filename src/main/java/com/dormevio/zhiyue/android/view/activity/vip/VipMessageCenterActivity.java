/*
 * Hosts a signed-in user's message lists and a reply bar. onCreate sends an anonymous user, or one
 * with no model, to login and closes. Otherwise it builds the reply bar and a MessageTabController
 * over the three list views, the header progress and the reply and back listeners, then opens the
 * all list. filterMessages marks the selected tab and switches the controller. replyState is
 * shared: CommentBar.showReply writes the article and comment ids, send reads them, and a
 * successful ReplyResult clears them.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.UUID;

/**
 * The signed-in user's messages in three lists: all ("-1"), comments ("3") and likes ("10"),
 * switched by the filter tabs. A message can be answered with the reply bar at the bottom.
 */
public class VipMessageCenterActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class));
    }

    /**
     * Same as startForResult; the caller gets the result under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipMessageCenterActivity.class), requestCode);
    }

    ZhiyueApplication application;
    MessageTabController tabController;
    CommentBar commentInput;
    /**
     * Created with the activity, so it exists even before onCreate builds the reply bar.
     */
    final MessageAdapter.ReplyTarget replyState = new MessageAdapter.ReplyTarget();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_message_center);
        application = (ZhiyueApplication) getApplication();
        ((TextView) findViewById(R.id.header_title)).setText("消息");
        if (application.getModel() == null || application.getModel().isUserAnonymous()) {
            // The messages belong to a signed-in user: sign in first.
            VipLoginActivity.start(getActivity());
            // Returning here leaves commentInput and tabController null, which is why
            // hideCommentInput and onDestroy check them.
            finish();
            return;
        }
        commentInput = new CommentBar();
        tabController = new MessageTabController(application, this, application.getModel().getUserId(),
                (LoadMoreListView) findViewById(R.id.lv_message_all),
                (LoadMoreListView) findViewById(R.id.lv_message_comment),
                (LoadMoreListView) findViewById(R.id.lv_message_like),
                null, (ProgressBar) findViewById(R.id.header_progress), null,
                new ReplyListener(this), new BackListener(this));
        findViewById(R.id.tv_message_filter_all).setOnClickListener(new AllFilterClickListener(this));
        findViewById(R.id.tv_message_filter_comment).setOnClickListener(new CommentFilterClickListener(this));
        findViewById(R.id.tv_message_filter_like).setOnClickListener(new LikeFilterClickListener(this));
        // The screen opens on the all list with the reply bar hidden.
        filterMessages("-1");
    }

    /** Shows the list of the given type ("-1" all, "3" comments, "10" likes). */
    void filterMessages(String type) {
        // Hiding first saves whatever was typed into the bar's savedText and closes the keyboard
        // before the list changes.
        hideCommentInput();
        findViewById(R.id.tv_message_filter_all).setSelected("-1".equals(type));
        findViewById(R.id.tv_message_filter_comment).setSelected("3".equals(type));
        findViewById(R.id.tv_message_filter_like).setSelected("10".equals(type));
        tabController.switchType(type);
    }

    void hideCommentInput() {
        if (commentInput != null) {
            commentInput.setVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply bar; only a second press leaves the screen.
        if (commentInput != null && commentInput.isVisible()) {
            hideCommentInput();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (tabController != null) {
            tabController.destroy();
        }
        super.onDestroy();
    }

    /** The reply bar: a text field and a send button answering replyState's comment. */
    class CommentBar {
        final View root;
        final EditText text;
        final ExpandBar inputBar;
        /**
         * Holds the text typed before the last hide; restoreInput puts it back.
         */
        String savedText = "";

        CommentBar() {
            root = findViewById(R.id.lay_message_reply);
            text = (EditText) findViewById(R.id.text);
            inputBar = new ExpandBar();
            findViewById(R.id.btn_message_reply_send).setOnClickListener(new SendClick());
            // Starts hidden until showReply opens it.
            root.setVisibility(View.GONE);
        }

        boolean isVisible() {
            return root.getVisibility() == View.VISIBLE;
        }

        void setVisible(boolean visible) {
            if (!visible && text != null) {
                // Saved before hiding so the draft survives the bar closing; showing the bar again
                // does not restore it by itself.
                savedText = text.getText().toString();
                KeyboardUtils2.hideKeyboard(text);
            }
            root.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        void restoreInput() {
            text.setText(savedText);
            // Puts the cursor after the text; for "hello" it lands at offset 5.
            text.setSelection(savedText.length());
        }

        void showReply(CommentInputController.ReplyMeta meta) {
            // The target ids go into the shared replyState, which send reads later.
            replyState.setArticleId(meta.getArticleId());
            replyState.setCommentId(meta.getCommentId());
            text.setHint("回复 " + meta.getMentionText());
            // A new reply target starts with an empty field; the previous draft remains only in
            // savedText.
            text.setText("");
            setVisible(true);
            text.requestFocus();
            KeyboardUtils2.showKeyboard(text);
        }

        void send() {
            String content = text.getText().toString().trim();
            if (StringUtils.isBlank(content)) {
                notice("请输入回复内容");
                return;
            }
            // No target means showReply has not run yet, or a reply already succeeded and cleared
            // replyState.
            if (StringUtils.isBlank(replyState.getArticleId())) {
                notice("找不到要回复的内容");
                return;
            }
            // Disabled so a second tap cannot send the same reply twice; ReplyResult enables it
            // again on every outcome.
            findViewById(R.id.btn_message_reply_send).setClickable(false);
            new ReplyTask(replyState.getArticleId(), replyState.getCommentId(), content)
                    .setCallback(new ReplyResult()).execute();
        }

        class SendClick implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                send();
            }
        }
    }

    /** The expanded state of the reply bar's extra panels; this bar has none, so it only closes. */
    static class ExpandBar {
        boolean expanded;

        void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }

    class ReplyTask extends AsyncQueryTask<ActionMessage> {
        final String articleId;
        final String commentId;
        final String content;

        ReplyTask(String articleId, String commentId, String content) {
            this.articleId = articleId;
            this.commentId = commentId;
            this.content = content;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.ResultHolder result) throws Exception {
            // Each request gets a fresh random UUID string, and a null commentId is sent as "0".
            result.result = application.getModel().commentArticle(UUID.randomUUID().toString(), "", articleId, "",
                    false, content, "", commentId == null ? "0" : commentId);
        }
    }

    class ReplyResult implements AsyncQueryTask.ActionCallback<ActionMessage> {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, ActionMessage result, int count) {
            findViewById(R.id.btn_message_reply_send).setClickable(true);
            // Success needs no exception, a non-null result and code 0.
            if (e == null && result != null && result.getCode() == 0) {
                notice("回复成功");
                // The field is cleared before hiding, so the hide saves an empty draft and the
                // next bar starts empty.
                commentInput.text.setText("");
                commentInput.savedText = "";
                hideCommentInput();
                replyState.clear();
            } else {
                // On failure the bar stays open with its text. The server's message is shown when
                // non-blank, else the unknown-error text.
                notice(result != null && StringUtils.isNotBlank(result.getMessage())
                        ? result.getMessage() : getString(R.string.error_unknown));
            }
        }
    }
}
