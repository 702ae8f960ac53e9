package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Removes every character that is not a letter or digit from inserted text, and non-Latin letters
 * count as letters. For example, inserting "ab-1" gives "ab1".
 */
class AlphanumericLengthFilter extends InputFilter.LengthFilter {

    private final VipCodeLoginRegestUserInfoActivity activity;

    AlphanumericLengthFilter(VipCodeLoginRegestUserInfoActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(end - start);
        boolean ok = true;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowedChar(c)) {
                builder.append(c);
            } else {
                ok = false;
            }
        }

        if (ok) {
            // Returning null keeps the inserted text unchanged.
            return null;
        } else {
            // Spanned input gets a spannable result so its spans can be carried over.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }
    }

    private boolean isAllowedChar(char c) {
        return Character.isLetterOrDigit(c);
    }
}
