package com.dormevio.zhiyue.android.event.draft;

public class CommentDraftEvent {
}
