/*
 * Shows an article's comment list with an input bar for writing a comment, filter controls and an
 * emoticon panel. onCreate reads the article id, item id and comment count from the launching
 * intent. It also restores the typed text, the count and the change flag from saved state. It then
 * wires CommentInputController and CommentListController together through listener objects that
 * hold this activity. The current input is saved as a draft whenever state is saved or restored
 * and when the activity finishes. finish also returns the updated comment list and count to the
 * caller when commentChanged is set. Image loading is paused and its cache flushed while the
 * activity is paused.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.draft.CommentDraftEvent;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.view.activity.article.CommentFilterBar;
import com.dormevio.zhiyue.android.view.activity.article.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.navigation.CommentNavigator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class CommentActivity extends FrameActivity implements
		EmoticonGridFragment.OnEmoticonSelectedListener, EmotionInputFragment.OnEmotionInputListener, CommentAdapter.CommentAdapterCallback {

	private ZhiyueModel zhiyueModel;
	private ImageLoader imageLoader;
	String articleId, articleItemId;
	LoadMoreListView commentList;
	/**
	 * Starts from the intent, is replaced by the saved value after recreation, and is returned to
	 * the caller by finish.
	 */
	int commentCount;
	/**
	 * When true, finish sets RESULT_OK with the comment list; the flag is carried across
	 * recreation through saved state.
	 */
	boolean commentChanged = false;
	CommentListController commentAdapter;
	CommentInputController inputController;
	/**
	 * Parent comment id used for every draft and given to the input controller; this class assigns
	 * it no other value.
	 */
	String parentCommentId = "0";

	@Override
	public void onEmoticonSelected(EmoticonItem item) {
		inputController.bindEmotionInput(item);
	}

	@Override
	public void onEmoticonBackspaceClicked(View view) {
		// The emoticon panel's delete key removes one character (or emoticon span) before the
		// cursor, like the keyboard's.
		View text = findViewById(R.id.text);
		// Acts only when the view with id text is an EditText; sending a down event and then an up
		// event mirrors one full key press.
		if (text instanceof EditText) {
			text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);

		super.initHeader(R.string.title_activity_comment, R.drawable.ico_arrowleft);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		zhiyueModel = app.getModel();
		imageLoader = app.getImageCache();
		loadUserAvatar();
		Intent intent = getIntent();

		articleId = CommentNavigator.getArticleId(intent);
		articleItemId = CommentNavigator.getArticleItemId(intent);
		commentCount = CommentNavigator.getCommentCount(intent);
		CuttInputView cuttInput = (CuttInputView) findViewById(R.id.footer);
		// Text typed before recreation is restored from saved state; a fresh start passes an empty
		// string.
		String commentState = savedInstanceState != null ? savedInstanceState.getString("bundle_comment_state") : "";
		if (savedInstanceState != null) {
			commentCount = savedInstanceState.getInt(
					"bundle_comment_count", commentCount);
			commentChanged = savedInstanceState.getBoolean(
					"bundle_comment_changed", false);
		}

		// Request codes 21 and 22 are given to the controller here, and their results are routed
		// back to it in onActivityResult. Code 2, also passed here, is handled there with
		// setLoginPending.
		inputController = new CommentInputController(getActivity(), cuttInput, 1, 2, new CommentSubmitListener(this), true,
				CommentInputController.CommentTarget.create("", articleId, null, articleItemId, false), CommentDraft.COMMENT_TYPE_ARTICLE, 21, 22);

		inputController.setInitialText(commentState);
		inputController.setSendClickListener(new CommentSendClickListener(this));

		// User and parent comment id are set before restoreDraft, matching what every
		// persistComment call below sets first.
		inputController.setUserId(zhiyueModel.getUserId());
		inputController.setCommentId(parentCommentId);
		inputController.restoreDraft();

		commentList = (LoadMoreListView) findViewById(R.id.comment_list);
		commentList.setOnTouchEventListener(new CommentListTouchListener(this));
		// The list controller gets listener objects holding this activity, and gets this activity
		// itself as its adapter callback for hideInput.
		commentAdapter = new CommentListController(getActivity(), commentList, null, articleId, new CommentAddedListener(this),
				new CommentAdapterTouchListener(this), new CommentScrollListener(this), this);

		new CommentFilterBar(getActivity(), findViewById(R.id.comment_filter), new CommentFilterSelectionListener(this));

		inputController.setSendResultListener(new CommentSendResultListener(this));

		ActivityUtils.ActivityInjector.inject(this);

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void finish() {
		if (commentChanged) {
			Intent data = new Intent();
			// The comment list goes through ZhiyueBundle, and the value returned by put travels in
			// the intent in place of the list itself.
			data.putExtra("bundle_comment_list",
					ZhiyueBundle.getInstance().put(commentAdapter.getComments()));
			data.putExtra("article_id", articleId);
			data.putExtra("bundle_comment_count", commentCount);
			setResult(RESULT_OK, data);
		}

		// The draft is built from the trimmed text even when it is empty, so an empty input is
		// passed on as well.
		String text = ((TextView)findViewById(R.id.text)).getText().toString().trim();
		inputController.setCommentId(parentCommentId);
		inputController.setUserId(zhiyueModel.getUserId());
		inputController.persistComment(new CommentDraftEvent(zhiyueModel.getUserId(), "article", articleId, parentCommentId, text, System.currentTimeMillis() + ""));

		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Releases bitmaps held by the list's views before the activity is torn down.
		BitmapRecycler.recycleViews(commentList);
		super.onDestroy();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Saves the restored text as a draft with the same values finish uses.
		String text = ((TextView)findViewById(R.id.text)).getText().toString().trim();
		inputController.setCommentId(parentCommentId);
		inputController.setUserId(zhiyueModel.getUserId());
		inputController.persistComment(new CommentDraftEvent(zhiyueModel.getUserId(), "article", articleId, parentCommentId, text, System.currentTimeMillis() + ""));
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());

		super.onResume();

		imageLoader.setPauseWork(false);
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops image work and flushes the cache while in the background; onResume turns image
		// work back on. The list controller's resources are recycled as well.
		imageLoader.setPauseWork(true);
		imageLoader.flushCache();
		commentAdapter.recycle();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			// Result code 1 on request 2 marks login as pending, refreshes the user id and
			// reapplies the current comment target.
			if (resultCode == 1) {
				inputController.setLoginPending(true);
				inputController.setUserId(zhiyueModel.getUserId());
				inputController.setCommentTarget(inputController.getCommentTarget());
			}
			break;
		case 21:
		case 22:
			inputController.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}

	}

	/**
	 * Asks the image loader for the avatar only when a user exists and has a non-empty avatar URL;
	 * the image goes into a new ImageView created here.
	 */
	private void loadUserAvatar() {
		User user = zhiyueModel.getUser();
		if (user != null && user.getAvatar() != null
				&& user.getAvatar().length() > 0) {
			ImageView avatarView = new ImageView(this);
			imageLoader.displayImage(user.getAvatar(), avatarView);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The raw text is kept for refilling the input field, while the draft below is built from
		// the trimmed text.
		outState.putString("bundle_comment_state", ((EditText) findViewById(R.id.text)).getText().toString());
		outState.putInt("bundle_comment_count", commentCount);
		outState.putBoolean("bundle_comment_changed", commentChanged);

		String text = ((TextView)findViewById(R.id.text)).getText().toString().trim();
		inputController.setCommentId(parentCommentId);
		inputController.setUserId(zhiyueModel.getUserId());
		inputController.persistComment(new CommentDraftEvent(zhiyueModel.getUserId(), "article", articleId, parentCommentId, text, System.currentTimeMillis() + ""));
		super.onSaveInstanceState(outState);
	}

	public void onClose(View view) {
		finish();
	}

	@Override
	public void hideInput() {
		// Callback from the comment adapter: closes the soft keyboard for the text field and the
		// emoticon panel.
		KeyboardUtils2.hideSoftInput(findViewById(R.id.text), getActivity(), true);
		inputController.unbindEmotionInput();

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
