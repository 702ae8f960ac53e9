/*
 * Thin wrapper over the comment_text TextView inside a given pane; setMaxLines hands the value to
 * KeyboardUtils2 unchanged, so -1 reaches it as is.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

public class CommentTextView {
	final TextView textView;
	public CommentTextView(View rootPane) {
		textView = (TextView) rootPane.findViewById(R.id.comment_text);
	}
	
	public void setText(String text) {
		textView.setText(text);
	}
	
	public void setMaxLines(int lines) {
		KeyboardUtils2.setMaxLines(textView, lines);
	}
}
