package com.dormevio.zhiyue.android.event;

/**
 * Event posted for app startup.
 */
public class AppStartupEvent {

}
