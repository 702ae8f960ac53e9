/*
 * Provides a comment input bar that inflates the input zone into itself and registers itself on
 * the text field as text watcher and editor-action listener. It also adds separate focus and touch
 * listeners. The emoticon button toggles the emoticon panel and hides the soft keyboard when it
 * opens the panel. The post button is visible only while the field holds non-blank text. An editor
 * action forwards the text to the CommentSubmitListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.common.CommentSubmitListener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The annotation pairs with the instrumentation calls that bracket onClick.
 */
@NBSInstrumented
public class InputViewSimpleImp extends LinearLayout implements TextWatcher,
		View.OnClickListener, TextView.OnEditorActionListener {
	private View rootView;

	private CommentSubmitListener commentListener;

	View emoticonPanel;// 表情模块
	private ImageView emoticonButton;// 表情按钮

	EditText commentEditText;// 评论编辑框
	private Button postButton;// 提交按钮

	InputMethodManager inputMethodManager;

	public InputViewSimpleImp(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public InputViewSimpleImp(Context context) {
		super(context);
		init(context);
	}

	public InputViewSimpleImp(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Until a listener is set, editor actions return false and are not consumed.
	 */
	public void setiInputComment(CommentSubmitListener commentlist) {
		this.commentListener = commentlist;
	}

	private void init(Context context) {
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With this as root, the layout's children are attached to this view and the returned root
		// is this layout itself.
		rootView = View.inflate(context, R.layout.input_zone_layout, this);

		emoticonPanel = rootView
				.findViewById(R.id.ll_izl_comment_emoticon_input_panel);

		emoticonButton = (ImageView) rootView
				.findViewById(R.id.iv_izl_open_emoticon);
		emoticonButton.setOnClickListener(this);

		commentEditText = (EditText) rootView.findViewById(R.id.et_izl_text);
		commentEditText.addTextChangedListener(this);
		commentEditText.setOnEditorActionListener(this);
		commentEditText.setOnFocusChangeListener(new InputFocusChangeListener(
				this));
		commentEditText.setOnTouchListener(new InputTouchListener2(this));
		// No click listener is attached to the post button here; this class only toggles its
		// visibility.
		postButton = (Button) rootView.findViewById(R.id.bt_izl_post_comment);
	}

	/**
	 * 表情按钮监听
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.iv_izl_open_emoticon) {
			/** 表情总开关 **/
			if (emoticonPanel.getVisibility() == View.GONE) {
				emoticonPanel.setVisibility(View.VISIBLE);
				inputMethodManager
						.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
			} else {
				emoticonPanel.setVisibility(View.GONE);
			}
		}
		NBSActionInstrumentation.onClickEventExit();

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field's current text rather than s, and text that StringUtils considers blank
		// hides the post button.
		if (StringUtils.isBlank(commentEditText.getText().toString())) {
			postButton.setVisibility(View.GONE);
		} else {
			postButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (commentListener != null) {
			// A null text is sent as an empty string, and the listener's boolean result tells the
			// framework whether the action was consumed.
			return commentListener.submitComment(v.getText() == null ? "" : v.getText()
					.toString());

		} else {
			return false;
		}
	}

}
