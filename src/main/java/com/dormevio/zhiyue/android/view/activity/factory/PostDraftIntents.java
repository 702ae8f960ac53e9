package com.dormevio.zhiyue.android.view.activity.factory;

public class PostDraftIntents {
}
