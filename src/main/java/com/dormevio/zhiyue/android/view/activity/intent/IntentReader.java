package com.dormevio.zhiyue.android.view.activity.intent;

public class IntentReader {
}
