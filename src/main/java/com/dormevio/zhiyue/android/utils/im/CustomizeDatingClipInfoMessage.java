package com.dormevio.zhiyue.android.utils.im;

public class CustomizeDatingClipInfoMessage {
}
