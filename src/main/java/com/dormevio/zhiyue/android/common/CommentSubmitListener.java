package com.dormevio.zhiyue.android.common;

public class CommentSubmitListener {
}
