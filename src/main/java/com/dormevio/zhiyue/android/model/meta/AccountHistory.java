package com.dormevio.zhiyue.android.model.meta;

public class AccountHistory {
}
