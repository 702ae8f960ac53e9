package com.dormevio.zhiyue.android.model.meta.sp;

public class SpItem {
}
