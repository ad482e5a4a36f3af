/*
 * Parses date strings to pick out the clock time or to tell whether a day is today or yesterday.
 */
package com.pribero.shouhulife.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss"取时分秒 "HH:mm:ss"
     */
    public static String getStrToStrTime(String time) throws ParseException {
        // A T separator becomes a space first, so ISO-style values parse with the same pattern.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time.replace("T", " "));
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
    }

    public static boolean IsToday(String day) throws ParseException {
        return daysAgo(day) == 0;
    }

    public static boolean IsYesterday(String day) throws ParseException {
        return daysAgo(day) == 1;
    }

    private static int daysAgo(String day) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        // Within the same year it is a plain day-of-year difference: 45 minus 44 is 1; future days
        // come out negative.
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        }
        // Across a year boundary only yesterday is recognised, returning 1; every other date in
        // another year gives -1.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return 1;
        }
        return -1;
    }
}
