/*
 * Formats durations and timestamps for display and compares calendar days in the default time
 * zone. formatTimeOrDate depends on isToday, which goes through isSameDate and then isSameDay, and
 * each is-day check reads the current time from Calendar.getInstance. The SimpleDateFormat
 * factories pair a fixed pattern with a locale and build a new instance on every call.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class DateUtils {
    /**
     * Splits milliseconds into whole hours, minutes and seconds, subtracting each part before
     * taking the next; any sub-second remainder is dropped. 3723500 ms gives 1, 2 and 3 and prints
     * 01:02:03, while 125000 ms has no hours and prints 02:05.
     */
    public static String formatDuration(Locale locale, long time) {
        long duration = time;

        long hours = TimeUnit.MILLISECONDS.toHours(duration);

        duration -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);

        duration -= TimeUnit.MINUTES.toMillis(minutes);

        long secs = TimeUnit.MILLISECONDS.toSeconds(duration);

        return hours == 0
                ? String.format(locale, "%02d:%02d", minutes, secs)
                : String.format(locale, "%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * Minutes are total minutes minus whole hours counted in minutes, so 5400000 ms prints 01:30.
     * Seconds are dropped and hours are not capped, so 100 hours prints 100:00. Unlike
     * formatDuration, it takes no locale and uses the default one.
     */
    public static String formatDurationShort(long time) {
        long hours = TimeUnit.MILLISECONDS.toHours(time);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(time));

        return String.format("%02d:%02d", hours, minutes);
    }

    /**
     * Shows only the time for a moment on the current day and adds the date otherwise, both in the
     * default time zone that Calendar.getInstance uses.
     */
    public static String formatTimeOrDate(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return isToday(c.getTime())
                ? DateFormat.format("HH:mm", c).toString()
                : DateFormat.format("dd MMM yyyy, HH:mm", c).toString();
    }

    private static Locale getLocale(Context c) {
        // Takes the first locale of the resource configuration; getLocales needs API level 24.
        return c.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // A day matches only when era, year and day of year all agree, so the same calendar date
        // in different years never counts.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }

        // Both dates go into calendars in the default time zone, so two instants seconds apart on
        // either side of local midnight count as different days.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    public static boolean isToday(Date date) {
        final Calendar today = Calendar.getInstance();
        return isSameDate(date, today.getTime());
    }

    public static boolean isTomorrow(Date date) {
        final Calendar today = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so on the last day of a month the
        // comparison target is the first day of the next month.
        today.add(Calendar.DAY_OF_MONTH, 1);
        return isSameDate(date, today.getTime());
    }

    public static boolean isYesterday(Date date) {
        final Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDate(date, today.getTime());
    }

    public static SimpleDateFormat dateTimeFormat(Context c) {
        return new SimpleDateFormat("HH:mm, dd MMM yyyy", getLocale(c));
    }

    /**
     * The language code builds the locale, so MMM prints that language's short month name.
     */
    public static SimpleDateFormat dateTimeFormat(String language) {
        return new SimpleDateFormat("HH:mm, dd MMM yyyy", new Locale(language));
    }

    public static SimpleDateFormat hourMinuteMonthFormat(String language) {
        return new SimpleDateFormat("HH:mm, dd MMM", new Locale(language));
    }

    public static SimpleDateFormat dayMonthHourMinuteFormat(String language) {
        return new SimpleDateFormat("dd.MM HH:mm", new Locale(language));
    }

    public static SimpleDateFormat monthDayHourMinuteFormat(String language) {
        return new SimpleDateFormat("dd MMM HH:mm", new Locale(language));
    }

    public static SimpleDateFormat hourMinuteFormatForLanguage(String language) {
        return new SimpleDateFormat("HH:mm", new Locale(language));
    }

    public static SimpleDateFormat hourMinuteFormatForLocale(Locale locale) {
        return new SimpleDateFormat("HH:mm", locale);
    }

    public static SimpleDateFormat hourMinuteSecondFormat(Locale locale) {
        return new SimpleDateFormat("HH:mm:ss", locale);
    }

    public static SimpleDateFormat minuteSecondFormat(Locale locale) {
        return new SimpleDateFormat("mm:ss", locale);
    }
}
