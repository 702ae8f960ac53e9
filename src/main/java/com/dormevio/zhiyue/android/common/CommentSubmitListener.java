package com.dormevio.zhiyue.android.common;

/**
 * Told to send the text of a comment input (InputViewSimpleImp's editor action); true when the text
 * was taken.
 */
public interface CommentSubmitListener {
    boolean submitComment(String text);
}
