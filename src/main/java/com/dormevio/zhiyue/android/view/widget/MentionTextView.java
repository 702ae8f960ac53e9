package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;

import java.util.List;

/**
 * Text view whose "@name" mentions open the user's profile. A tap on a mention does not also count
 * as a tap on the whole view.
 */
public class MentionTextView extends TextView {
    int linkColor = Color.rgb(0x3e, 0x7c, 0xc8);
    /**
     * Set by MentionMovementMethod when a span took the touch.
     */
    boolean clickHandled = false;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLinkColor(int color) {
        this.linkColor = color;
    }

    /**
     * Shows the text with a profile link on the first "@name" of each user.
     */
    public void setText(CharSequence text, List<AtUser> atUsers) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (atUsers != null) {
            String value = sb.toString();
            for (AtUser user : atUsers) {
                if (user == null || user.getName() == null) {
                    continue;
                }
                String token = "@" + user.getName();
                int start = value.indexOf(token);
                if (start != -1) {
                    sb.setSpan(new MentionClickableSpan(this, user.getId()), start, start + token.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(sb);
        setMovementMethod(MentionMovementMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.clickHandled = false;
        }
        boolean handled = super.onTouchEvent(event);
        return this.clickHandled || handled;
    }

    @Override
    public boolean performClick() {
        if (this.clickHandled) {
            this.clickHandled = false;
            return true;
        }
        return super.performClick();
    }
}
