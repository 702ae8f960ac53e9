package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Removes every character that is not a letter or digit from inserted text, and non-Latin letters
 * count as letters. For example, inserting "ab-1" gives "ab1". What is kept is then cut to the
 * maximum length.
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
            // LengthFilter returns null, keeping the inserted text unchanged, unless it runs past max.
            return super.filter(source, start, end, spanned, dstart, dend);
        } else {
            // Spanned input gets a spannable result so its spans can be carried over.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return keepMax(sp, spanned, dstart, dend);
            } else {
                return keepMax(builder, spanned, dstart, dend);
            }
        }
    }

    private CharSequence keepMax(CharSequence kept, Spanned spanned, int dstart, int dend) {
        CharSequence cut = super.filter(kept, 0, kept.length(), spanned, dstart, dend);
        return cut != null ? cut : kept;
    }

    private boolean isAllowedChar(char c) {
        return Character.isLetterOrDigit(c);
    }
}
