package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.event.draft.CommentDraftEvent;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

import io.rong.eventbus.EventBus;

/**
 * The article screens' comment bar: CommentInputView with an image strip (album), a reply tip and
 * unsent text kept per reply target. Text left unsent when the reply is closed is posted as a
 * sticky CommentDraftEvent and put back when the same target is replied to again.
 */
public class CommentInputView2 extends CommentInputView {

	/**
	 * Shows whom the input replies to.
	 */
	public class ReplyTipView {
		final TextView textView;

		ReplyTipView(TextView textView) {
			this.textView = textView;
		}

		public void setReplyText(String text) {
			if (textView != null) {
				textView.setText(text);
				textView.setVisibility(StringUtils.isNotEmpty(text) ? View.VISIBLE : View.GONE);
			}
		}
	}

	final View footerView;
	final TextView albumCountView;
	final View imageGridView;
	final View imageContainerView;
	final LinearLayout imageScrollView;
	final View grabView;
	final ReplyTipView replyTipView;
	final String commentType;
	String articleItemId;
	CommentInputController.ReplyMeta replyMeta;
	InputViewListener inputViewListener;

	/**
	 * @param commentId the comment replied to, "0" for the article itself
	 * @param type      what is commented, e.g. "article"
	 */
	public CommentInputView2(View rootView, String initialText, View startRecordView, View cancelRecordView,
			View recordBgView, CommentInputListener listener, String userId, String articleId, String commentId,
			String type) {
		super(rootView, initialText, startRecordView, cancelRecordView, recordBgView, listener);
		this.userId = userId;
		this.articleId = articleId;
		this.commentItemId = commentId;
		this.commentTargetId = commentId;
		this.commentType = type;
		this.replyMeta = new CommentInputController.ReplyMeta("", articleId, commentId, "");
		this.footerView = rootView.findViewById(R.id.lay_comment_album);
		this.albumCountView = (TextView) rootView.findViewById(R.id.tv_comment_album_count);
		this.imageGridView = rootView.findViewById(R.id.btn_comment_add_image);
		this.imageContainerView = rootView.findViewById(R.id.btn_comment_remove_image);
		this.imageScrollView = (LinearLayout) rootView.findViewById(R.id.ll_comment_images);
		this.grabView = rootView.findViewById(R.id.lay_comment_grab);
		this.replyTipView = new ReplyTipView((TextView) rootView.findViewById(R.id.tv_comment_reply_tip));
		commentEditText.addTextChangedListener(new InputWatcher());
	}

	public void setInputViewListener(InputViewListener listener) {
		this.inputViewListener = listener;
	}

	public void setReplyClickListener(View.OnClickListener listener) {
		if (replyTipView.textView != null) {
			replyTipView.textView.setOnClickListener(listener);
		}
	}

	/**
	 * The size of the hold-to-talk button.
	 */
	public void setVoiceSize(int width, int height) {
		View recordButton = rootView.findViewById(R.id.btn_record);
		if (recordButton != null) {
			ViewGroup.LayoutParams params = recordButton.getLayoutParams();
			if (params != null) {
				params.width = width;
				params.height = height;
				recordButton.setLayoutParams(params);
			}
		}
	}

	public void setReplyToId(String commentId) {
		this.commentTargetId = commentId;
		this.replyMeta = new CommentInputController.ReplyMeta(replyMeta.mentionText, articleId, commentId,
				replyMeta.articleItemId);
	}

	@Override
	public void showReplyTo(String mentionText) {
		super.showReplyTo(mentionText);
		replyTipView.setReplyText(mentionText);
	}

	public String getInputText() {
		return commentEditText.getText().toString();
	}

	public String getAtUserIds() {
		return commentEditText.getAtUserIds();
	}

	public List<AtUser> getAtUsers() {
		return commentEditText.getAtUsers();
	}

	public void setInputEnabled(boolean enabled) {
		commentEditText.setEnabled(enabled);
		setSendEnabled(enabled);
	}

	/**
	 * Shows or hides the text row; the emoji and voice panels close with it.
	 */
	public void setInputVisible(boolean visible) {
		if (inputPanel != null) {
			inputPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		if (!visible) {
			if (emojiPanel != null) {
				emojiPanel.setVisibility(View.GONE);
			}
			if (voicePanel != null) {
				voicePanel.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * After a send: success clears the text and the reply tip; failure keeps them.
	 */
	public void setSendResult(boolean success, String what) {
		showSendResult(success, what);
		if (success) {
			replyTipView.setReplyText("");
		}
	}

	public void resetInput() {
		commentEditText.setText("");
		setInputEnabled(true);
		replyTipView.setReplyText("");
	}

	/**
	 * Back to replying to the article itself.
	 */
	public void clearReplyState() {
		commentEditText.setText("");
		replyToUserName = null;
		commentTargetId = "0";
		replyMeta = new CommentInputController.ReplyMeta("", articleId, "0", replyMeta.articleItemId);
		replyTipView.setReplyText("");
		showReplyTo("");
	}

	public void reset() {
		clearReplyState();
		setInputVisible(false);
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the unsent text of a reply target for later.
	 */
	public void postDraftEvent(CommentDraftEvent event) {
		EventBus.getDefault().postSticky(event);
	}

	/**
	 * Puts back the text kept for this article and comment, if any; otherwise the input is
	 * cleared.
	 */
	public void refreshReplyState(String replyUserName, String articleId, String commentId) {
		this.replyToUserName = replyUserName;
		CommentDraftEvent event = EventBus.getDefault().getStickyEvent(CommentDraftEvent.class);
		if (event != null && StringUtils.equals(event.getArticleId(), articleId)
				&& StringUtils.equals(event.getCommentId(), commentId)) {
			commentEditText.setText(event.getContent(), event.getAtUsers());
			EventBus.getDefault().removeStickyEvent(CommentDraftEvent.class);
		} else {
			commentEditText.setText("");
		}
	}

	/**
	 * On resume: the send button follows whether there is text to send.
	 */
	public void refreshState() {
		setSendEnabled2(StringUtils.isNotBlank(getInputText()));
	}

	/**
	 * Moves the text row into another root, e.g. a dialog shown above the keyboard.
	 */
	public void attachInputView(View newRoot) {
		if (inputPanel == null || !(newRoot instanceof ViewGroup)) {
			ToastUtils.show(context, "无法显示输入框");
			return;
		}
		ViewGroup parent = (ViewGroup) inputPanel.getParent();
		if (parent != null) {
			parent.removeView(inputPanel);
		}
		((ViewGroup) newRoot).addView(inputPanel);
	}

	class InputWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			setSendEnabled2(s.length() > 0);
			if (inputViewListener != null) {
				inputViewListener.onInputChanged(s);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
