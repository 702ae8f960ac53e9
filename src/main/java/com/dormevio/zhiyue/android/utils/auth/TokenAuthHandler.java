package com.dormevio.zhiyue.android.utils.auth;

public class TokenAuthHandler {
}
