/*
 * Drives a comment input bar inside an activity by wiring the CuttInputView widgets to listeners,
 * switching among its kuang, emotion and voice panels, saving and restoring typed text as drafts,
 * and sending text, image, video or audio comments. The constructor stores its settings and wires
 * listeners through setupShowType, then builds the image grid last. setCommentTarget opens the bar
 * for a target and restores a draft; the send listener reads commentTarget at click time to build
 * a draft and hands it to ArticlePublishTask or DraftVideoUploadHelper. Drafts are keyed by
 * userId, type, articleId and commentId and kept through CommentDraftManager for 48 hours.
 * reportImageComment and reportVideoComment log a sent comment as JSON when a sticky
 * ArticleTabEvent has page type 33 or 44.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.db.dao.CommentDraftManager;
import com.dormevio.zhiyue.android.event.draft.CommentDraftEvent;
import com.dormevio.zhiyue.android.event.ArticleTabEvent;
import com.dormevio.zhiyue.android.event.TabFinishEvent;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftVideoUploadHelper;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.utils.callback.VoiceDurationFormatter;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class CommentInputController {

	float threshold = 150f;
	/**
	 * Y of the press on the record button; a finger moved further than threshold from it cancels
	 * the recording.
	 */
	float scrollOffset;

	float touchDownY;
	
	/**
	 * Counts sends started through the sendButton path; when an increment would pass 3 it is
	 * undone and no task starts, so that path starts at most three publish tasks.
	 */
	int sendCount = 0;
	
	/**
	 * Copied onto every text, image and audio draft through getEntry; starts empty.
	 */
	private String entry="";
	
	/**
	 * Written only by setAppendToOriginal, which also relabels forwardModeText.
	 */
	public boolean appendToOriginal = false;
	/**
	 * Immutable description of what a send replies to; to change one field, build a new target, as
	 * sendComment does. The default target from the short constructors has an empty hint and
	 * articleId, a null articleItemId and commentId "0".
	 */
	public static class CommentTarget {
		
		public final String hint;
		public final String commentId;
		public final String articleItemId;
		public final String articleId;
		public final boolean appendMode;
		
		private CommentTarget(String hint, String articleId, String articleItemId, String commentId, boolean appendMode) {
			super();
			this.hint = hint;
			this.articleId = articleId;
			this.commentId = commentId;
			this.articleItemId = articleItemId;
			this.appendMode = appendMode;
		}

		/**
		 * Arguments go straight through in the constructor's order: hint, articleId,
		 * articleItemId, commentId, appendMode.
		 */
		public static CommentTarget create(String hint, String articleId, String articleItemId, String commentId,boolean appendMode) {
			return new CommentTarget(hint, articleId, articleItemId, commentId, appendMode);
		}
		
		public String getCommentId() {
			return commentId;
		}
		
		public String getHint() {
			return hint;
		}

		public String getArticleId() {
			return articleId;
		}
		
		public boolean isAppendMode() {
			return appendMode;
		}
	}

	String TAG = "CuttInputViewController";
	Activity activity;
	ImageUploadController imageGrid;

	/**
	 * Replaced whole by setCommentTarget and sendComment; the send listeners read its fields when
	 * they run, not when the bar opens.
	 */
	CommentTarget commentTarget;

	CuttInputView inputView;
	/**
	 * 1 runs setupAll; 2 hides inputBar, runs setupAll and adds a click listener on replyText; 3
	 * wires nothing. It also decides what onDismissRequest does.
	 */
	int showType;

	/**
	 * Sets the first visibility, makes onDismissRequest reset rather than hide in showType 1, and
	 * is the visibility restored after each audio send.
	 */
	boolean keepOpen;
	/**
	 * When set, it replaces inputView.buttonSend in setSendClickListener and setSendEnabled. When
	 * it is visible, sends take the login-checked path that is limited by sendCount, and
	 * resetEditor keeps the typed text.
	 */
	private Button sendButton;

	/**
	 * The draft key is type, articleId, userId and commentId. type is always "article", which is
	 * also the type deleteDraft queries with.
	 */
	private String type;
	private String commentType = CommentDraft.COMMENT_TYPE_ARTICLE;
	private String articleId;
	private String userId;
	private String commentId;
	private CommentDraftEvent draft;
	private CommentDraftManager draftManager;
	private InputMethodManager inputMethodManager;
	private int imageRequestCode;
	private EmoticonTextEdit.BackListener emoticonCallback;
	private int loginRequestCode;

	private int cameraRequestCode;

	/**
	 * Only the edit text gets the new callback. The emoticonCallback field keeps the constructor's
	 * value, which setupAll installed.
	 */
	public void setEmoticonCallback(EmoticonTextEdit.BackListener emoticonCallback) {
		inputView.inputText.setCallBack(emoticonCallback);
	}

	private void setupEmpty() {
	}

	/**
	 * Blank or null text is ignored, so whatever the field already holds stays.
	 */
	public void setInitialText(String text) {
		if (StringUtils.isNotBlank(text)) {
			inputView.inputText.setText(text);
		}
	}

	/**
	 * After replacing the grid's images, it opens voicePanel, the container the constructor handed
	 * to the image grid.
	 */
	public void setImageList(List<ImageDraftImpl> imgList) {
		imageGrid.setImageInfos(imgList);
		showAudioPanel();
	}

	public void setLoginPending(boolean loginPending) {
		this.loginPending = loginPending;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/**
	 * Insert or update keyed by userId, type, articleId and commentId. When the stored content
	 * equals the new one, nothing is written, so the stored save time stays and the 48-hour window
	 * in restoreDraft still counts from the earlier save. For example, saving "hi" twice keeps the
	 * first timestamp.
	 */
	public void persistComment(CommentDraftEvent draft) {
		CommentDraftEvent existing = draftManager.query(draft.getUserId(), draft.getType(), draft.getArticleId(), draft.getCommentId());
		if (existing != null) {
			if (!StringUtils.equals(existing.getContent(), draft.getContent())) {
				draftManager.update(draft);
			}
		} else {
			draftManager.insert(draft);
		}
	}

	DraftTextListener draftTextListener;

	public void setDraftTextListener(DraftTextListener draftTextListener) {
		this.draftTextListener = draftTextListener;
	}

	public void setReplyHint(String hint) {
		inputView.replyText.setHint(hint);
	}

	public void setTipVisible(boolean visible) {
		inputView.forwardTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Unchecks forwardCheck on every call, so a forward choice made for one target does not carry
	 * over to the next. The mode also picks msgType 1 or 2 when a checked send is built.
	 */
	public void setAppendToOriginal(boolean appendToOriginal) {
		inputView.forwardCheck.setChecked(false);
		this.appendToOriginal = appendToOriginal;
		if (appendToOriginal) {
			inputView.forwardModeText.setText("补充到原文");
		} else {
			inputView.forwardModeText.setText("私信发送");
		}
	}

	/**
	 * showType defaults to 1, which runs setupAll.
	 */
	public CommentInputController(Activity activity, CuttInputView inputview, EmoticonTextEdit.BackListener emoticonCallback, boolean keepOpen) {
		this(activity, inputview, 1, emoticonCallback, keepOpen);
	}

	/**
	 * Defaults are loginRequestCode 500, cameraRequestCode 502, imageRequestCode 501 and an
	 * article-level target with commentId "0". The two trailing numbers are, in order, the camera
	 * and image codes.
	 */
	public CommentInputController(Activity activity, CuttInputView inputview, int showType, EmoticonTextEdit.BackListener emoticonCallback,
			boolean keepOpen) {
		this(activity, inputview, showType, 500, emoticonCallback, keepOpen, CommentTarget.create("", "", null, "0", false),
				CommentDraft.COMMENT_TYPE_ARTICLE, 502, 501);
	}

	/**
	 * activity must be a ZhiyueActivity because the image grid is built with a cast, otherwise
	 * ClassCastException. zhiyueApplication and emoticonCallback must be set before setupShowType,
	 * since setupAll reads both. imageGrid is created after the listeners are wired, so they must
	 * not touch it before the constructor returns.
	 */
	public CommentInputController(Activity activity, CuttInputView inputview, int showType, int loginRequestCode, EmoticonTextEdit.BackListener callback,
			boolean keepOpen, CommentTarget target, String commentType, int cameraRequestCode, int imageRequestCode) {
		this.inputView = inputview;
		this.activity = activity;
		this.commentTarget = target;
		this.commentType = commentType;

		this.zhiyueApplication = ZhiyueApplication.getInstance();
		this.zhiyueModel = zhiyueApplication.getModel();
		// Drafts here are the article's, of type "article" (as deleteDraft looks them up).
		this.articleId = target.articleId;
		// Fixed, so drafts from every target share the type "article"; only articleId, userId and
		// commentId tell them apart.
		this.type = "article";
		this.loginRequestCode = loginRequestCode;
		this.audioSendListener = new AudioCommentListener();
		this.imageRequestCode = imageRequestCode;
		this.cameraRequestCode = cameraRequestCode;
		this.emoticonCallback = callback;
		this.keepOpen = keepOpen;
		this.showType = showType;
		this.draftManager = new CommentDraftManager(activity);

		setupShowType();

		// The bar starts shown only when keepOpen is set.
		setVisible(this.keepOpen);

		// 评论时，未获取光标时不弹出软键盘
		disableInputFocus();

		// setCommentTarget needs this manager to toggle the soft keyboard, so it must be set
		// before any target is opened.
		this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// 初始化图片列表
		imageGrid = new ImageUploadController((ZhiyueActivity) activity, zhiyueApplication.getDownloadManager(), zhiyueApplication.getImageCache(),
				inputView.inputGridImagesScroll, inputView.buttonPic, inputView.inputImagesLinear, DisplayUtils.dp2px(activity, 85.0F), 9, false,
				cameraRequestCode, imageRequestCode, new InputCountListener(this, inputview), new ImageSelectCallback(this, inputview, activity), inputView.voicePanel);

		// 隐藏键盘
		KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true);
	}

	public List<ImageDraftImpl> getImageInfos() {
		return imageGrid.getImageInfos();
	}

	/**
	 * Only the image and camera request codes are handled; the login code passed to the login and
	 * bind screens is not acted on here. After a successful gallery pick the grid is reset before
	 * it reads the result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == this.imageRequestCode || requestCode == this.cameraRequestCode) {
			if (requestCode == this.imageRequestCode && resultCode == Activity.RESULT_OK) {
				imageGrid.resetImages(false);
			}
			imageGrid.onActivityResult(requestCode, resultCode, data);
			List<ImageDraftImpl> localImages = imageGrid.getImageInfos();
			// With no images left, the voicePanel opens only when a sticky TabFinishEvent reports
			// finished; otherwise every panel closes. Unlike onDismissRequest, this method does
			// not clear the event's flag.
			if (localImages == null || localImages.size() <= 0){
				TabFinishEvent tabfinish = EventBus.getDefault().getStickyEvent(TabFinishEvent.class);
				if (tabfinish !=null && tabfinish.isFinished()){
					showAudioPanel();

				}else {
					hideAllPanels();
				}
			}else {
				showAudioPanel();
			}
		}

	}

	ZhiyueApplication zhiyueApplication;
	AudioSendListener audioSendListener;
	ZhiyueModel zhiyueModel;

	/**
	 * inputView.setup runs for every showType, including 3 and unknown values, which get nothing
	 * more.
	 */
	private void setupShowType() {
		inputView.setup(activity, showType);
		switch (showType) {
		case 1:
			setupAll();
			break;
		case 2:
			inputView.inputBar.setVisibility(View.GONE);
			setupPart();
			break;
		case 3:
			setupEmpty();
			break;
		}
	}

	private void setupPart() {
		setupAll();
		inputView.replyText.setOnClickListener(new ActionClickListener(this));
	}

	/**
	 * Inserts the emoticon at the edit text through EmotionInputFragment; insertEmoticon only
	 * delegates here.
	 */
	public void bindEmotionInput(EmoticonItem page1) {
		EmotionInputFragment.insert(this.inputView.inputText, page1);
	}

	/**
	 * The listener told of each send's result (as setSendResultListener).
	 */
	public void bindEmotionInput(CommentInputController.SendResultListener listener) {
		setSendResultListener(listener);
	}

	public void insertEmoticon(EmoticonItem emoticon) {
		bindEmotionInput(emoticon);
	}

	public void unbindEmotionInput() {
		EmotionInputFragment.delete(this.inputView.inputText);
	}

	/**
	 * The caret is placed after the new text; a null text throws NullPointerException at
	 * text.length().
	 */
	public void setText(String text) {
		inputView.inputText.setText(text);
		inputView.inputText.setSelection(text.length());
	}

	/**
	 * Labels use a single prime mark here, while recordTimer and resetInput use a double quote.
	 * The first RecordTimerTask is queued one second later on a Handler bound to the calling
	 * thread's Looper.
	 */
	private void showVoiceDuration(int voiceDuration, AudioTempFile audioTempFile) {
		inputView.textVoiceTime1.setText(voiceDuration + "'");
		inputView.textVoiceTime2.setText(voiceDuration + "'");

		new Handler().postDelayed(new RecordTimerTask(this, audioTempFile, voiceDuration), 1000);
	}

	/**
	 * Returns false and opens another screen in two cases. With no user or an anonymous one, it
	 * marks loginPending with the time, queues a DebounceResetRunnable for one second later, shows
	 * a toast and launches the login screen. With a user whose phone is not bound, it launches the
	 * bind screen. The refer value is built from the target: articleId "12" with commentId "34"
	 * gives "12,34", a blank commentId gives "12", and no target gives "0".
	 */
	final boolean ensureLoggedIn() {
		User user = zhiyueModel.getUser();
		if (user == null || user.isAnonymous()) {
			loginPending = true;
			loginPendingTime = System.currentTimeMillis();
			new Handler().postDelayed(new DebounceResetRunnable(this), 1000);

			ToastUtils.show(activity, "必须先登录才能评论");

			String refer = "0";
			if (getCommentTarget() != null) {
				if (StringUtils.isNotBlank(getCommentTarget().getCommentId())) {
					refer = getCommentTarget().getArticleId() + "," + getCommentTarget().commentId;
				} else {
					refer = getCommentTarget().getArticleId();
				}
			}

			VipLoginActivity.launchForResult(activity, loginRequestCode, StatConstants.ActionType.COMMENT, refer);
			return false;
		} else if (!user.isBinded()) {
			VipBindPhoneActivity.launchForResult(activity, loginRequestCode, null, "bind");
			return false;
		}
		return true;
	}

	/**
	 * Set by ensureLoggedIn and by setLoginPending; loginPendingTime records when ensureLoggedIn
	 * last set it.
	 */
	boolean loginPending = false;
	long loginPendingTime = 0;
	/**
	 * Scratch beans for the analytics reports; resetEventData replaces all four before each
	 * report.
	 */
	private EventInfoBean eventInfo;
	private EiDataBean eiData;
	private EiSourceBean eiSource;
	private EiSTBean eiSt;

	public CommentTarget getCommentTarget() {
		return commentTarget;
	}

	/**
	 * Cancels the formatter's recording, hides textVoiceXiala1 and shows msg.
	 */
	private void onVoiceFailed(VoiceDurationFormatter voiceDurationFormatter, String msg) {
		voiceDurationFormatter.cancel();
		inputView.textVoiceXiala1.setVisibility(View.INVISIBLE);
		ToastUtils.show(activity, msg);
	}

	/**
	 * These getters return the draft key fields that submitComment and restoreDraft use.
	 */
	public String getType2() {
		return type;
	}

	public String getArticleId2() {
		return articleId;
	}

	public String getUserId() {
		return userId;
	}

	public String getCommentId2() {
		return commentId;
	}

	/**
	 * Looks up the draft with type "article" first and deletes it only when it exists; the delete
	 * call itself takes no type.
	 */
	public void deleteDraft(String userId, String articleId, String commentId) {
		CommentDraftEvent commentDraftEvent = draftManager.query(userId, "article", articleId, commentId);
		if (commentDraftEvent != null) {
			draftManager.delete(userId, articleId, commentId);
		}
	}

	public String getText() {
		return inputView.inputText.getText().toString();
	}

	/**
	 * The text is cleared only when no sendButton override is set. The hint depends on the
	 * activity class: both forum activities get hint_reply_owner and every other activity gets
	 * hint_reply_post. With clearImages set, both the image views and the grid are emptied.
	 */
	public void resetEditor(boolean clearImages) {
		if (sendButton == null) {
			inputView.inputText.setText("");
		}
		inputView.inputText.setEnabled(true);

		if (activity instanceof ArticleForumNewActivity || activity instanceof ArticleForumActivity) {
			inputView.inputText.setHint(activity.getString(R.string.hint_reply_owner));
		} else {
			inputView.inputText.setHint(activity.getString(R.string.hint_reply_post));
		}
		if (clearImages) {
			inputView.inputImagesLinear.removeAllViews();
			imageGrid.resetImages(false);
		}
	}

	/**
	 * shown goes to resetImages; the image views are then removed whatever its value.
	 */
	public void setImageListShown(boolean shown) {
		imageGrid.resetImages(shown);
		inputView.inputImagesLinear.removeAllViews();
	}

	/**
	 * Leaves kuangPanel as the only open panel: emotionPanel and voicePanel close with their
	 * buttons deselected, then kuangPanel opens with kuang selected and the keyboard is hidden. An
	 * already open kuangPanel stays open.
	 */
	private void showEmotionPanel() {
		if (inputView.emotionPanel.getVisibility() == View.VISIBLE) {
			inputView.emotionPanel.setVisibility(View.GONE);
			inputView.buttonEmotion.setSelected(false);
		}
		if (inputView.voicePanel.getVisibility() == View.VISIBLE) {
			inputView.voicePanel.setVisibility(View.GONE);
			inputView.buttonVoice.setSelected(false);
		}
		if (inputView.kuangPanel.getVisibility() == View.GONE) {
			inputView.kuangPanel.setVisibility(View.VISIBLE);
			inputView.kuang.setSelected(true);
		}

		KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true);
	}

	/**
	 * Leaves emotionPanel as the only open panel, with buttonEmotion selected, and hides the
	 * keyboard.
	 */
	final void showSharePanel() {
		if (inputView.kuangPanel.getVisibility() == View.VISIBLE) {
			inputView.kuangPanel.setVisibility(View.GONE);
			inputView.kuang.setSelected(false);
		}

		if (inputView.voicePanel.getVisibility() == View.VISIBLE) {
			inputView.voicePanel.setVisibility(View.GONE);
			inputView.buttonVoice.setSelected(false);
		}

		if (inputView.emotionPanel.getVisibility() == View.GONE) {
			inputView.emotionPanel.setVisibility(View.VISIBLE);
			inputView.buttonEmotion.setSelected(true);
		}

		KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true);

	}

	/**
	 * Leaves voicePanel as the only open panel and always deselects buttonCamera. Unlike the two
	 * methods above, it does not touch the keyboard.
	 */
	final void showAudioPanel() {
		if (inputView.emotionPanel.getVisibility() == View.VISIBLE) {
			inputView.emotionPanel.setVisibility(View.GONE);
			inputView.buttonEmotion.setSelected(false);
		}
		if (inputView.kuangPanel.getVisibility() == View.VISIBLE) {
			inputView.kuangPanel.setVisibility(View.GONE);
			inputView.kuang.setSelected(false);
		}
		if (inputView.voicePanel.getVisibility() == View.GONE) {
			inputView.voicePanel.setVisibility(View.VISIBLE);
			inputView.buttonVoice.setSelected(true);
		}
		inputView.buttonCamera.setSelected(false);
	}

	/**
	 * Closing every panel also deselects their buttons, which onDismissRequest needs before it
	 * will act. buttonCamera is deselected only when voicePanel was open.
	 */
	public void hideAllPanels() {
		if (inputView.emotionPanel.getVisibility() == View.VISIBLE) {
			inputView.emotionPanel.setVisibility(View.GONE);
			inputView.buttonEmotion.setSelected(false);
		}
		if (inputView.voicePanel.getVisibility() == View.VISIBLE) {
			inputView.voicePanel.setVisibility(View.GONE);
			inputView.buttonVoice.setSelected(false);
			inputView.buttonCamera.setSelected(false);
		}
		if (inputView.kuangPanel.getVisibility() == View.VISIBLE) {
			inputView.kuangPanel.setVisibility(View.GONE);
			inputView.kuang.setSelected(false);
		}

	}

	public void setVisible(boolean visible) {
		if (visible) {
			inputView.setVisibility(View.VISIBLE);
		} else {
			inputView.setVisibility(View.GONE);
		}
	}

	public boolean isVisible() {
		return inputView.getVisibility() == View.VISIBLE;
	}

	CommentInputController.SendResultListener sendResultListener;
	CommentInputController.ActionCompleteListener actionCompleteListener;

	public void setSendResultListener(CommentInputController.SendResultListener listener) {
		this.sendResultListener = listener;
	}

	public void setActionCompleteListener(CommentInputController.ActionCompleteListener listener) {
		this.actionCompleteListener = listener;
	}

	/**
	 * The target is stored before the login and block checks, so a refused call still changes what
	 * the next send replies to. On success the text is cleared before restoreDraft, so a saved
	 * draft's text replaces the empty field. restoreDraft uses the controller's articleId and
	 * commentId fields, not the new target's. Returns whether the bar was opened.
	 */
	public boolean setCommentTarget(CommentInputController.CommentTarget target) {
		this.commentTarget = target;
		if (ensureLoggedIn() && (!ensureLoggedIn() || !LoginChecker.isBlocked(zhiyueModel.getUser(), activity))) {
			String hint = target.hint;
			this.setAppendToOriginal(target.isAppendMode());
			if (StringUtils.isNotBlank(hint)) {
				inputView.inputText.setHint(hint);
			}

			if (inputView.collapsedBar != null) {
				inputView.collapsedBar.setVisibility(View.GONE);
			}

			inputView.inputBar.setVisibility(View.VISIBLE);
			inputView.inputText.setText("");
			inputView.inputText.setSelection(0);
			inputView.inputText.setEnabled(true);
			inputView.inputText.setFocusable(true);
			inputView.inputText.setFocusableInTouchMode(true);
			inputView.inputText.findFocus();
			inputView.inputText.requestFocus();

			KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, false);
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

			restoreDraft();

			setVisible(true);
			hideAllPanels();
			return true;
		}
		return false;

	}

	/**
	 * The draft's save time is a millisecond string. For example, a save time of 1,000,000 keeps
	 * the draft while now < 1,000,000 + 172,800,000 = 173,800,000. An expired draft, or one with
	 * blank content, is deleted. A non-numeric save time throws NumberFormatException, which is
	 * caught and printed, and the draft is left as is. Without a draft or save time the text is
	 * untouched.
	 */
	public void restoreDraft() {
		if (activity instanceof VipMessageCenterActivity) {
			draft = draftManager.query(userId, type, getArticleId2(), getCommentId2());
		} else {
			draft = draftManager.query(userId, type, articleId, commentId);
		}
		
		if (draft != null && StringUtils.isNotBlank(draft.getSaveTime())) {

			long nowtime = System.currentTimeMillis();
			try {
				// 草稿保留 48 小时
				if (nowtime < Long.parseLong(draft.getSaveTime()) + 48 * 60 * 60 * 1000) {

					String text = draft.getContent();
					if (StringUtils.isNotBlank(text)) {
						inputView.inputText.setText(text);
						inputView.inputText.setSelection(text.length());

						// Only a draft saved for the article itself (commentId "0") passes its
						// text to draftTextListener.
						if (StringUtils.equals(draft.getCommentId(), "0") && draftTextListener != null) {
							draftTextListener.onDraftText(text);
						}
					} else {
						inputView.inputText.setText("");
						if (activity instanceof VipMessageCenterActivity) {
							deleteDraft(userId, getArticleId2(), getCommentId2());
						} else {
							deleteDraft(userId, articleId, commentId);
						}
					}

				} else {
					if (activity instanceof VipMessageCenterActivity) {
						deleteDraft(userId, getArticleId2(), getCommentId2());
					} else {
						deleteDraft(userId, articleId, commentId);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * inputToggle gets two click listeners in turn; a View keeps one, so SecondaryClickListener
	 * replaces ToolbarClickListener. CommentSendListener becomes the default send action, and
	 * setSendClickListener can replace it later.
	 */
	private void setupAll() {
		inputView.inputToggle.setOnClickListener(new ToolbarClickListener(this));

		inputView.inputText.setOnFocusChangeListener(new FocusChangeListener(this));

		inputView.inputText.setCallBack(emoticonCallback);

		inputView.inputText.setOnTouchListener(new InputTouchListener(this));

		inputView.inputText.setOnEditorActionListener(new EditorActionListener(this));

		inputView.inputToggle.setOnClickListener(new SecondaryClickListener(this));

		// 语音输入
		this.setupVoiceTouch(zhiyueApplication.getDownloadManager(), AnimationUtils.loadAnimation(activity, R.anim.fade_in));

		inputView.emotionToggle.setOnClickListener(new PanelToggleListener());// 表情面板开关
		this.setSendClickListener(new CommentSendListener());

		inputView.actionButton.setOnClickListener(new ActionButtonClickListener(this));

		inputView.mentionButton.setOnClickListener(new MentionClickListener(this));

		inputView.forwardCheck.setOnCheckedChangeListener(new HintToggleListener(this));
	}

	private void setupVoiceTouch(SystemManagers systemManagers, Animation animation) {
		inputView.voiceRecordButton.setOnTouchListener(new VoiceRecordTouchListener(this, systemManagers, animation));
	}

	/**
	 * A set sendButton is swapped into inputView.buttonSend first, so the listener lands on that
	 * button.
	 */
	public void setSendClickListener(View.OnClickListener onClickListener) {
		if (sendButton != null) {
			inputView.buttonSend = sendButton;
		}
		inputView.buttonSend.setOnClickListener(onClickListener);
	}

	/** Sends the input as the send button does by default, as a reply to commentId ("0": to the article). */
	public void sendComment(View button, String commentId) {
		// Every target field except commentId is kept. The new target stays after the call, and
		// the send runs the same checks as a tap on the send button.
		commentTarget = CommentTarget.create(commentTarget.hint, commentTarget.articleId, commentTarget.articleItemId, commentId,
				commentTarget.appendMode);
		new CommentSendListener().onClick(button);
	}

	public boolean isForwardChecked() {
		// Null-safe: a layout without forwardCheck counts as unchecked.
		if (inputView.forwardCheck != null) {
			return inputView.forwardCheck.isChecked();
		}
		return false;
	}

	final void setSendEnabled(boolean enabled) {
		if (sendButton != null) {
			inputView.buttonSend = sendButton;
		}
		if (enabled) {
			inputView.buttonSend.setEnabled(true);
		} else {
			inputView.buttonSend.setEnabled(false);
		}
	}

	// 防止输入框获取焦点
	private void disableInputFocus() {
		inputView.inputText.setFocusable(false);
	}

	public String statusText;
	/**
	 * Looked up by R.id.tv_afn_toast and shown on the default send path; stays null when the
	 * activity has no such view.
	 */
	View toastView;

	/**
	 * 提交评论
	 */
	public void submitComment() {
		// Nothing is sent here. With no text and no images, the hint and image views are cleared
		// and the stored draft is deleted. Otherwise only the text is saved as a draft stamped
		// with the current time; images are not stored. The bar is then hidden along with the
		// keyboard.
		String text = getText();
		List<ImageDraftImpl> images = imageGrid.getImageInfos();
		if (StringUtils.isBlank(text) && (images == null || images.size() == 0)) {
			inputView.inputText.setHint("");
			inputView.inputImagesLinear.removeAllViews();
			deleteDraft(getUserId(), getArticleId2(), getCommentId2());
		} else {
			CommentDraftEvent commentDraftEvent = new CommentDraftEvent(this.getUserId(), this.getType2(), this.getArticleId2(), this.getCommentId2(),
					this.getText(), "" + System.currentTimeMillis());
			persistComment(commentDraftEvent);
		}

		setVisible(false);
		KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true);
	}

	@NBSInstrumented
	private class PanelToggleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);

			if (inputView.kuangPanel.getVisibility() == View.GONE) {
				inputView.panelContainer.setVisibility(View.VISIBLE);
				showEmotionPanel();
			}

			NBSActionInstrumentation.onClickEventExit();
		}
	}

	/**
	 * Keeps images, closes every panel and hides the keyboard.
	 */
	public void resetInputState() {
		this.resetEditor(false);
		hideAllPanels();
		KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true); // 隐藏键盘
	}

	/**
	 * When collapsedBar is not already visible, clears the editor (keeping images), closes the
	 * panels and swaps inputBar for collapsedBar. It does not open voicePanel.
	 */
	public void showVoicePanel() {
		if (inputView.collapsedBar.getVisibility() != View.VISIBLE) {
			resetEditor(false);
			hideAllPanels();
			inputView.inputBar.setVisibility(View.GONE);
			inputView.collapsedBar.setVisibility(View.VISIBLE);
			KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true); // 隐藏键盘
		}
	}

	/**
	 * Acts only when none of the kuang, emotion, voice or camera buttons is selected. In showType
	 * 1: with keepOpen the editor resets; a finished sticky TabFinishEvent also resets it and
	 * clears the flag so it acts once; otherwise an empty field hides the bar, while typed text
	 * keeps the bar and only closes panels and keyboard. showType 2 collapses the bar; 3 does
	 * nothing.
	 */
	public void onDismissRequest() {
		if (!inputView.kuang.isSelected() && !inputView.buttonEmotion.isSelected() && !inputView.buttonVoice.isSelected()
				&& !inputView.buttonCamera.isSelected()) {
			if (showType == 1) {
				if (this.keepOpen) {
					resetInputState();
				} else {
					TabFinishEvent storyTabFinishEvent = EventBus.getDefault().getStickyEvent(TabFinishEvent.class);
					if (storyTabFinishEvent != null && storyTabFinishEvent.isFinished()) {
						this.resetInputState();
						storyTabFinishEvent.setFinished(false);
					}else {
						if (TextUtils.isEmpty(inputView.inputText.getText())) {
							setVisible(false);
						} else {
							hideAllPanels();
							KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true);
						}
					}
				}
			} else if (showType == 2) {
				this.showVoicePanel();
			}
		}
	}

	/**
	 * The recorder failed: the recording stops, its tips go away and the error is shown.
	 */
	final void uploadError(AudioTempFile recorder, String error) {
		// Stopping only a recorder that is still running avoids stopping it twice.
		if (!recorder.isStop()) {
			recorder.stopRecording();
		}
		inputView.recordingTip.setVisibility(View.INVISIBLE);
		inputView.cancelTip.setVisibility(View.INVISIBLE);
		ToastUtils.show(activity, error);
	}

	/**
	 * The hold-to-talk button was released: the blinking recording tip stops and the voice timer
	 * goes back to zero. managers is the system the recorder writes its files with; nothing of it
	 * needs resetting here.
	 */
	final void resetInput(SystemManagers managers, Animation animation) {
		// A null animation is allowed; the tip's animation is cleared either way.
		if (animation != null) {
			animation.cancel();
		}
		inputView.recordingTip.clearAnimation();
		inputView.textVoiceTime1.setText("0\"");
		inputView.textVoiceTime2.setText("0\"");
	}

	/**
	 * Shows the seconds recorded and counts on every second while the recorder runs.
	 */
	final void recordTimer(int seconds, AudioTempFile recorder) {
		inputView.textVoiceTime1.setText(seconds + "\"");
		inputView.textVoiceTime2.setText(seconds + "\"");
		// Each tick requeues RecordTimerTask on textVoiceTime1 one second later with the same
		// seconds value; counting up is left to the task.
		inputView.textVoiceTime1.postDelayed(new RecordTimerTask(this, recorder, seconds), 1000);
	}

	/**
	 * Names its file after the current time with no extension, so a dir "/a/rec" at 12345 ms gives
	 * "/a/rec/12345". Its listener is an UploadCallback given both the recorder and this
	 * controller.
	 */
	class AudioTempFile extends VoiceDurationFormatter {
		final CommentInputController owner = CommentInputController.this;

		AudioTempFile(File dir) {
			super(dir + File.separator + System.currentTimeMillis());
			this.setListener(new UploadCallback(this, CommentInputController.this));
		}
	}

	/**
	 * Checks the hierarchy's root view, not the bar, so it can be true while isVisible is false.
	 */
	public boolean isShowing() {
		return inputView.getRootView().getVisibility() == View.VISIBLE;
	}

	public View getRootView() {
		return inputView.getRootView();
	}

	public View getEditText() {
		return inputView.inputText;
	}

	private PreSendListener preSendListener;

	/**
	 * Copied onto every text, image and audio draft; "0" until setAreaId is called.
	 */
	String areaId = "0";

	/**
	 * Each call adds another global layout listener to the decor view; none are removed here.
	 */
	public void setKeyboardListener(KeyboardListener keyboardListener) {
		View root = activity.getWindow().getDecorView();
		root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root, keyboardListener));
	}

	boolean keyboardVisible = false;

	public boolean isKeyboardVisible() {
		return keyboardVisible;
	}

	public interface KeyboardListener {
		void onKeyboardChanged(boolean visible, int keyboardHeight, int rootHeight);
	}

	interface AudioSendListener {
		/** A recording is done: its file, its length in seconds and the text typed with it. */
		void sendAudio(String filename, long duration, String text);
	}

	public interface ActionCompleteListener {
		void onActionComplete();
	}

	private interface PreSendListener {
		void onPreSend();
	}

	public interface DraftTextListener {
		void onDraftText(String text);
	}

	/**
	 * Also set through bindEmotionInput(SendResultListener).
	 */
	public interface SendResultListener {
		void onSendResult(ActionMessage message, boolean success);
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	@NBSInstrumented
	class CommentSendListener implements View.OnClickListener {
		final CommentInputController controller = CommentInputController.this;

		private CommentSendListener() {
		}

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);

			String text = getText();
			List<ImageDraftImpl> images = imageGrid.getImageInfos();
			// With blank text and no images the send stops with a toast. The NBS exit call must
			// come before every return, to match the enter call.
			if (StringUtils.isBlank(text) && (images == null || images.size() == 0)) {
				ToastUtils.show(activity, "评论内容不能为空");
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			// The draft is built before any check, with the target fields as they are at this
			// moment.
			final TextImageCommentDraft draft = new TextImageCommentDraft(
					System.currentTimeMillis(), commentTarget.articleId, commentTarget.articleItemId, commentTarget.commentId, text, images, 0,
					commentType);
			draft.setAreaId(getAreaId());
			draft.setEntry(getEntry());
			draft.setAtUserIds(inputView.inputText.getAtUserIds());
			// msgType is set only when forwardCheck is ticked: 1 in append mode, 2 otherwise,
			// matching the labels from setAppendToOriginal.
			if (isForwardChecked()) {
				draft.setMsgType(commentTarget.isAppendMode() ? 1 : 2);
			}

			if (sendButton != null && sendButton.getVisibility() == View.VISIBLE) {
				// A blocked user gets the blocked-post toast; a login failure relies on the screen
				// ensureLoggedIn opened.
				if (!ensureLoggedIn() || LoginChecker.isBlocked(zhiyueModel.getUser(), activity)) {
					if (LoginChecker.isBlocked(zhiyueModel.getUser(), activity)) {
						ToastUtils.showRes(activity, R.string.forum_comment_blocked_post_failed);
					}
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				setSendEnabled(true);

				if (preSendListener != null) {
					preSendListener.onPreSend();
				}
				sendCount++;
				// Example: with sendCount at 3, it rises to 4, fails the test and falls back to 3,
				// so no task starts.
				if (sendCount <= 3) {
					final ArticlePublishTask at = new ArticlePublishTask(zhiyueModel, draft, activity, zhiyueApplication.getDraftService(),
							(NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE), false,
							zhiyueApplication.getDownloadManager(), new DraftSendCallback(this, draft));
					at.execute();
				} else {

					sendCount--;

				}
			} else {
				// This path disables the send button before publishing and shows toastView when
				// the activity has one.
				if (!LoginChecker.isBlocked(zhiyueModel.getUser(), activity)) {
					setSendEnabled(false);
					toastView = activity.findViewById(R.id.tv_afn_toast);
					if (toastView != null) {
						toastView.setVisibility(View.VISIBLE);
					}

					if (draft.getImages() == null || draft.getImages().size() == 0) {
						new ArticlePublishTask(zhiyueModel, draft, activity, zhiyueApplication.getDraftService(),
								(NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE), false, true,
								zhiyueApplication.getDownloadManager(), new TextImageCommentCallback(this, draft)).execute();
					} else {
						// Only the first attachment's type decides the route. An IMAGE first item
						// publishes the whole draft; any other type uploads just that first item
						// through DraftVideoUploadHelper, with the draft given to its callback.
						if (draft.getImages().get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
							new ArticlePublishTask(zhiyueModel, draft, activity, zhiyueApplication.getDraftService(),
									(NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE), false, true,
									zhiyueApplication.getDownloadManager(), new TextImageCommentCallback(this, draft)).execute();
						} else {
							DraftVideoUploadHelper draftVideoUploadHelper = new DraftVideoUploadHelper(activity, draft.getImages().get(0),
									new VideoUploadCallback(this, draft));
							draftVideoUploadHelper.upload();
						}
					}


				} else {
					ToastUtils.showRes(activity, R.string.forum_comment_blocked_post_failed);
				}
			}
			// The keyboard is hidden on every path past the empty-content check, including blocked
			// sends.
			KeyboardUtils2.setSoftInputHidden(inputView.inputText, activity, true);

			NBSActionInstrumentation.onClickEventExit();
		}
	}

	/**
	 * Sends a recording as an m4a audio draft with its duration as a string, after the login and
	 * block checks. A file that fails isFileValid shows a toast instead: centered in the two forum
	 * activities and OrderCommentsActivity, plain elsewhere, and skipped when activity is null.
	 * Whatever happens, visibility returns to keepOpen afterwards.
	 */
	class AudioCommentListener implements AudioSendListener {
		final CommentInputController controller = CommentInputController.this;

		private AudioCommentListener() {
		}

		@Override
		public void sendAudio(String filename, long duration, String path) {
			if (ensureLoggedIn() && !LoginChecker.isBlocked(zhiyueModel.getUser(), activity)) {
				AudioCommentDraft draft = new AudioCommentDraft(System.currentTimeMillis(), commentTarget.articleId, commentTarget.articleItemId,
						commentTarget.commentId, path, "m4a", filename, duration + "", 0, commentType);
				draft.setAreaId(getAreaId());
				draft.setEntry(getEntry());
				if (draft.isFileValid()) {
					
					new ArticlePublishTask(zhiyueModel, draft, activity, zhiyueApplication.getDraftService(),
							(NotificationManager) zhiyueApplication.getSystemService(Context.NOTIFICATION_SERVICE), false,
							zhiyueApplication.getDownloadManager(), new AudioCommentCallback(this, draft)).execute();
				} else if (activity != null) {
					if (activity instanceof ArticleForumNewActivity || activity instanceof OrderCommentsActivity
							|| activity instanceof ArticleForumActivity) {
						ToastUtils.showAtGravity(activity, activity.getString(R.string.audio_file_invalid), Gravity.CENTER, 0, 0);
					} else {
						ToastUtils.show(activity, activity.getString(R.string.audio_file_invalid));
					}
				}
			}
			setVisible(keepOpen);
		}
	}

	/**
	 * Logs only when a sticky ArticleTabEvent has page type 33 or 44; both build the same record
	 * except cc, which is "c_t_l" for 33 and "c_l" for 44. img is set to "1" only when localImages
	 * is non-empty. The record is serialized with Gson and logged as event "10009".
	 */
	void reportImageComment(TextImageCommentDraft draft, String localImages) {
		ArticleTabEvent articleTabEvent = EventBus.getDefault().getStickyEvent(ArticleTabEvent.class);
		if (articleTabEvent != null) {
			if (articleTabEvent.getPageType() == 33) {
				resetEventData();
				eiSource.setbType("0000");
				eiSource.setClipId(articleTabEvent.getClipId());
				eiSource.setItemId(draft.getArticleItemId());
				eiSource.setReply(draft.getCommentId());
				eiSource.setSbId(articleTabEvent.getSbId());
				eiSource.setTab(articleTabEvent.getTab());
				eiSource.setCc("c_t_l");// 评论
				eiData.setC(draft.getPostText());
				if (!TextUtils.isEmpty(localImages)) {
					eiData.setImg("1");
				}
				eiData.setItemType(articleTabEvent.getItemType());

				eventInfo.setD(eiData);
				eventInfo.setS(eiSource);
				eiSt.setCom("6");
				eventInfo.setSt(eiSt);
				Gson gson = new Gson();
				new ActionLogger().logOriginClick("10009", NBSGsonInstrumentation.toJson(gson, eventInfo));
			} else if (articleTabEvent.getPageType() == 44) {
				resetEventData();
				eiSource.setbType("0000");
				eiSource.setClipId(articleTabEvent.getClipId());
				eiSource.setItemId(draft.getArticleItemId());
				eiSource.setReply(draft.getCommentId());
				eiSource.setSbId(articleTabEvent.getSbId());
				eiSource.setTab(articleTabEvent.getTab());
				eiSource.setCc("c_l");// 评论
				eiData.setC(draft.getPostText());
				if (!TextUtils.isEmpty(localImages)) {
					eiData.setImg("1");
				}
				eiData.setItemType(articleTabEvent.getItemType());

				eventInfo.setD(eiData);
				eventInfo.setS(eiSource);
				eiSt.setCom("6");
				eventInfo.setSt(eiSt);
				Gson gson = new Gson();
				new ActionLogger().logOriginClick("10009", NBSGsonInstrumentation.toJson(gson, eventInfo));
			}
		}

	}

	/**
	 * Same record as reportImageComment, except that a non-empty imgUrl sets the video flag
	 * instead of img.
	 */
	final void reportVideoComment(TextImageCommentDraft draft, String imgUrl) {
		ArticleTabEvent articleTabEvent = EventBus.getDefault().getStickyEvent(ArticleTabEvent.class);
		if (articleTabEvent != null) {
			if (articleTabEvent.getPageType() == 33) {
				resetEventData();
				eiSource.setbType("0000");
				eiSource.setClipId(articleTabEvent.getClipId());
				eiSource.setItemId(draft.getArticleItemId());
				eiSource.setReply(draft.getCommentId());
				eiSource.setSbId(articleTabEvent.getSbId());
				eiSource.setTab(articleTabEvent.getTab());
				eiSource.setCc("c_t_l");// 评论
				eiData.setC(draft.getPostText());
				if (!TextUtils.isEmpty(imgUrl)) {
					eiData.setVideo("1");
				}
				eiData.setItemType(articleTabEvent.getItemType());
				eventInfo.setD(eiData);
				eventInfo.setS(eiSource);
				eiSt.setCom("6");
				eventInfo.setSt(eiSt);
				Gson gson = new Gson();
				new ActionLogger().logOriginClick("10009", NBSGsonInstrumentation.toJson(gson, eventInfo));
			} else if (articleTabEvent.getPageType() == 44) {
				resetEventData();
				eiSource.setbType("0000");
				eiSource.setClipId(articleTabEvent.getClipId());
				eiSource.setItemId(draft.getArticleItemId());
				eiSource.setReply(draft.getCommentId());
				eiSource.setSbId(articleTabEvent.getSbId());
				eiSource.setTab(articleTabEvent.getTab());
				eiSource.setCc("c_l");// 评论
				eiData.setC(draft.getPostText());
				if (!TextUtils.isEmpty(imgUrl)) {
					eiData.setVideo("1");
				}
				eiData.setItemType(articleTabEvent.getItemType());
				eventInfo.setD(eiData);
				eventInfo.setS(eiSource);
				eiSt.setCom("6");
				eventInfo.setSt(eiSt);
				Gson gson = new Gson();
				new ActionLogger().logOriginClick("10009", NBSGsonInstrumentation.toJson(gson, eventInfo));
			}
		}

	}

	/**
	 * New beans on each report keep values from an earlier report, such as img or video "1", out
	 * of the next one.
	 */
	private void resetEventData() {
		eiData = null;
		eiData = new EiDataBean();
		eiSource = null;
		eiSource = new EiSourceBean();
		eventInfo = null;
		eventInfo = new EventInfoBean();
		eiSt = null;
		eiSt = new EiSTBean();
	}
}
