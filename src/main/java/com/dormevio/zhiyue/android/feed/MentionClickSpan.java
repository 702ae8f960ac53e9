package com.dormevio.zhiyue.android.feed;

public class MentionClickSpan {
}
