package com.dormevio.zhiyue.android.model.meta.second_hand;

public class SecondHandPortalData {
}
