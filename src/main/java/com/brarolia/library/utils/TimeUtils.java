/*
 * Converts millisecond timestamps to whole seconds counted from 2000-01-01 00:00:00 in the default
 * time zone.
 */
package com.brarolia.library.utils;

import java.util.Calendar;

public class TimeUtils {
    private static Calendar mCalendar = Calendar.getInstance();
    private static long TIME_REFERENCE;

    static {
        //设置初始时间戳
        mCalendar.set(mCalendar.YEAR, 2000);
        mCalendar.set(mCalendar.MONTH, 0);
        mCalendar.set(mCalendar.DAY_OF_MONTH, 1);
        mCalendar.set(mCalendar.HOUR_OF_DAY, 0);
        mCalendar.set(mCalendar.MINUTE, 0);
        mCalendar.set(mCalendar.SECOND, 0);
        // Calendar.getInstance keeps the current millisecond because it is never reset, but
        // dividing by 1000 drops it. The reference is fixed once, when the class loads.
        TIME_REFERENCE = mCalendar.getTimeInMillis() / 1000l;
    }

    /**
     * For example, a time one day after the reference gives 86400. Earlier times throw
     * IllegalArgumentException.
     */
    public static int getUTCTimes(long times){
        long mTimes = times /1000;
        if(mTimes< TIME_REFERENCE){
            throw new IllegalArgumentException();
        }
        // The int cast wraps once the difference passes Integer.MAX_VALUE seconds, about 68 years
        // after the reference.
        return (int)(mTimes-TIME_REFERENCE);
    }
}
