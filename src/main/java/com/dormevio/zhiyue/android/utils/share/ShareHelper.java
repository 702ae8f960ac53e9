package com.dormevio.zhiyue.android.utils.share;

public class ShareHelper {
}
