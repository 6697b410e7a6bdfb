package com.syrerix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers of the calendar view; dates are "yyyy-MM-dd" strings.
 */
public class Util {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static Locale getLocale() {
        return Locale.US;
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, getLocale()).format(Calendar.getInstance().getTime());
    }

    /**
     * Milliseconds of the day's start in the default time zone; an unparsable date gives now.
     */
    public static long dateToLong(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, getLocale()).parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
