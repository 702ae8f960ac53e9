package com.dormevio.zhiyue.android.utils.analytics;

import com.dormevio.zhiyue.android.utils.TrackingHelper;

/**
 * The tracking names (such as ActionType, where an action was started from) as the analytics
 * code refers to them; the same ones TrackingHelper defines.
 */
public class AnalyticsConstants extends TrackingHelper {
}
