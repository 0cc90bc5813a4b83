/*
 * Holds one per-day sum keyed by a zero-padded month-day string such as "03-07". Rows sort,
 * compare and hash by that key alone, and getDayOfMonthString formats a Date with the same "MM-dd"
 * pattern so callers can build matching keys.
 */
package com.obdetor.fearless.ghana.stats.ext;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyStat implements Comparable<DailyStat> {

    private int total;
    private String day_of_month;

    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd");

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDay_of_month() {
        return day_of_month;
    }

    public void setDay_of_month(String day_of_month) {
        this.day_of_month = day_of_month;
    }

    @Override
    public int compareTo(DailyStat stat) {
        // Plain string order. Zero padding makes it match calendar order within a year, e.g.
        // "02-28" before "03-01". A row with a null day_of_month throws here.
        return this.getDay_of_month().compareTo(stat.getDay_of_month());
    }

    public static String getDayOfMonthString(Date date) {
        return DATE_FORMAT.format(date);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DailyStat dailyStat = (DailyStat) o;

        // The total is ignored, so two rows for the same day are equal whatever their sums;
        // hashCode uses the same single field to stay consistent.
        return day_of_month != null ? day_of_month.equals(dailyStat.day_of_month) : dailyStat.day_of_month == null;
    }

    @Override
    public int hashCode() {
        return day_of_month != null ? day_of_month.hashCode() : 0;
    }
}
