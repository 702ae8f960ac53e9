package com.dormevio.zhiyue.android.clipboard;

public class ClipboardHelper {
}
