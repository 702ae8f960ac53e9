/*
 * Wraps a comment button, a count label and their container so that callers can update the count
 * and switch the visibility of all three as one unit.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class CommentActionBar {
	
	final ImageButton imageButton;
	final TextView commentCountView;
	final View rootView;
	
	public CommentActionBar(View rootView, ImageButton imageButton, TextView commentCountView) {
		super();
		this.rootView = rootView;
		this.imageButton = imageButton;
		this.commentCountView = commentCountView;
	}
	
	public void setCommentCount(int count) {
		// Only positive counts are shown, and zero or a negative count clears the label: 5 shows
		// "5", 0 shows nothing.
		if (count > 0) {
			commentCountView.setText("" + count);
		} else {
			commentCountView.setText("");
		}
	}
	
	public ImageButton getImageButton() {
		return imageButton;
	}
	
	public void setVisibility(int visibility) {
		rootView.setVisibility(visibility);
		imageButton.setVisibility(visibility);
		commentCountView.setVisibility(visibility);
	}

	public void reset() {
	}

	public void onDetach() {
	}
	
}
