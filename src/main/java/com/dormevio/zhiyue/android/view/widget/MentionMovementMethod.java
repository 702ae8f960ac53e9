/*
 * Routes touches on a TextView's spannable text: a press on a ClickableSpan highlights it and a
 * release over it runs its onClick, while touches elsewhere go to LinkMovementMethod or to Touch
 * scrolling. Callers share one instance from getInstance.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class MentionMovementMethod extends LinkMovementMethod {
    static MentionMovementMethod instance;

    public static MentionMovementMethod getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new MentionMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                int action = event.getAction();
                // Turns the touch into layout coordinates by subtracting padding and adding
                // scroll. Example: x 120, total left padding 20 and scrollX 0 give 100.
                int relativeX = ((int) event.getX()) - widget.getTotalPaddingLeft();
                int relativeY = ((int) event.getY()) - widget.getTotalPaddingTop();
                relativeX += widget.getScrollX();
                relativeY += widget.getScrollY();
                Layout layout = widget.getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(relativeY), (float) relativeX);
                // A zero-width range returns every span covering the character at off; only the
                // first one is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // UP fires the span; DOWN only highlights its range.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    // Tells a MentionTextView that a span took this touch.
                    if (widget instanceof MentionTextView) {
                        ((MentionTextView) widget).clickHandled = true;
                    }
                    return true;
                }
                // No span under the finger: clear any highlight left by a press, let
                // LinkMovementMethod see the event, but report false so the view can still handle
                // the touch.
                Selection.removeSelection(buffer);
                super.onTouchEvent(widget, buffer, event);
                return false;
            default:
                // Moves and all other actions go to Touch, which scrolls the text.
                return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
