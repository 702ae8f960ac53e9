package com.dormevio.zhiyue.android.utils.stat;

import com.dormevio.zhiyue.android.utils.TrackingHelper;

/**
 * The statistics event types under the name the service screens use; the same as TrackingHelper's.
 */
public class StatEvents extends TrackingHelper {
}
