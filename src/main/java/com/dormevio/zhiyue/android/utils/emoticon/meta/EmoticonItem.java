/*
 * Pairs a drawable resource id with a code made by wrapping the given text in square brackets, so
 * "x" gives "[x]".
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

public class EmoticonItem {

    private int resId;
    private String code;

    public EmoticonItem() {
    }

    public EmoticonItem(String text, int resId) {
        this.code = "[" + text + "]";
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public String getCode() {
        return code;
    }

}
