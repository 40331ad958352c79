/*
 * Date formatting helpers: isToday compares calendar days by formatting both dates, and toString
 * gives the day as shown on screen and in chart labels.
 */
package com.zennotor.studiocross.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Funções de data usadas pelas telas e pelos relatórios
 */
public class Helper {

    /**
     * Compares the calendar day of the date with today's: 0 on the same day, below 0 for an earlier
     * day, above 0 for a later one.
     */
    public static int isToday(Date date) {
        // yyyyMMdd strings are fixed-width digits from year down to day, so their text order is
        // the same as day order; time of day is dropped.
        return format(date, "yyyyMMdd").compareTo(format(new Date(), "yyyyMMdd"));
    }

    public static String toString(Date date) {
        return format(date, "dd/MM/yyyy");
    }

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat on every call, since one instance is not safe to share across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
