package com.dormevio.zhiyue.android.model.meta.push;

public class PushVO {
}
