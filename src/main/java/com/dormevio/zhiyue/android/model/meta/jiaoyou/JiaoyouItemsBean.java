package com.dormevio.zhiyue.android.model.meta.jiaoyou;

public class JiaoyouItemsBean {
}
