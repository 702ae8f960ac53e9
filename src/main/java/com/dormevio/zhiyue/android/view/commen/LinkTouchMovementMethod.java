/*
 * Gives TextViews with clickable spans their own touch handling. The span under the finger is
 * clicked on release, and touches off a span clear the selection and go to normal touch handling.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 触摸位置有可点击区域时交给该区域处理，否则清除选区并按普通触摸处理
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Moves the touch point from view coordinates into text-layout coordinates by taking
            // off the padding and adding the scroll. For example, x=120 with 16 px left padding
            // and no scroll becomes 104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range at off returns the spans that cover that character. When spans
            // overlap, only the first is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                // A DOWN on a link is consumed without a click, so the click fires once, on UP.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true;
            }else{
                //清除选区
                Selection.removeSelection(buffer);
            }
        }
        // MOVE, CANCEL and touches away from a link all go to Touch for scrolling.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
