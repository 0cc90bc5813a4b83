/*
 * Holds the sales total of one month, keyed by a "yyyy-MM" text. Ordering, equality and hashing
 * all use that key alone, and getMonthString turns a date into the same key form.
 */
package com.obdetor.fearless.ghana.stats.ext;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sales total of one month, keyed by "yyyy-MM" as the query groups it.
 */
public class MonthlyStat implements Comparable<MonthlyStat> {

    private int total;
    private String month;

    /**
     * The format takes the device's default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM");

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int compareTo(MonthlyStat stat) {
        // Plain text comparison is chronological because the key is zero-padded: "2017-09" sorts
        // before "2017-10". A null month throws a NullPointerException here.
        return this.getMonth().compareTo(stat.getMonth());
    }

    /**
     * A date in March 2018 gives "2018-03", read in the default time zone.
     */
    public static String getMonthString(Date date) {
        return DATE_FORMAT.format(date);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MonthlyStat monthlyStat = (MonthlyStat) o;

        // Only the month counts, so two stats for the same month with different totals are equal.
        return month != null ? month.equals(monthlyStat.month) : monthlyStat.month == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, keeping the two consistent.
        return month != null ? month.hashCode() : 0;
    }
}
