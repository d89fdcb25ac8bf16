package com.drasaria.sealpavilion.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final long TEN_MINUTES = 10 * 60 * 1000L;

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss"; stored as a creation date and shown in lists.
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Current time as "yyyyMMddHHmmss", safe to use in a file name.
     */
    public static String dateTimeNow() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * True when the two millisecond times are at least ten minutes apart, in either order.
     */
    public static boolean is10MinutesApart(long time1, long time2) {
        return Math.abs(time1 - time2) >= TEN_MINUTES;
    }
}
