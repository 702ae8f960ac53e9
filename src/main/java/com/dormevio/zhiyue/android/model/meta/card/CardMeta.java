package com.dormevio.zhiyue.android.model.meta.card;

public class CardMeta {
}
