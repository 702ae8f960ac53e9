package com.dormevio.zhiyue.android.feed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
/**
 * Lets the links and mentions in a comment take their taps: a tap on a span opens it and the row's own click is skipped.
 */
class CommentTouchListener implements View.OnTouchListener {
	final BasePostsViewHolder owner;

	CommentTouchListener(BasePostsViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned))
			return false;
		TextView text = (TextView) v;
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		Layout layout = text.getLayout();
		if (layout == null)
			return false;
		int line = layout.getLineForVertical((int) event.getY() - text.getTotalPaddingTop() + text.getScrollY());
		int off = layout.getOffsetForHorizontal(line, event.getX() - text.getTotalPaddingLeft() + text.getScrollX());
		ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(off, off, ClickableSpan.class);
		if (spans.length == 0)
			return false;
		spans[0].onClick(text);
		return true;
	}
}
