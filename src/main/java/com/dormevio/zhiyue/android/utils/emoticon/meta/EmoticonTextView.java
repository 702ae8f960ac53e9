/*
 * Text view that sends every setText call through the emoticon spanner, showing bracketed codes as
 * images sized from an attribute or from the text size.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.widget.MentionTextView;

public class EmoticonTextView extends MentionTextView {

    private int mEmojiconSize;

    public EmoticonTextView(Context context) {
        super(context);
        init(null);
    }

    public EmoticonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmoticonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) {
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(0, getTextSize());
            a.recycle();
        }
        // The superclass constructor already called setText before mEmojiconSize was assigned, so
        // setting the text again rebuilds the spans at the final size.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text != null) {
            if (SystemManagers.getSdkVersion() < 12) {
                super.setText(text, type);
            } else {
                // Copies the text into a new builder so the spans go onto the copy; the spanner
                // removes any emoticon spans carried over before it attaches new ones.
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                EmoticonSpanner.applyEmoticons(getContext(), spannable, mEmojiconSize);
                super.setText(spannable, type);
            }
        } else {
            super.setText(text, type);
        }
    }

}
