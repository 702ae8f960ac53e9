package com.dormevio.zhiyue.android.view.activity.share;

public class SharePanel {
}
