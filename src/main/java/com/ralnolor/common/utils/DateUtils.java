package com.ralnolor.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Times as shown in the e-key screens: "yyyy-MM-dd HH:mm", values in ms. */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String convertToString(long time) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(time);
    }

    public static String convertToNoYearString(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(time);
    }

    /** The same time tomorrow. */
    public static String addTimeDay() {
        return convertToString(System.currentTimeMillis() + DAY);
    }

    /** Parses a shown time back to ms; 0 when the text is not a time. */
    public static long converToLong(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** 1 when the start is after the end, 0 when equal, -1 when before. */
    public static int timeCompare(String start, String end) {
        return Long.compare(converToLong(start), converToLong(end));
    }
}
