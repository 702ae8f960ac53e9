package com.dormevio.zhiyue.android.view.activity.navigation;

public class QrParseUtil {
}
