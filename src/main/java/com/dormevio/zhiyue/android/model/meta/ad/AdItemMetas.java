package com.dormevio.zhiyue.android.model.meta.ad;

public class AdItemMetas {
}
