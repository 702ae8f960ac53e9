/*
 * Makes ClickableSpans in a TextView respond to taps, leaving all other touch handling to
 * BaseMovementMethod. One lazily created instance is shared.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanClickMovementMethod extends BaseMovementMethod {

	private static SpanClickMovementMethod instance;

	public static SpanClickMovementMethod getInstance() {
		if (instance == null) {
			synchronized (SpanClickMovementMethod.class) {
				if (instance == null)
					instance = new SpanClickMovementMethod();
			}
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {

		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Touch coordinates are moved into the text layout's space by removing padding and
			// adding scroll, then mapped to a line and a character offset.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off,
					ClickableSpan.class);

			// A down event over a span is consumed so that the matching up event follows. Only the
			// up event fires the first span's onClick.
			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP)
					link[0].onClick(widget);

				return true;
			}
		}

		return super.onTouchEvent(widget, buffer, event);
	}
	private SpanClickMovementMethod() {

	}
}
