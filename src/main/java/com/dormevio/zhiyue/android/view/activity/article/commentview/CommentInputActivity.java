package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

/**
 * A screen that is only a comment input bar: it writes a comment on an article, or a reply to one
 * of its comments. With finishOnSuccess it closes after a successful send, handing the caller the
 * server's "code" and "message" (see ReplyResultListener); back closes it unsent.
 */
public class CommentInputActivity extends ZhiyueActivity implements EmoticonTextEdit.BackListener {

    final String TAG = "CommentInputActivity";

    static final String EXTRA_REPLY_TO_NAME = "replyToName";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_ARTICLE_ID = "articleId";
    static final String EXTRA_ITEM_ID = "itemId";
    static final String EXTRA_PARENT_COMMENT_ID = "parentCommentId";
    static final String EXTRA_APPEND = "appendToOriginal";
    static final String EXTRA_FINISH_ON_SUCCESS = "finishOnSuccess";

    /**
     * Opens the input for a comment on the article (parentCommentId empty) or a reply to
     * replyToName's comment; content is the hint shown when there is no name.
     */
    public static void startForResult(Activity activity, int requestCode, String replyToName, String content,
                                      String articleId, String itemId, String parentCommentId,
                                      boolean appendToOriginal, boolean finishOnSuccess) {
        Intent intent = new Intent(activity, CommentInputActivity.class);
        intent.putExtra(EXTRA_REPLY_TO_NAME, replyToName);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_PARENT_COMMENT_ID, parentCommentId);
        intent.putExtra(EXTRA_APPEND, appendToOriginal);
        intent.putExtra(EXTRA_FINISH_ON_SUCCESS, finishOnSuccess);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Whether the text is added to the original post instead of being a comment. */
    boolean appendToOriginal;
    CommentInputController commentInputController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_input);
        Intent intent = getIntent();
        appendToOriginal = intent.getBooleanExtra(EXTRA_APPEND, false);
        commentInputController = new CommentInputController(this, (CuttInputView) findViewById(R.id.footer), this, true);
        commentInputController.setAppendToOriginal(appendToOriginal);
        // The target is set once the input view is laid out, as the reply dialog of the article
        // page does.
        new Handler().post(new ShowReplyDialogTask(this,
                intent.getStringExtra(EXTRA_REPLY_TO_NAME),
                intent.getStringExtra(EXTRA_CONTENT),
                intent.getStringExtra(EXTRA_ARTICLE_ID),
                intent.getStringExtra(EXTRA_ITEM_ID),
                intent.getStringExtra(EXTRA_PARENT_COMMENT_ID),
                intent.getBooleanExtra(EXTRA_FINISH_ON_SUCCESS, true)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentInputController != null) {
            commentInputController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBack() {
        finish();
    }
}
