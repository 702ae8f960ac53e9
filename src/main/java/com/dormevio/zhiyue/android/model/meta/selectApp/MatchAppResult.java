package com.dormevio.zhiyue.android.model.meta.selectApp;

public class MatchAppResult {
}
