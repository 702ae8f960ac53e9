package com.dormevio.zhiyue.android.event;

/**
 * Event posted for login.
 */
public class LoginEvent {

}
