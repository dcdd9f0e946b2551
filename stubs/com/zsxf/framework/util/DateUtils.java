// Stand-in for the app maker's backend client (not served): reformats backend dates.
package com.zsxf.framework.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" and formats with format; throws on other input. */
    public static String dateToString(String date, String format) {
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date, new ParsePosition(0));
        if (d == null) {
            d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date, new ParsePosition(0));
        }
        if (d == null) {
            throw new IllegalArgumentException("bad date: " + date);
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(d);
    }
}
