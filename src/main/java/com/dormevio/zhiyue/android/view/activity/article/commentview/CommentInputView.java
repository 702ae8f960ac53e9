package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

import java.io.File;

/**
 * The comment bar at the foot of a screen: a text input with a send button, an emoji panel and a
 * hold-to-talk voice panel. The bar is found in the given root view; the record views may be
 * null, and then no voice is recorded. Text and voice go to the CommentInputListener.
 */
public class CommentInputView {

	/**
	 * Told of each change of the typed text.
	 */
	public interface InputViewListener {
		void onInputChanged(CharSequence content);
	}

	public interface CommentInputListener {
		void onVoiceRecorded(String fileName, long duration, String text);

		void onTextSubmit(String text);
	}

	final Context context;
	final View rootView;
	final EmoticonTextEdit commentEditText;
	final EmoticonTextEdit inputEditText;
	final TextView sendButton;
	final View inputPanel;
	final View emojiPanel;
	final View voicePanel;
	final View recordPanel;
	final View recordIdleView;
	final View recordingView;
	final View recordingIndicator;
	final View cancelIndicator;
	final View optionLayout;
	final CheckBox optionCheckBox;
	final TextView optionTextView;
	CommentInputListener commentInputListener;
	View.OnTouchListener recordTouchListener;
	float touchDownY;
	final float cancelDistance;
	boolean appendToOriginal;
	String userId;
	String articleId;
	String commentItemId;
	String commentTargetId;
	String replyToUserName;
	/** The reply target shown, with the comment id "0" for the article itself. */
	CommentInputController.ReplyMeta draft = new CommentInputController.ReplyMeta("", "", "0", "");
	/** Sets the input's text, e.g. clears it once a comment is sent. */
	final ContentSetter inputController = new ContentSetter();
	private long recordStart;

