package com.dormevio.zhiyue.android.event;

/**
 * Event posted for warm user changed.
 */
public class WarmUserChangedEvent {

}
