package com.dormevio.zhiyue.android.event;

/**
 * Event posted for job click.
 */
public class JobClickEvent {

}
