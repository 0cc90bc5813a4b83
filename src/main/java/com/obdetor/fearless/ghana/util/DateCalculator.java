package com.obdetor.fearless.ghana.util;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic for policies, and the check that the phone's clock is plausible.
 */
public final class DateCalculator {

    /**
     * No policy can be sold before this year: a phone whose clock reads earlier has a wrong date.
     */
    private static final int EARLIEST_VALID_YEAR = 2018;

    private final Calendar calendar = Calendar.getInstance();

    /**
     * Starts from now.
     */
    public DateCalculator() {
    }

    public DateCalculator(Date date) {
        calendar.setTime(date);
    }

    public DateCalculator addDays(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return this;
    }

    public DateCalculator addWeeks(int weeks) {
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        return this;
    }

    public DateCalculator addMonths(int months) {
        calendar.add(Calendar.MONTH, months);
        return this;
    }

    public DateCalculator toStartOfDay() {
        calendar.setTimeInMillis(startOfDay(calendar.getTime()));
        return this;
    }

    /**
     * The last millisecond of the day.
     */
    public DateCalculator toEndOfDay() {
        toStartOfDay().addDays(1);
        calendar.add(Calendar.MILLISECOND, -1);
        return this;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Date getTime() {
        return calendar.getTime();
    }

    /**
     * Whole days from {@code from} to {@code to}: negative when {@code to} lies before {@code from}.
     */
    public static long differenceInDays(Date from, Date to) {
        // Rounded, so a day that daylight saving made 23 or 25 hours long still counts as one.
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static boolean invalidSystemDate() {
        return Calendar.getInstance().get(Calendar.YEAR) < EARLIEST_VALID_YEAR;
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
