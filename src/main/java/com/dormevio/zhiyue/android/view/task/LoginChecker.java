package com.dormevio.zhiyue.android.view.task;

public class LoginChecker {

    public interface LoginCallback {
    }
}
