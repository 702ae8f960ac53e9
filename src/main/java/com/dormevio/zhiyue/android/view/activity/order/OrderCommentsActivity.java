/*
 * Shows the comment list for one order item together with an input bar for writing a comment. A
 * CommentListController fills the list view, while a CommentInputController owns the input bar,
 * its attached images and the current comment target; the emoticon and input callbacks this class
 * implements forward to that controller. Draft text, images, target, comment count and the
 * commented flag are written in onSaveInstanceState and read back in onCreate under the same
 * bundle keys. On finish, a count result is returned to the caller only when commented is true.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.utils.bitmap.PopupDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class OrderCommentsActivity extends FrameActivity implements EmoticonGridFragment.OnEmoticonSelectedListener, EmotionInputFragment.OnEmotionInputListener, EmoticonTextEdit.BackListener, CommentAdapter.CommentAdapterCallback {

    CommentInputController commentInput;

    CommentListController adapter;

    /**
     * Shared with the list controller and recycled in every onPause.
     */
    ArticleCommentListener commentListener;

    /**
     * Decides in finish whether a result is set; restored from saved state after recreation.
     */
    boolean commented = false;

    /**
     * Count handed back to the caller; it starts from the comment_count extra and is overwritten
     * by any saved value.
     */
    int commentCount = 0;

    /**
     * Started for a result so the caller can read the comment count back under the comment_count
     * extra.
     */
    public static void start(Activity actContext, String orderItemId, int comment_count, int requestCode) {
        Intent intent = new Intent(actContext, OrderCommentsActivity.class);
        intent.putExtra("orderItemId", orderItemId);
        intent.putExtra("comment_count", comment_count);
        actContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_comments);
        super.initFrame(false);
        final String orderItemId = getIntent().getStringExtra("orderItemId");
        commentCount = getIntent().getIntExtra("comment_count", 0);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.title_activity_comment);
        CuttInputView inputView = (CuttInputView) findViewById(R.id.footer);
        // On a fresh start the draft text is empty; after recreation it is the text saved in
        // onSaveInstanceState.
        String commentState = savedInstanceState != null
                ? savedInstanceState.getString("bundle_comment_state") : "";
        // The initial target has an empty hint and no comment id; a saved comment id replaces it
        // further down.
        commentInput = new CommentInputController(getActivity(), inputView, 1,
                1, this, true,
                CommentInputController.CommentTarget.create("", orderItemId, null, "", false),
                CommentDraft.COMMENT_TYPE_SHOP, 2,
                3);
        commentInput.setInitialText(commentState);
        commentListener = new ArticleCommentListener();
        adapter = new CommentListController(getActivity(), (LoadMoreListView) findViewById(R.id.list), null,
                orderItemId, null, new OrderCommentsLoadCallback(this, orderItemId), new OrderCommentsCallback(OrderCommentsActivity.this), commentListener,
                1, 2,
                getString(R.string.order_none_comment), getString(R.string.order_no_more_comment),
                null, false, this, 1);
        // Any exception while restoring, such as malformed image JSON, is swallowed; values
        // already restored are kept and the rest stay at their defaults.
        try {
            if (savedInstanceState != null) {
                commented = savedInstanceState.getBoolean("bundle_commented", false);
                commentCount = savedInstanceState.getInt("bundle_comment_count", commentCount);
                String content = savedInstanceState.getString("bundle_comment_images");
                if (StringUtils.isNotEmpty(content)) {
                    // Images are stored as a JSON list of ImageDraftImpl; a null parse result
                    // leaves the controller's images untouched.
                    List<ImageDraftImpl> imageInfos = JsonParser.parseList(content,
                            ImageDraftImpl.class);
                    if (imageInfos != null)
                        commentInput.setImageList(imageInfos);
                }
                String commentId = savedInstanceState.getString("bundle_comment_id");
                // A saved comment id rebuilds the target with that id and its saved hint, so the
                // draft keeps pointing at the same comment.
                if (StringUtils.isNotEmpty(commentId)) {
                    String hint = savedInstanceState.getString("bundle_comment_reseved_text");
                    commentInput.setCommentTarget(CommentInputController.CommentTarget.create(hint, orderItemId, commentId, "", false));
                }
            }
        } catch (Exception ex) {
        }

        // The send-result listener is attached last, after any saved target has been applied.
        commentInput.setSendResultListener(new CommentSendResultListener(this));

        findViewById(R.id.header_more).setVisibility(View.GONE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bitmaps under the activity root are recycled after super.onDestroy has run.
        final View viewRoot = findViewById(R.id.activity_root);
        BitmapRecycler.recycleBitmaps(viewRoot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 only clears the controller's login-pending flag; codes 2 and 3 go to the
        // controller's own result handling; any other code is ignored.
        switch (requestCode) {
            case 1:
                commentInput.setLoginPending(false);
                break;

            case 2:
            case 3: {
                commentInput.onActivityResult(requestCode, resultCode, data);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        Logger.d("OrderCommentsActivity", "onPause(), cancel all");
        super.onPause();
        // Recycles the shared comment listener each time the screen leaves the foreground, not
        // only when it is destroyed.
        commentListener.recycle();
    }

    public void onFinishClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        Logger.d("OrderCommentsActivity", "finish()");
        // Only when commented is true is result code 1 set with the current count; otherwise no
        // result is set here before closing.
        if (commented) {
            Intent result = new Intent();
            result.putExtra("comment_count", commentCount);
            setResult(1, result);
        }
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys here must match the ones read in onCreate; any exception is swallowed, so the
        // bundle may hold only the entries written before it.
        try {
            outState.putBoolean("bundle_commented", commented);
            outState.putInt("bundle_comment_count", commentCount);
            // Reads the draft straight from the text view rather than from the controller.
            EditText inputText = (EditText) findViewById(R.id.text);
            outState.putString("bundle_comment_state", inputText.getText().toString());
            if (commentInput != null) {
                // Images are saved only when the list is non-empty, so on restore a missing key
                // leaves the controller's images as they are.
                if (commentInput.getImageInfos() != null && commentInput.getImageInfos().size() > 0) {
                    outState.putString("bundle_comment_images", JsonSerializer.toJson(commentInput.getImageInfos()));
                }
                CommentInputController.CommentTarget commentTarget = commentInput.getCommentTarget();
                // The target is saved only when it has a comment id; otherwise onCreate keeps the
                // plain target built from the order item id.
                if (commentTarget != null && StringUtils.isNotEmpty(commentTarget.getCommentId())) {
                    outState.putString("bundle_comment_id", commentTarget.getCommentId());
                    outState.putString("bundle_comment_reseved_text", commentTarget.getHint());
                }

            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onEmoticonSelected(EmoticonItem emoticonItem) {
        // Inserts the chosen emoticon into the draft through the controller.
        commentInput.insertEmoticon(emoticonItem);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        commentInput.unbindEmotionInput();
    }

    @Override
    public void resetInput() {
        // Shows the keyboard on the text field before resetting the controller's input state.
        KeyboardUtils2.setKeyboardVisible(findViewById(R.id.text), getActivity(), true);
        commentInput.resetInputState();
    }

    @Override
    public void onBack() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
