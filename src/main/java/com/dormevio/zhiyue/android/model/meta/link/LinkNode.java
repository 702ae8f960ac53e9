package com.dormevio.zhiyue.android.model.meta.link;

public class LinkNode<T> {
}
