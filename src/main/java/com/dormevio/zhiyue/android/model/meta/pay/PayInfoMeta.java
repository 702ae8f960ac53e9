package com.dormevio.zhiyue.android.model.meta.pay;

public class PayInfoMeta {
}
