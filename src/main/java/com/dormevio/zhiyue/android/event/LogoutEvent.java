package com.dormevio.zhiyue.android.event;

/**
 * Event posted for logout.
 */
public class LogoutEvent {

}
