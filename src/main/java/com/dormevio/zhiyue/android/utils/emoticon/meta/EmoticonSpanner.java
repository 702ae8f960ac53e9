/*
 * Scans text for bracketed codes and places an image span over each one the registry recognizes,
 * replacing any emoticon spans already present.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

public class EmoticonSpanner {

    public static void applyEmoticons(Context context, Spannable spannable, int emojiconSize) {

        int length = spannable.length();
        // Clearing the old spans first stops repeated calls from stacking spans and drops spans
        // for codes that were edited away.
        Object spans[] = spannable.getSpans(0, length, EmoticonSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spannable.removeSpan(spans[i]);
        }

        int start = 0;
        while (true) {
            while (start < spannable.length() && !isOpenBracket(spannable.charAt(start))) {
                start++;
            }
            if (start == spannable.length())
                break;
            int end = start + 1;
            while (end < spannable.length() && !isCloseBracket(spannable.charAt(end))) {
                end++;
            }
            // In "[[x]" the candidate runs from the first '[' to the ']', giving "[[x]", which is
            // not a code, so nothing matches and the scan resumes after the ']'.
            if (end != spannable.length() && isCloseBracket(spannable.charAt(end))) {
                // Skips "[]", which has nothing between the brackets.
                if (end - start > 1) {
                    CharSequence cs = spannable.subSequence(start, end + 1);
                    EmoticonItem item = EmoticonRegistry.findByCode(cs.toString());
                    if (item != null) {
                        EmoticonSpan span = new EmoticonSpan(context, item.getResId(), emojiconSize);
                        spannable.setSpan(span, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                start = end + 1;
                continue;
            }
            // An opening bracket with no closing bracket after it ends the scan.
            break;
        }
    }

    public static boolean isOpenBracket(char c) {
        return c == '[';
    }

    public static boolean isCloseBracket(char c) {
        return c == ']';
    }

}
