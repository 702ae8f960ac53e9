package com.dormevio.zhiyue.android.event;

/**
 * Event posted for push click.
 */
public class PushClickEvent {

}
