package com.dormevio.zhiyue.android.event;

/**
 * Event posted for job.
 */
public class JobEvent {

}
