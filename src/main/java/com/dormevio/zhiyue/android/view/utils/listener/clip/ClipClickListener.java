package com.dormevio.zhiyue.android.view.utils.listener.clip;

public class ClipClickListener {
}