	public CommentInputView(View rootView, String initialText, View startRecordView, View cancelRecordView,
			View recordBgView, CommentInputListener listener) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		this.commentInputListener = listener;
		this.commentEditText = (EmoticonTextEdit) rootView.findViewById(R.id.comment_edit_text);
		this.inputEditText = commentEditText;
		this.sendButton = (TextView) rootView.findViewById(R.id.btn_comment_send);
		this.inputPanel = rootView.findViewById(R.id.lay_comment_input);
		this.emojiPanel = rootView.findViewById(R.id.lay_comment_emoji);
		this.voicePanel = rootView.findViewById(R.id.lay_comment_voice);
		this.recordPanel = voicePanel;
		this.recordIdleView = startRecordView;
		this.recordingView = cancelRecordView;
		this.recordingIndicator = recordBgView != null ? recordBgView.findViewById(R.id.img_recording) : null;
		this.cancelIndicator = recordBgView != null ? recordBgView.findViewById(R.id.img_record_cancel) : null;
		this.optionLayout = rootView.findViewById(R.id.lay_comment_option);
		this.optionCheckBox = (CheckBox) rootView.findViewById(R.id.cb_comment_option);
		this.optionTextView = (TextView) rootView.findViewById(R.id.tv_comment_option);
		this.cancelDistance = 100 * context.getResources().getDisplayMetrics().density;
		if (StringUtils.isNotEmpty(initialText)) {
			commentEditText.setText(initialText);
		}
		if (sendButton != null) {
			sendButton.setOnClickListener(new SendClickListener());
		}
		View recordButton = rootView.findViewById(R.id.btn_record);
		if (recordButton != null && recordingIndicator != null && cancelIndicator != null) {
			recordButton.setOnTouchListener(new AudioTouchListener(this,
					ZhiyueApplication.getInstance().getDownloadManager(),
					AnimationUtils.loadAnimation(context, R.anim.record_flicker)));
		}
	}

	public Context getContext() {
		return context;
	}

	public String getArticleId() {
		return articleId;
	}

	public String getCommentId() {
		return commentItemId;
	}

	/**
	 * Whether a reply to a comment (not to the article) is set up.
	 */
	public boolean isReplyTargetSet() {
		return StringUtils.isNotBlank(commentTargetId) && !"0".equals(commentTargetId);
	}

	/**
	 * A controller's listener for a bar built without one; a screen that gave the bar its own
	 * listener keeps getting its sends.
	 */
	public void setCommentInputListener(CommentInputListener listener) {
		if (this.commentInputListener == null) {
			this.commentInputListener = listener;
		}
	}

	public void setRecordTouchListener(View.OnTouchListener listener) {
		this.recordTouchListener = listener;
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		commentEditText.setOnEditorActionListener(listener);
	}

	public void setInputTouchListener(View.OnTouchListener listener) {
		if (inputPanel != null) {
			inputPanel.setOnTouchListener(listener);
		}
	}

	public void setPanelTouchListener(View.OnTouchListener listener) {
		if (emojiPanel != null) {
			emojiPanel.setOnTouchListener(listener);
		}
		if (voicePanel != null) {
			voicePanel.setOnTouchListener(listener);
		}
	}

	public void setInputLimit(int maxLength) {
		commentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	public void setReplyHint(String hint) {
		commentEditText.setHint(hint);
	}

	/**
	 * A reply shows its mention as the input's hint; an empty mention restores the plain hint.
	 */
	public void showReplyTo(String mentionText) {
		commentEditText.setHint(StringUtils.isNotEmpty(mentionText) ? mentionText : context.getString(R.string.comment_hint));
	}

	/**
	 * While busy the input takes no text and the send button is off.
	 */
	public void setInputBusy(boolean busy) {
		commentEditText.setEnabled(!busy);
		setSendEnabled(!busy);
	}

	public void setSendEnabled(boolean enabled) {
		if (sendButton != null) {
			sendButton.setEnabled(enabled);
		}
	}

	/**
	 * The send button follows the flag and also shows it by its look.
	 */
	public void setSendEnabled2(boolean enabled) {
		setSendEnabled(enabled);
		if (sendButton != null) {
			sendButton.setSelected(enabled);
		}
	}

	public void setVisible(boolean visible) {
		rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * After a send: success clears the input; failure keeps it and tells the user.
	 */
	public void showSendResult(boolean success, String what) {
		setInputBusy(false);
		if (success) {
			commentEditText.setText("");
		} else {
			ToastUtils.show(context, StringUtils.isNotEmpty(what) ? what + "发送失败" : "发送失败");
		}
	}

	public void insertEmoticon(EmoticonItem item) {
		if (item == null || item.getCode() == null) {
			return;
		}
		int start = Math.max(commentEditText.getSelectionStart(), 0);
		commentEditText.getText().insert(start, item.getCode());
	}

	/**
	 * Deletes the character before the cursor, as the keyboard's backspace does.
	 */
	public void onEmoticonBackspaceClicked(View view) {
		int start = commentEditText.getSelectionStart();
		if (start > 0) {
			commentEditText.getText().delete(start - 1, start);
		}
	}

	/**
	 * Recording starts: the rest of the bar takes no input meanwhile.
	 */
	void onItemTouch(int action, AudioRecorder recorder) {
		if (action == MotionEvent.ACTION_DOWN) {
			commentEditText.setEnabled(false);
		}
	}

	void onRecordTouchEnd() {
		commentEditText.setEnabled(true);
	}

	void onVoiceRecordError(AudioRecorder recorder, String errMsg) {
		recorder.release();
		if (recordingIndicator != null) {
			recordingIndicator.setVisibility(View.INVISIBLE);
		}
		if (cancelIndicator != null) {
			cancelIndicator.setVisibility(View.INVISIBLE);
		}
		onRecordTouchEnd();
		ToastUtils.show(context, StringUtils.isNotEmpty(errMsg) ? errMsg : "录音失败");
	}

	class SendClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String text = commentEditText.getText().toString();
			if (StringUtils.isBlank(text)) {
				ToastUtils.show(context, "评论内容不能为空");
				return;
			}
			if (commentInputListener != null) {
				commentInputListener.onTextSubmit(text);
			}
		}
	}

	class ContentSetter {
		void setContent(String text) {
			commentEditText.setText(text);
		}
	}

	/**
	 * One voice take into the record folder, at most 60 seconds long.
	 */
	public class AudioRecorder {
		final CommentInputView commentView = CommentInputView.this;
		final File recordDir;
		final RecordLimitHandler callback;
		String mFileName;
		private MediaRecorder mediaRecorder;
		private boolean stopped = true;

		public AudioRecorder(File recordDir) {
			this.recordDir = recordDir;
			this.callback = new RecordLimitHandler(this, CommentInputView.this);
		}

		public void startRecording() {
			recordDir.mkdirs();
			mFileName = new File(recordDir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
			try {
				mediaRecorder = new MediaRecorder();
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				mediaRecorder.setOutputFile(mFileName);
				mediaRecorder.setMaxDuration(60 * 1000);
				mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
					@Override
					public void onInfo(MediaRecorder mr, int what, int extra) {
						if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
							callback.onMaxLength();
						}
					}
				});
				mediaRecorder.prepare();
				mediaRecorder.start();
				recordStart = SystemClock.elapsedRealtime();
				stopped = false;
			} catch (Exception e) {
				Logger.e("CommentInputView", "startRecording error", e);
				stopped = true;
				callback.onError("无法录音");
			}
		}

		public boolean isStop() {
			return stopped;
		}

		/**
		 * Seconds recorded so far.
		 */
		public long getDuration() {
			return stopped ? 0 : (SystemClock.elapsedRealtime() - recordStart) / 1000;
		}

		public String getFilePath() {
			return mFileName;
		}

		public void release() {
			if (mediaRecorder != null) {
				try {
					if (!stopped) {
						mediaRecorder.stop();
					}
				} catch (Exception e) {
					Logger.e("CommentInputView", "stop recording error", e);
				}
				mediaRecorder.release();
				mediaRecorder = null;
			}
			stopped = true;
		}
	}
}
